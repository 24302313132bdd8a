package com.draravia.ydd.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draravia.fruit.activity.MemberRechargeActivity;
import com.draravia.fruit.activity.PayResultActivity;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.ydd.R;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.activity.setting.AddressManagementActivity;
import com.draravia.ydd.adapter.goods.GoodsCartAdapter;
import com.draravia.ydd.bean.YddOrderBean;
import com.draravia.ydd.bean.goods.CartAddListBean;
import com.draravia.ydd.bean.mine.PayPassWordBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.dialog.NoAddressDialog;
import com.draravia.ydd.dialog.PayPasswordSettingDialog;
import com.draravia.ydd.dialog.StoreEnsureDialog;
import com.draravia.ydd.evenbus.BuySuccessEventBus;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.widget.GoodsCartDialogWidget;
import com.draravia.ydd.widget.GoodsCountView;
import com.fruitgarden.ydd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.json.JsonUtils;
import app.toast.CustomToast;
import app.util2.PasswordUtils;
import app.util2.SpUtils;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Cart, checkout, pay and pay password screens of the app (YddApp from the manifest), logged in as
 * a WeChat user of the backend stand-in. Alipay and WeChat Pay answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private BackendServer server;
    private YddApp app;
    /** Destroyed after the test, so that it does not stay registered on the event bus. */
    private ActivityController<ObligationOrderActivity> checkoutScreen;

    @Before
    public void start() throws Exception {
        server = BackendServer.startDefault();
        app = (YddApp) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getDaoSession() != null);
        // a WeChat login, stored as the login screen stores it
        String reply = HttpHelper.service().wxLogin(HttpHelper.getRequestBody(
                "{\"access_token\":\"at\",\"openid\":\"cart-user\",\"ekey\":\"\",\"imei\":\"device-1\",\"os\":1}")).execute().body().string();
        SpUtils.putString(app, "sp_login_info", reply);
        YddUtils.updateLoginInfo();
    }

    @After
    public void stop() {
        if (checkoutScreen != null) {
            checkoutScreen.close();
        }
        server.stop();
    }

    /** Setting the pay password (sent encrypted); its check refuses a wrong one. */
    @Test
    public void payPasswordIsSetAndAWrongOneRefused() throws Exception {
        Activity host = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        boolean[] set = new boolean[1];
        PayPasswordSettingDialog dialog = new PayPasswordSettingDialog(host, 1, () -> set[0] = true);
        dialog.show();
        dialog.mPasswordEd.setText("123456");
        dialog.mConfirmPasswordEd.setText("123456");
        dialog.mConfirmBt.performClick();
        waitFor(() -> set[0]);
        assertFalse(dialog.isShowing());
        assertEquals("设置密码成功", CustomToast.textView.getText().toString());

        assertEquals("支付密码错误", verify("654321").getMsg());
        PayPassWordBean right = verify("123456");
        assertEquals("ok", right.getStatus());
        assertFalse(right.getRes().getPay_key().isEmpty());
    }

    /** The goods, no address (NoAddressDialog), then the default one, the amounts and a remark; the order is created and listed. */
    @Test
    public void checkoutShowsGoodsAddressRemarkAndCreatesTheOrder() throws Exception {
        ObligationOrderActivity checkout = checkout();
        RecyclerView goods = checkout.mViewBinding.obligationOrderRecycleOrder;
        waitFor(() -> goods.getChildCount() == 1);
        assertEquals("赣南脐橙", ((TextView) goods.getChildAt(0).findViewById(R.id.itemObligationTvGoodsName)).getText().toString());
        assertEquals("x2", ((TextView) goods.getChildAt(0).findViewById(R.id.itemObligationTvGoodsCount)).getText().toString());
        assertEquals(View.GONE, checkout.mViewBinding.obligationOrderRlVip.getVisibility());
        assertEquals("78", checkout.mViewBinding.obligationOrderTvPayNum.getText().toString());

        // no address yet: paying asks for one and opens the address list for a pick
        checkout.mViewBinding.obligationOrderRlGoPay.performClick();
        NoAddressDialog noAddress = lastDialog(NoAddressDialog.class);
        idle();
        noAddress.mDialogObligationSetAddress.performClick();
        Intent pick = nextActivity(checkout);
        assertEquals(AddressManagementActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isSelectAddress", false));
        call(HttpHelper.service().AddAddr(json("user_name", "张三", "phone_number", "13800000001", "province", "浙江省",
                "city", "杭州市", "county", "西湖区", "detailinfo", "文一路1号", "active", 1)));
        Shadows.shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, new Intent());
        waitFor(() -> "张三 : 13800000001".equals(checkout.mViewBinding.obligationOrderName.getText().toString()));
        assertEquals("浙江省杭州市西湖区文一路1号", checkout.mViewBinding.obligationOrderStoreAddress.getText().toString());

        // The remark screen returns its text
        checkout.mViewBinding.obligationGoodsClRemark.performClick();
        Intent remarkIntent = nextActivity(checkout);
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, remarkIntent).setup().get();
        remark.mRemarkEt.setText(" 不要辣 ");
        remark.mBackImageView.performClick();
        Shadows.shadowOf(checkout).receiveResult(remarkIntent, Activity.RESULT_OK, Shadows.shadowOf(remark).getResultIntent());
        assertEquals("不要辣", checkout.mViewBinding.obligationGoodsTvVipRemark.getText().toString());

        // submit: confirm the delivery address, the order is created and WeChat Pay is asked for
        SpUtils.putBoolean(app, "store_dialog_delivery", true);
        TimeUnit.MILLISECONDS.sleep(1100); // real time, past the button's 1 s debounce
        checkout.mViewBinding.obligationOrderRlGoPay.performClick();
        StoreEnsureDialog ensure = lastDialog(StoreEnsureDialog.class);
        idle();
        assertEquals("配送地址：文一路1号", ((TextView) ensure.findViewById(R.id.dialog_store_tv_store)).getText().toString());
        ensure.mDialogStoreRtvSure.performClick();
        waitFor(() -> checkout.mOrderId != null);
        YddOrderBean orders = JsonUtils.fromJsonStringClass(call(HttpHelper.service().xhbOrderList(AppConfig.ORDER_URL + "order/xhbOrderList",
                json("type", 0, "pageNum", 1, "pageSize", 16, "orderStatus", 1, "orderMainType", 1))), YddOrderBean.class);
        assertEquals(checkout.mOrderId, orders.getRes().getList().get(0).getOrderId());
    }

    /** Alipay answers unpaid (6001): the result screen shows the failure and leads to the orders. */
    @Test
    public void alipayUnpaidShowsFailureAndLeadsToOrders() throws Exception {
        call(HttpHelper.service().AddAddr(json("user_name", "李四", "phone_number", "13800000002", "province", "浙江省",
                "city", "杭州市", "county", "西湖区", "detailinfo", "文二路2号", "active", 1)));
        ObligationOrderActivity checkout = checkout();
        waitFor(() -> "李四".equals(checkout.mReceiveName));
        SpUtils.putBoolean(app, "store_dialog_delivery", false);
        checkout.mViewBinding.obligationRlPayWaysZfb.performClick();
        waitFor(() -> checkout.mViewBinding.obligationPayWaysCbZfb.isChecked() && !checkout.mAdapter.getData().isEmpty());
        checkout.mViewBinding.obligationOrderRlGoPay.performClick();
        Intent result = nextActivity(checkout);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("is_suc", true));
        assertTrue(checkout.isFinishing());

        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("支付失败", ((TextView) page.findViewById(R.id.payResultTvResult)).getText().toString());
        TextView back = page.findViewById(R.id.payResultTvBack);
        assertEquals("返回订单页", back.getText().toString());
        back.performClick();
        assertEquals("com.draravia.ydd.activity.order.YddOrderManagementActivity", nextActivity(page).getComponent().getClassName());
    }

    /** Paying via WeChat Pay: WeChat's answer reaches WXPayEntryActivity; cancelled is a failure, paid (test only) a success. */
    @Test
    public void weChatPayAnswerReachesThePayingScreen() throws Exception {
        ObligationOrderActivity checkout = checkout();
        checkout.mPhoneNumber = "13800000002";
        checkout.mReceiveName = "李四";
        checkout.mViewBinding.obligationOrderStoreAddress.setText("浙江省杭州市西湖区文二路2号");
        SpUtils.putBoolean(app, "store_dialog_delivery", false);
        checkout.mViewBinding.obligationOrderRlGoPay.performClick();
        waitFor(() -> checkout.mOrderId != null && checkout.wxPayment.api != null);
        idle();
        // without WeChat nothing answers; what WeChat would send back: cancelled
        assertEquals(null, Shadows.shadowOf(checkout).getNextStartedActivity());
        wxAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        Intent result = nextActivity(checkout);
        assertFalse(result.getBooleanExtra("is_suc", true));

        // with no paying screen waiting, the answer goes out as BuySuccessEventBus
        BuyEvents events = new BuyEvents();
        EventBus.getDefault().register(events);
        wxAnswer(BaseResp.ErrCode.ERR_OK);
        EventBus.getDefault().unregister(events);
        assertTrue(events.last.isSuccess);
    }

    public static class BuyEvents {
        public BuySuccessEventBus last;

        @Subscribe
        public void onEvent(BuySuccessEventBus event) {
            last = event;
        }
    }

    /** The cart bar adds the recommended goods, changes an amount and clears. */
    @Test
    public void cartAddsChangesAmountsAndClears() throws Exception {
        Activity host = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        GoodsCartDialogWidget cart = new GoodsCartDialogWidget(host);
        cart.getGoodsCart(true, new ArrayList<>(), "有点当果园店", 1L, "");
        TextView count = cart.findViewById(R.id.goodsCartCount);
        View reminder = cart.findViewById(R.id.goodsCartRlReminder);
        waitFor(() -> reminder.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.goodsCartInLeftNoGoods).getVisibility());

        cart.findViewById(R.id.goodsCartNeed).performClick();
        waitFor(() -> "2".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.goodsCartInLeft).getVisibility());

        cart.findViewById(R.id.goodsCartRlLeft).performClick();
        RecyclerView list = cart.findViewById(R.id.shoppingCartRecycle);
        waitFor(() -> list.getChildCount() == 2);
        // the badge as the bar shows it once it has taken the row's new amount (it then refetches the cart)
        GoodsCartAdapter adapter = (GoodsCartAdapter) list.getAdapter();
        GoodsCartAdapter.GoodsCheckedChangeListener bar = adapter.mGoodsCheckedChangeListener;
        String[] shown = new String[1];
        List<?>[] rows = new List<?>[1];
        adapter.setOnGoodsCheckChangeListener((position, goodsCount) -> {
            rows[0] = adapter.getData();
            bar.onGoodsCheckedChange(position, goodsCount);
            shown[0] = count.getText().toString();
        });
        GoodsCountView amount = list.getChildAt(0).findViewById(R.id.itemCartCountView);
        amount.mCountViewPlus.performClick();
        waitFor(() -> shown[0] != null);
        assertEquals("3", shown[0]);
        waitFor(() -> adapter.getData() != rows[0]); // the refetched cart
        assertEquals(2, adapter.getData().get(0).sku_amount); // the row went from 1 to 2 on the server

        // "go pay" opens checkout with the cart's lines
        cart.findViewById(R.id.goodsCartRlGoPay).performClick();
        Intent go = nextActivity(host);
        assertEquals(ObligationOrderActivity.class.getName(), go.getComponent().getClassName());
        assertEquals(2, ((List<?>) go.getSerializableExtra(ObligationOrderActivity.EXTRAS_SKU_LIST)).size());

        cart.findViewById(R.id.shoppingCartDelete).performClick();
        waitFor(() -> count.getVisibility() == View.INVISIBLE && "0".equals(count.getText().toString()));
        waitFor(() -> cart.findViewById(R.id.goodsCartInLeftNoGoods).getVisibility() == View.VISIBLE);
        CartAddListBean left = JsonUtils.fromJsonStringClass(call(HttpHelper.service().cartList(AppConfig.ORDER_URL + "cart/find/list",
                json("storeId", 1, "userId", YddUtils.getUserId()))), CartAddListBean.class);
        assertTrue(left.res.skuList.isEmpty());
        cart.destroy();
    }

    /** The VIP sets from the dictionary and the latest recharges; paying (WeChat, then Alipay) answers unpaid and shows the failed recharge. */
    @Test
    public void vipRechargeListsSetsAndStartsPay() throws Exception {
        MemberRechargeActivity vip = Robolectric.buildActivity(MemberRechargeActivity.class).setup().get();
        waitFor(() -> "年卡".equals(vip.yearText.getText().toString()));
        assertEquals("月卡", vip.monthText.getText().toString());
        assertEquals("198", vip.yearAmount.getText().toString());
        assertEquals(2, vip.selectedSetId);
        // the latest recharges roll under the sets
        waitFor(() -> vip.vipRecyclerView != null && vip.vipRecyclerView.getChildCount() > 0);
        assertEquals("果园用户10086", ((TextView) vip.vipRecyclerView.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        vip.payButton.performClick();
        waitFor(() -> vip.wxPayment.api != null);
        idle();
        wxAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        Intent result = nextActivity(vip);
        assertTrue(result.getBooleanExtra("is_member_recharge", false));
        assertFalse(result.getBooleanExtra("is_suc", true));

        MemberRechargeActivity again = Robolectric.buildActivity(MemberRechargeActivity.class).setup().get();
        again.aliPayLayout.performClick();
        again.monthLayout.performClick();
        again.payButton.performClick();
        result = nextActivity(again);
        assertFalse(result.getBooleanExtra("is_suc", true));
        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("开通失败", ((TextView) page.findViewById(R.id.payResultTvResult)).getText().toString());
        ((TextView) page.findViewById(R.id.payResultTvBack)).performClick();
        assertEquals(MemberRechargeActivity.class.getName(), nextActivity(page).getComponent().getClassName());
    }

    /** The body checkPassWord sends: {pwd (encrypted), pass_noneed}. */
    private static PayPassWordBean verify(String password) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("pwd", PasswordUtils.encrypt(password));
        map.put("pass_noneed", 0);
        String json = JsonUtils.toJson(map);
        String reply = HttpHelper.service().VerifyPayPassword(HttpHelper.getRequestBody(json)).execute().body().string();
        return JsonUtils.fromJsonStringClass(reply, PayPassWordBean.class);
    }

    /** Checkout started as its callers start it, with extras.skuList; waits for the quote. */
    private ObligationOrderActivity checkout() throws Exception {
        SkuBean sku = new SkuBean();
        sku.setSpuId("1002");
        sku.setSkuId("100202");
        sku.setSkuAmount(2);
        ArrayList<SkuBean> skus = new ArrayList<>();
        skus.add(sku);
        Intent intent = new Intent(app, ObligationOrderActivity.class).putExtra(ObligationOrderActivity.EXTRAS_SKU_LIST, skus);
        checkoutScreen = Robolectric.buildActivity(ObligationOrderActivity.class, intent).setup();
        ObligationOrderActivity checkout = checkoutScreen.get();
        waitFor(() -> !checkout.mAdapter.getData().isEmpty());
        return checkout;
    }

    /** The last dialog of that class shown (the loading dialog comes and goes in between). */
    private static <T extends Dialog> T lastDialog(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(dialog) ? type.cast(dialog) : found;
        }
        return found;
    }

    /** What WeChat sends back for a pay request, delivered to WXPayEntryActivity's handler. */
    private static void wxAnswer(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    private static RequestBody json(Object... kv) {
        return HttpHelper.getRequestBody(JsonUtils.toJson(BackendServer.map(kv)));
    }

    private static String call(Call<ResponseBody> call) throws Exception {
        return call.execute().body().string();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static Intent nextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper, in real time and in looper time, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            TimeUnit.MILLISECONDS.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("timed out");
    }
}
