/*
 * Handles the update-check response. manual marks a user-started check: it dismisses the
 * activity's loading dialog and reports every outcome by toast. An automatic check stays silent
 * and shows UpdateDialog only for forced updates.
 */
package app.startup;

import android.content.Context;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.CheckUpdateBean;

import app.basket.UpdateDialog;
import app.json.JsonUtils;
import app.net.http.HttpResultListener;
import app.toast.ToastUtils2;

public final class UpdateCheckCallback implements HttpResultListener {
    public final boolean manual;
    public final BaseActivity activity;
    public final Context context;

    public UpdateCheckCallback(boolean manual, BaseActivity activity, Context context) {
        this.manual = manual;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void httpFail(String data, int reqid) {
        // Automatic checks ignore failures entirely.
        if (!manual) {
            return;
        }
        if (activity != null) {
            activity.dismissDialog();
            ToastUtils2.showCenteredLong(R.string.http_error_tips);
        }
    }

    @Override
    public void httpSuccess(String data, int reqid) {
        if (manual && activity != null) {
            activity.dismissDialog();
        }
        CheckUpdateBean bean = JsonUtils.fromJsonStringClass(data, CheckUpdateBean.class);
        // An unparsable body or a non-"ok" status counts as an error.
        if (bean == null || !"ok".equals(bean.getStatus())) {
            if (manual) {
                ToastUtils2.showCenteredLong(R.string.http_error_tips);
            }
            return;
        }
        // A null res or isNeed_update() returning false means the app is up to date.
        if (bean.getRes() == null || !bean.getRes().isNeed_update()) {
            if (manual) {
                ToastUtils2.showCenteredShort(R.string.update_app_is_new);
            }
            return;
        }
        // Example: manual false with force 1 shows the dialog, manual false with force 0 does
        // nothing, and manual true always shows it.
        if (manual || bean.getRes().getForce() == 1) {
            new UpdateDialog(context, bean.getRes()).show();
        }
    }
}
