package app.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.draravia.fruit.eventbus.RemoveFruitEventBus;
import com.draravia.ydd.R;
import com.draravia.ydd.evenbus.DialogCloseEventBus;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.server.Store;
import com.draravia.ydd.utils.YddUtils;
import com.draravia.ydd.webview.WebViewScheme;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.view.View;
import android.widget.TextView;

import app.toast.CustomToast;
import app.util2.SpUtils;

/**
 * The basket dialog as the page opens it (showBasketDialog), logged in on the backend stand-in:
 * a fruit is picked up into the basket, then the full basket is assessed and sold for gold.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketDialogTest {

    private BackendServer server;
    private Store.User user;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        server = BackendServer.startDefault();
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "sp_login_info", HttpHelper.service().wxLogin(HttpHelper.getRequestBody(
                "{\"access_token\":\"at\",\"openid\":\"openid-1\",\"ekey\":\"\",\"imei\":\"i\",\"os\":1}")).execute().body().string());
        YddUtils.updateLoginInfo();
        user = server.store.byToken(YddUtils.getToken());
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void picksUpAssessesAndSells() {
        Activity page = Robolectric.setupActivity(Activity.class);
        WebViewScheme js = new WebViewScheme(page, new WebView(page));
        long gold = user.gold;

        js.showBasketDialog("{\"type\":0,\"fruit_name\":\"苹果\",\"fruit_num\":3,\"collected\":3,\"collect_full\":20,"
                + "\"x\":1,\"y\":1,\"is_video\":false,\"index\":0}");
        BasketDialog pick = (BasketDialog) shown();
        assertEquals("领取", ((TextView) pick.findViewById(R.id.btn_receive)).getText().toString());
        assertEquals("恭喜您获得苹果 x3", ((TextView) pick.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, pick.findViewById(R.id.iv_top_close).getVisibility()); // until its countdown ends
        pick.findViewById(R.id.btn_receive).performClick();
        waitFor(() -> !pick.isShowing());
        assertFalse(pick.getLoadingDialog().mDialog.isShowing());
        assertEquals(3, user.basket);
        assertFalse(user.items.containsKey("1,1"));
        assertEquals("拾取成功", CustomToast.textView.getText().toString());
        assertEquals("javascript:yddFruitRemove(1,1)", ((RemoveFruitEventBus) events.get(0)).getUrl());
        assertTrue(((DialogCloseEventBus) events.get(1)).onShow);

        js.showBasketDialog("{\"type\":1,\"fruit_name\":\"苹果\",\"fruit_num\":0,\"collected\":20,\"collect_full\":20,"
                + "\"x\":0,\"y\":0,\"is_video\":false,\"index\":0}");
        BasketDialog sell = (BasketDialog) shown();
        assertEquals("兑换", ((TextView) sell.findViewById(R.id.btn_receive)).getText().toString());
        sell.findViewById(R.id.btn_receive).performClick();
        waitFor(() -> !sell.isShowing());
        assertFalse(sell.getLoadingDialog().mDialog.isShowing());
        assertEquals("兑换成功", CustomToast.textView.getText().toString());
        assertEquals(0, user.basket);
        assertEquals(gold + 3 * 100, user.gold);
    }

    @Test
    public void abandonsItem() {
        Activity page = Robolectric.setupActivity(Activity.class);
        new WebViewScheme(page, new WebView(page)).showBasketDialog("{\"type\":0,\"fruit_name\":\"橙子\",\"fruit_num\":5,"
                + "\"collected\":3,\"collect_full\":20,\"x\":2,\"y\":3,\"is_video\":false,\"index\":0}");
        BasketDialog dialog = (BasketDialog) shown();
        dialog.findViewById(R.id.btn_abandon).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(user.items.containsKey("2,3"));
        assertEquals("javascript:yddFruitRemove(2,3)", ((RemoveFruitEventBus) events.get(0)).getUrl());
    }

    @Subscribe
    public void on(RemoveFruitEventBus event) {
        events.add(event);
    }

    @Subscribe
    public void on(DialogCloseEventBus event) {
        events.add(event);
    }

    private static android.app.Dialog shown() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the condition holds (the requests run on the IO dispatcher). */
    public static void waitFor(BooleanSupplier condition) {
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
}
