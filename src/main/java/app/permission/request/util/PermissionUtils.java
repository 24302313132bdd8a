package app.permission.request.util;

import android.content.Context;

import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionUtils {

    /** The readable names of the denied permissions, for the settings dialog. */
    public static List<String> getDeniedPermissions(Context context, List<String> denied) {
        return Permission.transformText(context, denied);
    }
}
