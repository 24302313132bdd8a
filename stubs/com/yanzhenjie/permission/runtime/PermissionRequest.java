// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) runtime.PermissionRequest: one runtime permission request.
package com.yanzhenjie.permission.runtime;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;

import java.util.List;

public interface PermissionRequest {
    PermissionRequest permission(String... permissions);

    PermissionRequest rationale(Rationale<List<String>> rationale);

    PermissionRequest onGranted(Action<List<String>> granted);

    PermissionRequest onDenied(Action<List<String>> denied);

    void start();
}
