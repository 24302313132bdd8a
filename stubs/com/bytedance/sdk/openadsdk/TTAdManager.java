// Stand-in for ByteDance Pangle open_ad_sdk (vendor AAR) com.bytedance.sdk.openadsdk.TTAdManager
// (what TTAdSdk.getAdManager() gives; the app's TTAdManagerHolder.get() hands it out).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
