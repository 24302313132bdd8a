// Stand-in for ByteDance Pangle open_ad_sdk (vendor AAR) com.bytedance.sdk.openadsdk.TTAdSdk.
// No ad is served: every request answers onError(20001, "no ad") on the main thread, so the
// app's error/close paths run as coded. No permission is requested.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    /** Pangle's error code for "no ad to fill this request". */
    private static final int NO_AD = 20001;
    private static final String NO_AD_MESSAGE = "no ad";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final TTAdNative AD_NATIVE = new TTAdNative() {
        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
        }
    };

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return AD_NATIVE;
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    public static TTAdManager init(Context context, TTAdConfig config) {
        return AD_MANAGER;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
