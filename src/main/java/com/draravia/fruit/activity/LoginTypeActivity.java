/*
 * Login screen that offers WeChat, QQ, phone and guest sign-in, and sends the chosen login request
 * to the server. WeChat and QQ logins first get a token from UMShareAPI through a
 * LoginAuthListener; WeChat and QQ tokens reach the server through wxLogin2 or qqLogin2, and the
 * guest path goes straight to guestLogin2. Each request carries a TYPE_* tag that comes back to
 * httpSuccess or httpFail, which choose how to handle the reply. On a successful reply the login
 * JSON is saved, the user is marked as logged in, and a FinishLoginEventBus(0) is posted. This
 * activity also receives that event, so it closes itself. Phone login is handed off to
 * MobileLoginActivity.
 */
package com.draravia.fruit.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;
import com.draravia.fruit.flutter.CashActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity;
import com.draravia.ydd.bean.LoginInfoBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.evenbus.FinishLoginEventBus;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.YddUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.util2.AndroidUtils;
import app.util2.EmptyUtils;
import app.util2.SpUtils;
import app.fruit.LoginAuthListener;
import app.share.AgreementChecker;
import app.startup.DictLoader;
import app.dialog.PermissionRationaleDialog;
import app.util.ActivityStackManager;
import app.toast.ToastUtils2;
import com.yanzhenjie.permission.AndPermission;
import org.greenrobot.eventbus.EventBus;
import lib.log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@ClassAnnotation(required = true)
public class LoginTypeActivity extends BaseActivity implements HttpResultListener {
    /**
     * Request tags passed to HttpHelper2.request and handed back as the message argument of
     * httpSuccess and httpFail, where they select the reply branch.
     */
    public static final int TYPE_WX = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_GUEST = 5;


    /**
     * Only the phone-state permission is requested, and only so requestImei can read the device
     * id.
     */
    public final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};


    public View wxLoginButton;
    public View wxLoginText;
    public View qqLoginButton;
    public View qqLoginText;
    public View mobileLoginButton;
    public View mobileLoginText;
    public View guestLoginButton;
    public View guestLoginText;
    public View guestLoginLayout;
    public View serviceAgreementText;
    public View privacyProtocolText;
    public CheckBox agreementCheckBox;

    @ParaAnnotation
    @Keep
    public String mEkey;

    /**
     * Starts at 0, so the first back press is always more than two seconds later and only shows
     * the hint toast.
     */
    public long lastBackPressTime;
    /**
     * Both navigation flags are read from the launching intent in init and decide which screens
     * open after a successful login.
     */
    public boolean startMainAct;
    public boolean toCash;
    public static final String TO_CASH_EXTRA = "to_cash";

    /**
     * Shared by the WeChat and QQ views. It does nothing until the agreement box is ticked.
     * getShareMedia turns the clicked view's id into the platform to authorize.
     */
    public View.OnClickListener thirdLoginListener = v -> {
        if (!AgreementChecker.isAgreementChecked(agreementCheckBox)) return;
        checkDictData();
        UMShareAPI.get(LoginTypeActivity.this).getPlatformInfo(LoginTypeActivity.this, getShareMedia(v), new LoginAuthListener(this));
    };

    /**
     * Passes the phone login type and both navigation flags on, so MobileLoginActivity gets the
     * same post-login targets.
     */
    public View.OnClickListener mobileLoginListener = v -> {
        checkDictData();
        Bundle bundle = new Bundle();
        bundle.putInt("extras.Type", TYPE_MOBILE);
        bundle.putBoolean("bundle_key_start_main_act", startMainAct);
        bundle.putBoolean(TO_CASH_EXTRA, toCash);
        jumpActivity(MobileLoginActivity.class, bundle);
    };

    public View.OnClickListener guestLoginListener = v -> {
        if (!AgreementChecker.isAgreementChecked(agreementCheckBox)) return;
        checkDictData();
        guestLogin2();
    };

    /**
     * The four dialog accessors return the same field. With the other static helpers below, they
     * let code that holds an instance reach the loading dialog, toasts and the private login
     * calls.
     */
    public static Dialog getLoadingDialog(LoginTypeActivity activity) {
        return activity.mLoadingDialog;
    }

    public static Dialog loadingDialogOf(LoginTypeActivity activity) {
        return activity.mLoadingDialog;
    }

    public static Dialog currentLoadingDialog(LoginTypeActivity activity) {
        return activity.mLoadingDialog;
    }

    public static Dialog accessLoadingDialog(LoginTypeActivity activity) {
        return activity.mLoadingDialog;
    }

    public static void callWxLogin(LoginTypeActivity activity, String token, String openId) {
        activity.wxLogin2(token, openId);
    }

    public static void showToast(LoginTypeActivity activity, String msg) {
        activity.toastShort(msg);
    }

    public static void showToastMessage(LoginTypeActivity activity, String msg) {
        activity.toastShort(msg);
    }

    public static void callQqLogin(LoginTypeActivity activity, String token) {
        activity.qqLogin2(token);
    }


    /**
     * Both the button and the text label of a platform map to the same SHARE_MEDIA value. Any
     * other id falls back to SHARE_MEDIA.MORE.
     */
    private SHARE_MEDIA getShareMedia(View view) {
        switch (view.getId()) {
            case R.id.btnLoginWx:
            case R.id.tvLoginWx:
                return SHARE_MEDIA.WEIXIN;
            case R.id.btnLoginQQ:
            case R.id.tvLoginQQ:
                return SHARE_MEDIA.QQ;
            default:
                return SHARE_MEDIA.MORE;
        }
    }

    @Override
    public int getLayoutId() {
        // A returning user gets the default layout and a new user gets the new one. Both layouts
        // must contain every id that init looks up.
        return YddUtils.isUserHasLogin() ? R.layout.act_login_def : R.layout.act_login_new;
    }

    /**
     * When the permission is granted, the device id is stored in YddApp.mIMEI. When it is denied,
     * nothing happens and the field keeps its current value.
     */
    private void requestImei() {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new PermissionRationaleDialog())
                .onGranted(list -> YddApp.mIMEI = AndroidUtils.getDeviceId(LoginTypeActivity.this))
                .onDenied(list -> {
                })
                .start();
    }

    @Override
    public void init() {
        // The phone-state permission is requested only when OAID cannot be used, either because it
        // is unsupported or empty, and only on API level 28 or lower.
        if (!YddApp.isSupportOaid() || EmptyUtils.isEmptyString(YddApp.getOaid())) { //有oaid则不用获取IMEI
            if (android.os.Build.VERSION.SDK_INT <= 28) {
                requestImei();
            }
        }

        mEkey = mFlavorConfigService.getEkey();
        mTitleBarView.setVisibility(View.GONE);
        wxLoginButton = findView(R.id.btnLoginWx);
        wxLoginText = findView(R.id.tvLoginWx);
        qqLoginButton = findView(R.id.btnLoginQQ);
        qqLoginText = findView(R.id.tvLoginQQ);
        mobileLoginButton = findView(R.id.btnLoginMobile);
        mobileLoginText = findView(R.id.tvLoginMobile);
        guestLoginButton = findView(R.id.btnLoginGuest);
        guestLoginText = findView(R.id.tvLoginGuest);
        guestLoginLayout = findView(R.id.ly_login_guest);
        serviceAgreementText = findView(R.id.tvServiceAgreement);
        privacyProtocolText = findView(R.id.tvPrivacyProtocol);
        agreementCheckBox = (CheckBox) findView(R.id.cb_agreement);

        // When YddUtils.isMianLogin() is true, the guest row is hidden, so the guest listener
        // cannot be reached.
        guestLoginLayout.setVisibility(YddUtils.isMianLogin() ? View.GONE : View.VISIBLE);


        startMainAct = getIntent().getBooleanExtra("bundle_key_start_main_act", false);
        toCash = getIntent().getBooleanExtra(TO_CASH_EXTRA, false);

        // The isRegistered check prevents a second registration, which EventBus rejects. onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The dictionary is loaded if it is missing or its tm value is 0. checkDictData repeats
        // the same test before each login path.
        if (YddUtils.getDictResBean() == null || YddApp.getDictBean().getTm() == 0) {
            DictLoader.loadDictConfig(this, 2);
        }
    }

    private void checkDictData() {
        if (YddUtils.getDictResBean() == null || YddApp.getDictBean().getTm() == 0) {
            DictLoader.loadDictConfig(this, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setListeners() {
        wxLoginButton.setOnClickListener(thirdLoginListener);
        wxLoginText.setOnClickListener(thirdLoginListener);
        qqLoginButton.setOnClickListener(thirdLoginListener);
        qqLoginText.setOnClickListener(thirdLoginListener);
        mobileLoginButton.setOnClickListener(mobileLoginListener);
        mobileLoginText.setOnClickListener(mobileLoginListener);
        guestLoginButton.setOnClickListener(guestLoginListener);
        guestLoginText.setOnClickListener(guestLoginListener);
        serviceAgreementText.setOnClickListener(v -> jumpActivity(ThirdPlatformWebViewActivity.class, YddUtils.getServiceAgreementBundle()));
        privacyProtocolText.setOnClickListener(v -> jumpActivity(ThirdPlatformWebViewActivity.class, YddUtils.getPrivacyProtocolBundle()));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2 * 1000) {
                ToastUtils2.show("再按一次退出程序");
                lastBackPressTime = currentTime;
            } else if ((currentTime - lastBackPressTime) < 500) {
                return false;
            } else {
                ActivityStackManager.getInstance().exitApp(this);
            }
        }
        return false;
    }

    @Subscribe
    public void onEvent(FinishLoginEventBus eventBus) {
        if (eventBus.type == 0) {
            finishActivity();
        }
    }

    private void guestLogin2() {
        // In debug builds the loading text also shows the ekey, and the thread pauses for one
        // second before the request is built. The same pattern appears in the QQ and WeChat
        // methods.
        showLoadingDialog(AppConfig.IS_DEBUG ? "正在登录...\nekey:" + mFlavorConfigService.getEkey() : "正在登录...");
        if (AppConfig.IS_DEBUG) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The imei field carries the value from YddUtils.getOaid rather than YddApp.mIMEI. os
            // is fixed at 1 for all three login calls.
            jsonObject.put("softid", 0);
            jsonObject.put("ekey", mFlavorConfigService.getEkey());
            jsonObject.put("imei", YddUtils.getOaid(this));
            jsonObject.put("os", 1);
            Logger.debug("getData %s", jsonObject.toString());
            // The guest body is passed through YddUtils.encryptData. That is why the TYPE_GUEST
            // branch of httpSuccess decrypts the reply before parsing it.
            String params = YddUtils.encryptData(jsonObject.toString());
            HttpHelper2.request(HttpHelper.service().guestLogin(HttpHelper.getRequestBody(params)), this, TYPE_GUEST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void qqLogin2(String token) {
        showLoadingDialog(AppConfig.IS_DEBUG ? "正在登录...\nekey:" + mFlavorConfigService.getEkey() : "正在登录...");
        if (AppConfig.IS_DEBUG) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The QQ body is the token from the platform auth, plus the same ekey, imei and os
            // fields as the guest request. It is sent as plain JSON text.
            jsonObject.put("access_token", token);
            jsonObject.put("ekey", mFlavorConfigService.getEkey());
            jsonObject.put("imei", YddUtils.getOaid(this));
            jsonObject.put("os", 1);
            HttpHelper2.request(HttpHelper.service().qqLogin(HttpHelper.getRequestBody(jsonObject.toString())), this, TYPE_QQ);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void wxLogin2(String token, String openId) {
        showLoadingDialog(AppConfig.IS_DEBUG ? "正在登录...\nekey:" + mFlavorConfigService.getEkey() : "正在登录...");
        if (AppConfig.IS_DEBUG) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        JSONObject object = new JSONObject();
        try {
            // WeChat also needs the openid together with the access token. The reply comes back
            // tagged TYPE_WX.
            object.put("access_token", token);
            object.put("openid", openId);
            object.put("ekey", mFlavorConfigService.getEkey());
            object.put("imei", YddUtils.getOaid(this));
            object.put("os", 1);
            HttpHelper2.request(HttpHelper.service().wxLogin(HttpHelper.getRequestBody(object.toString())), this, TYPE_WX);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading dialog still showing when the activity returns to the foreground, for
        // example after leaving the app for a platform authorization.
        dismissDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void httpSuccess(String result, int message) {
        Logger.info("login  %s", result);
        dismissDialog();
        switch (message) {
            case TYPE_WX:
            case TYPE_QQ:
                // WeChat and QQ replies are parsed as they arrive. A null bean shows nothing, and
                // a status other than "ok" shows the server's msg.
                LoginInfoBean bean = JsonUtils.fromJsonStringClass(result, LoginInfoBean.class);
                if (bean != null && "ok".equals(bean.getStatus())) {
                    //登录成功
                    SpUtils.putString(this, "sp_login_info", result);
                    YddUtils.setUserHasLogin();
                    YddUtils.updateLoginInfo();
                    EventBus.getDefault().post(new FinishLoginEventBus(0));
                    EventBus.getDefault().post(new LoginEventBus(bean.getRes()));
                    // If both flags are set, MainActivity is started first and then CashActivity.
                    if (startMainAct) {
                        jumpActivity(MainActivity.class);
                    }
                    if (toCash) {
                        jumpActivity(CashActivity.class);
                    }
                } else if (bean != null) {
                    toastShort(bean.getMsg());
                }
                break;
            case TYPE_MOBILE:
                // A reply tagged 2 goes to the dictionary cache. 2 is also the tag given to
                // DictLoader.loadDictConfig in init and checkDictData.
                DictLoader.cacheDict(result);
                break;
            case TYPE_GUEST:
                // Guest replies are decrypted first. The decrypted text, not the raw reply, is
                // what gets stored. This branch also shows a success toast and never opens
                // CashActivity.
                String tmp = YddUtils.decryptData(result);
                Logger.debug("getData %s", tmp);
                bean = JsonUtils.fromJsonStringClass(tmp, LoginInfoBean.class);
                if (bean != null && "ok".equals(bean.getStatus())) {
                    //登录成功
                    toastShort("登录成功");
                    SpUtils.putString(this, "sp_login_info", tmp);
                    YddUtils.setUserHasLogin();
                    YddUtils.updateLoginInfo();
                    EventBus.getDefault().post(new FinishLoginEventBus(0));
                    EventBus.getDefault().post(new LoginEventBus(bean.getRes()));
                    if (startMainAct) {
                        jumpActivity(MainActivity.class);
                    }
                } else if (bean != null) {
                    toastShort(bean.getMsg());
                }
                break;
        }
    }

    @Override
    public void httpFail(String msg, int message) {
        // Every failure dismisses the loading dialog and shows the given message as a short toast,
        // whatever the request tag.
        dismissDialog();
        toastShort(msg);
    }
}
