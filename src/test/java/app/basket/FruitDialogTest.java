package app.basket;

import static app.basket.BasketDialogTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.server.Store;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.webview.WebViewScheme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.toast.CustomToast;
import app.util2.SpUtils;

/**
 * The reward dialog as the page opens it (showReceiveDialog), logged in on the backend
 * stand-in. The rewarded video's stand-in has no ad, so the dialog's error callback runs; when a
 * video reports closed, the reward callback doubles the gold; a tree is sold for double gold.
 */
@RunWith(RobolectricTestRunner.class)
public class FruitDialogTest {

    private BackendServer server;
    private Store.User user;
    private WebViewScheme js;

    @Before
    public void logIn() throws Exception {
        server = BackendServer.startDefault();
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "sp_login_info", HttpHelper.service().wxLogin(HttpHelper.getRequestBody(
                "{\"access_token\":\"at\",\"openid\":\"openid-1\",\"ekey\":\"\",\"imei\":\"i\",\"os\":1}")).execute().body().string());
        YddUtils.updateLoginInfo();
        user = server.store.byToken(YddUtils.getToken());
        Activity page = Robolectric.setupActivity(Activity.class);
        js = new WebViewScheme(page, new WebView(page));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void rewardedVideoReportsNoAdThenClosedDoublesTheGold() {
        long gold = user.gold;
        FruitDialog dialog = open("{\"alert_type\":1,\"num\":\"50\",\"coin_id\":7,\"x\":0,\"y\":0}");
        assertEquals("恭喜您获得了金币50", text(dialog, R.id.tv_content));

        dialog.findViewById(R.id.btn_receive).performClick();
        waitFor(() -> CustomToast.textView != null && "视频加载失败".contentEquals(CustomToast.textView.getText()));
        assertFalse(dialog.getLoadingDialog().mDialog.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals(gold, user.gold);

        dialog.getVideoListener().onAdClose();
        waitFor(() -> dialog.getState().get() == 6);
        assertEquals(gold + 50, user.gold);
        assertEquals("翻倍成功，获得50金币", text(dialog, R.id.tv_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_receive).getVisibility());
    }

    @Test
    public void sellsATreeForDoubleGold() {
        long gold = user.gold;
        FruitDialog dialog = open("{\"alert_type\":4,\"num\":\"0\",\"coin_id\":0,\"x\":0,\"y\":0}");
        waitFor(() -> "1200".equals(text(dialog, R.id.tv_sell_gold)));
        assertEquals("约0.1元", text(dialog, R.id.tv_sell_money));

        dialog.findViewById(R.id.btn_receive).performClick();
        waitFor(() -> dialog.getState().get() == 6);
        assertFalse(user.trees.containsKey("0,0"));
        assertEquals(gold + 2 * 12 * 100, user.gold);
    }

    @Test
    public void sellingWhileTheServerIsDownClosesTheDialog() {
        FruitDialog dialog = open("{\"alert_type\":4,\"num\":\"0\",\"coin_id\":0,\"x\":0,\"y\":0}");
        waitFor(() -> "1200".equals(text(dialog, R.id.tv_sell_gold)));
        server.stop();
        dialog.findViewById(R.id.btn_receive).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    private FruitDialog open(String bean) {
        js.showReceiveDialog(bean);
        ShadowLooper.idleMainLooper();
        return (FruitDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(FruitDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
