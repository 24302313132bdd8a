package com.draravia.fruit.activity;

import static app.basket.BasketDialogTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draravia.fruit.widget.base.CommonWebView;
import com.draravia.ydd.R;
import com.draravia.ydd.adapter.main.MainTabAdapter;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.webview.WebViewScheme;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.ad.VideoListFragment;
import app.ad.WebViewFragment2;
import app.basket.RedGoldUtil;
import app.util2.SpUtils;

/**
 * The store web screen as the page opens it (jumpToCouponStore / jumpToVideo), logged in on
 * the backend stand-in: the shopping tab loads the page's url, the video tab lists the videos and
 * pages on, plays the first one, and the red packet is claimed once its countdown is over.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreWebActivityTest {

    private BackendServer server;
    /** Destroyed after the test, so that neither it nor its video feed stays registered on the event bus. */
    private ActivityController<StoreWebActivity> screen;

    @Before
    public void logIn() throws Exception {
        server = BackendServer.startDefault();
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "sp_login_info", HttpHelper.service().wxLogin(HttpHelper.getRequestBody(
                "{\"access_token\":\"at\",\"openid\":\"openid-1\",\"ekey\":\"\",\"imei\":\"i\",\"os\":1}")).execute().body().string());
        YddUtils.updateLoginInfo();
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.close();
        }
        server.stop();
    }

    @Test
    public void opensItsTabs() {
        String url = AppConfig.H5_URL + "rule.html";
        StoreWebActivity activity = open(new Intent().putExtra(StoreWebActivity.EXTRA_URL, url));
        ViewGroup tabs = (ViewGroup) ((SlidingTabLayout) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("购物领红包", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("视频领红包", ((TextView) tabs.getChildAt(1)).getText().toString());
        WebViewFragment2 web = (WebViewFragment2) pages(activity).getItem(0);
        assertEquals(url, shadowOf((android.webkit.WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl());

        ((SlidingTabLayout) activity.findViewById(R.id.tabLayout)).setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The page's bridge (yddJs) is on the store page, and a goods tap from it opens the goods. */
    @Test
    public void pageBridgeReachesTheStoreScreen() {
        StoreWebActivity activity = open(new Intent().putExtra(StoreWebActivity.EXTRA_URL, AppConfig.H5_URL + "rule.html"));
        WebViewFragment2 web = (WebViewFragment2) pages(activity).getItem(0);
        CommonWebView page = web.getView().findViewById(R.id.webView);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        ((WebViewScheme) shadowOf(page).getJavascriptInterface("yddJs")).jumpShareGoods(4, "1002");
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(FruitStoreDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1002", goods.getStringExtra("extras.goodsId"));
    }

    @Test
    public void videoFeedListsPagesAndPaysTheRedPacket() throws Exception {
        JsonArray videos = server.shop.seed.getAsJsonArray("videos");
        for (int i = 4; i <= 10; i++) {
            JsonObject v = videos.get(0).getAsJsonObject().deepCopy();
            v.addProperty("videoId", "v" + i);
            v.addProperty("videoUrl", AppConfig.URL + "video/v" + i + ".mp4");
            videos.add(v);
        }
        StoreWebActivity activity = open(new Intent().putExtra(StoreWebActivity.EXTRA_URL, AppConfig.H5_URL + "rule.html")
                .putExtra(StoreWebActivity.EXTRA_TAB, 1));
        VideoListFragment feed = (VideoListFragment) pages(activity).getItem(1);
        waitFor(() -> feed.adapter.getData().size() == 8);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(feed.adapter.getData().get(0).getVideoUrl(), feed.videoView.url);
        feed.recyclerView.getChildAt(0).findViewById(R.id.tv_download).performClick();
        assertEquals("下载", ShadowToast.getTextOfLatestToast());
        File saved = new File(AppConfig.VIDEO_DOWN_PATH + "v1.mp4");
        byte[] served = new URL(feed.adapter.getData().get(0).getVideoUrl()).openStream().readAllBytes();
        waitFor(() -> saved.length() == served.length); // the download writes on a pool thread
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));

        feed.refreshLayout.autoLoadMore();
        waitFor(() -> feed.adapter.getData().size() == 10);
        assertEquals(AppConfig.URL + "video/v10.mp4", feed.adapter.getData().get(9).getVideoUrl());
        assertTrue(!feed.refreshLayout.autoLoadMore());

        // swiped to the last video, a pull to refresh starts again from page 1 and pages on from there
        VideoListFragment.setCurrentPosition(feed, 9);
        feed.refreshLayout.autoRefresh();
        waitFor(() -> feed.adapter.getData().size() == 8);
        feed.setUserVisibleHint(true);
        assertEquals(feed.adapter.getData().get(0).getVideoUrl(), feed.videoView.url);
        feed.refreshLayout.autoLoadMore();
        waitFor(() -> feed.adapter.getData().size() == 10);

        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals("开", feed.redPacketCount.getText().toString());
        feed.redPacketLayout.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedGoldUtil);
        RedGoldUtil red = (RedGoldUtil) ShadowDialog.getLatestDialog();
        assertTrue(red.isShowing());
        assertEquals(red.getCoin(), red.getCoinView().getText().toString());
        assertTrue(red.getCoin().length() > 0);
    }

    /** A closed store page leaves no video feed on the event bus to answer a later login. */
    @Test
    public void closedPageTakesItsFeedOffTheEventBus() {
        StoreWebActivity activity = open(new Intent().putExtra(StoreWebActivity.EXTRA_URL, AppConfig.H5_URL + "rule.html")
                .putExtra(StoreWebActivity.EXTRA_TAB, 1));
        Object feed = pages(activity).getItem(1);
        assertTrue(EventBus.getDefault().isRegistered(feed));
        screen.close();
        screen = null;
        assertFalse(EventBus.getDefault().isRegistered(feed));
    }

    private StoreWebActivity open(Intent intent) {
        screen = Robolectric.buildActivity(StoreWebActivity.class, intent).setup();
        StoreWebActivity activity = screen.get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static MainTabAdapter pages(StoreWebActivity activity) {
        return (MainTabAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
    }
}
