/*
 * Loads a goods item's share text and images, lets the user copy that text, and then shares or
 * saves a generated poster image. init reads the intent extras and starts the TYPE_SHARE request.
 * httpSuccess then fills the image adapter, both text views and mBuffer from that response. The
 * poster and save buttons copy mBuffer and set isShare before calling getShareImage. Its
 * TYPE_SHARE_IMG response goes to shareImgDialog, which reads isShare to choose between a share
 * dialog and saving the images to the gallery. Both requests return through the HttpResultListener
 * callbacks, told apart by the type code passed with each request.
 */
package com.draravia.ydd.activity.goods;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.draravia.commlib.base.DataBingBaseActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.ydd.R;
import com.draravia.ydd.adapter.goods.ShareImageAdapter;
import com.draravia.ydd.bean.goods.ShareGoodsInfoBean;
import com.draravia.ydd.bean.goods.TeamShareImgBean;
import com.draravia.ydd.databinding.ActivityShareGoodsBinding;
import com.draravia.ydd.dialog.ShareImgDialog;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.FileDownload;
import com.draravia.ydd.utils.ShareUtils;
import com.draravia.ydd.utils.YddUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.toast.CustomToast;

import lib.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:分享商品
 */
public class ShareGoodsActivity extends DataBingBaseActivity<ActivityShareGoodsBinding>
        implements HttpResultListener {

    /**
     * Intent extra keys read in init; platform and goods id are read without defaults, the rest
     * fall back to 0 or an empty string.
     */
    public static final String EXTRAS_GOODS_ID = "extras.goodsId";
    public static final String EXTRAS_PLATFORM = "extras.platform";
    public static final String EXTRAS_STORE_ID = "extras.storeId";
    public static final String EXTRAS_USER_ID = "extras.userId";
    public static final String EXTRAS_SHARE_ID = "extras.shareId";
    public ShareImageAdapter mAdapter;
    public LoadingLayout mLoadingLayout;
    /**
     * The value 4 selects the store variant: it reads and sends store_id, calls yddGoodsShare
     * instead of the token-based getShareMsg, and uses original and member price labels.
     */
    public int mPlatform;
    public String mGoodsId;
    public long mStoreId;
    /**
     * Read as an int and widened; 0 when absent, which getShareContent treats as no share id.
     */
    public long mShareId = 0;
    public String mUserId = "";

    /**
     * Request type codes handed to HttpHelper2.request and passed back to httpSuccess and httpFail
     * to tell the two responses apart.
     */
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_SHARE_IMG = 2;
    /**
     * Text copied by both poster buttons; it is assigned only in a successful TYPE_SHARE response,
     * so the poster buttons rely on that load having finished.
     */
    public StringBuffer mBuffer;
    /**
     * Chosen by the button pressed and read later, when the image response arrives, in
     * shareImgDialog.
     */
    public boolean isShare = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_goods;
    }

    @Override
    public void init() {
        initTitleBar("创建分享", true);
        mLoadingLayout = findView(R.id.loading_frame);
        mPlatform = getIntent().getExtras().getInt(EXTRAS_PLATFORM);
        mGoodsId = getIntent().getExtras().getString(EXTRAS_GOODS_ID);
        mUserId = getIntent().getExtras().getString(EXTRAS_USER_ID, "");
        mShareId = getIntent().getExtras().getInt(EXTRAS_SHARE_ID, 0);
        // The store id is read only for platform 4, because only that branch of getShareContent
        // sends it.
        if (mPlatform == 4) {
            mStoreId = getIntent().getExtras().getLong(EXTRAS_STORE_ID, 0);
        }
        mAdapter = new ShareImageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.recyclerView.setLayoutManager(layoutManager);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // The loading layout stays up until httpSuccess stops it or a failure replaces it with a
        // retry view.
        mLoadingLayout.startLoading();
        getShareContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share SDK so it receives the outcome of screens it
        // starts during sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setListeners() {
        mViewBinding.tvTextCopy.setOnClickListener(v -> {
            String content = mViewBinding.tvTextContent.getText().toString();
            YddUtils.copyContent(content);
            CustomToast.showMessage(ShareGoodsActivity.this, "复制成功");
        });
        mViewBinding.tvCommentCopy.setOnClickListener(v -> {
            String content = mViewBinding.tvCommentContent.getText().toString();
            YddUtils.copyContent(content);
            CustomToast.showMessage(ShareGoodsActivity.this, "复制成功");
        });

        // A tap only moves the adapter's selected position; no request is made.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectItem(position);
        });
        //生成海报
        mViewBinding.tvGenerate.setOnClickListener(v -> {
            YddUtils.copyContent(mBuffer.toString());
            CustomToast.showMessage(this, "复制成功");
            // The flag must be set before the request, because the response arrives later and
            // shareImgDialog reads it then.
            isShare = true;
            getShareImage();
        });
        //保存图片
        mViewBinding.tvDownload.setOnClickListener(v -> {
            showLoadingDialog("保存中...");
            YddUtils.copyContent(mBuffer.toString());
            isShare = false;
            getShareImage();
        });
    }

    /**
     * 获取分享信息
     */
    private void getShareContent() {
        // Body holds goods_id, shareId only when it is positive, and userId; both endpoints are
        // tagged TYPE_SHARE, so httpSuccess parses their replies the same way.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", mGoodsId);
            if (mShareId > 0) {
                jsonObject.put("shareId", mShareId);
            }
            jsonObject.put("userId", mUserId);
            if (mPlatform == 4) {
                jsonObject.put("store_id", mStoreId);
                HttpHelper2.request(HttpHelper.service()
                        .yddGoodsShare(HttpHelper.getRequestBody(jsonObject.toString())), this, TYPE_SHARE);
            } else {
                HttpHelper2.request(HttpHelper.service()
                        .getShareMsg(YddUtils.getToken(), HttpHelper.getRequestBody(jsonObject.toString())),
                        this, TYPE_SHARE);
            }
        } catch (JSONException e) {
            // On a JSON error the exception is only printed, no request is sent, and the loading
            // layout keeps spinning.
            e.printStackTrace();
        }
    }

    /**
     * 获取分享图片
     */
    private void getShareImage() {
        // Only goods_id is sent; the dialog shown here is closed in httpSuccess or httpFail for
        // TYPE_SHARE_IMG.
        showLoadingDialog("请求中...");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", mGoodsId);
            Logger.log("getShareImage %s", jsonObject.toString());
            HttpHelper2.request(HttpHelper.service()
                    .getGoodsShareImg(HttpHelper.getRequestBody(jsonObject.toString())), this, TYPE_SHARE_IMG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片，或将图片保存到相册
     */
    private void shareImgDialog(final String url) {
        // In share mode the dialog shows the poster URL, and each chosen media shares that network
        // image with shareListener as the callback.
        if (isShare) {
            ShareImgDialog dialog = new ShareImgDialog(ShareGoodsActivity.this, url, 0);
            dialog.setShareListener((position, mShareMedia) ->
                    ShareUtils.shareImageNet(ShareGoodsActivity.this, url, mShareMedia, shareListener));
            dialog.show();
        } else {
            dismissDialog();
            CustomToast.showMessage(this, "复制成功");
            // The adapter data is copied into a new list so inserting the poster does not change
            // what the adapter shows. Example: poster P with images A and B saves P, A, B in that
            // order.
            List<String> mList = new ArrayList<>(mAdapter.getData());
            mList.add(0, url);
            for (int i = 0; i < mList.size(); i++) {
                FileDownload.saveImgTogallery(this, mList.get(i));
            }
        }
    }

    @Override
    public void httpFail(String error, int type) {
        // A failed info load shows a retry view that calls getShareContent again; a failed poster
        // request only closes the dialog and shows the error.
        if (type == TYPE_SHARE) {
            showLoadingFailed(R.drawable.not_data_icon,
                    mLoadingLayout, v -> getShareContent(), error);
        } else {
            dismissDialog();
            // The concatenation always yields a String, so a null error shows as "null".
            CustomToast.showMessage(this, "" + error);
        }
    }

    @Override
    public void httpSuccess(String result, int type) {
        if (type == TYPE_SHARE) {
            mLoadingLayout.stopLoading();
            ShareGoodsInfoBean infoBean = JsonUtils.fromJsonStringClass(result, ShareGoodsInfoBean.class);
            // The response counts as valid only with a parsed bean, status "ok" and a non-null
            // res; anything else shows the retry view.
            if (infoBean != null && "ok".equals(infoBean.getStatus())
                    && infoBean.getRes() != null) {
                ShareGoodsInfoBean.ResBean res = infoBean.getRes();
                mAdapter.setNewData(res.getGoodsImageURL());
                // The description is shown when it is non-empty; otherwise the goods name is used.
                mViewBinding.tvTextContent.setText(TextUtils.isEmpty(res.getGoodsDesc())
                        ? res.getGoodsName() : res.getGoodsDesc());
                String originalPrice;
                String discountPrice;
                // Only the labels differ by platform; both read getMinNormalPrice and
                // getPostPrice. Example: with 10 and 8 on platform 4 the lines read "原价：¥10" and
                // "会员价：¥8".
                if (mPlatform == 4) {
                    originalPrice = "原价：¥";
                    discountPrice = "会员价：¥";
                } else {
                    originalPrice = "拼团活动价：¥";
                    discountPrice = "优惠券后价：¥";
                }
                String saleContent = originalPrice + res.getMinNormalPrice();
                String couponPriceContent = discountPrice + res.getPostPrice();
                String bindContent = "优惠链接：" + res.getShortUrl();
                String getContent = "已售出：" + res.getSalesTip();
                // The displayed text orders price, coupon price, link and sales count, each ending
                // in a newline.
                String commentContent = saleContent +
                        "\n" + couponPriceContent +
                        "\n" + bindContent +
                        "\n" + getContent +
                        "\n";
                mViewBinding.tvCommentContent.setText(commentContent);
                // The copied text puts the sales count before a purchase-method header and ends
                // with the link, with no trailing newline.
                mBuffer = new StringBuffer();
                mBuffer.append(saleContent);
                mBuffer.append("\n");
                mBuffer.append(couponPriceContent);
                mBuffer.append("\n");
                mBuffer.append(getContent);
                mBuffer.append("\n");
                mBuffer.append("【购买方式】");
                mBuffer.append("\n");
                mBuffer.append(bindContent);
            } else {
                showLoadingFailed(R.drawable.not_data_icon, mLoadingLayout, v ->
                        getShareContent(), infoBean != null ? infoBean.getMsg() : "");
            }
        } else if (type == TYPE_SHARE_IMG) {
            dismissDialog();
            TeamShareImgBean infoBean = JsonUtils.fromJsonStringClass(result, TeamShareImgBean.class);
            if (infoBean != null && "ok".equals(infoBean.getStatus())
                    && infoBean.getRes() != null) {
                // A valid response passes the H5 URL as the poster image; isShare decides what
                // happens next.
                shareImgDialog(infoBean.getRes().getH5_url());
            } else {
                dismissDialog();
                toastShort("请求失败,请重试");
            }
        }
    }

    /**
     * Each outcome closes mLoadingDialog, so a dialog left open during sharing is closed whether
     * the share starts, succeeds, fails or is cancelled.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(mLoadingDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(mLoadingDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(mLoadingDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(mLoadingDialog);
        }
    };
}
