/*
 * Shows a full-screen splash with system bars hidden, starts loading dictionary config through
 * DictLoader, and posts a SplashDelayRunnable one second later with this activity and its Handler.
 * httpSuccess caches the dictionary for type 1 and httpFail only marks loading done, so
 * mLoadFinished is set either way. The start time and that flag are exposed through static
 * getters.
 */
package com.draravia.fruit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.draravia.ydd.R;

import app.fruit.SplashDelayRunnable;
import app.net.http.HttpResultListener;
import app.startup.DictLoader;

import com.gyf.immersionbar.ImmersionBar;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity implements HttpResultListener {

    /**
     * Wall-clock milliseconds taken when the delay runnable is posted.
     */
    public long mStartTime;
    /**
     * Becomes true once a type 1 request ends, whether it succeeds or fails.
     */
    public boolean mLoadFinished;

    @Override
    public void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        View view = LayoutInflater.from(this).inflate(R.layout.act_splash,null,false);
        super.setContentView(view);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        DictLoader.loadDictConfig(this,1);
        startSplashTimer();

    }

    private void startSplashTimer() {
        mStartTime = System.currentTimeMillis();
        Handler handler = new Handler();
        handler.postDelayed(new SplashDelayRunnable(this, handler), 1000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bar hiding is applied again on each focus change, so bars shown while the window lost
        // focus are hidden again.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super ignores every key, back included, while the splash
        // is shown.
        return false;
    }

    @Override
    public void httpFail(String result, int type) {
        Timber.i("html  %s",result);
        // A failed type 1 load still counts as finished, so nothing waits on it forever.
        if (type == 1){
            mLoadFinished = true;
        }
    }

    @Override
    public void httpSuccess(String result, int type) {
        Timber.i("html  %s",result);
        if (type == 1){
            // The dictionary is cached before the flag is set, so code reading the flag as true
            // finds the cache filled.
            DictLoader.cacheDict(result);
            mLoadFinished = true;
        }

    }

    /**
     * 处理路由
     */
    private void handleIntent(Intent intent) {
        // Logs the scheme, host and path of the intent's data URI when both the intent and URI are
        // present.
        if (null != intent) {
            Uri uri = intent.getData();
            if (null != uri) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                Timber.tag("Scheme").d("uri-->" + scheme + "-host->" + host + "-paht->" + path);
                if ("index".equals(host)) {

                }

            }


        }
    }

    public static long getStartTime(SplashActivity splashActivity) {
        return splashActivity.mStartTime;
    }

    public static boolean isLoadFinished(SplashActivity splashActivity) {
        return splashActivity.mLoadFinished;
    }
}
