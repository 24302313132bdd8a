// Stand-in for com.flyco.tablayout:FlycoTabLayout_Lib (OnTabSelectListener): tab tap callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
