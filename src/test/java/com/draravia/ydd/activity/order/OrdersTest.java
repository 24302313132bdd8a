package com.draravia.ydd.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import com.draravia.commlib.widget.StarBar;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.fruit.flutter.RefundActivity;
import com.draravia.ydd.activity.mine.ObligationOrderActivity;
import com.draravia.ydd.activity.qrcode.PickUpCodeActivity;
import com.draravia.ydd.activity.setting.AddressManagementActivity;
import com.draravia.ydd.adapter.LogisticsInfoAdapter;
import com.draravia.ydd.adapter.order.YddOrdersTabAdapter;
import com.draravia.ydd.bean.YddOrderBean;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.dialog.LogisticsInfoDialog;
import com.draravia.ydd.dialog.YddOrderDetailsPaymentDialog;
import com.draravia.ydd.fragment.order.YddOrderFragment;
import com.draravia.ydd.widget.ImageUploadView;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.ydd.R;
import com.draravia.ydd.YddApp;
import com.draravia.ydd.activity.mine.comment.MyCommentActivity;
import com.draravia.fruit.bean.DictBean;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.dialog.ArbitrationDialog;
import com.draravia.ydd.dialog.CancelReasonDialog;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.server.Shop;
import com.draravia.ydd.utils.YddUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.startup.DictLoader;
import app.util2.SpUtils;

/**
 * Orders and after-sale on the app from the manifest, logged in as a guest on
 * the backend stand-in; orders are made through its order/createOrder, and the store's side
 * (paying, shipping, refusing a refund) is done on its Shop.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private BackendServer server;
    private Shop shop;
    private YddApp app;
    /** The screens a test opens, destroyed after it so that none stays registered on the event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        server = BackendServer.startDefault();
        shop = server.shop;
        app = (YddApp) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getDaoSession() != null);
        String params = YddUtils.encryptData("{\"softid\":0,\"ekey\":\"\",\"imei\":\"device-1\",\"os\":1}");
        String reply = HttpHelper.service().guestLogin(HttpHelper.getRequestBody(params)).execute().body().string();
        SpUtils.putString(app, "sp_login_info", YddUtils.decryptData(reply));
        YddUtils.updateLoginInfo();
        assertTrue(DictLoader.cacheDict(HttpHelper.service().getHtmlData(
                HttpHelper.getRequestBody("{\"label\":\"globalConfig\"}")).execute().body().string()));
    }

    @After
    public void stop() {
        opened.forEach(ActivityController::close);
        server.stop();
    }

    /** An order of two of goods 1002, delivered to an address; it starts unpaid (0). */
    private String createOrder() throws Exception {
        String body = "{\"address\":\"杭州市文一路1号\",\"dispatchType\":2,\"goods\":[{\"skuAmount\":2,\"skuId\":\"100202\","
                + "\"spuId\":\"1002\"}],\"payType\":3,\"phoneNumber\":\"13800000001\",\"receiveName\":\"张三\",\"storeId\":1}";
        String reply = HttpHelper.service().createOrder(AppConfig.ORDER_URL + "order/createOrder", HttpHelper.getRequestBody(body)).execute().body().string();
        return new Gson().fromJson(reply, com.draravia.ydd.bean.goods.CreateOrder.class).res.unionOrderId;
    }

    /** Paid and shipped by the store: out for delivery (3). */
    private String shippedOrder() throws Exception {
        String id = createOrder();
        synchronized (server.store) {
            shop.paid(shop.orders.get(id), 2);
        }
        shop.ship(id);
        return id;
    }

    /** Shipped, then received through the app's finishOrder: received (4). */
    private String receivedOrder() throws Exception {
        String id = shippedOrder();
        HttpHelper.service().finishOrder(AppConfig.ORDER_URL + "order/finishOrder", HttpHelper.getRequestBody("{\"orderNumber\":\"" + id + "\"}")).execute();
        return id;
    }

    private YddOrderDetailsActivity detail(String id) throws Exception {
        YddOrderDetailsActivity detail = open(YddOrderDetailsActivity.class, new Intent().putExtra("orderId", id)).get();
        waitFor(() -> detail.yddOrderDetailsBean != null);
        return detail;
    }

    private static String ids(List<YddOrderBean.ResBean.ListBean> rows) {
        StringBuilder sb = new StringBuilder();
        for (YddOrderBean.ResBean.ListBean row : rows) {
            sb.append(sb.length() == 0 ? "" : ",").append(row.getOrderId());
        }
        return sb.toString();
    }

    private int status(String id) {
        synchronized (server.store) {
            return shop.orders.get(id).status;
        }
    }

    // The list shows each order under its tab (all / to pay / to receive / received)
    @Test
    public void ordersAreListedUnderTheirTabs() throws Exception {
        String toPay = createOrder();
        String shipped = shippedOrder();
        String received = receivedOrder();
        ActivityController<YddOrderManagementActivity> screen = open(YddOrderManagementActivity.class, new Intent());
        ViewPager pager = screen.get().findViewById(R.id.mViewPager);
        YddOrdersTabAdapter tabs = (YddOrdersTabAdapter) pager.getAdapter();
        assertEquals("待支付", tabs.getPageTitle(1));
        String[][] expected = {{received, shipped, toPay}, {toPay}, {shipped}, {received}};
        for (int tab = 0; tab < expected.length; tab++) {
            pager.setCurrentItem(tab);
            YddOrderFragment fragment = tabs.getItem(tab);
            String want = String.join(",", expected[tab]);
            waitFor(() -> want.equals(ids(fragment.orderAdapter.getData())));
        }
    }

    // The detail shows the order, its labelled buttons and its logistics; the pickup-code screen its title
    @Test
    public void detailShowsTheOrderAndItsLogistics() throws Exception {
        String id = shippedOrder();
        YddOrderDetailsActivity detail = detail(id);
        assertEquals("配送中", detail.mTitleTextView.getText().toString());
        assertEquals(1, detail.mAdapter.getData().size());
        // its buttons and tips carry their labels
        assertEquals("查看物流", text(detail, R.id.radius3_tv));
        assertEquals("再次购买", text(detail, R.id.radius2_tv));
        assertEquals("联系配送员", text(detail, R.id.order_delivery_iphone_tv));
        assertFalse(text(detail, R.id.orderTime).isEmpty());
        detail.mRadius3Tv.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LogisticsInfoDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView trace = ShadowDialog.getLatestDialog().findViewById(R.id.logistics_info_recyclerview);
        // the address row, then the newest event first
        assertEquals(4, trace.getAdapter().getItemCount());
        assertTrue(((LogisticsInfoAdapter) trace.getAdapter()).getData().get(1).getContext().startsWith("商家已发货"));

        PickUpCodeActivity pickUp = open(PickUpCodeActivity.class, new Intent()).get();
        assertEquals("取货码", pickUp.mTitleTextView.getText().toString());
    }

    // Choosing WeChat in the pay dialog changes the order's pay type and shows its amount
    @Test
    public void payDialogChangesThePayType() throws Exception {
        String id = createOrder();
        YddOrderDetailsActivity detail = detail(id);
        detail.mRadiusTv.performClick();
        idle();
        YddOrderDetailsPaymentDialog pay = (YddOrderDetailsPaymentDialog) ShadowDialog.getLatestDialog();
        pay.mPayLlWx.performClick();
        waitFor(() -> pay.mSlectPayMoney > 0);
        assertEquals("继续支付¥78.00", pay.mPayTv.getText().toString());
        synchronized (server.store) {
            assertEquals(3, shop.orders.get(id).payType);
        }
    }

    // Cancelling an unpaid order from its detail with a chosen reason
    @Test
    public void cancelMovesTheOrderToCancelled() throws Exception {
        String id = createOrder();
        YddOrderDetailsActivity detail = detail(id);
        detail.mRadius1Tv.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_reason_confirm_cancel).performClick();
        waitFor(detail::isFinishing);
        assertEquals(2, status(id));
        synchronized (server.store) {
            String[] last = shop.orders.get(id).events.get(shop.orders.get(id).events.size() - 1);
            assertEquals("订单已取消：不想要了", last[1]);
        }
    }

    // Confirming receipt of a delivered order
    @Test
    public void confirmMovesTheOrderToReceived() throws Exception {
        String id = shippedOrder();
        YddOrderDetailsActivity detail = detail(id);
        detail.mRadiusTv.performClick();
        idle();
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitFor(detail::isFinishing);
        assertEquals(4, status(id));
    }

    // Buying a received order again opens checkout with its goods
    @Test
    public void buyAgainOpensCheckoutWithTheGoods() throws Exception {
        YddOrderDetailsActivity detail = detail(receivedOrder());
        detail.mRadiusTv.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ObligationOrderActivity.class.getName(), next.getComponent().getClassName());
        List<SkuBean> skus = (List<SkuBean>) next.getSerializableExtra("extras.skuList");
        assertEquals("100202", skus.get(0).getSkuId());
        assertEquals(2, skus.get(0).getSkuAmount());
    }

    // A gift order is in the order list and gets the address picked in the address list
    @Test
    public void giftOrderTakesThePickedAddress() throws Exception {
        String id = createOrder();
        synchronized (server.store) {
            shop.orders.get(id).mainType = 2;
            shop.orders.get(id).status = 18;
        }
        ActivityController<YddOrderManagementActivity> host = open(YddOrderManagementActivity.class, new Intent());
        assertEquals("填写地址", tapRowButton(host.get(), id));
        Intent pick = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(AddressManagementActivity.class.getName(), pick.getComponent().getClassName());
        AddressManagementBean.ResBean.ListBean address = new Gson().fromJson("{\"address\":\"杭州市文二路2号\","
                + "\"user_name\":\"李四\",\"phone_number\":\"13900000002\"}", AddressManagementBean.ResBean.ListBean.class);
        shadowOf(host.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addressItme", address));
        waitFor(() -> status(id) == 1);
        synchronized (server.store) {
            assertEquals("杭州市文二路2号", shop.orders.get(id).address);
        }
    }

    /** Taps the main button of the order's row in the list's first tab (all orders); answers its label. */
    private static String tapRowButton(YddOrderManagementActivity host, String id) throws Exception {
        YddOrderFragment all = ((YddOrdersTabAdapter) ((ViewPager) host.findViewById(R.id.mViewPager)).getAdapter()).getItem(0);
        waitFor(() -> ids(all.orderAdapter.getData()).contains(id));
        RecyclerView list = all.getView().findViewById(R.id.fragment_order_recyclerView);
        layout(list);
        TextView button = list.getChildAt(Arrays.asList(ids(all.orderAdapter.getData()).split(",")).indexOf(id))
                .findViewById(R.id.adapter_ydd_order_type_tv);
        button.performClick();
        return button.getText().toString();
    }

    // A paid order the store has not taken is refunded at once
    @Test
    public void instantRefundBeforeTheStoreTakesTheOrder() throws Exception {
        String id = createOrder();
        synchronized (server.store) {
            shop.paid(shop.orders.get(id), 2);
        }
        YddOrderDetailsActivity detail = detail(id);
        detail.mRadius1Tv.performClick();
        waitFor(detail::isFinishing);
        assertEquals(5, status(id));
    }

    // Select-all toggles the loaded rows and keeps the count chosen on each; a refund needs a reason; with one and a photo uploaded to the stand-in it is applied and shown
    @Test
    public void refundWithReasonAndPhotoIsApplied() throws Exception {
        String id = shippedOrder();
        ApplyRefundActivity refund = open(ApplyRefundActivity.class, new Intent().putExtra("extras.orderId", id)).get();
        RecyclerView goods = refund.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        TextView amount = refund.findViewById(R.id.tvRefundAmount);
        waitFor(() -> "¥78.00".equals(amount.getText().toString()));
        // one of the two ordered is chosen for the refund; the server previews it
        goods.getChildAt(0).findViewById(R.id.count_view_minus).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        waitFor(() -> !"¥78.00".equals(amount.getText().toString()));
        // every row comes selected: the first tap on select-all clears them, the second selects them once more
        refund.findViewById(R.id.cbSelectAll).performClick();
        assertEquals("¥0", amount.getText().toString());
        refund.findViewById(R.id.cbSelectAll).performClick();
        assertEquals("¥78.00", amount.getText().toString());

        refund.findViewById(R.id.btnSure).performClick();
        idle();
        assertEquals(3, status(id));

        File photo = File.createTempFile("broken", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ImageUploadView upload = refund.findViewById(R.id.uploadView);
        upload.handlerChoosePic(new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        waitFor(() -> upload.getUploadPath().size() == 1);
        ((TextView) refund.findViewById(R.id.etReason)).setText("坏了一个");
        refund.findViewById(R.id.btnSure).performClick();
        waitFor(refund::isFinishing);
        assertEquals(14, status(id));
        synchronized (server.store) {
            Shop.Refund applied = shop.orders.get(id).refund;
            assertEquals("坏了一个", applied.reason);
            assertEquals(Collections.singletonList(1), new ArrayList<>(applied.nums.values()));
            assertEquals(upload.getUploadPath(), applied.pictures);
        }
        assertEquals(RefundActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
    }

    // A pending after-sale request is withdrawn
    @Test
    public void afterSaleRequestIsWithdrawn() throws Exception {
        String id = shippedOrder();
        HttpHelper.service().baseJava(AppConfig.ORDER_URL + "refund/v2/apply", HttpHelper.getRequestBody("{\"orderId\":\"" + id
                + "\",\"reason\":\"坏了\",\"refundType\":1,\"applyPreview\":2,\"autoRefund\":1}")).execute();
        ArbitrationApplyActivity sale = open(ArbitrationApplyActivity.class,
                new Intent().putExtra("type", ArbitrationApplyActivity.HAVE_SALE).putExtra("order_id", id)).get();
        waitFor(() -> text(sale, R.id.arbitrationTvInfoReason).endsWith("坏了"));
        sale.findViewById(R.id.arbitrationTvCommit).performClick();
        waitFor(sale::isFinishing);
        assertEquals(3, status(id));
    }

    // A received order of main type 3 is rated from the list and its detail; the evaluation (stars, a tag,
    // text) is saved, listed in my comments and deleted
    @Test
    public void evaluationIsSavedListedAndDeleted() throws Exception {
        String id = receivedOrder();
        synchronized (server.store) {
            shop.orders.get(id).mainType = 3;
        }
        ActivityController<YddOrderManagementActivity> host = open(YddOrderManagementActivity.class, new Intent());
        tapRowButton(host.get(), id);
        Intent toDetail = shadowOf(host.get()).getNextStartedActivity();
        YddOrderDetailsActivity detail = open(YddOrderDetailsActivity.class, toDetail).get();
        waitFor(() -> detail.yddOrderDetailsBean != null);
        detail.mRadius1Tv.performClick();
        Intent toForm = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderEvaluationActivity.class.getName(), toForm.getComponent().getClassName());
        OrderEvaluationActivity form = open(OrderEvaluationActivity.class, toForm).get();
        RecyclerView tags = form.findViewById(R.id.tagRecyclerView);
        waitFor(() -> tags.getAdapter().getItemCount() == 3);
        layout(tags);
        tags.getChildAt(1).performClick();
        ((StarBar) form.findViewById(R.id.starBar)).setStarMark(4);
        ((TextView) form.findViewById(R.id.evaluationEd)).setText("很新鲜");
        form.findViewById(R.id.submitEvaluationTv).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(EvaluationCompletedActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.store) {
            Shop.StoreComment saved = shop.storeComments.get(0);
            assertEquals(4, saved.storeScore);
            assertEquals("很新鲜", saved.comment);
        }
        assertMyCommentIsListedAndDeleted("很新鲜");
    }

    // The reason dialog offers the dictionary's reasons, the first chosen; another is picked and sent
    @Test
    public void cancelReasonDialogSendsTheChosenReason() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] chosen = new String[1];
        CancelReasonDialog dialog = new CancelReasonDialog(activity, reason -> chosen[0] = reason);
        dialog.show();
        idle();
        RecyclerView list = dialog.findViewById(R.id.cancel_reason_recyclerview);
        layout(list);
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.cancel_reason_confirm_cancel).performClick();
        assertEquals("地址填错了", chosen[0]);
        assertFalse(dialog.isShowing());
    }

    // With no reasons in the dictionary the dialog refuses (closes) and nothing is sent
    @Test
    public void cancelWithoutReasonsIsRefused() {
        YddApp.setDictBean(new Gson().fromJson("{\"status\":\"ok\",\"res\":{\"canelOrderReason\":[]}}", DictBean.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] chosen = new String[1];
        CancelReasonDialog dialog = new CancelReasonDialog(activity, reason -> chosen[0] = reason);
        dialog.show();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(chosen[0]);
    }

    // A refused refund goes to arbitration, then the arbitration is withdrawn
    @Test
    public void arbitrationAppliesAndCancels() throws Exception {
        String id = shippedOrder();
        HttpHelper.service().baseJava(AppConfig.ORDER_URL + "refund/v2/apply", HttpHelper.getRequestBody("{\"orderId\":\"" + id
                + "\",\"reason\":\"坏了\",\"refundType\":1,\"applyPreview\":2,\"autoRefund\":1}")).execute();
        shop.rejectRefund(id, "已签收");
        assertEquals(17, status(id));

        ActivityController<ArbitrationApplyActivity> apply = open(ArbitrationApplyActivity.class,
                new Intent().putExtra("type", ArbitrationApplyActivity.TO_APPLY).putExtra("order_id", id));
        TextView refuse = apply.get().findViewById(R.id.arbitrationTvRefuse);
        waitFor(() -> refuse.getText().toString().endsWith("已签收"));
        assertEquals("退款原因：坏了", text(apply.get(), R.id.arbitrationTvReason));
        apply.get().findViewById(R.id.arbitrationTvCommit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ArbitrationDialog);
        assertEquals(19, status(id));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogArbClose).performClick();
        assertTrue(apply.get().isFinishing());

        ActivityController<ArbitrationApplyActivity> cancel = open(ArbitrationApplyActivity.class,
                new Intent().putExtra("type", ArbitrationApplyActivity.HAVE_APPLY).putExtra("order_id", id));
        assertEquals("撤销申请", text(cancel.get(), R.id.arbitrationTvCommit));
        waitFor(() -> text(cancel.get(), R.id.arbitrationTvRefusedId).endsWith(id));
        cancel.get().findViewById(R.id.arbitrationTvCommit).performClick();
        waitFor(() -> cancel.get().isFinishing());
        assertEquals(17, status(id));
    }

    private void assertMyCommentIsListedAndDeleted(String comment) throws Exception {
        ActivityController<MyCommentActivity> controller = open(MyCommentActivity.class, new Intent());
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals(comment, ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_comment_delete).performClick();
        idle();
        clickButton(ShadowDialog.getLatestDialog(), "确认");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        synchronized (server.store) {
            assertTrue(shop.storeComments.isEmpty());
        }
        LoadingLayout empty = controller.get().findViewById(R.id.loading_frame);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    // ---- helpers

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the dialog's visible button with this text. */
    private static void clickButton(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static void layout(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            TimeUnit.MILLISECONDS.sleep(20); // real time: Robolectric turns Thread.sleep into looper time
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("timed out");
    }
}
