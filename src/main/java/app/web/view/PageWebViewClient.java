package app.web.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a WebPage inside its own WebView, and the page's url on the one shown.
 */
public class PageWebViewClient extends WebViewClient {
    public final WebPage page;

    public PageWebViewClient(WebPage webPage) {
        this.page = webPage;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        page.url = url;
        return false;
    }
}
