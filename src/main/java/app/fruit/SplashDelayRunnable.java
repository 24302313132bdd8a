/*
 * Decides where the app goes after the splash screen. It re-posts itself on the given handler once
 * a second until five seconds have passed since the splash start time or loading has finished. It
 * then opens the main screen for a logged-in user with dictionary data, or the login-type screen
 * otherwise, and finishes the splash.
 */
package app.fruit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.draravia.fruit.activity.LoginTypeActivity;
import com.draravia.fruit.activity.SplashActivity;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.utils.YddUtils;

public class SplashDelayRunnable implements Runnable {

    public final SplashActivity splashActivity;
    public final Handler handler;

    public SplashDelayRunnable(SplashActivity activity, Handler handler) {
        this.splashActivity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() - SplashActivity.getStartTime(splashActivity) < 5000
                && !SplashActivity.isLoadFinished(splashActivity)) {
            handler.postDelayed(this, 1000);
        } else {
            // All three must hold: a non-empty token, a cached dictionary bean and a positive tm
            // value in the app's dictionary.
            if (!TextUtils.isEmpty(YddUtils.getToken()) && YddUtils.getDictResBean() != null &&
                    YddApp.getDictBean().getTm() > 0) {
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                splashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("bundle_key_start_main_act", true);
                Intent intent2 = new Intent();
                intent2.putExtras(bundle2);
                intent2.setClass(splashActivity, LoginTypeActivity.class);
                splashActivity.startActivity(intent2);
            }
            splashActivity.finish();
        }
    }
}
