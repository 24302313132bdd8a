// Stand-in for Alibaba Baichuan auth (alibc auth AAR) com.ali.auth.third.core.context.KernelContext:
// the application context that the Baichuan init keeps (null before AlibcTradeSDK.asyncInit).
package com.ali.auth.third.core.context;

import android.content.Context;

public class KernelContext {
    public static volatile Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
