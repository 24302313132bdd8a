/*
 * Shows the pick-up code screen: it inflates its layout through the data-binding base activity,
 * sets the title text and registers no listeners.
 */
package com.draravia.ydd.activity.qrcode;

import com.draravia.commlib.base.DataBingBaseActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.databinding.ActivityPickupCodeBinding;

/***
 *取货码
 */
public class PickUpCodeActivity extends DataBingBaseActivity<ActivityPickupCodeBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pickup_code;
    }

    @Override
    public void init() {
        initTitleBar("取货码",true);
    }

    @Override
    public void setListeners() {

    }
}
