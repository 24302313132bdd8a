// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) AndPermission: the entry point,
// AndPermission.with(activity).runtime().permission(..).rationale(..).onGranted(..).onDenied(..).start().
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.runtime.Runtime;

import java.util.List;

public class AndPermission {
    public static Option with(final Activity activity) {
        return () -> new Runtime(activity);
    }

    /** True when one of the denied permissions was refused with "don't ask again". */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
