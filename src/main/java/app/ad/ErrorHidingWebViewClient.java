/*
 * Hides the fragment's loading view whenever the WebView reports a load failure. It covers the
 * older error callback with a numeric code, the HTTP-status callback and the request-based error
 * callback. Each override hides the view first, then passes the event on to the default
 * WebViewClient handling. Each callback gets the view again through
 * WebViewFragment.getLoadingView.
 */
package app.ad;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ErrorHidingWebViewClient extends WebViewClient {
    public final WebViewFragment fragment;

    public ErrorHidingWebViewClient(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WebViewFragment.getLoadingView(fragment).setVisibility(View.GONE);
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        WebViewFragment.getLoadingView(fragment).setVisibility(View.GONE);
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        WebViewFragment.getLoadingView(fragment).setVisibility(View.GONE);
        super.onReceivedError(view, request, error);
    }
}
