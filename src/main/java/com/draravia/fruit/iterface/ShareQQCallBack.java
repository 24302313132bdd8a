package com.draravia.fruit.iterface;

import com.draravia.commlib.BaseApplication;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.toast.CustomToast;

/**
 * Result of a QQ / QZone share started from the H5 page (MainActivity's ShareQQEventBus): the user
 * is told how it ended.
 */
public class ShareQQCallBack implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        CustomToast.showMessage(BaseApplication.getContext(), "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        CustomToast.showMessage(BaseApplication.getContext(), "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        CustomToast.showMessage(BaseApplication.getContext(), "分享已取消");
    }
}
