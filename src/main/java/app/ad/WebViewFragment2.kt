/*
 * Shows a web page in a lazily loaded fragment: newInstance puts the address into the argument
 * bundle, and init reads it back, finds the WebView in the webview_base layout and loads that
 * address into it.
 */
package app.ad

import android.os.Bundle
import android.webkit.WebView
import app.ui.base.LazyLoadFragment
import com.draravia.ydd.R

class WebViewFragment2 : LazyLoadFragment() {
    companion object {
        /**
         * A null url is stored as is; init turns it into an empty string.
         */
        fun newInstance(url: String?): WebViewFragment2 {
            val fragment = WebViewFragment2()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var webView: WebView
    private lateinit var url: String
    override fun init() {
        if (arguments != null) {
            url = arguments?.getString("url") ?:""
        }
        webView = findView(R.id.webView)
        webView.loadUrl(url)
    }

    override fun setContentView(): Int {
        return R.layout.webview_base
    }

    override fun lazyLoad() {

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
