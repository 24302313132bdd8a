/*
 * Handles the request for the VIP equity description. Success stops the loading layout and hands
 * the raw reply to the activity, while failure swaps the loading layout for an empty view with an
 * icon and error text.
 */
package app.fruit;

import com.draravia.fruit.activity.MemberRechargeActivity;
import com.draravia.ydd.R;

import app.net.http.HttpResultListener;

public class MemberRechargeRequestListener implements HttpResultListener {

    public final MemberRechargeActivity activity;

    public MemberRechargeRequestListener(MemberRechargeActivity act) {
        this.activity = act;
    }


    @Override
    public void httpSuccess(String result, int msgid) {
        MemberRechargeActivity.getLoadingLayout(activity).stopLoading();
        MemberRechargeActivity.handleVipEquityDesc(activity, result);
    }

    @Override
    public void httpFail(String msg, int msgid) {
        MemberRechargeActivity.showEmptyViewFor(activity, R.drawable.not_data_icon,
                MemberRechargeActivity.getLoadingLayout(activity),
                "获取数据失败");
    }
}
