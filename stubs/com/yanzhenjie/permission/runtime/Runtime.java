// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) runtime.Runtime: runtime permission requests of one Activity.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

public class Runtime implements RuntimeOption {
    private final Activity mActivity;

    public Runtime(Activity activity) {
        mActivity = activity;
    }

    @Override
    public PermissionRequest permission(String... permissions) {
        return new MRequest(mActivity).permission(permissions);
    }

    @Override
    public SettingRequest setting() {
        return requestCode -> mActivity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null)), requestCode);
    }
}
