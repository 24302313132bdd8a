package com.draravia.fruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draravia.ydd.R;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity;
import com.draravia.ydd.evenbus.FinishLoginEventBus;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.server.Store;
import com.draravia.ydd.utils.YddUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The login screens on the real app (YddApp from the manifest) against the backend stand-in:
 * the login screen (WeChat sign-in cancelled by the Umeng stand-in), guest, mobile + SMS code,
 * binding a mobile, the agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer server;
    private Application app;
    private final Events events = new Events();
    /** The screens a test sets up, destroyed after it so that none stays registered on the event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Records what the login posts. */
    public static class Events {
        public volatile LoginEventBus login;
        public volatile FinishLoginEventBus finish;

        @Subscribe
        public void onLogin(LoginEventBus event) {
            login = event;
        }

        @Subscribe
        public void onFinish(FinishLoginEventBus event) {
            finish = event;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startDefault();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device-1");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        opened.forEach(ActivityController::close);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void withoutTokenTheSplashOpensTheLoginScreen() throws Exception {
        assertEquals("", YddUtils.getToken());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStarted(LoginTypeActivity.class);
        LoginTypeActivity login = open(LoginTypeActivity.class, next);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLoginGuest).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLoginMobile).getVisibility());

        // WeChat sign-in: the Umeng stand-in reports the user cancelled
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btnLoginWx).performClick();
        assertToast("用户取消登录");
        assertEquals("", YddUtils.getToken());
    }

    @Test
    public void guestLoginStoresTheTokenAndOpensMain() throws Exception {
        LoginTypeActivity login = openLogin();
        login.findViewById(R.id.btnLoginGuest).performClick();
        // the agreement box is not ticked: refused with the app's reminder
        assertToast("请先勾选同意《服务协议》和《隐私协议》");

        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btnLoginGuest).performClick();
        waitForStarted(MainActivity.class);

        Store.User user = server.store.byToken(YddUtils.getToken());
        assertNotNull(user);
        assertEquals(2, user.user_type);
        assertEquals(user.token, YddUtils.getLoginInfo().getToken());
        assertNotNull(events.login);
        assertEquals(0, events.finish.type);
        assertTrue(login.isFinishing());
    }

    @Test
    public void mobileLoginWithTheSmsCodeOpensMain() throws Exception {
        MobileLoginActivity mobile = openMobile(MobileLoginActivity.MODE_LOGIN);
        ((CheckBox) mobile.findViewById(R.id.cb_agreement)).setChecked(true);

        // an empty number is refused before anything is sent
        mobile.findViewById(R.id.tvCode).performClick();
        assertToast("请输入手机号码");

        String phone = "13800138000";
        ((EditText) mobile.findViewById(R.id.etMobile)).setText(phone);
        mobile.findViewById(R.id.tvCode).performClick();
        assertToast("验证码发送成功，请查收！");
        String code = server.store.smsCode(phone);
        assertNotNull(code);

        // a wrong code is refused with the server's message
        ((EditText) mobile.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        mobile.findViewById(R.id.loginButton).performClick();
        assertToast("验证码错误");

        ((EditText) mobile.findViewById(R.id.etCode)).setText(code);
        mobile.findViewById(R.id.loginButton).performClick();
        waitForStarted(MainActivity.class);

        Store.User user = server.store.byToken(YddUtils.getToken());
        assertNotNull(user);
        assertEquals(phone, user.phone);
        assertNotNull(events.login);
        assertTrue(mobile.isFinishing());
    }

    @Test
    public void bindMobileWithExtrasType1BindsTheNumberToTheUser() throws Exception {
        // a guest first, so there is a token to bind to
        LoginTypeActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btnLoginGuest).performClick();
        waitForStarted(MainActivity.class);
        Store.User user = server.store.byToken(YddUtils.getToken());
        events.login = null;

        MobileLoginActivity bind = openMobile(MobileLoginActivity.MODE_BIND);
        ((CheckBox) bind.findViewById(R.id.cb_agreement)).setChecked(true);
        String phone = "13900139000";
        ((EditText) bind.findViewById(R.id.etMobile)).setText(phone);
        bind.findViewById(R.id.tvCode).performClick();
        assertToast("验证码发送成功，请查收！");
        ((EditText) bind.findViewById(R.id.etCode)).setText(server.store.smsCode(phone));
        bind.findViewById(R.id.loginButton).performClick();
        assertToast("绑定成功");

        assertEquals(phone, user.phone);
        assertNotNull(events.login);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void serviceAgreementLinkOpensTheAgreementPage() throws Exception {
        LoginTypeActivity login = openLogin();
        login.findViewById(R.id.tvServiceAgreement).performClick();
        Intent next = waitForStarted(ThirdPlatformWebViewActivity.class);

        ThirdPlatformWebViewActivity page = open(ThirdPlatformWebViewActivity.class, next);
        WebView webView = page.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("protocol"));
    }

    // ---- helpers

    private LoginTypeActivity openLogin() {
        Intent intent = new Intent(app, LoginTypeActivity.class).putExtra("bundle_key_start_main_act", true);
        return open(LoginTypeActivity.class, intent);
    }

    private MobileLoginActivity openMobile(int mode) {
        Intent intent = new Intent(app, MobileLoginActivity.class)
                .putExtra(MobileLoginActivity.EXTRA_TYPE, mode)
                .putExtra("bundle_key_start_main_act", true);
        return open(MobileLoginActivity.class, intent);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next activity started, once it is of class target; earlier ones are passed over. */
    private Intent waitForStarted(Class<? extends Activity> target) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the latest toast (plain or the app's custom-view toast, shown 200 ms late) reads expected. */
    private void assertToast(String expected) throws InterruptedException {
        String[] seen = new String[1];
        try {
            waitFor(() -> expected.equals(seen[0] = latestToastText()));
        } catch (AssertionError e) {
            assertEquals(expected, seen[0]);
        }
    }

    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            text = ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return text;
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
