/*
 * Connects scripts in a WebView page to native app actions. Each @JavascriptInterface method can
 * be called from page script and does one of four things: starts an activity, posts an EventBus
 * event for another component to handle, calls the WeChat or Umeng SDK, or returns a string. The
 * activity and WebView given to the constructor are shared by all methods. The activity is the
 * context for intents and SDK calls, and the WebView runs page functions through "javascript:"
 * URLs. Bridge calls arrive off the UI thread, which is why the dialog and cash-screen paths post
 * to it. Binding WeChat runs OAuth first, then a server request, and finally reports 1 or 0 to the
 * page's bindWx.
 */
package com.draravia.ydd.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.draravia.commlib.BaseApplication;
import com.draravia.fruit.activity.FruitStoreActivity;
import com.draravia.fruit.activity.LoginTypeActivity;
import com.draravia.fruit.activity.MemberRechargeActivity;
import com.draravia.fruit.activity.MineActivity;
import com.draravia.fruit.activity.StoreWebActivity;
import com.draravia.fruit.bean.BasketBean;
import com.draravia.fruit.bean.ConfirmBuyBean;
import com.draravia.fruit.bean.ReceiveBean;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.fruit.eventbus.GetImageEventBus;
import com.draravia.fruit.eventbus.GoodsEventBus;
import com.draravia.fruit.eventbus.SaveImgEventBus;
import com.draravia.fruit.eventbus.ShareQQEventBus;
import com.draravia.fruit.flutter.CashActivity;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity;
import com.draravia.ydd.activity.mine.ObligationOrderActivity;
import com.draravia.ydd.bean.mine.WxBindBean;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.evenbus.SpeedVideoEventBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.FileDownload;
import com.draravia.ydd.utils.ShareUtils;
import com.draravia.ydd.utils.YddUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.toast.CustomToast;
import app.log.LogUtils;
import app.json.JsonUtils;
import app.basket.BasketDialog;
import app.basket.FruitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewScheme {
    /**
     * Set once in the constructor; methods that start screens, show dialogs or call the SDKs use
     * it as their context, so it must be non-null.
     */
    public Activity activity;
    /**
     * Used only to run page functions through loadUrl("javascript:...").
     */
    public WebView webView;


    public WebViewScheme(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void finishActivity() {
        // Closing the host activity also ends the page shown in it.
        activity.finish();
    }

    @JavascriptInterface
    public void jumpLogin() {
        YddUtils.killAllAndJumpLoginActivity(activity);
    }

    /**
     * 从h5调用客服qq
     *
     */
    @JavascriptInterface
    public void jumpQQ() {
        YddUtils.jumpToQq(activity);
    }

    /**
     * 从h5调用客服微信
     *
     */
    @JavascriptInterface
    public void jumpWechat() {
        YddUtils.jumpToWx(activity);
    }

    /**
     * 分享
     *
     * @param platformType 分享平台类型
     * @param goodsId 商品id
     */
    @JavascriptInterface
    public void jumpShareGoods(int platformType, String goodsId) {
        // The share is not performed here; a GoodsEventBus subscriber receives goodsId and
        // platformType, so with no subscriber registered the call has no effect beyond this log.
        LogUtils.logLong("jumpShareGoods", "goodsId ==" + goodsId + "---platformType = " + platformType);
        EventBus.getDefault().post(new GoodsEventBus(goodsId, platformType));
    }

    @JavascriptInterface
    public void shareSmallProgram( String userName, String title,
                                  String imageUrl, String path, int miniprogramType) {
        // Runs on a new thread because FileDownload.getImgByteArray fetches the cover image
        // synchronously before the request can be sent.
        new Thread(() -> {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com";
            miniProgramObj.miniprogramType = miniprogramType;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = userName;     // 小程序原始id
            miniProgramObj.path = path;            //小程序页面路径；
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;                    // 小程序消息title
            msg.description = title;               // 小程序消息desc
            // Whatever bytes the download returns are used unchanged as the thumbnail.
            byte[] decode = FileDownload.getImgByteArray(imageUrl);
            msg.thumbData = decode;                      // 小程序消息封面图片，小于128k

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction string tags this request; with a current time of 12345 it becomes
            // "webpage12345".
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = 0;
            wxApi.sendReq(req);
        }).start();
    }

    /**
     * A null type gives only the millisecond timestamp; otherwise the type is prefixed, so two
     * calls in the same millisecond produce the same tag.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void doSendSMSTo(String phoneNumber, String message) {
        // The smsto: URI addresses the message to phoneNumber and the sms_body extra prefills its
        // text; startActivity throws ActivityNotFoundException if no app handles SENDTO.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void smallProgram(String userName, String path, int miniprogramType) {
        // Opens the mini program directly instead of sending a share message, so it needs no image
        // download and runs on the calling bridge thread.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = miniprogramType;
        wxApi.sendReq(req);
    }

    /**
     * 供H5获取带参数的H5地址
     */
    @JavascriptInterface
    public String getH5Url() {
        String url = YddUtils.getH5Url();
        // Returns the base H5 address after YddUtils.getPramsH5Url adds its parameters, called
        // with an empty second argument and 1; the page gets the string synchronously.
        String paramsH5Url = YddUtils.getPramsH5Url(url, "", 1);
        return paramsH5Url;
    }

    @JavascriptInterface
    public void jumpToCouponStore(String url) {
        LogUtils.logLong("jumpToCouponStore", "url ==" + url);
        // StoreWebActivity gets the page address under "extra_url"; jumpToVideo opens the same
        // activity and also adds a tab extra.
        Intent intent = new Intent(activity, StoreWebActivity.class);
        intent.putExtra("extra_url", url);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void  bindWx() {
        // Only onComplete acts; on error or cancel the page's bindWx is never called, so the page
        // hears back only after a completed authorization.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The OAuth openid and access_token are forwarded to the private bindWx, which
                // posts them to the server.
                String uid = data.get("openid");
                String access_token = data.get("access_token");
               bindWx(uid,access_token);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    @JavascriptInterface
    public void jumpToNative(String url) {
        // The string is used as an intent action, not as a data URI, so the page must pass an
        // action name; if no activity matches it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(url);
        activity.startActivity(intent);
    }

    /**
     * 查看视频跳转
     */
    @JavascriptInterface
    public void lookVideoSpeed(String url) {
        // Playback is left to whichever component subscribes to SpeedVideoEventBus.
        EventBus.getDefault().post(new SpeedVideoEventBus(url));
    }

    @JavascriptInterface
    public void jumpToVideo(String url) {
        LogUtils.logLong("jumpToVideo", "url ==" + url);
        Intent intent = new Intent(activity, StoreWebActivity.class);
        intent.putExtra("extra_url", url);
        // Tab 1 is the only difference from jumpToCouponStore, which sends the same URL extra
        // without a tab.
        intent.putExtra("extra_tab", 1);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToFruitStore() {
        Intent intent = new Intent(activity, FruitStoreActivity.class);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToUserCenter() {
        Intent intent = new Intent(activity, MineActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 从h5调用提现
     */
    @JavascriptInterface
    public void jumpToWithdrawal() {
        // When YddUtils.isMianLogin() is true, the user is sent to LoginTypeActivity with to_cash
        // set to true; otherwise CashActivity is started on the UI thread.
        if (YddUtils.isMianLogin()) {
            Intent intent1 = new Intent(activity, LoginTypeActivity.class);
            intent1.putExtra("to_cash", true);
            activity.startActivity(intent1);
        } else {
            activity.runOnUiThread(() -> {
                Activity activity1 = activity;
                activity.startActivity(new Intent(activity1, CashActivity.class));
            });
        }
    }

    @JavascriptInterface
    public void jumpMemberRecharge() {
        Intent intent;
        // Uses the same login check as jumpToWithdrawal, but passes no flag to LoginTypeActivity
        // and starts either screen directly from the bridge thread.
        if (YddUtils.isMianLogin()) {
            //TODO 游客登录不能使用充值服务
            intent = new Intent(activity, LoginTypeActivity.class);
        } else {
            intent = new Intent(activity, MemberRechargeActivity.class);
        }
        activity.startActivity(intent);
    }


    /**
     * 调用H5的noticePermission，传入一个字符串
     */

    public void noticePermission(String data) {
        // 以JSON字符串字面量传入，避免数据中的引号破坏脚本
        webView.loadUrl("javascript:noticePermission(" + JSONObject.quote(String.valueOf(data)) + ")");
    }

    @JavascriptInterface
    public void jumpToConfirmBuy(String params) {
        LogUtils.logLong("getData", params);
        // If params does not parse to a bean, or the bean has no goods list, the lines below throw
        // on the bridge thread and no screen opens.
        ConfirmBuyBean confirmBuyBean = JsonUtils.fromJsonStringClass(params, ConfirmBuyBean.class);
        List<ConfirmBuyBean.GoodsBean> goodBeans = confirmBuyBean.getGoods();
        ArrayList<SkuBean> skuBeans = new ArrayList<>();
        // Only spuId, skuId and skuAmount are copied; for example, two goods entries become two
        // SkuBeans in the same order.
        for (ConfirmBuyBean.GoodsBean goodsBean : goodBeans) {
            SkuBean skuBean = new SkuBean();
            skuBean.setSpuId(goodsBean.getSpuId());
            skuBean.setSkuId(goodsBean.getSkuId());
            skuBean.setSkuAmount(goodsBean.getSkuAmount());
            skuBeans.add(skuBean);
        }

        Bundle bundle = new Bundle();
        // The coupon goes in as a long under "extras.couponId" and the list as a Serializable
        // ArrayList under "extras.skuList"; ObligationOrderActivity receives both keys.
        bundle.putLong("extras.couponId", confirmBuyBean.getCoupon());
        bundle.putSerializable("extras.skuList", skuBeans);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, ObligationOrderActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 复制
     *
     */
    @JavascriptInterface
    public void copyContent(String info) {
        // The success toast uses the application context and is shown whatever the copy call did.
        YddUtils.copyContent(info);
        CustomToast.showMessage(BaseApplication.getContext(), "复制成功");
    }

    /**
     * 指定 navTitle 和 url 设置 原生和H5 通信
     *
     */
    @JavascriptInterface
    public void navToWebView(String parameter1, String parameter2) {
        Bundle bundle = new Bundle();
        // The first argument is the URL and the second the title, placed under "extras.url" and
        // "extras.title" respectively.
        bundle.putString("extras.title", parameter2);
        bundle.putString("extras.url", parameter1);
        Intent intent = new Intent(activity, ThirdPlatformWebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @JavascriptInterface
    public void shareQQ(String title, String content, String image, String url, int type) {
        // All five values travel in the event; the QQ share itself happens in its subscriber.
        EventBus.getDefault().post(new ShareQQEventBus(title, content, image, url, type));
    }

    @JavascriptInterface
    public String getCopyContent() {
        // Returns YddUtils.getClipContent(1) synchronously to the page script.
        return YddUtils.getClipContent(1);
    }

    @JavascriptInterface
    public void shareWx(String url, String titleStr, String imageStr, String descriptionStr, int type) {
        SHARE_MEDIA share_media;
        // A type of 1 selects WeChat moments (WEIXIN_CIRCLE); any other value selects a WeChat
        // chat.
        if (type == 1) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            share_media = SHARE_MEDIA.WEIXIN;
        }
        // An empty or null description switches to an image-only share of imageStr, ignoring url
        // and titleStr; otherwise a link card is built from all four strings.
        if (TextUtils.isEmpty(descriptionStr)) {

            if (type == 1) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else {
                share_media = SHARE_MEDIA.WEIXIN;
            }

            // All listener callbacks are empty, so the page gets no report of success, failure or
            // cancellation.
            ShareUtils.shareImageNet(activity, imageStr, share_media, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
        } else {
            // Link share with the same platform choice; its outcome is likewise not passed back to
            // the page.
            ShareUtils.shareUrl(activity, titleStr, descriptionStr, imageStr, url, share_media, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
        }
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void saveImage(String imageUrl) {
        // Saving is done by the SaveImgEventBus subscriber, which receives the image URL.
        EventBus.getDefault().post(new SaveImgEventBus(imageUrl));
    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void shareImg(String imageUrl) {
        // Always targets a WeChat chat, with no type parameter and no result reported to the page.
        ShareUtils.shareImageNet(activity, imageUrl, SHARE_MEDIA.WEIXIN, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    @JavascriptInterface
    public void jumpToImageSelect() {
        LogUtils.logLong("jumpToImageSelect", "jumpToImageSelect");
        // The event carries no data; its subscriber decides how the image is picked.
        EventBus.getDefault().post(new GetImageEventBus());
    }

    @JavascriptInterface
    public void showBasketDialog(String data) {
        // The static flag is set before parsing, so it remains true even if Gson throws on
        // malformed data and no dialog appears.
        MainActivity.hasDialog = true;
        BasketBean bean = new Gson().fromJson(data, BasketBean.class);
        // The bean is parsed on the bridge thread, but the dialog is built and shown on the UI
        // thread because views cannot be touched from the bridge thread.
        activity.runOnUiThread(() -> new BasketDialog(activity, bean).show());
    }

    @JavascriptInterface
    public void showReceiveDialog(String data) {
        MainActivity.hasDialog = true;
        ReceiveBean bean = new Gson().fromJson(data, ReceiveBean.class);
        // Same pattern as showBasketDialog, using ReceiveBean and FruitDialog.
        activity.runOnUiThread(() -> new FruitDialog(activity, bean).show());
    }

    public void yddFruitRefresh() {
        // Not exposed to the page; native code calls it to run the page's global yddFruitRefresh
        // function.
        webView.loadUrl("javascript:yddFruitRefresh();");
    }

    /**
     * Sends the OAuth result to the server as JSON {"access_token": ..., "openid": ...} through
     * HttpApi.WXBind, then calls the page's bindWx with 1 or 0.
     */
    private void  bindWx(String uid,String access_token){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", access_token);
            jsonObject.put("openid", uid);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .WXBind(RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), new HttpResultListener() {
                @Override
                public void httpSuccess(String data, int flag) {
                    WxBindBean wxBindBean = JsonUtils.fromJsonStringClass(data, WxBindBean.class);
                    // Reports 1 only when the response parses, its status equals "ok" and res is
                    // non-null; any other response reports 0.
                    if (wxBindBean != null && "ok".equals(wxBindBean.getStatus()) && wxBindBean.getRes() != null) {
                        WebViewScheme.this.webView.loadUrl("javascript:bindWx(1)");
                    } else {
                        WebViewScheme.this.webView.loadUrl("javascript:bindWx(0)");
                    }
                }

                @Override
                public void httpFail(String data, int flag) {
                    // A network or HTTP failure also reports 0, so the page always gets an answer
                    // once the request is sent.
                    WebViewScheme.this.webView.loadUrl("javascript:bindWx(0)");
                }
            });
        } catch (JSONException e) {
            // If building the JSON body fails, the page is still answered with 0 and no request is
            // made.
            webView.loadUrl("javascript:bindWx(0)");
            e.printStackTrace();
        }
    }
}
