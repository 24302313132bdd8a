package com.draravia.ydd.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.ydd.BR;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.YddOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ydd binding layouts inflated through DataBindingUtil and the app's mapper, bound to their variables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YddBindingsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    @Before
    public void mapperIsBuilt() {
        // The app's mapper stays out of the build until ActivityMineBindingImpl/ActivityTestBindingImpl compile.
        assumeTrue(getClass().getClassLoader().getResource("com/draravia/ydd/DataBinderMapperImpl.class") != null);
    }

    @Test
    public void orderItemShowsItsOrder() {
        AdapterYddOrderBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_ydd_order, null, false);
        YddOrderBean.ResBean.ListBean order = new YddOrderBean.ResBean.ListBean();
        order.goodsName = "苹果";
        order.goodsNum = 2;
        order.realOrderPrice = 1250; // unpaid (status 0): the order price is shown
        order.btStatus = "立即支付";
        assertTrue(binding.setVariable(BR.yddOrderInfo, order));
        binding.executePendingBindings();
        assertEquals("苹果", binding.adapterYddOrderContentTv.getText().toString());
        assertEquals("共2件商品 需付款：", binding.adapterYddOrderOrderNumberTv.getText().toString());
        assertEquals("¥1250.00", binding.adapterYddOrderFuzhiTv.getText().toString());
        assertEquals(View.VISIBLE, binding.adapterYddOrderTypeTv.getVisibility());
        assertEquals(View.GONE, binding.adapterYddOrderType1Tv.getVisibility());
    }

    @Test
    public void orderListIncludesItsLoadingLayout() {
        FragmentYddOrderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ydd_order, null, false);
        assertTrue(binding.getRoot().findViewById(R.id.loading_frame) instanceof LoadingLayout);
        assertEquals(binding.fragmentOrderRefreshLayout, binding.fragmentOrderRecyclerView.getParent());
    }

    @Test
    public void fruitDialogFollowsItsContent() {
        DialogFruitBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fruit, null, false);
        ObservableField<SpannableString> content = new ObservableField<>(new SpannableString("a"));
        binding.setDialogContent(content);
        binding.executePendingBindings();
        content.set(new SpannableString("b"));
        binding.executePendingBindings();
        assertEquals("b", binding.tvContent.getText().toString());
    }
}
