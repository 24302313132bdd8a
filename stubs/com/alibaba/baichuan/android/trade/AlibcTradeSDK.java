// Stand-in for Alibaba Baichuan trade SDK (AlibcTradeSDK AAR) com.alibaba.baichuan.android.trade.AlibcTradeSDK.
// No app key or security image is present: init keeps the application context (KernelContext)
// and reports onFailure on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        KernelContext.context = application.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(-1, "Baichuan trade SDK is not available"));
    }
}
