/*
 * Paged list screen built on BaseActivity. init takes the refresh layout, recycler view, loading
 * layout and adapter from ListComponents supplied by the subclass. It wires item clicks to the
 * hooks and routes pull-to-refresh and load-more to requestPage. The subclass fetches data and
 * reports back through refreshData for the first page, appendData for later pages and showFailed
 * on error. The page field holds the number of the last page loaded, and a result shorter than
 * pageSize marks the end of the data.
 */
package com.draravia.commlib.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draravia.commlib.R;
import com.draravia.commlib.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import app.toast.CustomToast;
import app.ui.base.PageDataView;

import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements PageDataView<T> {

    public static final int DEFAULT_PAGE_SIZE = 16;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LoadingLayout loadingLayout;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Starts at 1. Refresh and refreshData reset it to 1, and appendData adds 1.
     */
    public int page = 1;
    public ListComponents listComponents;

    public abstract ListComponents createListComponents();

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isCustomAdapter() {
        return false;
    }

    public void onItemClick(T t, View v, int pos) {

    }

    public void onItemChildClick(T t, View v, int i) { }

    public @NonNull RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(BaseListActivity.this);
    }

    @Override
    public int pageSize() {
        //子类重写此函数, 可以改变每页大小
        return DEFAULT_PAGE_SIZE;
    }

    public int getPageCount() {
        // Headers and footers are excluded, and the division rounds up. For example, 33 items with
        // a page size of 16 gives 33 / 16 = 2, remainder 1, so 3 pages.
        int listViewItemCount = adapter.getItemCount() - adapter.getHeaderLayoutCount() - adapter.getFooterLayoutCount(); //列表的条目总数

        return listViewItemCount % pageSize() == 0 ? listViewItemCount / pageSize()
                : listViewItemCount / pageSize() + 1;
    }

    public void loadCurrentPage() {
        requestPage(page, pageSize());
    }

    public abstract void requestPage(int pageNo, int pageSize);

    @Override
    public void init() {
        listComponents = createListComponents();
        loadingLayout = createListComponents().createLoadingLayout();
        recyclerView = listComponents.createRecyclerView();

        // When this returns true, the subclass must override createExtraAdapter. The default
        // returns null, and the listener calls below need an adapter.
        if (isCustomAdapter()) {
            adapter = createListComponents().createExtraAdapter();
        } else {
            adapter = createListComponents().createAdapter();
        }

        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemChildClick(adapter.getItem(position), view, position));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(adapter.getItem(position), view, position));
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);

        refreshLayout = listComponents.createRefreshLayout();
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh always starts again from page 1.
            page = 1;
            requestPage(page, pageSize());
        });

        refreshLayout.setOnLoadMoreListener(layout -> {
            // The page field is not changed here. It goes up only when appendData arrives, so
            // after a failed load-more the next attempt asks for the same page again.
            requestPage(page + 1, pageSize());
        });
    }

    @Override
    public void refreshData(List<T> list) {
        // With a page size of 16, a list of 10 replaces the data and marks no more data. A list of
        // 16 replaces the data and, if load-more is allowed, turns it back on.
        page = 1;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty result leaves the adapter's current data in place and only shows the empty
        // state.
        if (list == null || list.size() == 0) { //没有数据
            showEmpty(); //显示空布局
        } else if (list.size() < pageSize()) { //加载完数据
            adapter.replaceData(list);
            refreshLayout.setNoMoreData(true);
        } else { //可能还有数据
            if (isLoadMoreEnabled()) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true); //如果有数据, 则启用加载更多功能
            }
            adapter.replaceData(list);
        }
    }

    @Override
    public abstract void showEmpty();

    @Override
    public void showFailed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With nothing in the adapter, the loading layout shows a failure view whose retry asks
        // for page 1. Otherwise the list is kept and only a toast is shown.
        if (adapter.getItemCount() == 0) { //列表为空
            showLoadingFailed(R.drawable.not_data_icon, loadingLayout, v -> requestPage(1, pageSize()), "数据加载失败");
        } else {
            CustomToast.showMessage(this, "加载数据失败");
        }
    }

    @Override
    public void appendData(List<T> list) {
        // Incremented before the list is checked, so an empty page still counts as loaded.
        page = page + 1; //页码加一
        refreshLayout.finishRefresh();
        // Empty or short pages end load-more with the no-more-data state, so scrolling stops
        // asking for further pages.
        if (list == null || list.size() == 0) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();

        } else if (list.size() < pageSize()) { //加载完毕
            adapter.addData(list);
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();

        } else {
            adapter.addData(list);
            refreshLayout.finishLoadMore(); //正常情况下
        }
    }

    /**
     * A non-static inner class, so implementations can reach the activity's views and fields.
     */
    public abstract class ListComponents {
        public abstract SmartRefreshLayout createRefreshLayout();

        public abstract RecyclerView createRecyclerView();

        public abstract LoadingLayout createLoadingLayout();

        public abstract BaseQuickAdapter createAdapter();

        public BaseQuickAdapter createExtraAdapter() {
            return null;
        }
    }
}
