package app.lib.common.base;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draravia.commlib.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.lib.base.BaseFragment;

/**
 * A paged list fragment: initView() makes the views that getBaseListAdapter() hands over; pull to
 * refresh asks getDataByPage for page 1, load-more for the page after mPage. The subclass passes
 * a first page to refreshData and later pages to appendData.
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    public static final int PAGE_SIZE = 16;

    public int mPage = 1;
    public ListViews mListViews;

    public abstract ListViews getBaseListAdapter();

    public abstract void getDataByPage(int page, int pageSize);

    public abstract void initView();

    public void showEmpty() {
    }

    @Override
    public void init() {
        initView();
        mListViews = getBaseListAdapter();
        SmartRefreshLayout refreshLayout = mListViews.getRefreshLayout();
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            getDataByPage(mPage, PAGE_SIZE);
        });
        refreshLayout.setOnLoadMoreListener(layout -> getDataByPage(mPage + 1, PAGE_SIZE));
    }

    @SuppressWarnings("unchecked")
    public void refreshData(List<T> list) {
        mPage = 1;
        SmartRefreshLayout refreshLayout = mListViews.getRefreshLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mListViews.getBaseQuickAdapter().replaceData(list == null ? new ArrayList<T>() : list);
        refreshLayout.setNoMoreData(list == null || list.size() < PAGE_SIZE);
        if (list == null || list.isEmpty()) {
            showEmpty();
        }
    }

    @SuppressWarnings("unchecked")
    public void appendData(List<T> list) {
        mPage++;
        SmartRefreshLayout refreshLayout = mListViews.getRefreshLayout();
        if (list != null) {
            mListViews.getBaseQuickAdapter().addData(list);
        }
        if (list == null || list.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The list's views, made by the subclass in initView().
     */
    public abstract static class ListViews {
        public abstract BaseQuickAdapter getBaseQuickAdapter();

        public abstract LoadingLayout getLoadingLayout();

        public abstract RecyclerView getRecycleView();

        public abstract SmartRefreshLayout getRefreshLayout();
    }
}
