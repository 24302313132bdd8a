/*
 * Click handler for the recharge button. It extends DebouncedClickListener and starts the payment
 * request from its onSingleClick hook.
 */
package app.fruit;

import android.view.View;

import com.draravia.fruit.activity.MemberRechargeActivity;

import app.util2.DebouncedClickListener;

public class MemberRechargeClickListener extends DebouncedClickListener {

    public final MemberRechargeActivity activity;

    public MemberRechargeClickListener(MemberRechargeActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void onSingleClick(View v) {
        MemberRechargeActivity.requestPay(activity);
    }
}
