/*
 * Collects a six-character payment password, plus an optional agreement checkbox and a
 * no-password-pay checkbox, and passes them to an OnPaySureListener. The constructor stores the
 * countdown length and a self-lift mode, and onCreateView looks up the views and sets the
 * agreement's visibility from that mode. setUiBeforShow wires the listeners and starts a
 * countdown, which dismissing the dialog cancels. Submission happens both from the confirm button
 * and on its own when the password view reports a change at six characters, and both paths apply
 * the same agreement rule.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity;
import com.draravia.ydd.bean.HtmlDataBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.widget.PasswordView;

import app.toast.CustomToast;
import ext.view.dialog.widget.base.CommonDialog;

/**
 * 支付密码
 */
public class PayPasswordDialog extends CommonDialog<PayPasswordDialog> {

    public Context mContext;

    public OnPaySureListener mOnPaySureListener;

    public TextView mPayPasswordRtvSure;

    public PasswordView mPayPasswordPv;

    public TextView mPayPasswordTimeRemain;

    public CountDownTimer mTimer;

    /**
     * The countdown length, which CountDownTimer reads as milliseconds.
     */
    public long mSecond;

    public CheckBox mPayPasswordCbAgreement;

    public CheckBox mPayPasswordCbNoPassword;

    public TextView mTvForgetPassword;

    public TextView payPasswordTvAgreement;

    /**
     * This is 1 while the no-password checkbox is checked and 0 otherwise, and it is passed
     * unchanged to onPaySure.
     */
    public int mNoPasswordPay;

    /**
     * The mode from the constructor. 1 shows the agreement checkbox already checked, 2 skips the
     * agreement check on submit, and any value other than 1 hides the agreement views.
     */
    public int mSelfLift;

    public ImageView mPayPasswordClose;


    public PayPasswordDialog(Context context, long second, int isSelfLift) {
        super(context);
        this.mContext = context;

        this.mSecond = second;

        this.mSelfLift = isSelfLift;
    }

    public void clearPassword() {
        mPayPasswordPv.clearPassword();
    }

    @Override
    public View onCreateView() {
        // Touching outside closes the dialog, which also cancels the countdown through the dismiss
        // listener.
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_password, null);

        payPasswordTvAgreement = view.findViewById(R.id.pay_password_tv_agreement);
        mPayPasswordTimeRemain = view.findViewById(R.id.pay_password_time_remain);
        mTvForgetPassword = view.findViewById(R.id.pay_password_tv_forget_password);
        mPayPasswordPv = view.findViewById(R.id.pay_password_pv);
        mPayPasswordRtvSure = view.findViewById(R.id.pay_password_rtv_sure);
        mPayPasswordCbAgreement = view.findViewById(R.id.pay_password_cb_agreement);
        mPayPasswordCbNoPassword = view.findViewById(R.id.pay_password_cb_no_password);
        mPayPasswordClose = view.findViewById(R.id.pay_password_close);

        if (mSelfLift == 1) {
            mPayPasswordCbAgreement.setChecked(true);
            payPasswordTvAgreement.setVisibility(View.VISIBLE);
            mPayPasswordCbAgreement.setVisibility(View.VISIBLE);
        } else {
            payPasswordTvAgreement.setVisibility(View.GONE);
            mPayPasswordCbAgreement.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * 设置监听器
     */
    public void setOnPaySureListener(OnPaySureListener listener) {
        this.mOnPaySureListener = listener;
    }

    /**
     * 设置界面
     */
    @Override
    public void setUiBeforShow() {

        payPasswordTvAgreement.setOnClickListener(view -> {
            HtmlDataBean htmlDataBean = YddApp.getHtmlDataBean();
            // When the app-wide HtmlDataBean, or any link in its chain down to the protocol path,
            // is null, this falls back to a fixed page under AppConfig.H5_URL with a
            // string-resource title. Otherwise the protocol's name, path and version are passed as
            // extras.
            if (htmlDataBean == null || htmlDataBean.getRes() == null || htmlDataBean.getRes().getReceiveProtocol() == null
                    || htmlDataBean.getRes().getReceiveProtocol().getPath() == null) {
                Bundle bundle = new Bundle();
                bundle.putString("extras.title", mContext.getString(R.string.obligation_agreement_title));
                bundle.putString("extras.url", AppConfig.H5_URL + "copyright/receive_protocol.html");

                Intent intent = new Intent(mContext, ThirdPlatformWebViewActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("extras.title", htmlDataBean.getRes().getReceiveProtocol().getName());
                bundle.putString("extras.url", htmlDataBean.getRes().getReceiveProtocol().getPath());
                bundle.putInt("extras.version", htmlDataBean.getRes().getReceiveProtocol().getVersion());
                Intent intent = new Intent(mContext, ThirdPlatformWebViewActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

        mPayPasswordClose.setOnClickListener(view -> dismiss());

        mPayPasswordCbNoPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                mNoPasswordPay = 1;
            } else {
                mNoPasswordPay = 0;
            }
        });
        mPayPasswordRtvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a listener and exactly six characters are required. If either is missing, a
                // toast asks for the full password, even when only the listener is absent.
                if (mOnPaySureListener != null && mPayPasswordPv.getPassword().length() == 6) {
                    if (mSelfLift == 2) {
                        mOnPaySureListener.onPaySure(mPayPasswordPv.getPassword(), mNoPasswordPay);

                    } else {
                        if (mPayPasswordCbAgreement.isChecked()) {
                            mOnPaySureListener.onPaySure(mPayPasswordPv.getPassword(), mNoPasswordPay);
                        } else {
                            CustomToast.showMessage(mContext,"请先阅读并接受《到店自取协议》" );
                        }
                    }
                } else {
                    CustomToast.showMessage(mContext,"请输入完整的支付密码" );
                }
            }
        });

        // A new timer is created and started each time setUiBeforShow runs, and it ticks every
        // second.
        mTimer = new CountDownTimer(mSecond, 1000) {
            @Override
            public void onTick(long l) {
                String remainTime;
                // Remaining milliseconds become minutes and zero-padded seconds: 125000 ms gives 2
                // minutes and 125 % 60 = 5 seconds, shown as 2:05.
                long minutes = l / 60000;
                long second = l / 1000 % 60;
                if (second < 10) {
                    remainTime = "0" + second;
                } else {
                    remainTime = second + "";
                }
                mPayPasswordTimeRemain.setText(minutes + ":" + remainTime);
            }

            @Override
            public void onFinish() {
                // When finished, the label reads 0:0 rather than the padded form used while
                // ticking.
                mPayPasswordTimeRemain.setText("0:0");
            }
        };

        mTimer.start();

        // Cancelling on dismiss stops the ticks from updating the label once the dialog has
        // closed.
        setOnDismissListener(dialog -> mTimer.cancel());

        // Each click opens a new PayPasswordSettingDialog with 2 and null and leaves this dialog
        // open.
        mTvForgetPassword.setOnClickListener(view -> new PayPasswordSettingDialog(mContext, 2, null).show());

        //支付密码改变监听
        mPayPasswordPv.setOnPassWordChangeListener(() -> {

            // This fires on every change that leaves exactly six characters, so the listener can
            // be called without the confirm button, and called again with the same password if the
            // button is pressed. With no listener, changes are ignored without a toast, unlike the
            // button.
            if (mOnPaySureListener != null) {

                if (mPayPasswordPv.getPassword().length() != 6) {
                    return;
                }
                if (mSelfLift == 2) {
                    mOnPaySureListener.onPaySure(mPayPasswordPv.getPassword(), mNoPasswordPay);

                } else {
                    if (mPayPasswordCbAgreement.isChecked()) {
                        mOnPaySureListener.onPaySure(mPayPasswordPv.getPassword(), mNoPasswordPay);
                    } else {
                        CustomToast.showMessage(mContext,"请先阅读并接受《到店自取协议》" );
                    }
                }

            }
        });
    }


    public interface OnPaySureListener {
        void onPaySure(String password, int noPasswordPay);
    }

}
