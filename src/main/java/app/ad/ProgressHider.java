/*
 * Hides the WebViewFragment's loading view if it exists, then calls hideLoadingOnResume on the
 * same fragment; FileChooserChromeClient queues it when a page reaches full progress.
 */
package app.ad;

import android.view.View;

public class ProgressHider implements Runnable {
    public final FileChooserChromeClient chromeClient;

    public ProgressHider(FileChooserChromeClient fileChooserChromeClient) {
        this.chromeClient = fileChooserChromeClient;
    }

    @Override
    public void run() {
        if (WebViewFragment.getLoadingView(chromeClient.fragment) != null) {
            WebViewFragment.getLoadingView(chromeClient.fragment).setVisibility(View.GONE);
        }
        WebViewFragment.hideLoadingOnResume(chromeClient.fragment);
    }
}
