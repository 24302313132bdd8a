// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) Action: called with the granted or the denied permissions.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
