// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) Rationale: explains to the user why permissions once refused are
// asked again, then calls the executor.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
