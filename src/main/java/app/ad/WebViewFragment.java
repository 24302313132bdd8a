/*
 * Shows the web game in a WebView served by the local web server, and acts as the game manager's
 * listener while the game archive is downloaded and unpacked. init wires up the WebView, the
 * JavaScript bridge and EventBus, then calls loadGame, which either loads the local game page or
 * starts a download. Progress callbacks update the loading overlay, and a successful unpack calls
 * loadGame again. EventBus events and lifecycle changes are forwarded into the page as JavaScript
 * calls, and package helpers reach private state through static accessors.
 */
package app.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draravia.commlib.BaseApplication;
import com.draravia.commlib.webview.MyWebViewDownLoadListener;
import com.draravia.fruit.activity.LoginTypeActivity;
import com.draravia.fruit.eventbus.BindWxEventBus;
import com.draravia.fruit.eventbus.RemoveFruitEventBus;
import com.draravia.fruit.utils.webserver.WebServiceConfig;
import com.draravia.ydd.R;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.activity.ad.FullScreenVideo;
import com.draravia.ydd.activity.ad.GdtFullScreenVideo;
import com.draravia.ydd.activity.ad.VideoStateListener;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.evenbus.AudioSwitchEventBus;
import com.draravia.ydd.evenbus.DialogCloseEventBus;
import com.draravia.ydd.evenbus.SpeedVideoEventBus;
import com.draravia.ydd.evenbus.YddOpenFruitBasketEventBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.webview.WebViewScheme;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.base.LazyLoadFragment;
import app.net.http.HttpHelper2;
import app.toast.CustomToast;
import app.util2.ScreenUtil;
import app.util2.SpUtils;
import app.web.server.LocalWebServer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import lib.log.Logger;

public class WebViewFragment extends LazyLoadFragment implements WebGameManager.GameListener {

    /**
     * Bundle key for the page URL. loadInitialPage reads it and falls back to errorHtml when it is
     * absent or empty.
     */
    public static final String URL_KEY = "extras.url";

    public WebView webView;
    public View loadingView;
    public ProgressBar progressBar;
    public TextView progressText;

    public WebViewScheme jsBridge;

    /**
     * Fallback page whose single link calls jumpLogin on the bridge registered as yddJs in init.
     */
    public String errorHtml = "<!DOCTYPE html><html>" +
            "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">" +
            "<body>" +
            "  <style>" +
            "    html,body{" +
            "width:100%;" +
            "height:100%;" +
            "margin:0;" +
            "padding:0;" +
            "}" +
            "    body{" +
            "display:flex;" +
            "align-items:center;" +
            "justify-content:center;" +
            "background-color: #FFFFFF;" +
            "}" +
            "    .ly{" +
            "width:50%;" +
            "font-size:large;" +
            "text-align:center;" +
            "}" +
            "  </style>" +
            "  </style>" +
            "  <script type=\"text/javascript\">" +
            "    function login() {" +
            "androidJs.jumpLogin();" +
            "}" +
            "  </script>" +
            "  <div class=\"ly\">" +
            "    <a href=\"javascript:yddJs.jumpLogin();\">重新登录</a><br><br>" +
            "  </div>" +
            "</body>" +
            "</html>";

    /**
     * Set true in init and reset by every onResume, so it is true only until the first resume
     * after init.
     */
    public boolean initDone = false;

    /**
     * Read and written only by package helpers, through isBusy and setBusy.
     */
    public boolean busy = false;

    /**
     * Each helper keeps a reference to this fragment. The two web clients are installed on webView
     * in init, and videoListener is used by speedVideo.
     */
    public WebChromeClient chromeClient = new FileChooserChromeClient(this);
    public WebViewClient viewClient = new ErrorHidingWebViewClient(this);
    public VideoStateListener videoListener = new AdVideoCallback(this);

    /**
     * @param bundle {URL_KEY:h5'url}
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyLoad() {

    }


    @Override
    public void init() {

        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when the fragment is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Set before loadGame so that download, unpack and init results reach this fragment.
        WebGameManager.getInstance().setListener(this);

        int mT = Build.VERSION.SDK_INT;

        int deftTBottom = ScreenUtil.getNavigationBarHeight((Context) getActivity());

        webView = (WebView) findView(R.id.webview);
        loadingView = findView(R.id.fragment_webview_loading);
        progressBar = (ProgressBar) findView(R.id.webView_loading_progress_bar);
        progressText = (TextView) findView(R.id.webView_loading_progress_txt);
        ImageView loadingBg = (ImageView) findView(R.id.webView_loading_bg);
        RelativeLayout.LayoutParams params_loadingBg = (RelativeLayout.LayoutParams) loadingBg.getLayoutParams();
        // Pulls the loading background's bottom edge down by the navigation bar height; a 48-pixel
        // bar turns a 0 margin into -48.
        params_loadingBg.bottomMargin -= deftTBottom;
        loadingBg.setLayoutParams(params_loadingBg);
        loadingView.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are needed for the bridge calls and for the localStorage read
        // at the end of init.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Lets page media start without a user tap on API levels above 16.
        if (Build.VERSION.SDK_INT > 16) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP content is allowed inside HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // = = = = = = = = = = = 网页下载监听 = = = = = = = = = = = = = = =
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.setWebViewClient(viewClient);
        webView.setWebChromeClient(chromeClient);
        // = = = = = = = = = = = JS接口 = = = = = = = = = = = = = = =
        //加入与js交互的接口类 外键名,给对象
        jsBridge = new WebViewScheme(getActivity(), webView);
        // The same bridge object is exposed under two names; errorHtml calls it as yddJs.
        webView.addJavascriptInterface(jsBridge, "external");
        webView.addJavascriptInterface(jsBridge, "yddJs");

        // onResume reads this flag, so the game check that loadGame has just made is not repeated
        // on the resume that follows.
        initDone = true;
        loadGame();

        if (Build.VERSION.SDK_INT >= 19) {
            // evaluateJavascript exists from API 19 and returns its value JSON-encoded. A missing
            // key gives "null", which is stored as "0", while a stored text 1 is saved as "1"
            // including its quote marks.
            webView.evaluateJavascript("javascript:window.localStorage.getItem('audio_flag')", (jsonValue) -> {
                String res = "null".equals(jsonValue) ? "0" : jsonValue;
                SpUtils.put(BaseApplication.getContext(), "audio_flag", res);
            });
        }
    }

    private void loadInitialPage() {
        // Loads the URL from the arguments after YddUtils.getPramsH5Url adjusts it; with no
        // arguments or an empty URL, it shows errorHtml instead.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = arguments.getString(URL_KEY, "");
            if (!TextUtils.isEmpty(url)) {
                Logger.debug("url=%s", YddUtils.getPramsH5Url(url));
                webView.loadUrl(YddUtils.getPramsH5Url(url));
                return;
            }
        }
        webView.loadData(errorHtml, "text/html", "UTF-8");
    }

    /**
     * Public entry for reloading that runs the same checks as init.
     */
    public void refreshGame() {
        loadGame();
    }

    private void loadGame() {
        // The overlay is shown first so it covers the page while a check or download runs.
        loadingView.setVisibility(View.VISIBLE);
        String defDir = (String) SpUtils.get(BaseApplication.getContext(), "sp_game_dir", "");
        String gameUrl = YddApp.getDictBean().getRes().getGameRecFile().getSrc();
        // Without a game URL nothing can be loaded, so the login screen opens instead.
        if (TextUtils.isEmpty(gameUrl)) {
            jumpActivity(LoginTypeActivity.class);
            return;
        }

        String rDir = WebGameManager.getInstance().toDirName(gameUrl);
        // A differing stored name starts a download. Afterwards, DownloadProgressTask triggers the
        // unpack, and a successful unpack stores the new name and calls loadGame again, which then
        // passes this check.
        if (!rDir.equals(defDir)) {
            WebGameManager.getInstance().downloadGame(gameUrl);
            return;
        }

        File file = new File(WebGameManager.getInstance().getGameDir());

        if (!file.exists()) {
            WebGameManager.getInstance().downloadGame(gameUrl);
            return;
        }

        File[] files = file.listFiles();
        // listFiles returns null when the path is not a readable directory; an empty directory
        // without index.html also counts as missing.
        if (files == null || (files.length <= 0 && !new File(file, "index.html").exists())) {
            WebGameManager.getInstance().downloadGame(gameUrl);
            return;
        }

        if (webView != null) {
            // The local server is restarted before its game URL is loaded.
            LocalWebServer.getInstance().restartServer();
            webView.loadUrl(YddUtils.getPramsH5Url(WebServiceConfig.game.getUrl()));
        } else {
            jumpActivity(LoginTypeActivity.class);
        }
    }

    @Override
    public void setListeners() {
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_webview;
    }

	/* -------------页面生命周期控制---------- */

    @Override
    public void onResume() {

        super.onResume();
        webView.onResume();
        // 显示对话框时webview操作暂停
        if (!MainActivity.hasDialog) {
            // dialogClose clears MainActivity.hasDialog and then sends onShowPage itself.
            webView.loadUrl("javascript:onShowPage()");
        }

        // 初始化后的第一次 onResume 不再校验游戏文件
        if (!initDone)
            WebGameManager.getInstance().verifyGame();
        // Cleared unconditionally, so every later resume verifies the game.
        initDone = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is told it is hidden before the WebView itself is paused.
        webView.loadUrl("javascript:onHidePage()");
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared listener only when it is still this fragment, so a newer instance that
        // registered later keeps receiving results.
        if (WebGameManager.getInstance().listener == this) {
            WebGameManager.getInstance().setListener(null);
        }
    }


    @Subscribe
    public void AudioSwitch(AudioSwitchEventBus bus) {
        // Loads the JavaScript URL carried by the event into the page.
        webView.loadUrl(bus.jsUrl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 2 is reported to the page as "1" when the first permission was granted, and
        // as "0" otherwise, including an empty result from a cancelled request.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    jsBridge.noticePermission("1");
                } else {
                    jsBridge.noticePermission("0");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe
    public void dialogClose(DialogCloseEventBus bus) {
        // Clears the dialog flag that onResume checks, optionally asks the page to refresh, then
        // calls onShowPage, passing 1 when bus.onShow is false.
        MainActivity.hasDialog = false;
        if (bus.refresh) webView.loadUrl("javascript:yddFruitRefresh()");
        if (bus.onShow) {
            webView.loadUrl("javascript:onShowPage()");
        } else {
            webView.loadUrl("javascript:onShowPage(1)");
        }
    }

    @Subscribe
    public void fruitRemove(RemoveFruitEventBus bus) {
        webView.loadUrl(bus.getUrl());
    }

    @Subscribe
    public void onEvent(BindWxEventBus bus) {
        // A detached fragment has no activity for the WeChat authorisation, so the event is
        // dropped; ShareAuthListener receives the result.
        if (getActivity() == null) return;
        UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new ShareAuthListener(this));
    }

    @Subscribe
    public void openFruitBasket(YddOpenFruitBasketEventBus bus) {
        webView.loadUrl("javascript:yddOpenFruitBasket()");
    }

    /**
     * Runs on the main thread because it shows a dialog and starts an ad. The bus type is set on
     * videoListener before the ad is initialised, and YddUtils.showGDTAd picks which of the two ad
     * classes is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speedVideo(SpeedVideoEventBus bus) {
        showLoadingDialog("加载中");
        videoListener.setBusType(bus.type);
        if (YddUtils.showGDTAd()) {
            GdtFullScreenVideo.Companion.init(getActivity(), videoListener);
        } else {
            FullScreenVideo.Companion.init(getActivity(), videoListener);
        }
    }

    @Override
    public void onInitFinished(boolean success) {
        // Listener methods can be called off the UI thread, for example from
        // GameDownloadCallback.onFailure, so each one posts its view work. A successful unpack
        // calls loadGame again to load the unpacked game.
        YddApp.runOnUiThread(() -> {
            if (success) {
                loadGame();
            } else {
                progressText.setText("初始化失败！");
            }
        });
    }

    @Override
    public void onDownloadProgress(int p) {
        YddApp.runOnUiThread(() -> {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(p);
            progressText.setText("正在努力加载(" + p + "%)...");
        });
    }

    @Override
    public void onDownloadFinished(boolean success) {
        YddApp.runOnUiThread(() -> {
            // The bar is hidden either way; on success, the overlay text announces initialisation
            // until onInitFinished arrives.
            progressBar.setVisibility(View.GONE);
            if (!success) {
                CustomToast.showMessage(BaseApplication.getContext(), "加载失败！");
            } else {
                progressText.setText("正在初始化中...");
            }
        });
    }

    /* The helper classes of this package reach the fragment's views, loading dialog, busy flag and WeChat binding through these. */
    static WebView getWebView(WebViewFragment f) { return f.webView; }
    static View getLoadingView(WebViewFragment f) { return f.loadingView; }
    static ProgressBar getProgressBar(WebViewFragment f) { return f.progressBar; }
    static boolean isBusy(WebViewFragment f) { return f.busy; }
    static void setBusy(WebViewFragment f, boolean busy) { f.busy = busy; }
    static void showLoading(WebViewFragment f, String message) { f.showLoadingDialog(message); }
    static void hideLoading(WebViewFragment f) { f.dismissDialog(); }
    static void hideLoadingOnHeaders(WebViewFragment f) { f.dismissDialog(); }
    static void hideLoadingOnPageLoad(WebViewFragment f) { f.dismissDialog(); }
    static void hideLoadingOnError(WebViewFragment f) { f.dismissDialog(); }
    static void hideLoadingOnProgress(WebViewFragment f) { f.dismissDialog(); }
    static void hideLoadingOnResume(WebViewFragment f) { f.dismissDialog(); }
    /**
     * Passes the WeChat credentials to bindWx2, which sends them to the server.
     */
    static void bindWeixin(WebViewFragment f, String openid, String accessToken) { f.bindWx2(openid, accessToken); }

    private void bindWx2(String openid, String access_token) {
        // Builds the request body from the token and openid, sends it through the WXBind call and
        // lets WxBindCallback handle the reply; if the JSON cannot be built, the page gets
        // bindWx(0).
        JSONObject bindData = new JSONObject();
        try {
            bindData.put("access_token", access_token);
            bindData.put("openid", openid);
            HttpHelper2.request(RetrofitManager
                    .getInstance()
                    .createService(HttpApi.class)
                    .WXBind(RetrofitManager.getInstance().getRequestBody(bindData.toString())), new WxBindCallback(this));
        } catch (JSONException e) {
            webView.loadUrl("javascript:bindWx(0)");
            e.printStackTrace();
        }
    }
}
