// Stand-in for com.yanzhenjie:permission (AndPermission 2.x) RequestExecutor: goes on with (execute) or drops (cancel) a
// permission request after its rationale was shown.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
