package com.draravia.ydd.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.draravia.ydd.YddApp;
import com.draravia.ydd.bean.mine.PayPassWordBean;
import com.draravia.ydd.dialog.PayPasswordSettingDialog;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.json.JsonUtils;
import app.toast.CustomToast;
import app.util2.PasswordUtils;
import app.util2.SpUtils;

/**
 * Cart, checkout, pay and pay password screens of the app (YddApp from the manifest), logged in as
 * a guest of the backend stand-in. Alipay and WeChat Pay answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private BackendServer server;
    private YddApp app;

    @Before
    public void start() throws Exception {
        server = BackendServer.startDefault();
        app = (YddApp) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getDaoSession() != null);
        String params = YddUtils.encryptData("{\"softid\":0,\"ekey\":\"\",\"imei\":\"device-1\",\"os\":1}");
        String reply = HttpHelper.service().guestLogin(HttpHelper.getRequestBody(params)).execute().body().string();
        SpUtils.putString(app, "sp_login_info", YddUtils.decryptData(reply));
        YddUtils.updateLoginInfo();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** C14 sets the pay password (sent encrypted); C13's check refuses a wrong one. */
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

    /** The body checkPassWord sends: {pwd (encrypted), pass_noneed}. */
    private static PayPassWordBean verify(String password) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("pwd", PasswordUtils.encrypt(password));
        map.put("pass_noneed", 0);
        String json = JsonUtils.toJson(map);
        String reply = HttpHelper.service().VerifyPayPassword(HttpHelper.getRequestBody(json)).execute().body().string();
        return JsonUtils.fromJsonStringClass(reply, PayPassWordBean.class);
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
