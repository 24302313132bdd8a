package com.draravia.ydd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.draravia.fruit.activity.FruitStoreActivity;
import com.draravia.fruit.activity.MineActivity;
import com.draravia.fruit.config.FlavorConfig;
import com.draravia.fruit.eventbus.SaveImgEventBus;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.webview.WebViewScheme;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ad.WebViewFragment;
import app.basket.UpdateDialog;
import app.startup.DictLoader;
import app.toast.CustomToast;
import app.util2.SpUtils;
import app.web.server.LocalWebServer;
import fi.iki.elonen.NanoHTTPD;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import modules.flutter.bridge.FlutterBridge;

/**
 * The main screen of the app from the manifest, logged in on the backend stand-in: the game bundle,
 * the local web server, the JS bridge, the page's file chooser, exit and the forced update.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LOCAL = "http://127.0.0.1:9088/";
    private static String vmName;

    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private String token;

    /** Retrofit and OkHttp answer on the main thread only on Android ("Dalvik"), as the app expects. */
    @BeforeClass
    public static void likeAndroid() {
        vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVm() {
        System.setProperty("java.vm.name", vmName);
    }

    @Before
    public void logInAndLoadDictionary() throws Exception {
        server = BackendServer.startDefault();
        Context app = RuntimeEnvironment.getApplication();
        String login = HttpHelper.service().wxLogin(HttpHelper.getRequestBody(
                "{\"access_token\":\"at\",\"openid\":\"openid-1\",\"ekey\":\"\",\"imei\":\"i\",\"os\":1}")).execute().body().string();
        SpUtils.putString(app, "sp_login_info", login);
        YddUtils.updateLoginInfo();
        token = YddUtils.getToken();
        assertTrue(DictLoader.cacheDict(HttpHelper.service().getHtmlData(
                HttpHelper.getRequestBody("{\"label\":\"globalConfig\"}")).execute().body().string()));
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (LocalWebServer.instance != null) {
            LocalWebServer.instance.stop();
        }
        server.stop();
    }

    // The game is downloaded with its ETag, unzipped, served on 9088 and loaded with the bridge; the push token is sent.
    @Test
    public void downloadsServesAndLoadsTheGame() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "umeng_token", "push-token-1");
        MainActivity main = startMain();
        ShadowWebView web = shadowOf(webView(main));

        assertTrue(new File(AppConfig.webDir + "garden.zip?v=1", "index.html").exists());
        assertFalse(SpUtils.get(main, "sp_game_etag", "").toString().isEmpty());
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(LOCAL + "?"));
        assertTrue(web.getJavascriptInterface("yddJs") instanceof WebViewScheme);
        assertTrue(web.getJavascriptInterface("external") instanceof WebViewScheme);

        HttpURLConnection root = open("");
        assertEquals(200, root.getResponseCode());
        assertTrue(read(root.getInputStream()).contains("游戏页占位"));
        HttpURLConnection index = open("index.html");
        assertEquals(301, index.getResponseCode());
        assertEquals("./", index.getHeaderField("Location"));
        assertEquals(404, open("../../../shared_prefs/share_data.xml").getResponseCode());

        waitFor(() -> "push-token-1".equals(server.store.byToken(token).push_token));
    }

    // Bridge calls as the page makes them.
    @Test
    public void bridgeCallsOpenScreensAndPostEvents() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "邀请你【》http://127.0.0.1/i/k7《】"));
        MainActivity main = startMain();
        assertEquals("http://127.0.0.1/i/k7", FlavorConfig.Companion.getInstance().getChannel());

        WebViewScheme js = (WebViewScheme) shadowOf(webView(main)).getJavascriptInterface("yddJs");
        js.jumpToFruitStore();
        assertEquals(FruitStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        js.jumpToUserCenter();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        js.copyContent("ydd_service");
        assertEquals("ydd_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ydd_service", js.getCopyContent());

        Events events = new Events();
        EventBus.getDefault().register(events);
        js.saveImage(AppConfig.URL + "img/1.png");
        EventBus.getDefault().unregister(events);
        assertEquals(AppConfig.URL + "img/1.png", ((SaveImgEventBus) events.got.get(0)).getUrl());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.shareQQ("果园", "一起种果树", AppConfig.URL + "img/1.png", AppConfig.URL + "h5/rule.html", 2);
        waitFor(() -> "分享已取消".contentEquals(CustomToast.textView.getText()));
    }

    // The page's file chooser opens the picker; the picked image comes back to the page.
    @Test
    public void fileChooserResultReachesThePage() throws Exception {
        MainActivity main = startMain();
        WebView webView = webView(main);
        Uri[][] answer = {{Uri.EMPTY}};
        main.webViewFragment.chromeClient.onShowFileChooser(webView, value -> answer[0] = value, null);
        assertNull(answer[0]);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        assertEquals("javascript:picturePath(" + JSONObject.quote("content://media/images/7") + ");", shadowOf(webView).getLastLoadedUrl());
    }

    // A second back press between 0.5 s and 2 s stops the local server and leaves the app.
    @Test
    public void twoBackPressesExitAndStopTheServer() throws Exception {
        MainActivity main = startMain();
        assertEquals(200, open("").getResponseCode());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(200, open("").getResponseCode());
        Thread.sleep(600);
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException exited) {
            // ActivityStackManager.exitApp ends the process with System.exit
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        try {
            open("").getResponseCode();
            throw new AssertionError("the local server still answers");
        } catch (ConnectException stopped) {
            // expected
        }
    }

    // A login tells the Flutter pages to refresh, over the engine that flutter_boost runs them on.
    @Test
    public void loginRefreshesTheFlutterPages() {
        startMain();
        EventBus.getDefault().post(new LoginEventBus(YddUtils.getLoginInfo()));
        List<MethodCall> sent = MethodChannel.callsSentToFlutter(FlutterBridge.CHANNEL_NAME);
        assertEquals("refresh", sent.get(sent.size() - 1).method);
        assertEquals(token, ((Map<?, ?>) sent.get(sent.size() - 1).arguments).get("token"));
    }

    // The stand-in names a newer version with force 1: Main shows the update dialog that can't be
    // closed; updating downloads the APK and hands its content URI to the installer.
    @Test
    public void forcedUpdateShowsDialogAndInstallsTheApk() throws Exception {
        server.store.seed.getAsJsonObject("update").addProperty("vercode", 1300);
        server.store.seed.getAsJsonObject("update").addProperty("force", 1);
        startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.2.1", dialog.versionText.getText().toString());
        assertEquals(View.GONE, dialog.closeImage.getVisibility());
        assertFalse(shadowOf((Dialog) dialog).isCancelable());

        // a download that fails (404) can be tried again; the second one is installed
        int[] asked = {0};
        server.route("/apk/ydd-1.2.1.apk", call -> asked[0]++ == 0
                ? NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "gone")
                : NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/vnd.android.package-archive", "apk"));
        dialog.updateButton.performClick();
        waitFor(() -> dialog.closeImage.getVisibility() == View.VISIBLE);
        dialog.updateButton.performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.fruitgarden.ydd.fileprovider", install[0].getData().getAuthority());
        try (Cursor apk = RuntimeEnvironment.getApplication().getContentResolver().query(install[0].getData(), null, null, null, null)) {
            assertTrue(apk.moveToFirst());
            assertTrue(apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)) > 0); // the APK downloaded on the second try
        }
    }

    // A game download that fails (404) is asked again when the main screen comes back
    @Test
    public void failedGameDownloadIsRetriedOnResume() throws Exception {
        int[] asked = {0};
        server.route(BackendServer.GAME_ZIP_PATH, call -> {
            asked[0]++;
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "gone");
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebViewFragment fragment = controller.get().webViewFragment;
        waitFor(() -> asked[0] == 1 && fragment.progressBar.getVisibility() == View.GONE);
        controller.pause().resume();
        waitFor(() -> asked[0] == 2);
    }

    // The screen's resume and pause reach the stand-in as its event and a page_end of its page.
    @Test
    public void screenReportsItsEventsWithItsPage() {
        MainActivity main = startMain();
        waitFor(() -> server.store.events.size() == 1);
        main.mAnalyzeUtils.trackEvent("share_click", null); // an event on the page keeps its page
        waitFor(() -> server.store.events.size() == 2);
        controller.pause();
        waitFor(() -> server.store.events.size() == 3);
        assertEquals(main.getLocalClassName(), server.store.events.get(0).get("event_id").getAsString());
        assertEquals(main.getLocalClassName(), server.store.events.get(0).get("page").getAsString());
        assertEquals(main.getLocalClassName(), server.store.events.get(1).get("page").getAsString());
        assertEquals("page_end", server.store.events.get(2).get("event_id").getAsString());
        assertEquals(main.getLocalClassName(), server.store.events.get(2).get("page").getAsString());
    }

    private MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.webViewFragment.webView != null
                && String.valueOf(shadowOf(main.webViewFragment.webView).getLastLoadedUrl()).startsWith(LOCAL));
        return main;
    }

    private static WebView webView(MainActivity main) {
        return main.webViewFragment.webView;
    }

    private static HttpURLConnection open(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LOCAL + path).openConnection();
        c.setInstanceFollowRedirects(false);
        return c;
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (network and unzip run on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class Events {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(SaveImgEventBus event) {
            got.add(event);
        }
    }

    private static class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }
    }
}
