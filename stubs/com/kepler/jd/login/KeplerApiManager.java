// Stand-in for JD Kepler SDK (vendor AAR) com.kepler.jd.login.KeplerApiManager.
// No app key is authorized: init reports onFailure. The JD app cannot be reached: opening a page
// reports OpenAppAction_start, then OpenAppAction_result_NoJDAPP, on the main thread.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void asyncInitSdk(Application application, String appKey, String keySecret,
                                    final AsyncInitListener listener) {
        INSTANCE.mainHandler.post(listener::onFailure);
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KelperTask openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter,
                                         final OpenAppAction action) {
        mainHandler.post(() -> {
            action.onStatus(OpenAppAction.OpenAppAction_start, url);
            action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP, url);
        });
        return new KelperTask();
    }
}
