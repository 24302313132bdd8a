/*
 * Drives a phone-number screen with two modes taken from the launching intent. In bind mode it
 * requests an SMS code and binds the phone using the user token; in every other mode it requests
 * the code and logs in with bodies encrypted by YddUtils. Each request passes this activity as the
 * HttpResultListener with a TYPE_ constant, and httpSuccess dispatches on that constant to parse
 * the reply. An "ok" code reply starts a 60-second countdown on the send-code view. A successful
 * bind or login posts FinishLoginEventBus and LoginEventBus and closes the screen.
 */
package com.draravia.fruit.activity;

import android.os.CountDownTimer;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.commlib.widget.ClearEditText;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;
import com.draravia.fruit.flutter.CashActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity;
import com.draravia.ydd.bean.LoginInfoBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.evenbus.FinishLoginEventBus;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.YddUtils;

import app.json.JsonUtils;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.share.AgreementChecker;
import app.util2.SpUtils;
import app.util2.StringUtil;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@ClassAnnotation(required = true)
public class MobileLoginActivity extends BaseActivity implements HttpResultListener {

    /**
     * Intent extra key read in init; its int value becomes mLoginMode.
     */
    public static final String EXTRA_TYPE = "extras.Type";
    /**
     * Request tags passed to HttpHelper2.request and handed back to httpSuccess and httpFail:
     * bind-mode code request, encrypted code request, bind, and login.
     */
    public static final int    TYPE_BIND  = 1;
    public static final int    TYPE_LOGIN = 2;
    public static final int TYPE_BIND_MOBILE = 3;
    public static final int TYPE_MOBILE_LOGIN = 4;
    /**
     * Values for mLoginMode; only MODE_BIND is tested, so MODE_LOGIN or any other value takes the
     * encrypted login path.
     */
    public static final int    MODE_BIND  = 1;
    public static final int    MODE_LOGIN = 2;
    public ClearEditText mPhoneEdit;
    public ClearEditText mCodeEdit;
    public TextView      mSendCodeView;
    public View          mLoginButton;
    public View          mServiceAgreementView;
    public View          mPrivacyView;
    public CheckBox      mAgreementCheckBox;
    /**
     * Built in init with 60000 ms total and 1000 ms ticks; started only from onCodeSent after an
     * "ok" reply and cancelled in onDestroy.
     */
    public CodeCountDownTimer mCountDownTimer;
    /**
     * When true, a successful login also opens MainActivity before this screen finishes.
     */
    public boolean mStartMainAfterLogin;
    public int mLoginMode;
    /**
     * Filled from the flavor config in init; mobileLogin2 calls getEkey again instead of reading
     * this field.
     */
    @ParaAnnotation
    @Keep
    public String mEkey;
    /**
     * From the "to_cash" extra; a successful login then also opens CashActivity.
     */
    public boolean mToCash;
    
    @Override
    public int getLayoutId()
    {
        return R.layout.act_mobile_login;
    }
    
    @Override
    public void init()
    {
        mEkey = mFlavorConfigService.getEkey();
        mToCash = getIntent().getBooleanExtra("to_cash", false);
        mBackImageView.setImageResource(R.drawable.ic_back);
        // getInt returns 0 when the key is absent, which is not MODE_BIND and so routes to the
        // login requests.
        mLoginMode = getIntent().getExtras().getInt(EXTRA_TYPE);
        mStartMainAfterLogin = getIntent().getBooleanExtra("bundle_key_start_main_act", false);
        mPhoneEdit = ((ClearEditText) findView(R.id.etMobile));
        mCodeEdit = ((ClearEditText) findView(R.id.etCode));
        mSendCodeView = ((TextView) findView(R.id.tvCode));
        mLoginButton = findView(R.id.loginButton);
        mServiceAgreementView = findView(R.id.tvServiceAgreement);
        mPrivacyView = findView(R.id.tvPrivacyProtocol);
        mAgreementCheckBox = ((CheckBox) findView(R.id.cb_agreement));
        // 60 * 1000 gives a one-minute countdown that ticks each second.
        mCountDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the activity, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onDestroy()
    {
        // Cancelling stops pending ticks so the timer does not update the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void setListeners()
    {
        mBackImageView.setOnClickListener(view -> finishActivity());
        // The trimmed phone is checked before the loading dialog appears; httpSuccess or httpFail
        // dismisses that dialog.
        mSendCodeView.setOnClickListener(view -> {
            String phone = mPhoneEdit.getText().toString().trim();
            if (StringUtil.isEmpty(phone)) {
                toastShort("请输入手机号码");
                return;
            }
            if (!StringUtil.isMobileNumber(phone)) {
                toastShort("请输入正确的手机号码");
                return;
            }
            showLoadingDialog("正在获取验证码");
            // Bind mode sends a plain JSON body with the token; other modes send an encrypted body
            // with no token.
            if (mLoginMode == MODE_BIND) {
                requestVerificationCode(phone);
            } else {
                requestVerificationCodeOfMobile(phone);
            }
        });
        mLoginButton.setOnClickListener(view -> {
            // Nothing else runs until AgreementChecker reports the box checked; the phone and code
            // are checked only after that.
            if (!AgreementChecker.isAgreementChecked(mAgreementCheckBox)) {
                return;
            }
            String phone = mPhoneEdit.getText().toString().trim();
            String code = mCodeEdit.getText().toString().trim();
            if (StringUtil.isEmpty(phone)) {
                toastShort("请输入手机号码");
                return;
            }
            if (!StringUtil.isMobileNumber(phone)) {
                toastShort("请输入正确的手机号码");
                return;
            }
            if (StringUtil.isEmpty(code)) {
                toastShort("请输入验证码");
                return;
            }
            // The same mode test as for the code request picks bind or login, so both steps of a
            // session use the same endpoints family.
            if (mLoginMode == MODE_BIND) {
                bindMobile2(phone, code);
            } else {
                mobileLogin2(phone, code);
            }
        });
        mServiceAgreementView.setOnClickListener(view -> gotoServiceAgreement());
        mPrivacyView.setOnClickListener(view -> gotoPrivacyProtocol());
    }
    
    /**
     * 绑定手机
     */
    private void bindMobile2(String phone, String code)
    {
        // Sends {"phone","code"} unencrypted together with the token; the reply comes back as
        // TYPE_BIND_MOBILE.
        showLoadingDialog("绑定手机中...");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("code", code);
            HttpHelper2.request(HttpHelper
                                    .service()
                                    .bindMobile(YddUtils.getToken(), HttpHelper.getRequestBody(jsonObject.toString())),
                                this,
                                TYPE_BIND_MOBILE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 请求发送短信验证码（绑定模式）
     */
    private void requestVerificationCode(String phone)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            if (mLoginMode == MODE_BIND) {
                jsonObject.put("phone", phone);
                // The reply arrives tagged TYPE_BIND and is parsed as plain JSON in onCodeSent.
                HttpHelper2.request(HttpHelper
                                        .service()
                                        .getVerificationCode(HttpHelper.getRequestBody(jsonObject.toString()),
                                                             YddUtils.getToken()), this, TYPE_BIND);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 手机号验证码登录
     */
    private void mobileLogin2(String phone, String code)
    {
        // Debug builds show the ekey in the loading dialog.
        if (AppConfig.IS_DEBUG) {
            showLoadingDialog("正在登录...\nekey:" + mFlavorConfigService.getEkey());
        } else {
            showLoadingDialog("正在登录...");
        }
        if (AppConfig.IS_DEBUG) {
            // In debug builds the calling thread sleeps for one second before the body is built.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Body holds phone, code, ekey, the OAID under "imei" and os fixed at 1; the whole JSON
        // string is encrypted before being wrapped into the request body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("code", code);
            jsonObject.put("ekey", mFlavorConfigService.getEkey());
            jsonObject.put("imei", YddUtils.getOaid(this));
            jsonObject.put("os", 1);
            if (AppConfig.IS_DEBUG) {
                Log.e("getData", jsonObject.toString());
            }
            String encryptData = YddUtils.encryptData(jsonObject.toString());
            // The TYPE_MOBILE_LOGIN reply falls through to the final branch of httpSuccess, which
            // decrypts it.
            HttpHelper2.request(HttpHelper.service().mobileLogin(HttpHelper.getRequestBody(encryptData)), this, TYPE_MOBILE_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 请求获取短信验证码（加密请求）
     */
    private void requestVerificationCodeOfMobile(String phone)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);

            // Only the phone goes into the encrypted body; the TYPE_LOGIN reply is decrypted in
            // httpSuccess before onCodeSent reads it.
            String encryptData = YddUtils.encryptData(jsonObject.toString());
            HttpHelper2.request(HttpHelper.service().getVerificationCodeOfMobile(HttpHelper.getRequestBody(encryptData)), this, TYPE_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 解析验证码发送结果，成功时开始倒计时
     */
    private void onCodeSent(String result)
    {
        try {
            // Expects "status": "ok" starts the countdown, any other value shows "msg". A missing
            // key throws JSONException and shows the parse-error toast instead.
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (status.equals("ok")) {
                toastShort("验证码发送成功，请查收！");
                mCountDownTimer.start();
            } else {
                toastShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            toastShort("数据解析错误，请重试");
        }
    }
    
    private void gotoServiceAgreement()
    {
        // Both agreement links open the same web view activity and differ only in the bundle
        // YddUtils supplies.
        jumpActivity(ThirdPlatformWebViewActivity.class, YddUtils.getServiceAgreementBundle());
    }
    
    private void gotoPrivacyProtocol()
    {
        jumpActivity(ThirdPlatformWebViewActivity.class, YddUtils.getPrivacyProtocolBundle());
    }
    
    @Override
    public void httpFail(String result, int type)
    {
        // Every failed request, whatever its type, dismisses the dialog and shows the raw result
        // as a toast.
        dismissDialog();
        Timber.i("getVerificationCode  " + result);
        toastShort(result);
    }

    @Override
    public void httpSuccess(String result, int type)
    {
        Timber.i("httpSuccess  %s", result);
        dismissDialog();
        // TYPE_BIND replies are plain, TYPE_LOGIN replies are decrypted first, 3 is the plain bind
        // reply, and any other type is treated as an encrypted login reply.
        if (type == TYPE_BIND) {
            onCodeSent(result);
        } else if (type == TYPE_LOGIN) {
            result = YddUtils.decryptData(result);
            Log.e("getData", result);
            onCodeSent(result);
        }else if (3 == type){
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("status");
                if ("ok".equals(status)) {
                    toastShort("绑定成功");
                    EventBus.getDefault().post(new FinishLoginEventBus(0));
                    // The login info for the event comes from YddUtils.getLoginInfo, not from this
                    // reply.
                    EventBus.getDefault().post(new LoginEventBus(YddUtils.getLoginInfo()));
                    finishActivity();
                } else {
                    String msg = jsonObject.getString("msg");
                    toastShort(msg);
                }
                
            }catch (JSONException e){
                e.printStackTrace();
                toastShort("绑定失败，请重试");
            }
            
        } else {
            result = YddUtils.decryptData(result);
            if (AppConfig.IS_DEBUG) {
                Log.e("getData", result);
            }
            LoginInfoBean loginInfoBean = JsonUtils.fromJsonStringClass(result, LoginInfoBean.class);
            // A null bean shows nothing; a parsed bean whose status is not "ok" shows its msg.
            if (null != loginInfoBean && "ok".equals(loginInfoBean.getStatus())) {
                toastShort("登录成功");
                // The decrypted JSON is stored under "sp_login_info" before the YddUtils
                // login-state calls and event posts run.
                SpUtils.putString(this, "sp_login_info", result);
                YddUtils.setUserHasLogin();
                YddUtils.updateLoginInfo();
                EventBus.getDefault().post(new FinishLoginEventBus(0));
                EventBus.getDefault().post(new LoginEventBus(loginInfoBean.getRes()));
                // Both flags may be set; MainActivity then CashActivity are started, and this
                // screen finishes either way.
                if (mStartMainAfterLogin) {
                    jumpActivity(MainActivity.class);
                }
                if (mToCash){
                    jumpActivity(CashActivity.class);
                }
                finishActivity();
            } else if (null != loginInfoBean) {
                toastShort(loginInfoBean.getMsg());
            }
        }
    }
    
    /**
     * Each tick disables the send-code view and shows the whole seconds left, e.g. 42300 ms / 1000
     * = 42 gives "42秒后获取"; on finish the view is enabled again with a retry label.
     */
    private class CodeCountDownTimer extends CountDownTimer {
        
        public CodeCountDownTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onFinish()
        {
            getSendCodeView(MobileLoginActivity.this).setEnabled(true);
            getSendCodeView(MobileLoginActivity.this).setText("重新获取");
        }
        
        @Override
        public void onTick(long millisUntilFinished)
        {
            getSendCodeView(MobileLoginActivity.this).setEnabled(false);
            getSendCodeView(MobileLoginActivity.this).setText((millisUntilFinished / 1000) + "秒后获取");
        }
    }

    /**
     * Static accessor the inner timer uses to reach the send-code view of its outer activity.
     */
    public static TextView getSendCodeView(MobileLoginActivity mobileLoginActivity) {
        return mobileLoginActivity.mSendCodeView;
    }
}
