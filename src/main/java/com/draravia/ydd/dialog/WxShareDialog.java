/*
 * Shows a share sheet with two buttons that pass the image URL given to the constructor to an
 * optional listener, tagged with either the WeChat or the WeChat Moments share target, and then
 * close the dialog. The view is built in onCreateView and the click handlers are attached in
 * setUiBeforShow, so the listener may be set at any time before a click.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util2.DebouncedClickListener;
import com.flyco.dialog.widget.base.BaseDialog;
import com.draravia.ydd.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享
 */

public class WxShareDialog extends BaseDialog<WxShareDialog> {

    public TextView tv_wx;
    public TextView tv_wx_circle;
    /**
     * Optional and read at click time, so when it is null a click only dismisses the dialog.
     */
    public OnImgShareListener mShareListener;

    /**
     * Passed back unchanged in every shareClick call.
     */
    public String mImageUrl;

    public WxShareDialog(Context context, String url) {
        super(context);
        mImageUrl = url;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wx_share,
                null);
        tv_wx = view.findViewById(R.id.tv_wx);
        tv_wx_circle = view.findViewById(R.id.tv_wx_circle);
        // Turns off the dimmed background behind the dialog.
        this.dimEnabled(false);
        return view;
    }

    public void setShareListener(OnImgShareListener shareListener) {
        mShareListener = shareListener;
    }

    @Override
    public void setUiBeforShow() {
        tv_wx.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mShareListener != null) {
                    mShareListener.shareClick(mImageUrl,SHARE_MEDIA.WEIXIN);
                }
                dismiss();
            }
        });

        tv_wx_circle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mShareListener != null) {
                    mShareListener.shareClick(mImageUrl,SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                dismiss();
            }
        });
    }

    public interface OnImgShareListener {
        public void shareClick(String imgUrl, SHARE_MEDIA media);
    }
}
