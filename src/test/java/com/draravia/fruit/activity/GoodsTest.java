package com.draravia.fruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.bean.goods.ShareGoodsInfoBean;
import com.draravia.ydd.dialog.ShareDialog;
import com.draravia.ydd.dialog.StoreShareDialog;
import com.draravia.ydd.dialog.WxShareDialog;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.utils.YddUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import app.json.JsonUtils;
import app.startup.DictLoader;
import app.util2.SpUtils;

/** Goods and store (G1-G9) and goods share (H5-H7) on the backend stand-in; the other jobs join as their screens compile. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.startDefault();
        DictLoader.cacheDict(HttpHelper.service().getHtmlData(HttpHelper.getRequestBody("{\"label\":\"globalConfig\"}")).execute().body().string());
        SpUtils.putString(BaseApplication.getContext(), "sp_login_info", "");
        YddUtils.updateLoginInfo();
    }

    @After
    public void tearDown() {
        OkHttpClient client = (OkHttpClient) RetrofitManager.getInstance().mRetrofit.callFactory();
        await(() -> client.dispatcher().runningCallsCount() == 0); // no answer is left for the next test
        idle();
        server.stop();
    }

    @Test
    public void h7OtherShareSheets() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String body = HttpHelper.service().yddGoodsShare(HttpHelper.getRequestBody("{\"goods_id\":\"1001\",\"userId\":\"\",\"store_id\":1}")).execute().body().string();
        ShareDialog sheet = new ShareDialog(host, JsonUtils.fromJsonStringClass(body, ShareGoodsInfoBean.class).getRes(), 4);
        sheet.show();
        idle();
        assertEquals("原价：39.90", sheet.mTvPrice.getText().toString());
        sheet.mTypeRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(clipboard().startsWith("红富士苹果 5斤装"));

        List<Object> shared = new ArrayList<>();
        StoreShareDialog store = new StoreShareDialog(host, "", "有点当果园店", "", "杭州市");
        store.setOnShareStoreListener((activity, bitmap, media) -> shared.add(media));
        store.show();
        idle();
        assertEquals("有点当果园店", store.mTvStoreName.getText().toString());
        store.mShareWxTextView.performClick();

        WxShareDialog wx = new WxShareDialog(host, "http://127.0.0.1/poster.png");
        wx.setShareListener((url, media) -> shared.add(url));
        wx.show();
        idle();
        wx.tv_wx_circle.performClick();
        assertEquals(2, shared.size());
        assertEquals(SHARE_MEDIA.WEIXIN, shared.get(0));
        assertEquals("http://127.0.0.1/poster.png", shared.get(1));
        assertFalse(wx.isShowing());
    }

    // ---- helpers

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
