/*
 * Main screen: it hosts a WebViewFragment that loads the H5 URL and acts as the hub for EventBus
 * events and HTTP results. init hides the title bar and registers on EventBus. It sends the stored
 * push token when both that token and a login token exist, checks for updates, adds the fragment
 * and requests user info. Both HTTP requests report back to httpSuccess or httpFail, told apart by
 * the TYPE_ constants. Subscribers handle forced logout, login success, user-info refresh, image
 * saving and QQ sharing, and onDestroy unregisters from EventBus.
 */
package com.draravia.ydd.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.fruit.activity.LoginTypeActivity;
import com.draravia.fruit.eventbus.SaveImgEventBus;
import com.draravia.fruit.eventbus.ShareQQEventBus;
import com.draravia.fruit.iterface.ShareQQCallBack;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.UserInfoBean;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.evenbus.MainUserInfoEventBus;
import com.draravia.ydd.evenbus.UpUserEvenBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.FileDownload;
import com.draravia.ydd.utils.ShareUtils;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.widget.AdsBannerWidget;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import modules.flutter.bridge.FlutterBridge;
import app.model.event.StateEvent;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.dialog.PermissionRationaleDialog;
import app.util2.SpUtils;
import app.util2.MoneyUtils;
import app.json.JsonUtils;
import app.ad.FileChooserChromeClient;
import app.ad.WebViewFragment;
import org.greenrobot.eventbus.EventBus;
import app.toast.CustomToast;
import app.util.ActivityStackManager;
import app.startup.UpdateChecker;
import app.web.server.LocalWebServer;
import com.yanzhenjie.permission.AndPermission;
import lib.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements HttpResultListener {

    /**
     * Intent extra that onNewIntent checks to close this screen and send the user to login.
     */
    public static final String KEY_FINISH_MAIN_ACT = "intent_key_finish_main_act";
    /**
     * Bundle flag handed to LoginTypeActivity when this screen closes itself in onNewIntent.
     */
    public static final String KEY_START_MAIN_ACT = "bundle_key_start_main_act";

    public WebViewFragment webViewFragment;

    /**
     * Latch: the first -100 event sets it, so later ones do nothing until onLoginSuccess clears
     * it.
     */
    public boolean isHandler;

    public static boolean hasDialog = false;

    /**
     * Request codes passed to HttpHelper2.request and returned in httpSuccess so the reply can be
     * routed.
     */
    public static final int TYPE_USER_INFO = 1;//获取用户信息
    public static final int TYPE_UPDATE_TOKEN = 2;//更新umeng token

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        mTitleBarView.setVisibility(View.GONE);

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String umengToken = SpUtils.get(this, "umeng_token", "").toString();
        // The token is sent only when push registration has stored one and the user is logged in.
        // Otherwise nothing is sent on this init.
        if (!TextUtils.isEmpty(umengToken) && !TextUtils.isEmpty(YddUtils.getToken())) {
            UpdatePushToken(umengToken);
        }

        UpdateChecker.checkUpdate2(this, false);
        initFragment();
        getUserInfo();
    }

    /**
     * 更新友盟Token
     *
     * @param umengToken 友盟token
     */
    private void UpdatePushToken(final String umengToken) {
        JSONObject object = new JSONObject();
        try {
            object.put("os", "1");
            object.put("token", umengToken);
            // The JSON is sent as the request body. The reply arrives as TYPE_UPDATE_TOKEN, which
            // httpSuccess ignores, and failures reach the empty httpFail.
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).updatePushToken(RetrofitManager.getInstance().getRequestBody(object.toString())), this, TYPE_UPDATE_TOKEN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListeners() {

    }

    private void initFragment() {
        Bundle bundle = new Bundle();
        // The fragment reads its start URL from the "extras.url" key.
        bundle.putString("extras.url", YddUtils.getH5Url());
        webViewFragment = WebViewFragment.newInstance(bundle);
        MoneyUtils.addFragment(webViewFragment, R.id.frameLayout, getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI first so share and login flows can finish. They are then also
        // handed to the fragment's chrome client, which must be a FileChooserChromeClient for the
        // cast to succeed.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The page's file chooser (0x9001) gets the picked image back through its chrome client.
        if (webViewFragment != null) {
            ((FileChooserChromeClient) webViewFragment.chromeClient).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The banner widget lets go of its context before the activity is torn down.
        AdsBannerWidget.Companion.releaseContext();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到状态码为-100的事件时关闭弹窗并退出登录
     */
    @Subscribe
    public void onEvent(StateEvent event) {
        // Only code -100 is handled. The latch means one dialog dismissal and one logout happen
        // even if several such events arrive.
        if (event.code == -100) {
            if (!isHandler) {
                isHandler = true;
                dismissDialog();
                YddUtils.exitLogin(this);
            }
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    public long mPressedTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果是返回键,退出程序
            long mNowTime = System.currentTimeMillis();// 获取当前按键时间
            // Example: presses at 0 ms and 1200 ms exit the app. A second press at 300 ms is
            // ignored and does not reset the timer, so a third press at 1200 ms still exits. A
            // press at 2500 ms shows the toast again and restarts the window.
            long diffTime = mNowTime - mPressedTime;
            if (diffTime > 2000L) {
                CustomToast.showMessage(this, "再按一次退出程序");
                mPressedTime = mNowTime;
            } else {
                if (diffTime < 500) {    //两次按键小于0.5秒时，不执行按键操作
                    return false;
                }
                // The local web server is stopped before every activity is finished.
                LocalWebServer.getInstance().stop();
                ActivityStackManager.getInstance().exitApp(this);
            }
            return false;
        }
        return false;
    }

    /**
     * 监听token是否为空如果不为空就获取一次数据
     */
    @Subscribe
    public void onLoginSuccess(LoginEventBus obj) {
        // Clearing the latch lets the next -100 event log the user out again.
        isHandler = false;
        if (!TextUtils.isEmpty(YddUtils.getToken())) {
            getUserInfo();
            Map param = new HashMap<>();
            param.put("token", YddUtils.getToken());
            // With a non-empty token, getLoginInfo is expected to be non-null here, since its user
            // type is read directly.
            param.put("user_type", YddUtils.getLoginInfo().getUser_type());
            // The Flutter side gets a "refresh" message carrying the token and user type, and the
            // web game is reloaded after it.
            FlutterBridge.getInstance().getChannel().send("refresh", param);
            if (webViewFragment != null) {
                webViewFragment.refreshGame();
            }
        }
    }

    /**
     * 带退出标记时关闭页面并跳转登录页，否则刷新用户信息
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The screen finishes and opens the login screen with KEY_START_MAIN_ACT set. Any
            // other intent just refreshes the user info.
            if (intent.getBooleanExtra(KEY_FINISH_MAIN_ACT, false)) {
                finish();
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_START_MAIN_ACT, true);
                jumpActivity(LoginTypeActivity.class, bundle);
            } else {
                getUserInfo();
            }
        } else {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // The reply comes back to httpSuccess as TYPE_USER_INFO.
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).getUserInfo2(), this, TYPE_USER_INFO);
    }

    @Override
    public void httpFail(String message, int requestCode) {

    }

    @Override
    public void httpSuccess(String result, int requestCode) {
        // Every successful reply is logged under this tag, including the push-token update.
        Logger.info("getUserInfo  %s", result);
        switch (requestCode) {
            case TYPE_USER_INFO:
                UserInfoBean bean = JsonUtils.fromJsonStringClass(result, UserInfoBean.class);
                // Only a reply whose status is "ok" is cached, so an error reply keeps the
                // previous "sp_user_info" value.
                if (bean != null && bean.getStatus().equals("ok")) {
                    // The JSON is stored before the event is posted and updateUserInfo runs, so
                    // anything reading "sp_user_info" in response sees the new value.
                    SpUtils.put(this, "sp_user_info", result);
                    EventBus.getDefault().post(new MainUserInfoEventBus());
                    YddUtils.updateUserInfo();
                }
                break;
            case TYPE_UPDATE_TOKEN:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is reloaded when at least one hour (3,600,000 ms) has passed since its last
        // update time.
        if (System.currentTimeMillis() - AdsBannerWidget.Companion.getMUpdateTime() >= 3600000L) {
            AdsBannerWidget.Companion.getInstance(this).reLoading();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 监听用户信息是否更新
     */
    @Subscribe
    public void onEvent(UpUserEvenBus obj) {
        // The refresh runs only while a login token exists.
        if (!TextUtils.isEmpty(YddUtils.getToken())) {
            getUserInfo();
        }
    }

    /**
     * 保存图片
     */
    @Subscribe
    public void onEvent(SaveImgEventBus type) {
        // The image is saved only if write-storage permission is granted. A refusal shows a short
        // failure toast.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new PermissionRationaleDialog())
                .onGranted(permissions -> FileDownload.saveImgTogallery(this, type.getUrl(), false))
                .onDenied(permissions -> toastShort("图片保存失败"))
                .start();
    }

    @Subscribe
    public void onEvent(ShareQQEventBus share) {
        // The permission request is made from whichever activity is on top of the stack, while the
        // share itself is started from this activity.
        AndPermission.with(ActivityStackManager.getInstance().getTopActivity())
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new PermissionRationaleDialog())
                .onGranted(permissions -> {
                    // Share type 1 picks QQ and 2 picks QZONE. Any other value stays QQ.
                    SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
                    if (share.getShareType() == 1) {
                        shareMedia = SHARE_MEDIA.QQ;
                    } else if (share.getShareType() == 2) {
                        shareMedia = SHARE_MEDIA.QZONE;
                    }
                    // A non-empty URL sends a link share with title, message and image. Otherwise
                    // only the network image is shared.
                    if (!TextUtils.isEmpty(share.getUrl())) {
                        ShareUtils.shareUrl(this, share.getTitle(), share.getMsg(), share.getImg(), share.getUrl(), shareMedia, new ShareQQCallBack());
                    } else {
                        ShareUtils.shareImageNet(this, share.getImg(), shareMedia, new ShareQQCallBack());
                    }
                })
                .onDenied(permissions -> toastShort("分享失败"))
                .start();
    }
}
