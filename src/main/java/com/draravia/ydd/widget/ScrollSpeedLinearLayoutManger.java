package com.draravia.ydd.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A LinearLayoutManager whose smooth scroll runs slower than the default (0.3 ms per pixel at mdpi instead of
 * about 0.16).
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private float mMillisPerPixel = 0.3f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    /** Milliseconds per pixel at mdpi; larger is slower. */
    public void setSpeed(float millisPerPixel) {
        mMillisPerPixel = millisPerPixel;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return mMillisPerPixel * DisplayMetrics.DENSITY_DEFAULT / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
