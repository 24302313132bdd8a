/*
 * Forwards each page title from the WebView to the owning WebPage's title callback, read at that
 * moment; with no callback set, titles are dropped.
 */
package app.web.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class TitleChromeClient extends WebChromeClient {
    public final WebPage page;

    public TitleChromeClient(WebPage webPage) {
        this.page = webPage;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(WebPage.getTitleListener(page) != null){
            WebPage.getTitleListener(page).onTitleReceived(title);
        }
    }
}
