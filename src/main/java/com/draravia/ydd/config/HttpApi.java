package com.draravia.ydd.config;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's server calls, relative to AppConfig.URL; the @Url ones take AppConfig.ORDER_URL + path.
 * Every call answers the raw JSON body; the callers parse it.
 */
public interface HttpApi {

    // dictionary, update

    @POST("dict/getHtmlData")
    Call<ResponseBody> getHtmlData(@Body RequestBody body);

    @POST("app/checkUpdate")
    Call<ResponseBody> checkUpdate(@Body RequestBody body);

    // login and user

    @POST("user/guestLogin")
    Call<ResponseBody> guestLogin(@Body RequestBody body);

    @POST("user/wxLogin")
    Call<ResponseBody> wxLogin(@Body RequestBody body);

    @POST("user/qqLogin")
    Call<ResponseBody> qqLogin(@Body RequestBody body);

    @POST("user/getVerificationCodeOfMobile")
    Call<ResponseBody> getVerificationCodeOfMobile(@Body RequestBody body);

    @POST("user/getVerificationCode")
    Call<ResponseBody> getVerificationCode(@Body RequestBody body, @Header("token") String token);

    @POST("user/mobileLogin")
    Call<ResponseBody> mobileLogin(@Body RequestBody body);

    @POST("user/bindMobile")
    Call<ResponseBody> bindMobile(@Header("token") String token, @Body RequestBody body);

    @POST("user/getUserInfo2")
    Call<ResponseBody> getUserInfo2();

    @POST("user/updatePushToken")
    Call<ResponseBody> updatePushToken(@Body RequestBody body);

    @POST("user/WXBind")
    Call<ResponseBody> WXBind(@Body RequestBody body);

    @POST("user/GetWXBind")
    Call<ResponseBody> GetWXBind(@Body RequestBody body);

    @POST("wallet/redMoneyCashWx")
    Call<ResponseBody> redMoneyCashWx(@Body RequestBody body);

    // goods and share

    @POST("goods/yddGoodsListV2")
    Call<ResponseBody> yddGoodsListV2(@Body RequestBody body);

    @POST("goods/getYddGoodsInfo")
    Call<ResponseBody> getYddGoodsInfo(@Body RequestBody body);

    @POST("goods/getGoodsCommentList")
    Call<ResponseBody> getGoodsCommentList(@Body RequestBody body);

    @POST("goods/addGoodsComment")
    Call<ResponseBody> addGoodsComment(@Body RequestBody body);

    @POST("goods/getGoodsShareImg")
    Call<ResponseBody> getGoodsShareImg(@Body RequestBody body);

    @POST("goods/setFruitShareComplete")
    Call<ResponseBody> setFruitShareComplete();

    @POST("goods/getShareMsg")
    Call<ResponseBody> getShareMsg(@Header("token") String token, @Body RequestBody body);

    @POST("goods/yddGoodsShare")
    Call<ResponseBody> yddGoodsShare(@Body RequestBody body);

    @POST("goods/TbSheraGoods")
    Call<ResponseBody> TbSheraGoods(@Body RequestBody body);

    @POST("goods/getShearShortUrl")
    Call<ResponseBody> getShearShortUrl(@Body RequestBody body);

    // vip and pay

    @POST("vip/getVipTurn")
    Call<ResponseBody> getVipTurn();

    @POST("vip/BeginVipPay")
    Call<ResponseBody> BeginVipPay(@Body RequestBody body);

    @POST("pay/BeginGoodsPay")
    Call<ResponseBody> BeginGoodsPay(@Body RequestBody body);

    @POST("pay/VerifyPayPassword")
    Call<ResponseBody> VerifyPayPassword(@Body RequestBody body);

    @POST("pay/SetPayPassword")
    Call<ResponseBody> SetPayPassword(@Body RequestBody body);

    @POST("pay/ResetPayPassword")
    Call<ResponseBody> ResetPayPassword(@Body RequestBody body);

    // address

    @POST("addr/ActiveAddr")
    Call<ResponseBody> ActiveAddr();

    @POST("addr/AddrList")
    Call<ResponseBody> AddrList(@Body RequestBody body);

    @POST("addr/SetAddrActive")
    Call<ResponseBody> SetAddrActive(@Body RequestBody body);

    @POST("addr/AddAddr")
    Call<ResponseBody> AddAddr(@Body RequestBody body);

    @POST("addr/SetAddr")
    Call<ResponseBody> SetAddr(@Body RequestBody body);

    @POST("addr/DelAddr")
    Call<ResponseBody> DelAddr(@Body RequestBody body);

    // cart, upload, complaint, video red packet

    @POST("cart/YddMyCartDel")
    Call<ResponseBody> YddMyCartDel(@Body RequestBody body);

    @Multipart
    @POST("upload/UploadImg")
    Call<ResponseBody> UploadImg(@Part MultipartBody.Part img);

    @POST("complaint/YddVideoComplaint")
    Call<ResponseBody> YddVideoComplaint(@Body RequestBody body);

    @POST("complaint/complaint")
    Call<ResponseBody> complaint(@Body RequestBody body);

    @POST("video/ReceiveVideoRed")
    Call<ResponseBody> ReceiveVideoRed(@Body RequestBody body);

    // analytics (AnalyzeUtils): events with their page, network-request logs

    @POST("analyze/trackEvent")
    Call<ResponseBody> trackEvent(@Body RequestBody body);

    @POST("analyze/trackRequest")
    Call<ResponseBody> trackRequest(@Body RequestBody body);

    // full-address calls: AppConfig.ORDER_URL + path

    @POST
    Call<ResponseBody> Discount(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> createOrder(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> xhbOrderList(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> getOrderDetail(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> changePayType(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> orderOff(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> finishOrder(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> updateGiftOrderAddress(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> logistics(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> refund(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> yddOrderRefund(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> baseJava(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> commentInfo(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> xhbOrderAddComment(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> cartList(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> addBuyCart(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> getVideoList(@Url String url, @Body RequestBody body);

    // downloads (game zip, apk, videos)

    @Streaming
    @GET
    Call<ResponseBody> downloadStream(@Url String url);

    /** etag: the ETag saved from the last download of this url. */
    @Streaming
    @GET
    Call<ResponseBody> downloadStream(@Url String url, @Header("ETag") String etag);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
