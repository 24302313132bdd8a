/*
 * Bottom-sheet dialog that either sets a payment password (mType 1) or resets it with an SMS code
 * sent to the stored user phone (any other mType). onCreateView picks the mode. For setting, it
 * hides the phone and code rows. For resetting, it prefills a locked phone field and creates the
 * 60-second countdown. onClick validates the fields and sends one of three requests tagged 1, 2 or
 * 3, each with this dialog as listener. httpSuccess sends tag 3 to handlerVerificationCode, which
 * starts the countdown on success; for tags 1 and 2 it toasts and dismisses, and for 1 it also
 * posts UpUserEvenBus and calls the SetPassWordSuccess callback.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draravia.commlib.widget.ClearEditText;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.PasswordSettingBean;
import com.draravia.ydd.bean.mine.UserInfoBean;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.evenbus.UpUserEvenBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.YddUtils;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.util2.PasswordUtils;
import app.util2.StringUtil;
import app.util2.AndroidUtils;
import app.toast.CustomToast;
import app.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the close, code and confirm buttons and as the HTTP result
 * listener for all three requests.
 */
public class PayPasswordSettingDialog extends BottomBaseDialog<PayPasswordSettingDialog> implements View.OnClickListener, HttpResultListener {

    public int mType;  //1是设置密码  其他是修改密码

    public ImageView mCloseIm;
    public TextView mTitleTv;
    public LinearLayout mMobileLayout;
    public ClearEditText mMobileEd;
    public LinearLayout mCodeLayout;
    public ClearEditText mCodeEd;
    public TextView mCodeBt;
    public TextView mPasswordTv;
    public ClearEditText mPasswordEd;
    public ClearEditText mConfirmPasswordEd;
    public TextView mConfirmBt;
    /**
     * Created only in reset mode and started only by handlerVerificationCode; 60000 ms with 1000
     * ms ticks keeps mCodeBt disabled for about a minute.
     */
    public TimeCountDown mTimeCountDown;
    /**
     * May be null; it is called only after a successful first-time set (action 1), never after a
     * reset.
     */
    public SetPassWordSuccess setPassWordSuccess;

    /**
     * Callback the host implements to react once a payment password has been set.
     */
    public interface SetPassWordSuccess{
        void pssu();
    }

    //倒计时提示
    private class TimeCountDown extends CountDownTimer {
        public TimeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            // Re-enables the button so the user can ask for another code.
            mCodeBt.setEnabled(true);
            mCodeBt.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mCodeBt.setEnabled(false);//设置按钮不可点击
            // Integer division floors the seconds: with 59400 ms left, 59400 / 1000 = 59, so the
            // label shows 59 before the suffix.
            mCodeBt.setText( millisUntilFinished / 1000 + "秒后获取");
        }
    }

    /**
     * type selects the layout mode read in onCreateView; the callback may be null.
     */
    public PayPasswordSettingDialog(Context context,int type,SetPassWordSuccess setPassWordSuccess) {
        super(context);
        this.mType = type;
        this.setPassWordSuccess=setPassWordSuccess;
    }

    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(true);
        View inflate = View.inflate(mContext, R.layout.dialog_pay_password_setting, null);
        mCloseIm = (ImageView) inflate.findViewById(R.id.dialog_pay_password_setting_close_im);
        mTitleTv = (TextView) inflate.findViewById(R.id.dialog_pay_password_setting_title_tv);
        mMobileLayout = (LinearLayout) inflate.findViewById(R.id.dialog_pay_password_setting_mobile_layout);
        mMobileEd = (ClearEditText) inflate.findViewById(R.id.dialog_pay_password_setting_mobile_ed);
        mCodeLayout = (LinearLayout) inflate.findViewById(R.id.dialog_pay_password_setting_code_layout);
        mCodeEd = (ClearEditText) inflate.findViewById(R.id.dialog_pay_password_setting_code_ed);
        mCodeBt = (TextView) inflate.findViewById(R.id.dialog_pay_password_setting_code_bt);
        mPasswordTv = (TextView) inflate.findViewById(R.id.dialog_pay_password_setting_password_tv);
        mPasswordEd = (ClearEditText) inflate.findViewById(R.id.dialog_pay_password_setting_password_ed);
        mConfirmPasswordEd = (ClearEditText) inflate.findViewById(R.id.dialog_pay_password_setting_confirm_password_ed);
        mConfirmBt = (TextView) inflate.findViewById(R.id.dialog_pay_password_setting_confirm_bt);

        mCloseIm.setOnClickListener(this);
        mCodeBt.setOnClickListener(this);
        mConfirmBt.setOnClickListener(this);

        // Set mode needs no verification, so the phone and code rows are hidden and no countdown
        // is created.
        if(mType == 1){
            mTitleTv.setText("支付设置");
            mPasswordTv.setText("支付密码");
            mMobileLayout.setVisibility(View.GONE);
            mCodeLayout.setVisibility(View.GONE);
        }else{
            mTimeCountDown = new TimeCountDown(60000, 1000);
            mTitleTv.setText("修改支付密码");
            mPasswordTv.setText("新支付密码");
            // The phone comes from cached user info; if that is null the field stays empty and the
            // empty check in onClick blocks any code request.
            UserInfoBean.ResBean userInfo = YddUtils.getUserInfo();
            if(userInfo != null){
                mMobileEd.setText(userInfo.getPhone());
            }
            // Disabled so the user cannot type a different number than the account's phone.
            mMobileEd.setEnabled(false);
            mMobileLayout.setVisibility(View.VISIBLE);
            mCodeLayout.setVisibility(View.VISIBLE);
        }

        return inflate;
    }

    /**
     * Left empty because all view setup happens in onCreateView.
     */
    @Override
    public void setUiBeforShow() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_pay_password_setting_close_im:
                dismiss();
                AndroidUtils.hideSoftInput(mConfirmPasswordEd);
                break;
            case R.id.dialog_pay_password_setting_code_bt:
                // Trimmed before the checks, so surrounding spaces do not reject a valid number.
                String mobile = mMobileEd.getText().toString().trim();
                if(StringUtil.isEmpty(mobile)){
                    CustomToast.showMessage(mContext,"请输入手机号码");
                    return;
                }

                if(!StringUtil.isPhone(mobile)){
                    CustomToast.showMessage(mContext,"请输入正确的手机号码");
                    return;
                }
                getVerificationCodeOfWx(mobile);
                break;
            case R.id.dialog_pay_password_setting_confirm_bt:
                // Set mode checks only digits and match; reset mode first checks phone and code,
                // in that order, stopping at the first failure.
                if(mType == 1){
                    //设置密码
                    if (!StringUtil.isDigits(mPasswordEd.getText().toString())) {
                        CustomToast.showMessage(mContext,"密码为数字");
                        return;
                    }
                    // Compared untrimmed, so a trailing space in only one field counts as a
                    // mismatch.
                    if(!mPasswordEd.getText().toString().equals(mConfirmPasswordEd.getText().toString())){
                        CustomToast.showMessage(mContext,"两次密码输入不一样");
                        return;
                    }
                    // Sending the confirm field is equivalent here because the two fields were
                    // just checked equal.
                    setPayPassword(mConfirmPasswordEd.getText().toString());
                }else{
                    // The phone is checked again because the code button may never have been
                    // pressed.
                    if(StringUtil.isEmpty(mMobileEd.getText().toString())){
                        CustomToast.showMessage(mContext,"请输入手机号码");
                        return;
                    }
                    if(!StringUtil.isPhone(mMobileEd.getText().toString())){
                        CustomToast.showMessage(mContext,"输入正确的手机号");
                        return;
                    }
                    if(TextUtils.isEmpty(mCodeEd.getText().toString())){
                        CustomToast.showMessage(mContext,"输入验证码");
                        return;
                    }
                    if (!StringUtil.isDigits(mPasswordEd.getText().toString())) {
                        CustomToast.showMessage(mContext,"密码为数字");
                        return;
                    }
                    if(!mPasswordEd.getText().toString().equals(mConfirmPasswordEd.getText().toString())){
                        CustomToast.showMessage(mContext,"两次密码输入不一样");
                        return;
                    }
                    // The code is sent exactly as typed, without trimming.
                    resetPayPassword(mPasswordEd.getText().toString(),mCodeEd.getText().toString());
                }
                break;
        }
    }

    /**
     * 设置支付密码
     */
    private void setPayPassword(String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The password is encrypted with PasswordUtils before it goes into the JSON body under
            // the key pwd.
            jsonObject.put("pwd", PasswordUtils.encrypt(password));
            // The trailing 1 is the action value that httpSuccess compares to treat the reply as a
            // first-time set.
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .SetPayPassword(
                            RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), this, 1);
        } catch (JSONException e) {
            // If put throws, the error is only printed: no request is sent and no message is
            // shown.
            e.printStackTrace();
        }
    }

    /**
     * 修改支付密码
     */
    private void resetPayPassword(String password, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the SMS code and the encrypted new password; the trailing 2 marks
            // the reply as a reset in httpSuccess.
            jsonObject.put("code",code);
            jsonObject.put("pwd", PasswordUtils.encrypt(password));
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .ResetPayPassword(
                            RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), this, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取修改密码的验证码
     */
    private void getVerificationCodeOfWx(String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", mobile);
            // Unlike the two password requests, this one also passes the login token as a separate
            // argument; action 3 routes the reply to handlerVerificationCode.
            HttpHelper2.request(RetrofitManager.getInstance()
                    .createService(HttpApi.class).getVerificationCode(
                            RetrofitManager.getInstance().getRequestBody(jsonObject.toString()),
                            YddUtils.getToken()
                    ), this, 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpSuccess(String data, int action) {
        // The bean is parsed for every action, but action 3 reads the raw string instead.
        PasswordSettingBean passwordSettingBean = JsonUtils.fromJsonStringClass(data, PasswordSettingBean.class);
        if(action==3){
            handlerVerificationCode(data);
            return;
        }
        if(passwordSettingBean != null &&
                passwordSettingBean.getStatus().equals("ok")){
            if(action==1){
                // Only a first-time set posts UpUserEvenBus and calls the callback; a reset just
                // toasts and dismisses.
                EventBus.getDefault().post(new UpUserEvenBus());
                CustomToast.showMessage(mContext,"设置密码成功");
                dismiss();
                AndroidUtils.hideSoftInput(mConfirmPasswordEd);
                if(setPassWordSuccess!=null){
                    setPassWordSuccess.pssu();
                }
            }else{
                CustomToast.showMessage(mContext,"修改密码成功");
                dismiss();
                AndroidUtils.hideSoftInput(mConfirmPasswordEd);
            }

        }else{
            // A null bean skips both branches, so nothing is shown; a non-null bean with any
            // status other than ok shows its msg.
            if(passwordSettingBean != null) {
                // Adding an empty string turns a null msg into the text null instead of passing
                // null to the toast.
                CustomToast.showMessage(mContext, passwordSettingBean.getMsg() + "");
                AndroidUtils.hideSoftInput(mConfirmPasswordEd);
            }
        }
    }

    /**
     * Left empty, so a failed request leaves the dialog open with no message.
     */
    @Override
    public void httpFail(String errorMsg, int action) {
    }


    /**
     * 处理验证码数据
     */
    private void handlerVerificationCode(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException when status or msg is missing, which falls into the
            // catch and shows the parse-error toast.
            if(jsonObject.getString("status").equals("ok")){
                CustomToast.showMessage(mContext,"验证码发送成功，请查收！");
                // Only a successful send starts the countdown, so after a rejected request the
                // button stays clickable.
                mTimeCountDown.start();//启动倒计时
            }else{
                CustomToast.showMessage(mContext,jsonObject.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CustomToast.showMessage(mContext,"数据解析错误，请重试");
        }
    }
}
