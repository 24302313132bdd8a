/*
 * Wraps one WebView built on the application context: set up for UTF-8, JavaScript and no caching,
 * wired to TitleChromeClient and PageWebViewClient, given a JsBridge named "Android", and loading
 * the constructor's url at once. The WebView itself is the container view handed to callers.
 * destroy tears the view down and nulls it, after which loadUrl only records the url.
 */
package app.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.draravia.commlib.BaseApplication;

import app.jsbridge.JsBridge;

public class WebPage {
    public View container;
    public WebView webView;
    public String url;
    public TitleCallback titleCallback;

    /**
     * Static accessor TitleChromeClient uses to read the current callback each time a title
     * arrives.
     */
    public static TitleCallback getTitleListener(WebPage webPage) {
        return webPage.titleCallback;
    }

    public interface TitleCallback{
        void onTitleReceived(String title);
    }

    public WebSettings webSettings;

    public WebPage(Context context, String url){
        this.url = url;
        initWebView();
    }

    //初始化WebView设置
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        // Must come first: webView is assigned there and the settings below are read from it.
        createWebView();
        //获取WebSetting对象
        webSettings = webView.getSettings();
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //javascript状态
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With the wide viewport below, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置WebChromeClient类
        //设置WebViewClient类
        //得到标题
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new PageWebViewClient(this));



        //页面JS交互的类
        JsBridge bridge = new JsBridge(BaseApplication.getContext(),webView);
        // Page scripts reach the bridge as window.Android; destroy removes it under the same name.
        webView.addJavascriptInterface(bridge,"Android");
        webView.requestFocus();
        webView.loadUrl(url);

    }

    //新建Webview
    private void createWebView(){
        // Reached from the constructor while webView is still null, so this call does nothing
        // there.
        destroy();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(BaseApplication.getContext());
        webView.setLayoutParams(params);
        container = webView;
    }

    //得到容器View
    public View getContainer() {
        return container;
    }

    //得到Webview
    public WebView getWebView() {
        return webView;
    }

    //设置title的监听器
    public void setTitleListener(TitleCallback titleCallback){
        this.titleCallback = titleCallback;
    }

    //加载网址
    public void loadUrl(String url){
        this.url = url;
        if(webView != null){
            webView.loadUrl(url);
            // Color 0 is fully transparent ARGB, so whatever lies behind the view shows through
            // transparent parts of the page.
            webView.setBackgroundColor(0);
        }
    }
    //销毁当前webView
    public void destroy(){
        if(webView != null){
            // Blanks the page, detaches both clients, turns off JavaScript and removes the bridge
            // before destroying; nulling webView makes a second call a no-op.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            //关闭JS运行
            webSettings.setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.stopLoading();
            webView.clearCache(true);
            webView.removeJavascriptInterface("Android");//JS接口
            webView.destroy();
            webView = null;
        }
    }
}
