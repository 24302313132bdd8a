package com.draravia.fruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draravia.fruit.bean.MineBean;
import com.draravia.fruit.flutter.CashActivity;
import com.draravia.fruit.flutter.InstructorActivity;
import com.draravia.fruit.flutter.MyPerformanceActivity;
import com.draravia.fruit.flutter.MyWalletActivity;
import com.draravia.fruit.flutter.RefundActivity;
import com.draravia.fruit.flutter.SettingActivity;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.ChooseCountryActivity;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity;
import com.draravia.ydd.activity.mine.ComplainActivity;
import com.draravia.ydd.activity.order.YddOrderManagementActivity;
import com.draravia.ydd.activity.setting.AddressManagementActivity;
import com.draravia.ydd.activity.setting.EditAddressActivity;
import com.draravia.ydd.activity.setting.MyQRCodeActivity;
import com.draravia.ydd.bean.city.AddressListBean;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.dialog.ChooseStreetDialog;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.server.Shop;
import com.draravia.ydd.server.Store;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.widget.WithDrawToWxWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.startup.DictLoader;
import app.util2.SpUtils;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The user center, settings, addresses, complaint and the Flutter wallet screens on the real app
 * (YddApp from the manifest) against the backend stand-in, logged in as a WeChat user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private BackendServer server;
    private Application app;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startDefault();
        app = RuntimeEnvironment.getApplication();
        login();
    }

    private void login() throws Exception {
        // the dictionary as the splash loads it, and a WeChat login as LoginTypeActivity saves it
        DictLoader.cacheDict(HttpHelper.service().getHtmlData(HttpHelper.getRequestBody("{\"label\":\"globalConfig\"}")).execute().body().string());
        String login = HttpHelper.service().wxLogin(HttpHelper.getRequestBody("{\"access_token\":\"at\",\"openid\":\"mine\"}")).execute().body().string();
        SpUtils.putString(app, "sp_login_info", login);
        YddUtils.setUserHasLogin();
        YddUtils.updateLoginInfo();
        YddUtils.updateUserInfo();
        user = server.store.byToken(YddUtils.getToken());
        user.nickname = "小明";
        user.is_teacher = 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The user center shows the user and the service contacts; its menu and gear open their screens. */
    @Test
    public void userCenterShowsTheUserAndItsMenuOpensTheScreens() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> mine.mAdapter.getData().size() == 4 && mine.mViewModel.getWechat() != null);
        assertEquals("小明", ((TextView) mine.findViewById(R.id.mineTvName)).getText().toString());
        assertEquals("客服微信", ((TextView) mine.findViewById(R.id.mineCustomerWx)).getText().toString());
        assertEquals("客服电话", ((TextView) mine.findViewById(R.id.mineCustomerPhone)).getText().toString());
        List<String> menu = new ArrayList<>();
        for (MineBean b : mine.mAdapter.getData()) {
            menu.add(b.desc);
        }
        assertEquals("[金币提现, 我的钱包, 我的订单, 我的业绩]", menu.toString());

        Class<?>[] opened = {CashActivity.class, MyWalletActivity.class, YddOrderManagementActivity.class, MyPerformanceActivity.class};
        RecyclerView grid = mine.findViewById(R.id.mineRecycle);
        for (int i = 0; i < opened.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(opened[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
        mine.findViewById(R.id.mineIvSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.mineRlMeal).performClick();
        assertEquals(InstructorActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // the service WeChat id from the customer_question dictionary is copied
        mine.findViewById(R.id.mineRlCopyWX).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ydd_service", clip.getPrimaryClip().getItemAt(0).getText().toString());
        mine.findViewById(R.id.mineRlCall).performClick();
        assertEquals("tel:400-000-0000", shadowOf(mine).getNextStartedActivity().getData().toString());

        // the profile saved by the user center is what My QR code shows
        MyQRCodeActivity qr = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        assertEquals("小明", ((TextView) qr.findViewById(R.id.tv_name)).getText().toString());
    }

    /** From the empty list's button an address is added (one without a phone refused), listed, edited, made default, picked and deleted. */
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        Intent open = new Intent(app, AddressManagementActivity.class).putExtra(AddressManagementActivity.EXTRAS_STORE_ID, 0L);
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class, open).setup().get();
        List<Map<String, Object>> stored = server.shop.account(user).addresses;

        // none yet: the empty state's button adds one
        TextView addButton = list.mLoadingLayout.findViewById(R.id.loading_reload);
        waitFor(addButton::isShown);
        assertEquals("添加地址", addButton.getText().toString());
        assertEquals("您还没有添加收货地址，请先添加地址!", ((TextView) list.mLoadingLayout.findViewById(R.id.loading_tips)).getText().toString());
        addButton.performClick();
        EditAddressActivity add = edit(list);
        ((EditText) add.findViewById(R.id.activityEditAddressNameEd)).setText("张三");
        add.findViewById(R.id.activityEditAddressSavaTv).performClick();
        assertEquals("请输入手机号码", toastText());
        assertTrue(stored.isEmpty());
        save(list, add, "张三", "13800000001");
        save(list, editFromAdd(list), "李四", "13800000002");
        waitFor(() -> list.mAdapter.getData().size() == 2);
        assertEquals("湖南省长沙市岳麓区文一路1号", stored.get(1).get("address"));

        // edit the second: its name changes
        row(list, 1).findViewById(R.id.adpter_address_edit_iv).performClick();
        save(list, edit(list), "王五", "13800000003");
        waitFor(() -> "王五".equals(item(list, 1).getUser_name()));

        // make it the default
        row(list, 1).findViewById(R.id.rtv_default).performClick();
        waitFor(() -> item(list, 1).getActive() == 1 && item(list, 0).getActive() == 0);

        // picked for checkout: the row comes back as the result
        AddressManagementActivity pick = Robolectric.buildActivity(AddressManagementActivity.class,
                new Intent(open).putExtra("isSelectAddress", true)).setup().get();
        waitFor(() -> pick.mAdapter.getData().size() == 2);
        row(pick, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("王五", ((AddressManagementBean.ResBean.ListBean) shadowOf(pick).getResultIntent()
                .getSerializableExtra("addressItme")).getUser_name());

        // delete the first
        row(list, 0).findViewById(R.id.adpter_address_edit_iv).performClick();
        EditAddressActivity del = edit(list);
        del.findViewById(R.id.activityEditAddressDelectTv).performClick();
        finished(list, del);
        waitFor(() -> list.mAdapter.getData().size() == 1);
        assertEquals("王五", stored.get(0).get("user_name"));
    }

    /** The street dialog, opened for an address's region, lists that area's streets from the shipped city.json. */
    @Test
    public void streetDialogListsTheAreasStreets() throws Exception {
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        ChooseStreetDialog dialog = new ChooseStreetDialog(edit, null, "湖南省", "长沙市", "岳麓区");
        dialog.show();
        BaseQuickAdapter<?, ?> streets = dialog.mAdapter;
        waitFor(() -> !streets.getData().isEmpty());
        assertEquals("橘子洲街道", ((AddressListBean.CityBean.AreaBean.StreetBean) streets.getData().get(0)).getName());
        assertEquals(4, streets.getData().size());
        assertEquals(View.GONE, dialog.mTvLoading.getVisibility());
    }

    /** Each Flutter screen opens its route with its params; its native handlers do their work. */
    @Test
    public void flutterScreensOpenTheirRoutesAndRunTheirHandlers() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Map<?, ?> page = lastPage("router_setting");
        assertEquals(YddUtils.getToken(), ((Map<?, ?>) page.get("params")).get("token"));
        String channel = "com.pages.setting/native_get";
        assertEquals("0", call(channel, "getAudioStatus", null));
        call(channel, "setAudioStatus", args("audio_flag", "1"));
        assertEquals("1", call(channel, "getAudioStatus", null));
        call(channel, "address", null);
        Intent address = shadowOf(setting).getNextStartedActivity();
        assertEquals(AddressManagementActivity.class.getName(), address.getComponent().getClassName());
        assertTrue(address.hasExtra(AddressManagementActivity.EXTRAS_STORE_ID));
        call(channel, "toLogin", null);
        assertEquals(LoginTypeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        call(channel, "protocolPage", null);
        assertEquals(ThirdPlatformWebViewActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        call(channel, "call", args("tel", "10086"));
        assertEquals("tel:10086", shadowOf(setting).getNextStartedActivity().getData().toString());
        SpUtils.putString(app, "sp_game_dir", "/data/game");
        call(channel, "clean", null);
        assertEquals("", SpUtils.getString(app, "sp_game_dir", "x"));
        // WeChat sign-in is cancelled by the stand-in: nothing is bound ...
        call(channel, "bindWx", null);
        idle();
        assertEquals(null, server.shop.account(user).wxOpenid);
        // ... and a completed one binds the WeChat account and tells the page
        wxAuthorized(setting, "postWechatAuth", "wx-open-1");
        waitFor(() -> sent(channel).contains("WxBindOk"));
        assertEquals("wx-open-1", server.shop.account(user).wxOpenid);
        // this version is the server's newest
        call(channel, "update", null);
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.update_app_is_new)));
        call(channel, "logout", null);
        assertEquals("", YddUtils.getToken());

        // gold-coin withdraw and wallet: bind, back home, login
        login();
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        assertEquals("router_gold_coin_withdraw", lastPage("router_gold_coin_withdraw").get("pageName"));
        wxAuthorized(cash, "bindWechat", "wx-open-2");
        waitFor(() -> sent("com.pages.cash/native_get").contains("WxBindOk"));
        call("com.pages.cash/native_get", "toLogin", null);
        assertEquals(LoginTypeActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        call("com.pages.cash/native_get", "back_home", null);
        assertEquals(MainActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cash.isFinishing());

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        lastPage("router_my_wallet");
        wxAuthorized(wallet, "postWechatAuth", "wx-open-3");
        waitFor(() -> sent("com.pages.mywallet/native_get").contains("WxBindOk"));
        assertEquals("wx-open-3", server.shop.account(user).wxOpenid);
        call("com.pages.mywallet/native_get", "back_home", null);
        assertTrue(wallet.isFinishing());

        Robolectric.buildActivity(MyPerformanceActivity.class).setup();
        assertEquals(YddUtils.getToken(), ((Map<?, ?>) lastPage("router_my_perfomance").get("params")).get("token"));
        Robolectric.buildActivity(InstructorActivity.class).setup();
        assertTrue(((Map<?, ?>) lastPage("router_instructor").get("params")).containsKey("ekey"));

        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                new Intent(app, RefundActivity.class).putExtra("extras.orderId", "O1")).setup().get();
        assertEquals("O1", ((Map<?, ?>) lastPage("router_refund").get("params")).get("orderId"));
        call("com.pages.refund/native_get", "buyAgain", null);
        assertEquals(0xff01, shadowOf(refund).getResultCode());

        // A bound user withdrawing red money is stopped by the captcha (closed by the stand-in)
        server.shop.account(user).redMoney = 100;
        boolean[] result = {true, false};
        new WithDrawToWxWidget(wallet, 100, ok -> {
            result[0] = ok;
            result[1] = true;
        }).withDraw();
        waitFor(() -> result[1]);
        assertFalse(result[0]);
        assertEquals(100, server.shop.account(user).redMoney);
    }

    /** A complaint about a video is sent with an uploaded screenshot. */
    @Test
    public void complaintIsSentWithAScreenshot() throws Exception {
        Intent open = new Intent(app, ComplainActivity.class).putExtra(ComplainActivity.VIDEO_ID, 7L);
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, open).setup().get();
        RecyclerView images = complain.findViewById(R.id.complain_recycle_image);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.complain_image_iv_add).performClick();
        Intent picker = shadowOf(complain).getNextStartedActivityForResult().intent;

        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(shot.getPath());
        shadowOf(complain).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        waitFor(() -> complain.mComplainImageBeanList.size() == 2);
        String url = complain.mComplainImageBeanList.get(0).getUrl();

        // no reason ticked: refused
        ((EditText) complain.findViewById(R.id.edit_count_et_phone)).setText("13800000009");
        complain.findViewById(R.id.complain_submit).performClick();
        assertEquals("请选择投诉原因", toastText());

        RecyclerView reasons = complain.findViewById(R.id.complain_recycle_content);
        ((CheckBox) reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.complain_content_cb)).setChecked(true);
        ((CheckBox) reasons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.complain_content_cb)).setChecked(true);
        later();
        complain.findViewById(R.id.complain_submit).performClick();
        waitFor(complain::isFinishing);
        Map<String, Object> sent = server.shop.complaints.get(0);
        assertEquals("7", sent.get("video_id"));
        assertEquals("色情低俗,违法犯罪", sent.get("report_info"));
        assertEquals("13800000009", sent.get("user_phone"));
        assertTrue(sent.get("report_evidence").toString().contains(url));
        assertNotNull(server.shop.uploads.get(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** The country list is filtered by name and by pinyin, each with its calling code. */
    @Test
    public void countriesAreFilteredByNameAndPinyin() {
        ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        EditText key = countries.findViewById(R.id.etKey);
        key.setText("香港");
        assertEquals("+852", countries.mAdapter.mDatas.get(0).getCode());
        key.setText("澳门");
        assertEquals("+853", countries.mAdapter.mDatas.get(0).getCode());
        key.setText("xin");
        assertEquals(1, countries.mAdapter.getItemCount());
        assertEquals("新加坡", countries.mAdapter.mDatas.get(0).getName());
    }

    // ---- helpers

    private static Map<String, Object> args(String k, Object v) {
        Map<String, Object> m = new HashMap<>();
        m.put(k, v);
        return m;
    }

    /** Calls a native handler as the Flutter page would; returns what it answered. */
    private static Object call(String channel, String method, Object arguments) {
        Object[] answer = new Object[1];
        assertTrue(MethodChannel.handleCallFromFlutter(channel, method, arguments, new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = result;
            }

            public void error(String code, String message, Object details) {
                fail(method + ": " + message);
            }

            public void notImplemented() {
                fail(method + " not implemented");
            }
        }));
        return answer[0];
    }

    private static List<String> sent(String channel) {
        List<String> methods = new ArrayList<>();
        for (MethodCall c : MethodChannel.callsSentToFlutter(channel)) {
            methods.add(c.method);
        }
        return methods;
    }

    /** The page flutter_boost last showed, which must be route. */
    private static Map<?, ?> lastPage(String route) {
        List<MethodCall> calls = MethodChannel.callsSentToFlutter("flutter_boost");
        Map<?, ?> page = (Map<?, ?>) calls.get(calls.size() - 1).arguments;
        assertEquals("didShowPageContainer", calls.get(calls.size() - 1).method);
        assertEquals(route, page.get("pageName"));
        return page;
    }

    /** What the screen does once WeChat authorization completes (the sign-in stand-in never completes). */
    private static void wxAuthorized(Activity screen, String method, String openid) throws Exception {
        Method m = screen.getClass().getDeclaredMethod(method, String.class, String.class);
        m.setAccessible(true);
        m.invoke(screen, "at-" + openid, openid);
    }

    private EditAddressActivity edit(AddressManagementActivity list) {
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(EditAddressActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
    }

    private EditAddressActivity editFromAdd(AddressManagementActivity list) throws InterruptedException {
        later();
        list.findViewById(R.id.addressTvAdd).performClick();
        return edit(list);
    }

    /** Fills the form (the region from the city picker) and saves; the list reloads on the result. */
    private void save(AddressManagementActivity list, EditAddressActivity edit, String name, String phone) throws Exception {
        ((EditText) edit.findViewById(R.id.activityEditAddressNameEd)).setText(name);
        ((EditText) edit.findViewById(R.id.activityEditAddressPhoneEd)).setText(phone);
        edit.findViewById(R.id.activityEditAddressAddressTv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) edit.findViewById(R.id.activityEditAddressDetailedTv)).setText("文一路1号");
        edit.findViewById(R.id.activityEditAddressSavaTv).performClick();
        finished(list, edit);
    }

    private void finished(AddressManagementActivity list, EditAddressActivity edit) throws Exception {
        waitFor(edit::isFinishing);
        assertEquals(1, shadowOf(edit).getResultCode());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 1, null);
    }

    private static View row(AddressManagementActivity list, int position) {
        idle();
        return list.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AddressManagementBean.ResBean.ListBean item(AddressManagementActivity list, int position) {
        return (AddressManagementBean.ResBean.ListBean) list.mAdapter.getData().get(position);
    }

    private static String toastText() throws InterruptedException {
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            text = ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return text;
    }

    /** Past the app's double-click guard (DebouncedClickListener: one second of System.currentTimeMillis). */
    private static void later() throws InterruptedException {
        Thread.sleep(1100);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until cond holds; HTTP answers come from OkHttp's threads. */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
