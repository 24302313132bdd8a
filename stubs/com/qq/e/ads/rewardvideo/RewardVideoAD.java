// Stand-in for Tencent GDT ads SDK (vendor AAR) com.qq.e.ads.rewardvideo.RewardVideoAD.
// No ad is served: loadAD answers onError(5004, "no ad") on the main thread; nothing is shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    /** GDT's error code for "no ad to fill this request". */
    private static final int NO_AD = 5004;

    private final RewardVideoADListener listener;
    private final Map<String, Object> exts = new HashMap<>();

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(NO_AD, "no ad")));
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAD() {
    }

    public boolean hasShown() {
        return false;
    }

    /** Nothing was loaded: the (absent) ad has already expired. */
    public long getExpireTimestamp() {
        return 0L;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExts() {
        return exts;
    }
}
