package com.draravia.commlib.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draravia.commlib.widget.LoadingLayout;

/**
 * Shows the loading layer while a page loads and the failed state (tap to reload) when it can't be
 * loaded. http(s) links load in the view; other schemes (tel:, weixin://, alipays://...) go to the
 * app that handles them.
 */
public class MyWebViewClient extends WebViewClient {
    public final Activity activity;
    public final LoadingLayout loadingLayout;
    /** Set by an error until the page finishes, so the failed state stays shown. */
    private boolean failed;

    public MyWebViewClient(Activity activity, LoadingLayout loadingLayout) {
        this.activity = activity;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadingLayout != null) {
            loadingLayout.startLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingLayout != null && !failed) {
            loadingLayout.stopLoading();
        }
        failed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        failed = true;
        if (loadingLayout != null) {
            loadingLayout.failedLoading(0, view::reload, "加载失败，点击重试");
        }
    }
}
