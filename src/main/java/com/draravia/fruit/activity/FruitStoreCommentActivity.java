/*
 * Lists the reviews of one goods item, split into good and bad tabs and fetched 16 per page. init
 * reads the goods id from the intent extras and the goods record from GoodsActions, builds the
 * views and asks for page 1. httpSuccess writes the counts into the tab headers, toggles the empty
 * view and hands the page to appendComments, which fills the list the adapter was built on.
 * Switching tabs or receiving an OrderDetailEventBus event restarts at page 1, and the bottom bar
 * and the write-comment dialog act on the same goods.
 */
package com.draravia.fruit.activity;

import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;
import com.draravia.fruit.bean.GoodsCommentListBean;
import com.draravia.fruit.eventbus.OrderDetailEventBus;
import com.draravia.fruit.widget.FruitStoreDetailBottomBarView;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.main.CommentlistItemBean;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.UIShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.toast.ToastUtils2;
import app.fruit.FruitStoreCommentBottomBarListener;
import app.goods.adapter.CommentAdapter;
import app.share.GoodsActions;
import app.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@ClassAnnotation(required = true)
public class FruitStoreCommentActivity extends BaseActivity implements HttpResultListener {


  public static final int REQUEST_COMMENT_LIST = 1;
  public LoadingLayout loadingLayout;


  public RadioButton goodCommentButton;
  public RadioButton badCommentButton;

  public int page = 1;

  /**
   * Read in init from the intent extras under extras.goodsId and sent as spu_id.
   */
  @ParaAnnotation @Keep public String mGoodsId;

  public SmartRefreshLayout refreshLayout;

  public View writeCommentButton;
  public TextView commentTab;
  public View buttonBar;
  public View noDataView;

  public FruitStoreDetailBottomBarView bottomBar;

  public RecyclerView recyclerView;
  public CommentAdapter commentAdapter;
  public List<CommentlistItemBean> comments = new ArrayList<>();
  public YddGoodsInfoBean goodsInfo;

  /**
   * These are counts from the last response; the count for the selected tab limits paging in
   * appendComments.
   */
  public int goodCount, badCount, totalCount;

  public static String getGoodsId(FruitStoreCommentActivity activity) {
    return activity.mGoodsId;
  }

  public static YddGoodsInfoBean getGoodsInfo(FruitStoreCommentActivity activity) {
    return activity.goodsInfo;
  }

  @Override public int getLayoutId() {
    return R.layout.act_fruit_store_comment;
  }

  private void refreshRadioStates() {
    // The checked button is disabled so it cannot be tapped again, and the other stays enabled.
    // The click listeners run after a tap has already changed the checked state, so this reflects
    // the new selection.
    goodCommentButton.setEnabled(!goodCommentButton.isChecked());
    badCommentButton.setEnabled(!badCommentButton.isChecked());
  }

  @Override public void init() {
    initTitleBar(getString(R.string.title_store_comment), true);
    // EventBus throws when the same subscriber registers twice, hence the check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // getExtras may return null, and requireNonNull rejects a missing current goods. In either
    // case the NullPointerException shows a toast, and init returns before any view is set up.
    try {
      mGoodsId = getIntent().getExtras().getString("extras.goodsId");
      goodsInfo = Objects.requireNonNull(GoodsActions.getCurrentGoods());
    } catch (NullPointerException e) {
      ToastUtils2.showCenteredLong("商品参数不正确");
      return;
    }

    refreshLayout = (SmartRefreshLayout) findView(com.fruitgarden.ydd.R.id.refreshLayout);
    // Both gestures start off; finishLoading turns load-more on after a first-page response.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(false);
    loadingLayout = (LoadingLayout) findView(R.id.loading_frame);
    loadingLayout.startLoading();
    bottomBar = (FruitStoreDetailBottomBarView) findView(R.id.detail_bottom_bar);
    bottomBar.setDetailTexts(goodsInfo.getGoods_id(), "", goodsInfo.getSelf_purchase());
    recyclerView = (RecyclerView) findView(R.id.comment_recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    commentAdapter = new CommentAdapter(this, comments);
    recyclerView.setAdapter(commentAdapter);
    writeCommentButton = findView(R.id.btn_write_comment);
    commentTab = (TextView) findView(R.id.tv_comment);
    goodCommentButton = (RadioButton) findView(R.id.btn_good_comment);
    badCommentButton = (RadioButton) findView(R.id.btn_bad_comment);
    refreshRadioStates();
    buttonBar = findView(R.id.ly_btn_bar);
    noDataView = findView(R.id.iv_no_data);
    requestComments();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to the Umeng share SDK so that share flows started from this screen receive
    // their outcome.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * A published comment reloads the currently selected tab from the first page.
   */
  @Subscribe public void onEvent(OrderDetailEventBus eventBus) {
    page = 1;
    requestComments();
  }

  @Override
  public void setListeners() {

    bottomBar.setOnDetailBottomListener(new FruitStoreCommentBottomBarListener(this));

    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      requestComments();
    });

    // Load-more sends the page that appendComments already advanced.
    refreshLayout.setOnLoadMoreListener(refreshLayout -> requestComments());

    goodCommentButton.setOnClickListener(v -> {
      refreshRadioStates();
      page = 1;
      requestComments();
    });
    badCommentButton.setOnClickListener(v -> {
      refreshRadioStates();
      page = 1;
      requestComments();
    });
    writeCommentButton.setOnClickListener(
        v -> UIShow.showCommodityCommentDiglog(FruitStoreCommentActivity.this, mGoodsId));
  }

  private void showLoadingError() {
    loadingLayout.stopLoading();
    refreshLayout.finishRefresh(false);
    refreshLayout.finishLoadMore(false);
    showLoadingFailed(R.drawable.not_data_icon, loadingLayout, view -> {
      loadingLayout.startLoading();
      requestComments();
    }, "数据加载失败");
  }

  private void finishLoading() {
    loadingLayout.stopLoading();
    refreshLayout.finishRefresh(true);
    refreshLayout.finishLoadMore(true);
    if (page == 1) {
      refreshLayout.resetNoMoreData();
      refreshLayout.setEnableLoadMore(true);
    }
  }

  @Override public void httpFail(String err, int requestId) {
    // The error view is shown for every request id; the toast appears only for the comment list.
    showLoadingError();
    if (REQUEST_COMMENT_LIST == requestId) {
      ToastUtils2.showCenteredLong("数据请求失败！");
    }
  }

  @Override public void httpSuccess(String response, int requestId) {
    timber.log.Timber.d(response, new Object[0]);
    if (REQUEST_COMMENT_LIST == requestId) {
      // Loading states end as success before parsing; a status other than ok then switches to the
      // error view.
      finishLoading();
      GoodsCommentListBean commentListBean =
          JsonUtils.fromJsonStringClass(response, GoodsCommentListBean.class);
      if (commentListBean != null && "ok".equals(commentListBean.getStatus())) {
        GoodsCommentListBean.ResBean res = commentListBean.getRes();
        if (res != null) {
          totalCount = res.getTatal_count();
          goodCount = res.getGood_count();
          badCount = res.getBad_count();
          commentTab.setText(String.format("评价(%s)", totalCount));
          goodCommentButton.setText(String.format("好评 %s", goodCount));
          badCommentButton.setText(String.format("差评 %s", badCount));
          writeCommentButton.setVisibility(res.getIs_comment() == 0 ? View.GONE : View.VISIBLE);
          // These checks use the total over both tabs, so a tab with no reviews still shows the
          // list area while the other tab has some.
          buttonBar.setVisibility(totalCount == 0 ? View.GONE : View.VISIBLE);
          refreshLayout.setVisibility(totalCount == 0 ? View.GONE : View.VISIBLE);
          noDataView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
          appendComments(res.getCommentlist());
        }
      } else {
        showLoadingError();
      }
    }
  }

  private void requestComments() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("spu_id", mGoodsId);
      // 1 asks for good reviews; 2 is sent whenever the good button is not checked.
      jsonObject.put("good_or_bad_state", goodCommentButton.isChecked() ? 1 : 2);
      jsonObject.put("page", page);
      jsonObject.put("page_size", 16);
      HttpHelper2.request(
          HttpHelper.service().getGoodsCommentList(HttpHelper.getRequestBody(jsonObject.toString()))
          , this, REQUEST_COMMENT_LIST);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private int getSelectedCount() {
    // Paging is limited by the selected tab's count, not by totalCount.
    return goodCommentButton.isChecked() ? goodCount : badCount;
  }

  private void appendComments(List<CommentlistItemBean> list) {
    if (page == 1) {
      // The adapter was built on this same list, so clearing it empties the view once the adapter
      // is notified.
      comments.clear();
      commentAdapter.notifyDataSetChanged();
    }
    // The size is checked before this page is added. With goodCount 5, the first response clears
    // the list, finds 0 < 5, sets page to 2 and adds 5 items. A later load-more finds 5, which is
    // not below 5, and marks no more data.
    if (comments.size() < getSelectedCount()) {
      page++;
    } else {
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
    if (list != null && list.size() != 0) {
      comments.addAll(list);
      if (commentAdapter != null) {
        commentAdapter.notifyDataSetChanged();
      }
    }
  }
}
