/*
 * Reports the outcome of a bind request to the page in the fragment's WebView by running bindWx(1)
 * or bindWx(0).
 */
package app.ad;

import com.draravia.ydd.bean.mine.WxBindBean;

import app.json.JsonUtils;
import app.net.http.HttpResultListener;

public class WxBindCallback implements HttpResultListener {

    public final WebViewFragment fragment;

    public WxBindCallback(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public void httpFail(String msg, int requestCode) {
        WebViewFragment.getWebView(fragment).loadUrl("javascript:bindWx(0)");
    }

    /**
     * Success needs a parsed bean with status "ok" and a non-null res. Anything else reports 0,
     * including a body that fails to parse, and so does a failed request.
     */
    @Override
    public void httpSuccess(String data, int requestCode) {
        WxBindBean wxBindBean = JsonUtils.fromJsonStringClass(data, WxBindBean.class);
        if (wxBindBean != null
                &&
                "ok".equals(wxBindBean.getStatus())
                &&
                wxBindBean.getRes() != null) {
            WebViewFragment.getWebView(fragment).loadUrl("javascript:bindWx(1)");
        } else {
            WebViewFragment.getWebView(fragment).loadUrl("javascript:bindWx(0)");
        }
    }
}
