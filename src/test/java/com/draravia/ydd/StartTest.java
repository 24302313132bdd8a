package com.draravia.ydd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.ErrorCode;
import com.draravia.fruit.activity.SplashActivity;
import com.draravia.fruit.utils.AnalyzeUtils;
import com.draravia.ydd.activity.MainActivity;
import com.draravia.ydd.db.DbUtil;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.jsbridge.ServiceRepository;
import app.util2.CrashHandler;
import app.util2.SpUtils;

/**
 * The app's start as the manifest runs it: YddApp, the splash route, session expiry
 * through the main screen and the crash handler, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;
    private YddApp app;
    /** Destroyed after the test, so it leaves the event bus: a live one would end later tests' sessions. */
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = BackendServer.startDefault();
        app = (YddApp) RuntimeEnvironment.getApplication();
        // the database opens on YddApp's background thread
        waitFor(() -> app.getDaoSession() != null);
        YddUtils.updateLoginInfo();
    }

    @After
    public void stop() {
        if (main != null) {
            main.close();
        }
        server.stop();
    }

    @Test
    public void appStartsKoinAndOpensTheDatabase() {
        assertSame(app, YddApp.getInstance());
        ServiceRepository repository = KoinJavaComponent.get(ServiceRepository.class);
        assertNotNull(repository.getService());
        assertTrue(ARouter.getInstance().build("/utils/AnalyzeUtils").navigation() instanceof AnalyzeUtils);
        assertTrue(app.getDb().isOpen());
        assertTrue(app.getDb().getPath().endsWith("ydd-db"));
        // the OAID answer is the MSA SDK's: no identifier provider for this maker
        assertFalse(YddApp.isSupportOaid());
        assertEquals(String.valueOf(ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT), YddApp.getErrorCode());
        DbUtil.saveSearchRecord("apple", 2);
        assertEquals("apple", DbUtil.getSearchRecordByWord("apple", 2).getKeyWord());
    }

    @Test
    public void splashOpensLoginWithoutTokenAndMainWithOne() throws Exception {
        Intent next = nextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals("com.draravia.fruit.activity.LoginTypeActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("bundle_key_start_main_act", false));
        assertTrue(YddApp.getDictBean().getTm() > 0);

        // a guest login, stored as the login screen stores it
        String params = YddUtils.encryptData("{\"softid\":0,\"ekey\":\"\",\"imei\":\"device-1\",\"os\":1}");
        String reply = HttpHelper.service().guestLogin(HttpHelper.getRequestBody(params)).execute().body().string();
        SpUtils.putString(app, "sp_login_info", YddUtils.decryptData(reply));
        YddUtils.updateLoginInfo();
        assertFalse(YddUtils.getToken().isEmpty());

        next = nextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals("com.draravia.ydd.activity.MainActivity", next.getComponent().getClassName());
    }

    // An answer with code 2007 -> StateEvent(-100) -> MainActivity.onEvent logs out -> Main finishes and opens login
    @Test
    public void expiredSessionIsClearedAndLoginOpens() throws Exception {
        // a session the server no longer knows
        SpUtils.putString(app, "sp_login_info", "{\"status\":\"ok\",\"res\":{\"uid\":7,\"token\":\"expired\"}}");
        YddUtils.updateLoginInfo();
        DbUtil.saveSearchRecord("apple", 2);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] logout = new Intent[1];
        waitFor(() -> (logout[0] = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null
                && logout[0].getBooleanExtra(MainActivity.KEY_FINISH_MAIN_ACT, false));
        assertEquals("", YddUtils.getToken());
        assertEquals("", SpUtils.getString(app, "sp_login_info", ""));
        assertNull(DbUtil.getSearchRecordByWord("apple", 2));

        main.newIntent(logout[0]);
        assertTrue(main.get().isFinishing());
        Intent login = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals("com.draravia.fruit.activity.LoginTypeActivity", login.getComponent().getClassName());
    }

    @Test
    public void crashHandlerTakesUncaughtExceptions() throws Exception {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertSame(app, CrashHandler.getInstance().mContext);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            thread.join();
        } finally {
            System.setErr(err);
        }
        // reported through the handler (Umeng) instead of the JVM's own "Exception in thread" print
        assertFalse(printed.toString().contains("boom"));
    }

    /** Runs the main looper, in real time and in looper time, until the activity starts another. */
    private static Intent nextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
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
