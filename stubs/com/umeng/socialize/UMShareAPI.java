// Stand-in for Umeng share SDK (com.umeng.umsdk:share-core) com.umeng.socialize.UMShareAPI.
// No platform (WeChat, QQ) can be reached: every sign-in reports onStart, then onCancel on the
// main thread, as when the user backs out of the platform's page. Nothing is ever authorized.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        cancelled(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        cancelled(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Nothing is authorized, so there is nothing to remove: the removal completes at once. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>()));
        }
    }

    /** No platform page was opened, so there is no result to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void cancelled(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        mainHandler.post(() -> listener.onCancel(platform, action));
    }
}
