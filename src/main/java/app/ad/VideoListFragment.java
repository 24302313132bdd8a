/*
 * Shows a paged video feed whose items come from the video/list2 endpoint eight at a time, and
 * runs a reward countdown while the fragment is visible. init registers for events, builds the
 * views and requests page 1. httpSuccess parses each response, and setData either replaces the
 * list or appends to it, raising pageNum until total is reached. All items share one VideoView,
 * which attachVideoAt moves into the chosen item's container. setUserVisibleHint starts or cancels
 * RedPacketTimer and plays or pauses the video. onDestroy releases the player, the timer and the
 * event subscription, and the static accessors let other classes in the package read and change
 * this state.
 */
package app.ad;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.draravia.commlib.BaseApplication;
import com.draravia.commlib.utils.NetworkUtils;
import com.draravia.commlib.videoplayer.controller.TikTokController;
import com.draravia.commlib.videoplayer.player.VideoView;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.commlib.widget.ViewPagerLayoutManager;
import com.draravia.fruit.bean.GoodsTaoBaoShareBean;
import com.draravia.fruit.bean.PromotionUrlBean;
import com.draravia.fruit.bean.VideoBean;
import com.draravia.fruit.eventbus.GoodsEventBus;
import com.draravia.ydd.R;
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.evenbus.LoginEventBus;
import com.draravia.ydd.http.RetrofitManager;
import com.draravia.ydd.utils.AlibcUtils;
import com.draravia.ydd.utils.FileDownload;
import com.draravia.ydd.utils.YddUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bumptech.glide.Glide;

import app.common.lib.base.BaseFragment;
import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.util2.EmptyUtils;
import app.util2.SpUtils;
import app.json.JsonUtils;
import app.toast.ToastUtils2;
import app.log.LogUtils;
import app.goods.adapter.VideoPlayerAdapter;
import app.basket.TaobaoAuthDialog;
import app.openapp.OpenAppHelper;
import app.player.manager.PlayerManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoListFragment extends BaseFragment implements HttpResultListener {

    /**
     * Tags handed to HttpHelper2 with each request; httpSuccess and httpFail branch on them to
     * route the response.
     */
    public static final int REQUEST_VIDEO_LIST = 1;
    public static final int REQUEST_RED_PACKET = 4;
    public static final int REQUEST_LINK = 5;
    public static final int REQUEST_TAOBAO_SHARE = 8;

    public SmartRefreshLayout refreshLayout;

    /**
     * Index into the adapter data of the item being played. Pull-to-refresh and login reset it to
     * 0, and the REQUEST_LINK branch reads the platform of the item at this index.
     */
    public int currentPosition = 0;
    /**
     * pageNum is the next page to request; it starts at 1 and setData raises it. total is the item
     * count the server gave in the latest video-list response.
     */
    public int pageNum = 1, total = 0;
    /**
     * dataLoaded turns true once page 1 brings at least one item, and it gates attachVideoAt in
     * setUserVisibleHint. refreshing is set by pull-to-refresh and otherwise changes only through
     * setRefreshing.
     */
    public boolean dataLoaded = false, refreshing = false;
    public String videoId;
    /**
     * When true, a successful page 1 posts a ResumeTask on the RecyclerView after 200 ms.
     */
    public boolean videoFirst;

    public LoadingLayout loadingLayout;

    public RecyclerView recyclerView;
    public VideoPlayerAdapter adapter;

    /**
     * One player is reused for every item; attachVideoAt detaches it from its previous container
     * before adding it to the new one.
     */
    public VideoView videoView;
    public TikTokController tikTokController;


    public RelativeLayout redPacketLayout;
    public TextView redPacketCount;
    public ProgressBar progressBar;
    /**
     * Countdown lengths in seconds, both 120 at start. onTick lowers redPacketRemaining and the
     * next visible period restarts the timer from that value, so a hidden fragment resumes where
     * it stopped.
     */
    public int redPacketTotalTime = 2 * 60, redPacketRemaining = 2 * 60;
    public RedPacketTimer redPacketTimer;
    public PromotionUrlBean promotionUrl;

    /**
     * The static accessors and setters below let helper classes read and write these fields; each
     * setter returns the value it stored.
     */
    public static int getCurrentPosition(VideoListFragment fragment) {
        return fragment.currentPosition;
    }

    public static boolean isRefreshing(VideoListFragment fragment) {
        return fragment.refreshing;
    }

    public static RelativeLayout getRedPacketLayout(VideoListFragment fragment) {
        return fragment.redPacketLayout;
    }

    public static TextView getRedPacketCount(VideoListFragment fragment) {
        return fragment.redPacketCount;
    }

    public static ProgressBar getProgressBar(VideoListFragment fragment) {
        return fragment.progressBar;
    }

    public static VideoView getVideoView(VideoListFragment fragment) {
        return fragment.videoView;
    }

    public static void requestRedPacket(VideoListFragment fragment) {
        fragment.receiveRedPacket();
    }

    public static RedPacketTimer getRedPacketTimer(VideoListFragment fragment) {
        return fragment.redPacketTimer;
    }

    public static int getRedPacketRemaining(VideoListFragment fragment) {
        return fragment.redPacketRemaining;
    }

    public static int getRedPacketTotalTime(VideoListFragment fragment) {
        return fragment.redPacketTotalTime;
    }

    public static int setCurrentPosition(VideoListFragment fragment, int currentPosition) {
        fragment.currentPosition = currentPosition;
        return currentPosition;
    }

    public static int setRedPacketRemaining(VideoListFragment fragment, int redPacketRemaining) {
        fragment.redPacketRemaining = redPacketRemaining;
        return redPacketRemaining;
    }

    public static boolean setRefreshing(VideoListFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
        return refreshing;
    }

    public static RedPacketTimer setRedPacketTimer(VideoListFragment fragment, RedPacketTimer redPacketTimer) {
        fragment.redPacketTimer = redPacketTimer;
        return redPacketTimer;
    }

    public static void showToast(VideoListFragment fragment, String msg) {
        fragment.toastShort(msg);
    }

    public static void showShortToast(VideoListFragment fragment, String msg) {
        fragment.toastShort(msg);
    }

    /**
     * The keys "video" and "videoFirst" must match the ones read back in onCreate.
     */
    public static VideoListFragment newInstance(String videoId, boolean videoFirst) {
        Bundle args = new Bundle();
        args.putString("video", videoId);
        args.putBoolean("videoFirst", videoFirst);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments videoId stays null, so no videoId is sent, and videoFirst stays false.
        if (getArguments() != null) {
            videoId = getArguments().getString("video");
            videoFirst = getArguments().getBoolean("videoFirst", false);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_video_player;
    }

    @Override
    public void init() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = findView(com.fruitgarden.ydd.R.id.refreshLayout);
        // Next pages are requested only through the load-more listener, not automatically on
        // reaching the end.
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView = findView(com.fruitgarden.ydd.R.id.recyclerView);

        loadingLayout = findView(R.id.loading_frame);
        redPacketLayout = findView(R.id.redPacketRl);
        redPacketCount = findView(R.id.redPacketTvCount);
        progressBar = findView(R.id.progressBar);
        // Progress counts elapsed seconds of the countdown; onTick sets it to redPacketTotalTime
        // minus redPacketRemaining.
        progressBar.setProgress(0);

        adapter = new VideoPlayerAdapter();

        videoView = new VideoView(getActivity());
        // Looping keeps the current clip repeating until another item is attached.
        videoView.setLooping(true);

        tikTokController = new TikTokController(getActivity());
        videoView.setVideoController(tikTokController);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setOnViewPagerListener(new PageSelectListener(this));
        // The loading view stays until a successful first page calls stopLoading or a failure or
        // empty view replaces it.
        loadingLayout.startLoading();
        loadVideoList();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Download starts only for a non-null item and saves its video URL under
        // AppConfig.VIDEO_DOWN_PATH, reporting progress to LogProgressListener. Both goods views
        // post the item's goods id and platform through sendGoodsEvent.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoBean.ResBean.ListBean item = (VideoBean.ResBean.ListBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_download:
                    ToastUtils2.showShort("下载");
                    if (item != null) {
                        FileDownload.fileDownload(item.getVideoUrl(), AppConfig.VIDEO_DOWN_PATH, "", new LogProgressListener(this));
                    }
                    break;
                case R.id.layout_goods:
                case R.id.tv_go_coupon:
                    sendGoodsEvent(item);
                    break;
            }
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting pageNum to 1 sends the response into the page-1 branch of httpSuccess,
            // which releases the player and replaces the list instead of appending.
            pageNum = 1;
            currentPosition = 0;
            refreshing = true;
            loadVideoList();
        });
        // Requests whatever pageNum the last setData left, so a load-more after page 2 arrived
        // asks for page 3.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadVideoList());
        redPacketLayout.setOnClickListener(new ReloadClickListener(this));
    }

    public static void playVideoAt(VideoListFragment f, int position) {
        f.attachVideoAt(position);
    }

    private void attachVideoAt(int index) {
        // Nothing is attached when the list is empty or the RecyclerView has no laid-out children
        // yet.
        if (adapter.getData().isEmpty()) {
            return;
        }
        if (recyclerView.getChildCount() < 1) {
            return;
        }
        // The container always comes from the first attached child, while the URL comes from the
        // data at index.
        FrameLayout frameLayout = recyclerView.getChildAt(0).findViewById(R.id.container);
        ImageView imageView = tikTokController.getThumb();
        // Clears the controller thumbnail to a black placeholder before the new clip starts.
        Glide.with(this).load("").placeholder(android.R.color.black).into(imageView);

        // A View can have only one parent, and adding it while it is still attached elsewhere
        // would throw IllegalStateException.
        if (videoView.getParent() instanceof FrameLayout) {
            ((FrameLayout) videoView.getParent()).removeView(videoView);
        }
        frameLayout.addView(videoView);
        // index must be a valid position in the adapter data, otherwise get throws.
        VideoBean.ResBean.ListBean data = adapter.getData().get(index);
        videoView.setUrl(data.getVideoUrl());
        videoView.setScreenScale(0);
        videoView.start();
    }

    /**
     * Sends {"pageNum": pageNum, "pageSize": 8}, plus "videoId" when one was given, and the same
     * videoId goes with every page. For example, the second page without a videoId posts
     * {"pageNum":2,"pageSize":8}.
     */
    private void loadVideoList() {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("pageNum", pageNum);
            dataObj.put("pageSize", 8);

            if (!EmptyUtils.isEmptyString(videoId)) {
                dataObj.put("videoId", videoId);
            }

            HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class)
                    .getVideoList(AppConfig.ORDER_URL + "video/list2", RetrofitManager.getInstance().getRequestBody(dataObj.toString())),
                    this, REQUEST_VIDEO_LIST);
        } catch (JSONException e) {
            // On a JSONException no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * For the video list, a failure on page 1 replaces the screen with a retry view, while a
     * failure on a later page only stops the refresh and load-more indicators. Whatever the
     * request code, a missing network connection also shows the retry view with a network message,
     * even after a later page failed.
     */
    @Override
    public void httpFail(String msg, int requestCode) {
        if (requestCode == REQUEST_VIDEO_LIST) {
            if (pageNum == 1) {
                showLoadingFailed(R.drawable.not_data_icon, loadingLayout, view -> loadVideoList(), "" + msg);
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
        if (!NetworkUtils.isConnected()) {
            showLoadingFailed(R.drawable.not_data_icon, loadingLayout, view -> loadVideoList(), "暂无网络，点击重试");
        }
    }

    @Override
    public void httpSuccess(String data, int requestCode) {
        if (REQUEST_VIDEO_LIST == requestCode) {
            Timber.i("getVideoList  %s", data);
            VideoBean bean = JsonUtils.fromJsonStringClass(data, VideoBean.class);
            // A response counts as valid only with a parsed bean, status "ok" and a non-null list;
            // getRes() itself is expected to be present.
            if (bean != null
                    &&
                    "ok".equals(bean.getStatus())
                    &&
                    bean.getRes().getList() != null) {
                loadingLayout.stopLoading();
                // total is refreshed from every page, so setData compares against the server's
                // latest count.
                total = bean.getRes().getTotal();
                if (pageNum == 1) {
                    // Page 1 stops the old clip and clears any earlier no-more-data state, so
                    // load-more works again on the new list.
                    videoView.release();
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    setData(true, bean.getRes().getList());
                    if (videoFirst) {
                        recyclerView.postDelayed(new ResumeTask(this), 200);
                    }
                } else {
                    setData(false, bean.getRes().getList());
                }
            } else {
                // Invalid page-1 data is treated like a failed request; later pages just stop the
                // indicators.
                if (pageNum == 1) {
                    showLoadingFailed(R.drawable.not_data_icon, loadingLayout, view -> loadVideoList(), "数据加载失败");
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        } else if (REQUEST_LINK == requestCode) {
            dismissDialog();
            LogUtils.logLong("link  ", data);
            promotionUrl = JsonUtils.fromJsonStringClass(data, PromotionUrlBean.class);
            if (promotionUrl != null
                    &&
                    "ok".equals(promotionUrl.getStatus())
                    &&
                    !TextUtils.isEmpty(promotionUrl.getRes())) {
                // The platform of the item at currentPosition picks the target. Platform 1 opens
                // the link in ThirdPlatformWebViewActivity with an empty title, 3 hands it to
                // OpenAppHelper.openJdAppPage, and other values do nothing.
                if (adapter.getData().get(currentPosition).getPlatform() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extras.url", promotionUrl.getRes());
                    bundle.putString("extras.title", "");
                    jumpActivity(ThirdPlatformWebViewActivity.class, bundle);
                } else if (adapter.getData().get(currentPosition).getPlatform() == 3) {
                    if (getActivity() != null) {
                        OpenAppHelper.openJdAppPage(getActivity(), promotionUrl.getRes(), 50);
                    }
                }
            } else {
                toastShort("领券失败");
            }
        } else if (REQUEST_TAOBAO_SHARE == requestCode) {
            dismissDialog();
            GoodsTaoBaoShareBean bean = JsonUtils.fromJsonStringClass(data, GoodsTaoBaoShareBean.class);
            if (bean != null
                    &&
                    "ok".equals(bean.getStatus())) {
                // Inner status 1 opens goods_url through AlibcUtils and status 2 shows
                // TaobaoAuthDialog with get_code_url. Other values, and a response that is not
                // "ok", do nothing.
                if (bean.getRes().getStatus() == 1) {
                    if (getActivity() != null) {
                        new AlibcUtils().openUrl(this.getActivity(), bean.getRes().getGoods_url(), OpenType.Native);
                    }
                } else if (bean.getRes().getStatus() == 2) {
                    if (getActivity() != null) {
                        new TaobaoAuthDialog(this.getActivity(), bean.getRes().getGet_code_url()).show();
                    }
                }
            }
        }
    }

    /**
     * Worked example with total 20 and pages of 8: page 1 raises pageNum to 2 and leaves 8 items,
     * and page 2 raises it to 3 with 16. Page 3 sees 16 < 20, raises it to 4 and adds 4 items, and
     * 20 == total ends load-more with no more data.
     */
    private void setData(boolean newData, List<VideoBean.ResBean.ListBean> dataList) {
        int size = dataList == null ? 0 : dataList.size();
        // pageNum advances only while the adapter holds fewer than total items. This check runs
        // before the new page is added, and a fresh page 1 counts the adapter as empty.
        if ((newData ? 0 : adapter.getData().size()) < total) {
            pageNum++;
        }
        if (newData) {
            // An empty first page shows the empty view and leaves the adapter and dataLoaded
            // unchanged.
            if (size > 0) {
                dataLoaded = true;
                adapter.setNewData(dataList);
            } else {
                showEmptyView(R.drawable.not_data_icon, loadingLayout, "暂无数据", "好像去其他星球了");
            }
        } else {
            if (size > 0) {
                adapter.addData(dataList);
            }
        }
        // The no-more-data state needs the item count to equal total exactly.
        if (adapter.getData().size() == total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The stored value is used as a time in epoch milliseconds, and 0 means none is set.
            long redTime = (long) SpUtils.get(BaseApplication.getContext(), "sp_global_red_time", 0L);
            // If the stored time lies further ahead than the current remaining time, the countdown
            // is stretched to reach it. With 120 s left and a stored time 300 s from now,
            // redPacketRemaining becomes 300.
            if (redTime != 0 && (System.currentTimeMillis() + redPacketRemaining * 1000) < redTime) {
                redPacketRemaining = (int) ((redTime - System.currentTimeMillis()) / 1000);
            }
            // The timer ticks every second and runs for the remaining seconds converted to
            // milliseconds.
            redPacketTimer = new RedPacketTimer(redPacketRemaining * 1000, 1000);
            redPacketTimer.start();

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The video is attached only after data has loaded, at the last played position.
            if (dataLoaded) {
                attachVideoAt(currentPosition);
            }
        } else {
            // Hiding pauses playback and cancels the countdown; redPacketRemaining keeps its last
            // tick value.
            if (videoView != null) {
                videoView.pause();
            }
            if (redPacketTimer != null) {
                redPacketTimer.cancel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while the fragment is visible to the user, so a hidden fragment does not
        // start playing when its activity resumes.
        if (videoView != null && getUserVisibleHint()) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Subscribe
    public void onLoginSuccess(LoginEventBus eventBus) {
        // Reloads from page 1 only when a token is present after login.
        if (!TextUtils.isEmpty(YddUtils.getToken())) {
            pageNum = 1;
            currentPosition = 0;
            loadVideoList();
        }
    }

    /**
     * An inner class, so its callbacks update the fragment's views and redPacketRemaining
     * directly.
     */
    class RedPacketTimer extends CountDownTimer {

        /**
         * CountDownTimer 是一个Android提供的倒计时类
         *
         * @param millisInFuture    总的时间
         * @param countDownInterval 单位时间
         */
        public RedPacketTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 当倒计时结束的时候，回调函数，可供我们实现相应功能
         */
        @Override
        public void onFinish() {
            LogUtils.logLong("onTick", "onFinish");
            // Makes the reward layout clickable again and hides the progress bar.
            redPacketLayout.setClickable(true);
            redPacketCount.setText("开");
            progressBar.setVisibility(View.GONE);
        }

        /**
         * 每间隔countDownInterval毫秒会回调一次onTick()方法
         *
         * @param millisUntilFinished 剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // The reward layout stays unclickable while the countdown runs.
            redPacketLayout.setClickable(false);
            // With 120 s total and 95000 ms left, redPacketRemaining becomes 95 and the progress
            // bar shows 25.
            redPacketRemaining = (int) (millisUntilFinished / 1000);
            redPacketCount.setText(String.valueOf(redPacketRemaining));
            LogUtils.logLong("onTick", "" + (redPacketTotalTime - redPacketRemaining));
            progressBar.setProgress(redPacketTotalTime - redPacketRemaining);
        }
    }

    private void receiveRedPacket() {
        // Sends an empty JSON map as the body, and ReceiveRedCallback handles the response.
        String data = JsonUtils.toJson(new HashMap());
        HttpHelper2.enqueue(RetrofitManager.getInstance()
                .createService(HttpApi.class)
                .ReceiveVideoRed(RetrofitManager.getInstance().getRequestBody(data)),
                new ReceiveRedCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        if (redPacketTimer != null) {
            redPacketTimer.cancel();
        }
        // Also releases the shared PlayerManager instance and undoes the EventBus registration
        // made in init.
        PlayerManager.getInstance().release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void sendGoodsEvent(VideoBean.ResBean.ListBean goodsBean) {
        // Posts the item's goods id and platform on the default EventBus for any subscriber.
        EventBus.getDefault().post(new GoodsEventBus(goodsBean.getGoodsId(), goodsBean.getPlatform()));
    }
}
