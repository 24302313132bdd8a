package com.draravia.ydd.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.startup.DictLoader;
import app.util2.SpUtils;

/**
 * Orders and after-sale (C5-C12, C15, A1-A7) on the app from the manifest, logged in as a guest on
 * the backend stand-in; orders are made through its order/createOrder, and the store's side
 * (paying, shipping, refusing a refund) is done on its Shop.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private BackendServer server;
    private Shop shop;
    private YddApp app;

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

    private int status(String id) {
        synchronized (server.store) {
            return shop.orders.get(id).status;
        }
    }

    // C8: the reason dialog offers the dictionary's reasons, the first chosen; another is picked and sent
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

    // C8: with no reasons in the dictionary the dialog refuses (closes) and nothing is sent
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

    // A4: a refused refund goes to arbitration, then the arbitration is withdrawn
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

    // A7: my comments are listed and one is deleted after confirming
    @Test
    public void myCommentsListAndDelete() throws Exception {
        String id = shippedOrder();
        HttpHelper.service().finishOrder(AppConfig.ORDER_URL + "order/finishOrder", HttpHelper.getRequestBody("{\"orderNumber\":\"" + id + "\"}")).execute();
        HttpHelper.service().xhbOrderAddComment(AppConfig.ORDER_URL + "order/comment/add", HttpHelper.getRequestBody("{\"unionOrderId\":\"" + id
                + "\",\"storeScore\":5,\"deliverScore\":1,\"comment\":\"很新鲜\",\"pictures\":\"[]\"}")).execute();

        ActivityController<MyCommentActivity> controller = open(MyCommentActivity.class, new Intent());
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("很新鲜", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_comment_delete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickButton(confirm, "确认");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        synchronized (server.store) {
            assertTrue(shop.storeComments.isEmpty());
        }
        LoadingLayout empty = controller.get().findViewById(R.id.loading_frame);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    // ---- helpers

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup();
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
