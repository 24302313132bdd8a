/*
 * Bottom share sheet that renders a store card with avatar, name, address and QR code image, and
 * lets the user share a snapshot of that card. The constructor stores the texts and URLs,
 * onCreateView fills the card, and setUiBeforShow wires the close icon and the WeChat and WeChat
 * Moments buttons. Each share tap captures mContentLayout as a bitmap and hands it, with the host
 * Activity and the platform, to the listener before dismissing.
 */
package com.draravia.ydd.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import app.util2.ImageLoader2;
import app.util2.MoneyUtils;

public class StoreShareDialog extends BottomBaseDialog<StoreShareDialog> {
    public ImageView mIvClose;
    public TextView mShareQQTextView;
    public TextView mShareWxTextView;
    public TextView mShareWxCTextView, mTvLimit;
    public OnShareStoreListener mOnShareStoreListener;
    public String mStoreAvatar;
    public String mStoreName;
    public String mStoreQrUrl;
    public String mStoreAddress;
    //截图的view
    public View mContentLayout;
    //店铺头像
    public ImageView mStoreImg;
    //店铺二维码
    public ImageView mIvQRCode;
    //店铺名字
    public TextView mTvStoreName;

    public StoreShareDialog(Context context, String storeAvatar, String name, String storeQrUrl, String storeAddress) {
        super(context);
        this.mStoreAvatar = storeAvatar;
        mStoreName = name;
        mStoreQrUrl = storeQrUrl;
        mStoreAddress = storeAddress;
    }


    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_home_share, null);

        mStoreImg = view.findViewById(R.id.iv_store_img);
        mTvStoreName = view.findViewById(R.id.tv_store_name);
        mContentLayout = view.findViewById(R.id.layout_content);
        mTvLimit = view.findViewById(R.id.tv_join_limit);
        mIvQRCode = view.findViewById(R.id.iv_store_qrcode);
        mShareQQTextView = view.findViewById(R.id.tv_qq);
        mShareWxTextView = view.findViewById(R.id.tv_wx);
        mShareWxCTextView = view.findViewById(R.id.tv_wx_circle);
        mIvClose = view.findViewById(R.id.iv_close);
        //图片
        ImageLoader2.loadImage(mStoreImg, mStoreAvatar, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 5);
        ImageLoader2.loadImage(mIvQRCode, mStoreQrUrl, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 0);
        mTvStoreName.setText(mStoreName);
        // The address is shown in the view with id tv_join_limit.
        mTvLimit.setText(mStoreAddress);

        return view;
    }

    public void setOnShareStoreListener(OnShareStoreListener shareStoreListener) {
        mOnShareStoreListener = shareStoreListener;
    }

    @Override
    public void setUiBeforShow() {
        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

        mShareWxTextView.setOnClickListener(v -> {
            if (mOnShareStoreListener != null) {
                // The snapshot is taken at tap time, so the avatar and QR images appear in it only
                // if they have finished loading. The cast needs the dialog to have been created
                // with an Activity context.
                mOnShareStoreListener.onShareStoreClick((Activity) mContext, MoneyUtils.createBitmapFromView(mContentLayout), SHARE_MEDIA.WEIXIN);
            }
            // Dismissal comes after the capture, so the card is still laid out when the bitmap is
            // made.
            dismiss();
        });
        mShareWxCTextView.setOnClickListener(v -> {
            if (mOnShareStoreListener != null) {
                mOnShareStoreListener.onShareStoreClick((Activity) mContext, MoneyUtils.createBitmapFromView(mContentLayout), SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            dismiss();
        });
    }


    //店铺的回调
    public interface OnShareStoreListener {
        /**
         * storeImageLayout is the captured card bitmap, not an image downloaded from a URL.
         */
        void onShareStoreClick(Activity activity, Bitmap storeImageLayout, SHARE_MEDIA shareMedia);
    }

}
