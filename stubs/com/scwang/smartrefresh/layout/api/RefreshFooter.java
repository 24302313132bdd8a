// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (RefreshFooter): a view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data has been loaded; returns whether it shows that state. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
