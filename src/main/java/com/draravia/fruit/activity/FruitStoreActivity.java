/*
 * Shows a list of goods for one store and category, fetched 16 per page. init builds the views and
 * asks for page 1. The HTTP callbacks end the loading and refresh states, then addGoodsList either
 * resets or extends the adapter and advances page. Pull-to-refresh resets page to 1, load-more
 * reuses the page already advanced, and tapping an item opens the detail screen with that goods
 * id.
 */
package com.draravia.fruit.activity;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.YddGoodsList2Bean;
import com.draravia.ydd.bean.main.YddGoodsInfoBean;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.utils.YddUtils;

import app.net.http.HttpHelper2;
import app.net.http.HttpResultListener;
import app.goods.adapter.FruitStoreAdapter;
import app.ui.decoration.SpacingDecoration;
import app.json.JsonUtils;
import app.toast.ToastUtils2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ClassAnnotation(required = true)
public class FruitStoreActivity extends BaseActivity implements HttpResultListener {

  public FruitStoreAdapter adapter;
  public RefreshLayout refreshLayout;
  /**
   * page holds the next page to request: refresh sets it back to 1 and addGoodsList raises it
   * after a response, so page equal to 1 in the callbacks means a first-page load.
   */
  public int totalCount, page = 1;
  public static final int REQUEST_GOODS_LIST = 1;
  public RecyclerView recyclerView;

  public LoadingLayout loadingLayout;

  @ParaAnnotation @Keep public long mCategroyId, mStoreId;

  @Override public int getLayoutId() {
    return R.layout.act_fruit_store;
  }

  @Override
  public void init() {
    initTitleBar(getString(R.string.title_store_list), true);
    refreshLayout = (RefreshLayout) findView(com.fruitgarden.ydd.R.id.refreshLayout);
    // Load-more stays off until a first page arrives; finishLoading turns it on when page is 1.
    refreshLayout.setEnableLoadMore(false);
    loadingLayout = (LoadingLayout) findView(R.id.loading_frame);
    loadingLayout.startLoading();
    recyclerView = (RecyclerView) findView(com.fruitgarden.ydd.R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new FruitStoreAdapter();
    recyclerView.setAdapter(adapter);
    SpacingDecoration spacingDecoration = new SpacingDecoration(this, 12f, 12f, 12f, 12f);
    recyclerView.addItemDecoration(spacingDecoration);
    // These calls overwrite any values injected into the annotated fields, so the request always
    // uses the ids YddUtils returns.
    mStoreId = YddUtils.getStoreId();
    mCategroyId = YddUtils.getGoodsCategroyId();
    requestGoodsList();
  }

  @Override public void setListeners() {
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      YddGoodsInfoBean goodsInfoBean = this.adapter.getItem(position);
      if (goodsInfoBean != null) {
        Bundle bundle = new Bundle();
        bundle.putString("extras.goodsId", goodsInfoBean.getGoods_id());
        jumpActivity(FruitStoreDetailActivity.class, bundle);
      }
    });
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      requestGoodsList();
    });

    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // There is no page reset here: the request uses the page that addGoodsList already advanced.
      requestGoodsList();
    });
  }

  private void requestGoodsList() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("page", page);
      jsonObject.put("goods_categroy_id", mCategroyId);
      jsonObject.put("page_size", 16);
      jsonObject.put("store_id", mStoreId);
      HttpHelper2.request(HttpHelper.service().yddGoodsListV2(HttpHelper.getRequestBody(
          jsonObject.toString())), this, REQUEST_GOODS_LIST);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void showLoadingError() {
    loadingLayout.stopLoading();
    refreshLayout.finishRefresh(false);
    refreshLayout.finishLoadMore(false);
    // The retry action sends the same page again without resetting it.
    showLoadingFailed(R.drawable.not_data_icon, loadingLayout,
        view -> {
          loadingLayout.startLoading();
          requestGoodsList();
        }, "数据加载失败");
  }

  private void finishLoading() {
    loadingLayout.stopLoading();
    refreshLayout.finishRefresh(true);
    refreshLayout.finishLoadMore(true);
    if (page == 1) {
      // Clears a no-more-data state left by an earlier pass, so a refreshed list can load more
      // again.
      refreshLayout.resetNoMoreData();
      refreshLayout.setEnableLoadMore(true);
    }
  }

  @Override
  public void httpFail(String err, int requestId) {
    // The error view is shown for every request id; the toast is added only for the goods-list
    // request.
    showLoadingError();
    if (REQUEST_GOODS_LIST == requestId) {
      ToastUtils2.showCenteredLong("数据请求失败！");
    }
  }

  @Override
  public void httpSuccess(String response, int requestId) {
    timber.log.Timber.d(response, new Object[0]);
    if (REQUEST_GOODS_LIST == requestId) {
      // Loading ends as success before parsing, so a response whose status is not ok first
      // finishes the states and then switches to the error view.
      finishLoading();
      YddGoodsList2Bean goodsListBean =
          JsonUtils.fromJsonStringClass(response, YddGoodsList2Bean.class);
      if (goodsListBean != null && "ok".equals(goodsListBean.getStatus())) {
        YddGoodsList2Bean.ResBean goodsList = goodsListBean.getRes();
        if (goodsList != null) {
          totalCount = goodsList.getTotal_count();
          addGoodsList(goodsList.getGoods_list());
        }
      } else {
        showLoadingError();
      }
    }
  }

  private void addGoodsList(List<YddGoodsInfoBean> itemList) {
    if (page == 1) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
    }
    // The count is taken before this response's items are added. With totalCount 20 and 16 per
    // page, the first response finds size 0, so page becomes 2 and 16 items are added. The second
    // finds 16 < 20, so page becomes 3 and 4 are added. The next load-more finds 20, which is not
    // below 20, so no more data is flagged.
    if (adapter.getData().size() < totalCount) {
      page++;
    } else {
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
    if (itemList != null && itemList.size() != 0) {
      adapter.addData(itemList);
    }
  }
}
