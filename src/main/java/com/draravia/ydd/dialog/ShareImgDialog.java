/*
 * Shows a dialog with one image loaded from a URL and share buttons for WeChat, WeChat Moments
 * and, when the type is 1, QQ. The constructor stores the URL and type. onCreateView inflates the
 * layout and hides the QQ button for other types. setUiBeforShow starts the image load and wires
 * the buttons, using the views found in onCreateView. Each share button passes the URL and the
 * chosen SHARE_MEDIA to the listener from setShareListener, if one is set, and closes the dialog
 * either way.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.dialog.widget.base.BaseDialog;
import app.util2.AndroidUtils;

/**
 * 分享图片的弹框
 */
public class ShareImgDialog extends BaseDialog<ShareImgDialog> {

    //关闭按钮
    public ImageView mCloseImageView;
    //分享图片
    public ImageView mShareImageView;
    //分享QQ
    public TextView mShareQQTextView;
    //分享微信
    public TextView mShareWxTextView;
    //分享微信朋友圈
    public TextView mShareWxCTextView;
    //分享回调
    public OnImgShareListener mShareListener;
    //分享的图片
    public String mImageUrl;
    //分享的类型，为1时显示QQ分享
    public int mType = 1;

    /**
     * The type must be stored here, before onCreateView reads it to decide whether QQ is shown.
     */
    public ShareImgDialog(Context context, String imgUrl, int type) {
        super(context);
        mImageUrl = imgUrl;
        mType = type;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_share_img, null);
        mCloseImageView = view.findViewById(R.id.iv_close);
        mShareImageView = view.findViewById(R.id.iv_share_image);
        mShareQQTextView = view.findViewById(R.id.tv_qq);
        mShareWxTextView = view.findViewById(R.id.tv_wx);
        mShareWxCTextView = view.findViewById(R.id.tv_wx_circle);
        // Any type other than 1 removes the QQ button from the layout entirely (GONE, not
        // INVISIBLE), so the other buttons take its space.
        mShareQQTextView.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    public void setShareListener(OnImgShareListener shareListener) {
        mShareListener = shareListener;
    }

    @Override
    public void setUiBeforShow() {
        mCloseImageView.setOnClickListener(v -> {
            dismiss();
        });

        // The bitmap is requested with the application context, so the request is not bound to
        // this dialog's lifecycle. The image view's height is only changed once the bitmap
        // arrives.
        Glide.with(BaseApplication.getContext()).asBitmap()
                .load(mImageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                ViewGroup.LayoutParams layoutParams = mShareImageView.getLayoutParams();
                // The height is the screen height minus 180 dp converted to pixels. For example, a
                // 1920 px screen at density 3.0 gives 1920 - 540 = 1380 px. The width stays as the
                // layout defines it.
                layoutParams.height = (int) (AndroidUtils.getScreenHeight() - (AndroidUtils.getDensity(BaseApplication.getContext()) * 180));
                mShareImageView.setLayoutParams(layoutParams);
                mShareImageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        mShareWxTextView.setOnClickListener(v -> {
            if (mShareListener != null) {
                mShareListener.shareClick(mImageUrl, SHARE_MEDIA.WEIXIN);
            }
            // The dialog is dismissed even when no listener is set, so a tap without a listener
            // just closes it.
            dismiss();
        });
        mShareWxCTextView.setOnClickListener(v -> {
            if (mShareListener != null) {
                mShareListener.shareClick(mImageUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            dismiss();
        });
        mShareQQTextView.setOnClickListener(v -> {
            if (mShareListener != null) {
                mShareListener.shareClick(mImageUrl, SHARE_MEDIA.QQ);
            }
            dismiss();
        });

    }

    /**
     * Receives the image URL the dialog was built with and the platform whose button the user
     * tapped.
     */
    public interface OnImgShareListener {
        void shareClick(String imageUrl, SHARE_MEDIA shareMedia);
    }

}
