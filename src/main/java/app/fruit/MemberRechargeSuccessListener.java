/*
 * Passes the reply of the VIP status request to the activity's handler. Failures are ignored,
 * leaving the screen as it was.
 */
package app.fruit;

import com.draravia.fruit.activity.MemberRechargeActivity;

import app.net.http.HttpResultListener;

public class MemberRechargeSuccessListener implements HttpResultListener {

    public final MemberRechargeActivity activity;

    public MemberRechargeSuccessListener(MemberRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void httpSuccess(String result, int msgid) {
        MemberRechargeActivity.handleVipTurn(activity, result);
    }

    @Override
    public void httpFail(String msg, int msgid) {
    }
}
