package com.draravia.fruit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draravia.commlib.BaseApplication;
import com.draravia.fruit.bean.SkuBean;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.goods.ShareGoodsActivity;
import com.draravia.ydd.adapter.goods.CommentListAdapter;
import com.draravia.ydd.bean.goods.ShareGoodsInfoBean;
import com.draravia.ydd.bean.main.CommentlistItemBean;
import com.draravia.ydd.bean.main.YddGoodsDetailBean;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;
import com.draravia.ydd.dialog.SelectSpecificationDialog;
import com.draravia.ydd.dialog.ShareDialog;
import com.draravia.ydd.dialog.ShareImgDialog;
import com.draravia.ydd.dialog.SpecSelectionDialog;
import com.draravia.ydd.dialog.StoreShareDialog;
import com.draravia.ydd.dialog.WxShareDialog;
import com.draravia.ydd.fragment.goods.CommentFragment;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.server.BackendServer;
import com.draravia.ydd.server.Shop;
import com.draravia.ydd.utils.YddUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

import app.basket.CommentDialog;
import app.json.JsonUtils;
import app.startup.DictLoader;
import app.toast.CustomToast;
import app.util2.SpUtils;

/** Goods and store and goods share: the app's screens on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private BackendServer server;
    /** Destroyed after the test, so that it does not stay registered on the event bus. */
    private ActivityController<FruitStoreCommentActivity> commentScreen;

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
        if (commentScreen != null) {
            commentScreen.close();
        }
        server.stop();
    }

    @Test
    public void g1StoreListsGoodsWithPaging() throws Exception {
        for (int i = 1; i <= 17; i++) { // more goods than one page of 16
            JsonObject g = server.shop.goods.get("1001").deepCopy();
            g.addProperty("goods_id", "2" + i);
            server.shop.goods.put("2" + i, g);
        }
        FruitStoreActivity store = Robolectric.buildActivity(FruitStoreActivity.class).setup().get();
        await(() -> store.adapter.getData().size() == 16); // page 1 of 16
        assertTrue(store.totalCount > 16);
        ((SmartRefreshLayout) store.refreshLayout).autoLoadMore();
        await(() -> store.adapter.getData().size() == store.totalCount);
        assertEquals("红富士苹果 5斤装", store.adapter.getData().get(0).getGoods_title());
        // the listed picture is served as an image
        assertEquals(48, ImageIO.read(new URL(store.adapter.getData().get(0).getGoods_thumbnail_url())).getWidth());
    }

    @Test
    public void g2ItemOpensDetailWithTagsImagesAndComments() {
        FruitStoreDetailActivity detail = openDetail("1001");
        assertTrue(detail.mViewBinding.tvTags.getText().toString().contains("产地直发"));
        assertEquals(1, detail.detailAdapter.getData().size());
        assertTrue(detail.detailAdapter.getData().get(0).endsWith("img/apple_detail.png"));
        assertEquals(2, detail.comments.size());
        assertEquals("坏果拍照联系客服包赔", detail.mViewBinding.tvEatMemo.getText().toString());
    }

    @Test
    public void g4CommentListSwitchesGoodAndBad() {
        FruitStoreCommentActivity comments = openComments("1001");
        assertEquals("很甜，个头也大", comments.comments.get(0).getContent());
        comments.badCommentButton.performClick();
        await(() -> !comments.comments.isEmpty() && "有两个磕碰了".equals(comments.comments.get(0).getContent()));
        assertEquals(1, comments.comments.size());
        assertEquals("差评 1", comments.badCommentButton.getText().toString());

        // with no bad comment left, the bad tab shows an empty list
        comments.goodCommentButton.performClick();
        await(() -> "很甜，个头也大".equals(comments.comments.get(0).getContent()));
        synchronized (server.store) {
            server.shop.goodsComments.removeIf(c -> c.get("good_or_bad_state").getAsInt() == 2);
        }
        comments.badCommentButton.performClick();
        await(() -> "差评 0".equals(comments.badCommentButton.getText().toString()));
        idle();
        assertEquals(0, comments.recyclerView.getChildCount());
    }

    @Test
    public void g5CommentIsWrittenAndListedAndAnEmptyOneIsRefused() {
        login();
        FruitStoreCommentActivity comments = openComments("1001");
        assertEquals(View.VISIBLE, comments.writeCommentButton.getVisibility());
        comments.writeCommentButton.performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.commodity_comment_confirm).performClick();
        idle();
        assertEquals("评论内容不能为空！", CustomToast.textView.getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals(2, server.shop.goodsComments.size());

        ((EditText) dialog.findViewById(R.id.commodity_comment_input)).setText("酸甜可口，下次还买");
        dialog.findViewById(R.id.commodity_comment_confirm).performClick();
        await(() -> !dialog.isShowing() && "评价(3)".equals(comments.commentTab.getText().toString()));
        await(() -> comments.comments.size() == 2);
        assertEquals("酸甜可口，下次还买", comments.comments.get(0).getContent());
    }

    @Test
    public void g3BuyOneSkuOrViaTheSpecDialog() {
        login();
        FruitStoreDetailActivity single = openDetail("1001");
        single.bottomBar.getChildAt(1).performClick();
        assertSkuList(shadowOf(single).getNextStartedActivity(), "1001", "100101", 1);

        FruitStoreDetailActivity multi = openDetail("1002");
        multi.bottomBar.getChildAt(1).performClick();
        SpecSelectionDialog spec = (SpecSelectionDialog) ShadowDialog.getLatestDialog();
        idle();
        RecyclerView levels = spec.findViewById(R.id.recyclerView);
        RecyclerView values = levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        values.findViewHolderForAdapterPosition(1).itemView.performClick(); // 5斤装
        spec.findViewById(R.id.count_view_plus).performClick();
        spec.findViewById(R.id.btn_sure).performClick();
        assertSkuList(shadowOf(multi).getNextStartedActivity(), "1002", "100202", 2);
    }

    @Test
    public void h5ShareGetsThePoster() {
        FruitStoreDetailActivity detail = openDetail("1001");
        detail.mViewBinding.barShare.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareImgDialog);
        ShareImgDialog poster = (ShareImgDialog) ShadowDialog.getLatestDialog();
        assertTrue(poster.mImageUrl, poster.mImageUrl.endsWith("img/apple.png"));
        assertTrue(poster.isShowing());
    }

    @Test
    public void g8StoreReviewsFilterByPicture() {
        addStoreComment("好吃", new ArrayList<>());
        List<String> pictures = new ArrayList<>();
        pictures.add("http://127.0.0.1/p.png");
        addStoreComment("有图为证", pictures);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommentFragment.Companion.getInstance(1L)).commitNow();
        RecyclerView list = host.findViewById(R.id.commentRecycleList);
        await(() -> list.getAdapter().getItemCount() == 2);
        host.findViewById(R.id.commentRlTabRight).performClick();
        CommentListAdapter adapter = (CommentListAdapter) list.getAdapter();
        await(() -> adapter.getData().size() == 1);
        assertEquals("有图为证", adapter.getData().get(0).comment);
    }

    @Test
    public void g9SpecPickerBuysTheGoods() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectSpecificationDialog dialog = new SelectSpecificationDialog(host, goods("1002"));
        dialog.show();
        idle();
        assertEquals("赣南脐橙", ((TextView) dialog.findViewById(R.id.cancel_reason_commodity_title)).getText().toString());
        dialog.findViewById(R.id.cancel_reason_buy).performClick();
        assertSkuList(shadowOf(host).getNextStartedActivity(), "1002", "100201", 1);
    }

    @Test
    public void h6ShareGoodsScreenMakesTextAndPoster() {
        Intent intent = new Intent(BaseApplication.getContext(), ShareGoodsActivity.class)
                .putExtra(ShareGoodsActivity.EXTRAS_GOODS_ID, "1001").putExtra(ShareGoodsActivity.EXTRAS_PLATFORM, 4)
                .putExtra(ShareGoodsActivity.EXTRAS_STORE_ID, 1L);
        ShareGoodsActivity share = Robolectric.buildActivity(ShareGoodsActivity.class, intent).setup().get();
        await(() -> share.mBuffer != null);
        assertEquals(2, share.mAdapter.getData().size());
        assertTrue(share.mViewBinding.tvCommentContent.getText().toString().contains("会员价：¥29.00"));
        share.mViewBinding.tvGenerate.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareImgDialog);
        assertTrue(((ShareImgDialog) ShadowDialog.getLatestDialog()).mImageUrl.endsWith("img/apple.png"));
        assertTrue(clipboard().contains("【购买方式】"));
    }

    @Test
    public void h7OtherShareSheets() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String body = HttpHelper.service().yddGoodsShare(HttpHelper.getRequestBody("{\"goods_id\":\"1001\",\"userId\":\"\",\"store_id\":1}")).execute().body().string();
        ShareDialog sheet = new ShareDialog(host, JsonUtils.fromJsonStringClass(body, ShareGoodsInfoBean.class).getRes(), 4);
        sheet.show();
        idle();
        assertEquals("原价：39.00", sheet.mTvPrice.getText().toString());
        assertEquals("会员价：29.00", sheet.mTvCouponPrice.getText().toString());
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

    private FruitStoreDetailActivity openDetail(String goodsId) {
        FruitStoreActivity store = Robolectric.buildActivity(FruitStoreActivity.class).setup().get();
        await(() -> !store.adapter.getData().isEmpty());
        int position = 0;
        while (!goodsId.equals(store.adapter.getData().get(position).getGoods_id())) {
            position++;
        }
        store.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(FruitStoreDetailActivity.class.getName(), next.getComponent().getClassName());
        FruitStoreDetailActivity detail = Robolectric.buildActivity(FruitStoreDetailActivity.class, next).setup().get();
        await(() -> detail.goodsInfo != null);
        return detail;
    }

    private FruitStoreCommentActivity openComments(String goodsId) {
        FruitStoreDetailActivity detail = openDetail(goodsId);
        detail.mViewBinding.tvCommentView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        commentScreen = Robolectric.buildActivity(FruitStoreCommentActivity.class, next).setup();
        FruitStoreCommentActivity comments = commentScreen.get();
        await(() -> !comments.comments.isEmpty());
        return comments;
    }

    private void login() {
        try {
            String body = HttpHelper.service().wxLogin(HttpHelper.getRequestBody(
                    "{\"access_token\":\"at\",\"openid\":\"goods-test\",\"ekey\":\"\",\"imei\":\"\",\"os\":\"android\"}")).execute().body().string();
            SpUtils.putString(BaseApplication.getContext(), "sp_login_info", body);
            YddUtils.updateLoginInfo();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private YddGoodsInfoBean goods(String id) {
        try {
            String body = HttpHelper.service().getYddGoodsInfo(HttpHelper.getRequestBody("{\"goods_id\":\"" + id + "\"}")).execute().body().string();
            return JsonUtils.fromJsonStringClass(body, YddGoodsDetailBean.class).getRes();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void addStoreComment(String text, List<String> pictures) {
        Shop.StoreComment c = new Shop.StoreComment();
        c.storeId = 1;
        c.name = "果园用户";
        c.avatar = "";
        c.comment = text;
        c.storeScore = c.tasteScore = c.packageScore = c.deliverScore = 5;
        c.pictures = pictures;
        server.shop.storeComments.add(c);
    }

    @SuppressWarnings("unchecked")
    private static void assertSkuList(Intent intent, String spuId, String skuId, int amount) {
        assertNotNull(intent);
        assertEquals("com.draravia.ydd.activity.mine.ObligationOrderActivity", intent.getComponent().getClassName()); // the checkout
        List<SkuBean> skus = (List<SkuBean>) intent.getSerializableExtra("extras.skuList");
        assertEquals(1, skus.size());
        assertEquals(spuId, skus.get(0).getSpuId());
        assertEquals(skuId, skus.get(0).getSkuId());
        assertEquals(amount, skus.get(0).getSkuAmount());
    }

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
