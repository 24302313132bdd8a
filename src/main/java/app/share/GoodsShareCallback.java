/*
 * Handles the goods share-image response: it dismisses the loading dialog, then either opens the
 * share dialog with the returned image URL or shows a retry toast.
 */
package app.share;

import android.app.Activity;

import com.draravia.fruit.bean.GoodsShareBean;
import com.draravia.ydd.dialog.LoadingDialog;
import com.draravia.ydd.utils.ShareUtils;

import app.json.JsonUtils;
import app.net.http.HttpResultListener;
import app.toast.ToastUtils2;

public final class GoodsShareCallback implements HttpResultListener {
    public final LoadingDialog dialog;
    public final Activity activity;

    public GoodsShareCallback(LoadingDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void httpFail(String data, int reqid) {
        // Failure only dismisses the dialog and shows no message to the user.
        dialog.dismissDialog();
    }

    @Override
    public void httpSuccess(String data, int reqid) {
        dialog.dismissDialog();
        GoodsShareBean bean = JsonUtils.fromJsonStringClass(data, GoodsShareBean.class);
        // Sharing goes ahead only when parsing succeeded, status is "ok" and res is present;
        // anything else shows the failure toast.
        if (bean != null && "ok".equals(bean.getStatus()) && bean.getRes() != null) {
            GoodsShareBean.ResBean res = bean.getRes();
            ShareUtils.shareImgDialog(activity, res.getUrl());
        } else {
            ToastUtils2.showCenteredLong("分享失败，请重试");
        }
    }
}
