// Stand-in for com.gyf.immersionbar:immersionbar 3.x (BarHide): which system bars ImmersionBar hides.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
