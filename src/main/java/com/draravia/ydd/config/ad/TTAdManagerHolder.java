package com.draravia.ydd.config.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the Pangle (穿山甲) SDK: init once at application start, then get() hands out its ad manager.
 */
public class TTAdManagerHolder {

    public static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_PANGLE_APP_ID")
                    .appName("ydd")
                    .build());
            sInit = true;
        }
    }
}
