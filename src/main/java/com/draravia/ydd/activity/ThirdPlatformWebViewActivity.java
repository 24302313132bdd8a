/*
 * Shows an H5 page in a WebView whose address is built from the intent's URL, order number and
 * version. It exposes one WebViewScheme bridge to page scripts. A GetImageEventBus event opens the
 * image selector. The chosen file is uploaded as a multipart "img" part, and the returned URL is
 * handed back to the page through picturePath. LoginEventBus and RefreshWxStepEventBus events
 * reload the same built address, and permission results for request code 2 are reported to the
 * bridge. EventBus delivery is active only between onStart and onStop.
 */
package com.draravia.ydd.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.commlib.webview.MyWebChromeClient;
import com.draravia.commlib.webview.MyWebViewClient;
import com.draravia.commlib.webview.MyWebViewDownLoadListener;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.fruit.eventbus.GetImageEventBus;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.UploadCodeBean;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.evenbus.RefreshWxStepEventBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.webview.WebViewScheme;
import com.umeng.socialize.UMShareAPI;
import com.yuyh.library.imgsel.config.ISListConfig;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.util2.EmptyUtils;
import app.util2.MoneyUtils;
import app.log.LogUtils;

import com.yuyh.library.imgsel.ISNav;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ThirdPlatformWebViewActivity extends BaseActivity
{
    /**
     * When this extra is missing or empty, init hides the title bar instead of showing a title.
     */
    public static final String EXTRAS_TITLE = "extras.title";
    public static final String EXTRAS_URL = "extras.url";
    public static final String IS_SCHEMA = "go_schema";
    public static final String EXTRAS_CACHE = "extras.cache";
    /**
     * Read as an int that defaults to 1, then passed with the order number into
     * YddUtils.getPramsH5Url on every load.
     */
    public static final String EXTRAS_VERSION = "extras.version";
    public static final String EXTRAS_ORDER_NUMBER = "orderNumber";
    /**
     * Request code given to the image selector in onEvent; onActivityResult matches it to start
     * the upload.
     */
    public static final int REQUEST_IMAGE_PICKER = 0x9002;

    /**
     * Single bridge instance registered under two script names; onRequestPermissionsResult also
     * reports permission outcomes to it.
     */
    public WebViewScheme webViewScheme;

    public WebView mWebView;
    public LoadingLayout mLoadingLayout;
    public ImageView mButtonFinish;
    public ConstraintLayout mFrameLayoutBar;

    /**
     * extras_url keeps the raw intent URL so that init and both reload handlers rebuild the same
     * address from it.
     */
    public String url, extras_url; //原网页链接

    public int mVersion;
    public String mOrderNumber;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_web;
    }

    @Override
    public void init()
    {
        // The activity must be started with extras, because getExtras() is dereferenced directly
        // here and again below.
        String title = getIntent().getExtras().getString(EXTRAS_TITLE, "");
        mVersion = getIntent().getExtras().getInt(EXTRAS_VERSION, 1);
        mOrderNumber = getIntent().getExtras().getString(EXTRAS_ORDER_NUMBER, "");

        if (EmptyUtils.isEmptyString(title)) {
            hideTitleBarView();
        } else {
            initTitleBar(title, true);
        }

        mWebView = (WebView) findView(R.id.webview);
        mLoadingLayout = findView(R.id.loading_frame);
        mButtonFinish = findView(R.id.webview_finish_im);
        mFrameLayoutBar = findView(R.id.webview_bar_layout);

        extras_url = getIntent().getExtras().getString(EXTRAS_URL, "");
        boolean isCache=getIntent().getExtras().getBoolean(EXTRAS_CACHE, false);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Only when the cache extra is true is the cache mode set explicitly; otherwise the
        // WebView keeps whatever mode it already has.
        if(isCache)
        {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // Mixed-content mode exists only from API 21, and compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setDownloadListener(new MyWebViewDownLoadListener());

        mWebView.setWebViewClient(new MyWebViewClient(this, mLoadingLayout));

        mFrameLayoutBar.setVisibility(View.GONE);
        mWebView.setWebChromeClient(new MyWebChromeClient(this));


        Log.d("getData", YddUtils.getPramsH5Url(extras_url, mOrderNumber, mVersion) + "=====" + mOrderNumber);
        // The same built address is loaded again by onLoginSuccess and onRefreshStep.
        mWebView.loadUrl(YddUtils.getPramsH5Url(extras_url, mOrderNumber, mVersion));
        webViewScheme = new WebViewScheme(this, mWebView);


        // Both names point at one WebViewScheme object, so a page calling either androidJs or
        // yddJs reaches the same handlers.
        mWebView.addJavascriptInterface(webViewScheme, "androidJs");
        mWebView.addJavascriptInterface(webViewScheme, "yddJs");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, whatever the request code, so that
        // library sees results for its own requests.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick does nothing beyond the forwarding above.
        switch (resultCode) {
            case RESULT_OK:
                //截取成功
                if (36865 == requestCode && data != null)
                {
                    // 以 JS 字符串字面量传入，避免注入
                    mWebView.loadUrl("javascript:picturePath(" + JSONObject.quote(data.getDataString()).replace("%", "%25") + ");");
                }
                if (REQUEST_IMAGE_PICKER == requestCode  && data != null)
                {
                    // The selector returns the chosen paths under "result", and only the first one
                    // is uploaded, so at least one path is assumed.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    LogUtils.logLong("onActivityResult", "path = " + pathList.get(0));
                    // The dialog is dismissed in both httpSuccess and httpFail, so every upload
                    // outcome closes it.
                    showLoadingDialog("上传中...");
                    File file = new File(pathList.get(0));
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The file goes up as a single multipart part named "img" that keeps its own
                    // file name.
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("img", file.getName(), requestFile);

                    HttpHelper2.request(
                            RetrofitManager.getInstance().createService(HttpApi.class).UploadImg(
                                    body),
                            new HttpResultListener() {
                                @Override
                                public void httpSuccess(String response, int flag) {
                                    dismissDialog();
                                    UploadCodeBean uploadCodeBean = JsonUtils.fromJsonStringClass(
                                            response, UploadCodeBean.class);
                                    // Success needs a non-null bean, status "ok" and a non-empty
                                    // res.url. A null bean, any other status or an empty URL all
                                    // give the same upload-failed toast.
                                    if (uploadCodeBean != null && uploadCodeBean.getStatus().equals("ok")) {
                                        if (!TextUtils.isEmpty(uploadCodeBean.getRes().getUrl())) {
                                            // JSONObject.quote turns the URL into a quoted JS
                                            // string literal before it is passed to picturePath.
                                            mWebView.loadUrl(
                                                    "javascript:picturePath(" + JSONObject.quote(uploadCodeBean.getRes().getUrl()) + ")");
                                        } else {
                                            toastShort(getString(R.string.image_upload_fail));
                                        }
                                    } else {
                                        toastShort(getString(R.string.image_upload_fail));
                                    }
                                }

                                @Override
                                public void httpFail(String error, int flag) {
                                    dismissDialog();
                                    // The error text from the HTTP helper is shown to the user
                                    // unchanged.
                                    toastShort(error);
                                }
                            });
                }
                break;
        }
    }


    /**
     * Opens the image selector with REQUEST_IMAGE_PICKER so that its result reaches
     * onActivityResult. It runs only while the activity is registered, between onStart and onStop.
     */
    @Subscribe
    public void onEvent(GetImageEventBus eventBus)
    {
        ISListConfig config = MoneyUtils.createConfig(true, 1);

        LogUtils.logLong("jumpToImageSelect","dddd");
        ISNav.getInstance()
                .toListActivity(this, config, REQUEST_IMAGE_PICKER);
    }

    /**
     * Reloads the address built in init; the null check skips the reload when the WebView has not
     * been set yet.
     */
    @Subscribe
    public void onLoginSuccess(LoginEventBus eventBus) {
        if (null != mWebView) {
            mWebView.loadUrl(YddUtils.getPramsH5Url(extras_url, mOrderNumber, mVersion));
        }
    }

    /**
     * Same reload as onLoginSuccess, triggered by a RefreshWxStepEventBus event.
     */
    @Subscribe
    public void onRefreshStep(RefreshWxStepEventBus eventBus) {
        if (null != mWebView) {
            mWebView.loadUrl(YddUtils.getPramsH5Url(extras_url, mOrderNumber, mVersion));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // For request code 2 the bridge gets "1" if the first permission was granted. It gets "0"
        // if that permission was denied or the result arrays are empty, as happens when a request
        // is interrupted. Other codes go to the superclass.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    webViewScheme.noticePermission("1");
                }else {
                    webViewScheme.noticePermission("0");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, so the check keeps a repeated onStart
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the activity is stopped are not delivered here; onStart registers it
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setListeners()
    {
        // The close button finishes the activity directly rather than going back through the
        // WebView history.
        mButtonFinish.setOnClickListener(view -> {
            finish();
        });
    }


}
