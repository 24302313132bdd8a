package app.permission.request;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import java.util.List;

/**
 * Runtime permission requests of one activity, through AndPermission.
 */
public class PermissionRequester {
    public final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    /** permission(...) to ask, setting() to open the app's permission settings. */
    public RuntimeOption runtime() {
        return AndPermission.with(activity).runtime();
    }

    public RuntimeOption request() {
        return runtime();
    }

    /** True when one of denied was refused with "don't ask again", so only the settings page can grant it. */
    public static boolean isPermanentlyDenied(Activity activity, List<String> denied) {
        return AndPermission.hasAlwaysDeniedPermission(activity, denied);
    }
}
