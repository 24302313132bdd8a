// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (RefreshInternal): the common part of a refresh
// header or footer view hosted by SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    /** Called when a refresh or load-more starts. */
    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Called when it finishes; returns how long (ms) the view would like to stay. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
