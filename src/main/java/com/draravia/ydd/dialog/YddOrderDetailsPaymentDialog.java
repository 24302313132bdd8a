/*
 * Payment picker for an existing order: the user chooses member, WeChat or Alipay payment, the
 * choice is sent to the order service, and the pay button shows the amount the server returns.
 * Three checkboxes act as a single-choice group through onCheckedChanged, which records the choice
 * in mPayState and calls changePayType. The response comes back through httpSuccess, which
 * rewrites the button text. Pressing pay either sends a member choice to the login or recharge
 * screens, or hands the WeChat or Alipay state to the PayType callback and dismisses.
 */
package com.draravia.ydd.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.json.JsonUtils;
import app.toast.CustomToast;
import app.util2.MoneyUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.draravia.fruit.activity.LoginTypeActivity;
import com.draravia.fruit.activity.MemberRechargeActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.ChangePayTypeBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.YddUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YddOrderDetailsPaymentDialog extends BaseDialog<YddOrderDetailsPaymentDialog>
        implements View.OnClickListener, HttpResultListener, CompoundButton.OnCheckedChangeListener,
        DialogInterface.OnDismissListener {
    public ImageView mCloseIm;
    public TextView mAddressTv;
    public CheckBox mVipCb, mWecatCb, mAlipayCb, mRemindCb;
    public RadiusTextView mPayTv;
    public TextView mRemindTv;
    /**
     * Receives the chosen state on pay and must not be null, since onClick calls it without a
     * check.
     */
    public PayType mPayType;
    /**
     * mPayState holds the current choice: 0 none, 1 member, 2 WeChat, 3 Alipay; mSlectPayMoney
     * keeps the last amount returned by the server.
     */
    public int mPayState, mSlectPayMoney;
    public String mAddress;
    public String mOrderId;
    public LinearLayout mPayLlVip,mPayLlWx,mPayLlZfb;
    public Activity activity;

    public YddOrderDetailsPaymentDialog(String orderId, Context context,
                                        PayType payType, String address) {
        super(context);
        // The context must be an Activity, because it is cast here and later used to start the
        // login or recharge screens.
        activity = (Activity) context;
        mPayType = payType;
        mAddress = address;
        mOrderId = orderId;
    }

    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(true);
        View mView = View.inflate(mContext, R.layout.dialog_ydd_order_details_payment, null);
        mCloseIm = mView.findViewById(R.id.dialog_ydd_order_details_payment_close_im);
        mAddressTv = mView.findViewById(R.id.dialog_ydd_order_details_payment_address_tv);
        mVipCb = mView.findViewById(R.id.dialog_ydd_order_details_payment_vip_cb);
        mWecatCb = mView.findViewById(R.id.dialog_ydd_order_details_payment_wecat_cb);
        mAlipayCb = mView.findViewById(R.id.dialog_ydd_order_details_payment_alipay_cb);
        mRemindCb = mView.findViewById(R.id.dialog_ydd_order_details_payment_remind_cb);
        mRemindTv = mView.findViewById(R.id.dialog_ydd_order_details_payment_remind_tv);
        mPayTv = mView.findViewById(R.id.dialog_ydd_order_details_payment_pay_tv);
        mPayLlVip = mView.findViewById(R.id.payLlVip);
        mPayLlWx = mView.findViewById(R.id.payLlWx);
        mPayLlZfb = mView.findViewById(R.id.payLlZfb);

        mVipCb.setOnCheckedChangeListener(this);
        mWecatCb.setOnCheckedChangeListener(this);
        mAlipayCb.setOnCheckedChangeListener(this);
        mRemindCb.setOnCheckedChangeListener(this);
        mPayTv.setOnClickListener(this);
        mCloseIm.setOnClickListener(this);
        mRemindTv.setOnClickListener(this);
        mAddressTv.setText(mAddress);
        // Starts with the plain label and no amount until a payment type is picked and the server
        // replies.
        setButtonText(0);
        // Tapping a row only checks its box, and the checkbox listener then clears the others and
        // calls the server; tapping a row whose box is already checked changes nothing.
        mPayLlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVipCb.setChecked(true);
            }
        });
        mPayLlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWecatCb.setChecked(true);
            }
        });
        mPayLlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlipayCb.setChecked(true);
            }
        });
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        setOnDismissListener(this);

    }

    @Override
    public void httpSuccess(String result, int redId) {
        ChangePayTypeBean changePayTypeBean = JsonUtils.fromJsonStringClass(result, ChangePayTypeBean.class);
        // On a missing body or any status other than ok, a toast is shown and the button keeps its
        // previous amount.
        if (changePayTypeBean == null || !changePayTypeBean.getStatus().equals("ok")) {
            CustomToast.showMessage(mContext, "数据错误");
            return;
        }
        setButtonText(changePayTypeBean.getRes().getRealOrderMoney());
        mSlectPayMoney = changePayTypeBean.getRes().getRealOrderMoney();

    }

    @Override
    public void httpFail(String errorMsg, int redId) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The server payType codes differ from mPayState: member sends 4, WeChat 3, Alipay 2.
        switch (buttonView.getId()) {
            case R.id.dialog_ydd_order_details_payment_vip_cb:
                // If another box was checked, clearing it fires its callback with isChecked false,
                // which resets mPayState to 0 and also unchecks this box; that is why the branch
                // below sets the state afterwards and checks this box again.
                mWecatCb.setChecked(false);
                mAlipayCb.setChecked(false);
                if (isChecked) {
                    mPayState = 1;
                    mVipCb.setChecked(true);
                    changePayType(4);
                } else {
                    // Reached when the selected box is unchecked by the user or by a sibling; with
                    // no choice, the pay button refuses to proceed.
                    mPayState = 0;
                    mVipCb.setChecked(false);

                }
                break;
            case R.id.dialog_ydd_order_details_payment_wecat_cb:
                mVipCb.setChecked(false);
                mAlipayCb.setChecked(false);
                if (isChecked) {
                    mPayState = 2;
                    mWecatCb.setChecked(true);
                    changePayType(3);
                } else {
                    mPayState = 0;
                    mWecatCb.setChecked(false);

                }
                break;
            case R.id.dialog_ydd_order_details_payment_alipay_cb:
                mVipCb.setChecked(false);
                mWecatCb.setChecked(false);
                if (isChecked) {
                    mPayState = 3;
                    mAlipayCb.setChecked(true);
                    changePayType(2);
                } else {
                    mPayState = 0;
                    mAlipayCb.setChecked(false);

                }
                break;
            case R.id.dialog_ydd_order_details_payment_remind_cb:
                mRemindCb.setChecked(isChecked);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_ydd_order_details_payment_close_im:
                dismiss();
                break;
            case R.id.dialog_ydd_order_details_payment_pay_tv:
                if (mPayState == 0) {
                    CustomToast.showMessage(mContext, "请选择支付类型");
                    return;
                }

                // A member choice does not pay here: it loads user info, then opens the login
                // screen when YddUtils.isMianLogin() is true and the recharge screen otherwise,
                // leaving this dialog open.
                if (mPayState == 1) {
                    YddUtils.getUserInfo();
                    Intent intent = new Intent();
                    if (YddUtils.isMianLogin()) {
                        //登录
                        intent.setClass(activity, LoginTypeActivity.class);
                    } else {
                        //开通会员
                        intent.setClass(activity, MemberRechargeActivity.class);
                    }
                    activity.startActivity(intent);
                    return;
                }
                // Worked case: with WeChat checked, mPayState is 2, so onClickPay(2) runs and the
                // dialog closes.
                mPayType.onClickPay(mPayState);
                dismiss();
                break;
            case R.id.dialog_ydd_order_details_payment_remind_tv:
                if (mRemindCb.isChecked()) {
                    mRemindCb.setChecked(false);
                } else {
                    mRemindCb.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the pay label; an amount of zero or less shows only the base text, while a positive
     * amount is appended after a ¥ sign using MoneyUtils.formatMoney with 2 as its second
     * argument.
     */
    private void setButtonText(int money) {
        String text = "继续支付";
        if (0 < money)
            text = text + "¥" + MoneyUtils.formatMoney(money, 2);
        mPayTv.setText(text);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    /**
     * Implemented by the caller; this dialog only passes 2 for WeChat or 3 for Alipay.
     */
    public interface PayType {
        public void onClickPay(int payType);
    }

    /**
     * Posts a JSON body to order/changePayType on the order server, with the order id under
     * unionOrderId and the given code under payType, using this dialog as the result listener and
     * request id 1.
     */
    private void changePayType(int payType) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("unionOrderId", mOrderId);
            jo.put("payType", payType);
            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .changePayType(AppConfig.ORDER_URL + "order/changePayType",
                            RetrofitManager.getInstance().getRequestBody(jo.toString())), this, 1);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the button text stays unchanged.
            e.printStackTrace();
        }
    }


}
