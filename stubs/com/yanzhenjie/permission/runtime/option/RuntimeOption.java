// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) runtime.option.RuntimeOption: runtime permissions, or the app's
// permission settings page.
package com.yanzhenjie.permission.runtime.option;

import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

public interface RuntimeOption {
    PermissionRequest permission(String... permissions);

    SettingRequest setting();
}
