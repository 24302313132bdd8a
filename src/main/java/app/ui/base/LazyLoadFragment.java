/*
 * Runs lazyLoad once per created view, only when the view exists and the fragment is visible, at
 * whichever of the two moments comes last. Visibility comes from setUserVisibleHint or
 * onHiddenChanged; the view state comes from onActivityCreated and onDestroyView.
 */
package app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载Fragment:
 * 继承LazyLoadFragment并重写lazyLoad方法,在视图创建完毕且可见时加载数据
 */
public abstract class LazyLoadFragment extends app.common.lib.base.BaseFragment {

    /**
     * 是否需要懒加载
     */
    public boolean needLoad = true;
    public boolean visible;
    /**
     * 视图是否加载完毕
     */
    public boolean viewCreated;
    /**
     * Setting it true makes the next visible load run again even after needLoad was cleared; it is
     * reset once used.
     */
    public boolean forceLoad = false;

    public void onInvisible() {
        visible = false;
    }

    public void onVisible() {
        visible = true;
        loadDataIfNeeded();
    }

    /**
     * 视图加载完毕后的初始化
     */
    public abstract void lazyLoad();

    public boolean isNeedLoad() {
        return needLoad;
    }


    public boolean isVisibleToUser() {
        return visible;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void loadDataIfNeeded() {
        // For example, a visible hint before the view exists only stores visible, and
        // onActivityCreated then loads. Clearing both flags stops later visible events from
        // reloading until the view is recreated.
        if (isViewCreated() && isVisibleToUser() && (forceLoad || isNeedLoad())) {
            this.forceLoad = false;
            needLoad = false;
            //加载数据
            lazyLoad();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        needLoad = true;
        viewCreated = true;
        loadDataIfNeeded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

}
