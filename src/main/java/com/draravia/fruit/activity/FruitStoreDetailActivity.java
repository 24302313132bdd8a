/*
 * Shows a goods detail page for one goods id taken from the launching intent, loaded from the
 * server and rendered into the data-bound layout. init builds the loading layout, the comment and
 * detail-image lists and a video view, then sends the request. The reply comes back through
 * httpSuccess or httpFail, matched by requestId; success fills the tags, instructions, comments,
 * video, detail images and bottom bar. Tab title clicks scroll to page sections and mark the
 * chosen tab via selectTab. setListeners uses bottomBar, which only init assigns, so init must run
 * first.
 */
package com.draravia.fruit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.draravia.commlib.base.DataBingBaseActivity;
import com.draravia.commlib.videoplayer.controller.TikTokController;
import com.draravia.commlib.videoplayer.player.VideoView;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;
import com.draravia.fruit.widget.FruitStoreDetailBottomBarView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.CommentlistItemBean;
import com.draravia.ydd.bean.main.YddGoodsDetailBean;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;
import com.draravia.ydd.databinding.ActFruitStoreDetailBinding;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.YddUtils;
import com.umeng.socialize.UMShareAPI;

import com.gyf.immersionbar.ImmersionBar;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.toast.ToastUtils2;
import app.json.JsonUtils;
import app.util2.ImageLoader2;
import app.fruit.FruitStoreDetailScrollListener;
import app.fruit.FruitStoreDetailBottomBarListener;
import app.goods.adapter.CommentAdapter;
import app.goods.adapter.DetailImageAdapter;
import app.share.GoodsActions;
import app.core.lib.net.manager.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ClassAnnotation(required = true)
public class FruitStoreDetailActivity extends DataBingBaseActivity<ActFruitStoreDetailBinding> implements HttpResultListener {
    /**
     * Static and shared by every instance; both callbacks ignore any reply whose reqId differs
     * from this value.
     */
    public static int requestId = 1;
    public LoadingLayout loadingLayout;
    public FruitStoreDetailBottomBarView bottomBar;
    public VideoView videoView;
    public TikTokController videoController;

    /**
     * Read in init from the "extras.goodsId" extra, then sent as goods_id, used for sharing and
     * passed on to the comment screen.
     */
    @ParaAnnotation
    @Keep
    public String mGoodsId;
    /**
     * Starts at 0, so the first request leaves store_id out; httpSuccess overwrites it with the
     * store id from the reply.
     */
    @ParaAnnotation
    @Keep
    public long mStoreId;

    /**
     * Null until a successful reply. The comment click listener that reads it is only attached in
     * httpSuccess, after this field is set.
     */
    public YddGoodsInfoBean goodsInfo;
    public DetailImageAdapter detailAdapter;
    /**
     * httpSuccess clears and refills this same list object, then notifies the adapter it was
     * handed to in init.
     */
    public List<CommentlistItemBean> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;

    /**
     * Uses the same extra key that init reads, and stores goodsInfo in GoodsActions before opening
     * the comment screen.
     */
    public View.OnClickListener commentClickListener = v -> {
        Bundle bundle = new Bundle();
        bundle.putString("extras.goodsId",mGoodsId);
        GoodsActions.setCurrentGoods(goodsInfo);
        jumpActivity(FruitStoreCommentActivity.class,bundle);
    };

    public static String getGoodsId(FruitStoreDetailActivity activity) {
        return activity.mGoodsId;
    }

    public static YddGoodsInfoBean getGoodsInfo(FruitStoreDetailActivity activity) {
        return activity.goodsInfo;
    }

    @Override
    public void httpFail(String error, int reqId) {
        if (reqId == requestId) {
            // The failed view's click handler calls requestGoodsInfo again, so the user can retry.
            showLoadingFailed(R.drawable.not_data_icon, loadingLayout, v -> requestGoodsInfo(), "加载数据失败");
        }
    }

    @Override
    public void httpSuccess(String responseBody, int reqId) {
        if (requestId == reqId) {
            YddGoodsDetailBean bean = JsonUtils.fromJsonStringClass(responseBody, YddGoodsDetailBean.class);
            // A null parse, a status other than "ok" or a missing res are all handled like a
            // network failure, with the same retry.
            if (bean == null || !"ok".equals(bean.getStatus()) || bean.getRes() == null) {
                showLoadingFailed(R.drawable.not_data_icon, loadingLayout, v -> requestGoodsInfo(), "加载数据失败");
                return;
            }

            goodsInfo = bean.getRes();
            // Keeping the store id here makes later calls to requestGoodsInfo send store_id.
            mStoreId = goodsInfo.getStore_info().getStore_id();

            mViewBinding.tvTags.setContentAndBgTag(goodsInfo.getTags(),"",ContextCompat.getColor(getApplicationContext(), R.color.color_b98e33),
                    ContextCompat.getColor(getApplicationContext(), R.color.white),
                    ContextCompat.getColor(getApplicationContext(), R.color.color_fef4e5),1);

            mViewBinding.tvEat.setText(goodsInfo.getInstructions().getTitle());
            mViewBinding.tvEatMemo.setText(goodsInfo.getInstructions().getContent());

            comments.clear();
            if (goodsInfo.getComment_list().getCommentlist() != null) {
                comments.addAll(goodsInfo.getComment_list().getCommentlist());
            }

            // With no comments the list is hidden and tvComment shows a right arrow and takes
            // clicks. Otherwise the list shows, the arrow and tvComment's listener are cleared,
            // and tvCommentView takes the click instead. Clearing these stops a later reply from
            // keeping the previous reply's arrow or listener.
            if(goodsInfo.getComment_list().getTatal_count() == 0){
                // 没有评论，显示右箭头，点击跳转到评论列表
                Drawable mDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_right);
                if (mDrawable != null){
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or the arrow has no size.
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                }
                mViewBinding.lyCommentRecyclerView.setVisibility(View.GONE);
                mViewBinding.tvComment.setCompoundDrawables(null,null,mDrawable,null);
                mViewBinding.tvComment.setOnClickListener(commentClickListener);
            }else {
                mViewBinding.lyCommentRecyclerView.setVisibility(View.VISIBLE);
                mViewBinding.tvComment.setCompoundDrawables(null,null,null,null);
                mViewBinding.tvComment.setOnClickListener(null);
                mViewBinding.tvCommentView.setOnClickListener(commentClickListener);
            }
            // Runs after the list is refilled, so the adapter sees the new comments.
            if(commentAdapter != null)
                commentAdapter.notifyDataSetChanged();

            // 商品视频
            if (goodsInfo.getGoods_video_urls().size() > 0){
                YddGoodsInfoBean.GoodsVideoUrlsBean videoBean = goodsInfo.getGoods_video_urls().get(0);
                playVideo(videoBean.getVideo_url(),videoBean.getVideo_preview());
            }

            loadingLayout.stopLoading();
            mViewBinding.setGoodsInfo(goodsInfo);
            detailAdapter.setNewData(goodsInfo.getGoods_detail());
            // The bottom bar gets the goods id, an empty string and the self-purchase value from
            // the reply.
            bottomBar.setDetailTexts(goodsInfo.getGoods_id(),"",goodsInfo.getSelf_purchase());

        }
    }

    @Override
    public void init() {
        // Tells ImmersionBar to handle the status bar using the toolbar as the title bar.
        ImmersionBar.with(this).titleBar(R.id.detail_toolbar).init();

        //获取参数 商品id
        try {
            // getExtras() returns null when the intent carries no extras. The resulting
            // NullPointerException is caught and shown as a toast, mGoodsId stays null and init
            // goes on.
            mGoodsId = getIntent().getExtras().getString("extras.goodsId");
        } catch (NullPointerException e) {
            ToastUtils2.showShort("商品参数不正确");
        }

        mTitleBarView.setVisibility(View.GONE);

        // 加载数据
        loadingLayout = (LoadingLayout) findView(R.id.loading_frame);
        // The loading state stays on until httpSuccess stops it or a failure replaces it.
        loadingLayout.startLoading();

        // 底部栏
        bottomBar = mViewBinding.goodsBottomBar.detailBottomBar;

        // 评论
        mViewBinding.commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.commentRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer scrollView moves this list along with the
        // whole page.
        mViewBinding.commentRecyclerView.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(this, comments);
        mViewBinding.commentRecyclerView.setAdapter(commentAdapter);

        // 图文详情
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.setNestedScrollingEnabled(false);
        detailAdapter = new DetailImageAdapter();
        mViewBinding.recyclerView.setAdapter(detailAdapter);

        // 视频播放
        videoView = new VideoView(this);
        videoController = new TikTokController(this);
        videoView.setVideoController(videoController);

        // Sent last so the adapters and bottom bar already exist when the reply arrives.
        requestGoodsInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_fruit_store_detail;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListeners() {
        mViewBinding.barShare.setOnClickListener(v -> GoodsActions.shareGoods(FruitStoreDetailActivity.this, mGoodsId));
        mViewBinding.tvTitleGoods.setOnClickListener(v -> {
            selectTab(1);
            mViewBinding.recyclerView.scrollToPosition(0);
            // The target is the section anchor minus the toolbar height, so the section starts
            // just below the toolbar. For example, a head top of 800 and a toolbar of 120 scroll
            // to y=680.
            mViewBinding.scrollView.scrollTo(0, mViewBinding.layoutHead.getTop() - mViewBinding.detailToolbar.getHeight());
        });
        mViewBinding.tvTitleComment.setOnClickListener(v -> {
            selectTab(2);
            mViewBinding.recyclerView.scrollToPosition(0);
            mViewBinding.scrollView.scrollTo(0, mViewBinding.line1.getBottom() - mViewBinding.detailToolbar.getHeight());
        });
        mViewBinding.tvTitleDetail.setOnClickListener(v -> {
            selectTab(3);
            mViewBinding.scrollView.scrollTo(0, mViewBinding.line2.getBottom() - mViewBinding.detailToolbar.getHeight());
        });

        // Both listeners are built with this activity.
        mViewBinding.scrollView.setOnScrollChangeListener(new FruitStoreDetailScrollListener(FruitStoreDetailActivity.this));
        bottomBar.setOnDetailBottomListener(new FruitStoreDetailBottomBarListener(FruitStoreDetailActivity.this));
        mViewBinding.tvBuyVip.setOnClickListener(v -> {
            // When isMianLogin() is true this opens the login type screen; otherwise it opens
            // member recharge.
            if (YddUtils.isMianLogin()) {
                jumpActivity(LoginTypeActivity.class);
            } else {
                jumpActivity(MemberRechargeActivity.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results to UMShareAPI so share flows started from barShare get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void requestGoodsInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("goods_id", mGoodsId);
            // Only a positive store id is sent.
            if (mStoreId > 0)
                object.put("store_id", mStoreId);
            // The request is tagged with requestId, and this activity receives the result as its
            // HttpResultListener.
            HttpHelper2.request(HttpHelper.service().getYddGoodsInfo(HttpHelper.getRequestBody(object.toString())),this, requestId);
        }catch (JSONException e){
            // On a JSON error no request is sent, and the loading state is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // resume() runs on every return to the page, and also runs when no video was ever
            // attached.
            videoView.resume();
        }

        if (YddUtils.isVip()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout for VIP users.
            mViewBinding.tvBuyVip.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.tvBuyVip.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if(videoView != null){
            // The video is released, and all requests on the shared RequestManager are cancelled,
            // each time the page stops.
            videoView.release();
        }
        RequestManager.getInstance().cancelAll();
    }

    /**
     * Position 1 marks the goods tab, 2 the comment tab and 3 the detail tab. Any other value
     * clears all three. For example, selectTab(2) puts the underline only on tvTitleComment.
     */
    public void selectTab(int position) {
        Drawable mDrawable = ContextCompat.getDrawable(this, R.drawable.title_select_bottom);
        if (mDrawable != null)
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        mViewBinding.tvTitleGoods.setCompoundDrawables(null, null, null, position == 1 ? mDrawable : null);
        mViewBinding.tvTitleComment.setCompoundDrawables(null, null, null, position == 2 ? mDrawable : null);
        mViewBinding.tvTitleDetail.setCompoundDrawables(null, null, null, position == 3 ? mDrawable : null);
    }

    private void playVideo(String videoUrl, String videoCoverUrl) {
        if (videoView == null) {
            return;
        }
        // Loads the cover into the controller's thumbnail, with goods_item_bg as the placeholder.
        ImageLoader2.load(videoController.getThumb(), videoCoverUrl, R.drawable.goods_item_bg, 0);
        ViewParent parent = videoView.getParent();
        // A view can have only one parent, so a FrameLayout parent from an earlier call is
        // detached before lyVideo adds the view again. Any other kind of parent is left in place.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(videoView);
        }


        mViewBinding.lyVideo.addView(videoView);
        videoView.setUrl(videoUrl);
        videoView.setScreenScale(0);
        videoView.setLooping(false);
    }
}
