/*
 * Shows the rationale step of a runtime permission request. The requested permissions are turned
 * into readable names and joined one per line into a string resource. They are shown in a dialog
 * that cannot be dismissed without a choice: confirm resumes the request through the executor, and
 * cancel stops it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import app.util.ActivityStackManager;

import com.draravia.commlib.R;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class PermissionRationaleDialog implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, data);
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));

        // The dialog is built on the activity that ActivityStackManager reports as top, not on the
        // passed context.
        new AlertDialog.Builder(ActivityStackManager.getInstance().getTopActivity())
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(R.string.sure_label, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
