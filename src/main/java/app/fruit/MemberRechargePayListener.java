/*
 * Handles the server reply to a recharge order. A reply with status ok opens Alipay or WeChat
 * payment according to the activity's chosen pay type, and anything else ends the payment as
 * failed with a message.
 */
package app.fruit;

import android.text.TextUtils;

import com.draravia.fruit.activity.MemberRechargeActivity;
import com.draravia.ydd.bean.GoodsPayBean;
import com.draravia.ydd.bean.sms.WXPayBean;
import com.draravia.ydd.pay.AlipayPayment;

import app.json.JsonUtils;
import app.net.http.HttpResultListener;
import app.toast.CustomToast;

public class MemberRechargePayListener implements HttpResultListener {

    public final MemberRechargeActivity activity;

    public MemberRechargePayListener(MemberRechargeActivity act) {
        this.activity = act;
    }

    @Override
    public void httpSuccess(String result, int msgid) {
        GoodsPayBean payBean = JsonUtils.fromJsonStringClass(result, GoodsPayBean.class);
        // An unparsable reply gives a null bean and goes to the failure branch.
        if (payBean != null && payBean.getStatus().equals("ok")) {
            // Pay type 2 is Alipay and 3 is WeChat; any other type does nothing on success.
            if (MemberRechargeActivity.getPayType(activity) == 2) {
                AlipayPayment alipayPayment = new AlipayPayment();
                alipayPayment.pay(activity, payBean.getRes().getApp_ali().getAlipaystr(), activity);
            } else if (MemberRechargeActivity.getPayType(activity) == 3) {
                WXPayBean.ResBean wechatPay = payBean.getRes().getApp_wechat();
                MemberRechargeActivity.startWxPay(activity, wechatPay);
            }
        } else {
            // A null bean or an empty msg falls back to the fixed failure text.
            String errorMsg =
                    payBean != null && !TextUtils.isEmpty(payBean.getMsg()) ? payBean.getMsg() : "充值出现问题";
            MemberRechargeActivity.finishPay(activity, false, errorMsg);
        }
    }

    @Override
    public void httpFail(String msg, int msgid) {
        // A network failure only shows a toast; finishPay isn't called on this path.
        CustomToast.showMessage(activity, "充值失败");
    }
}
