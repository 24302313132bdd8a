// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) runtime.setting.SettingRequest: opens the app's permission settings.
package com.yanzhenjie.permission.runtime.setting;

public interface SettingRequest {
    /** Opens the settings page; the caller's onActivityResult gets requestCode when the user comes back. */
    void start(int requestCode);
}
