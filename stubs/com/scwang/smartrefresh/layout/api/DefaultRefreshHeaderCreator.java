// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (DefaultRefreshHeaderCreator): builds the header of every
// SmartRefreshLayout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
