package com.draravia.fruit.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that scrolls itself slowly and steadily between start() and stop(). With touch disabled the
 * user can't drag or stop it.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY_MILLIS = 16;
    private static final int STEP_PX = 2;

    private boolean mRunning;
    private boolean mEnableTouch = true;

    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                scrollBy(STEP_PX, STEP_PX);
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Starts (or restarts) the scrolling. */
    public void start() {
        stop();
        mRunning = true;
        postDelayed(mPollTask, DELAY_MILLIS);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mPollTask);
    }

    public void setEnableTouch(boolean enableTouch) {
        mEnableTouch = enableTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return mEnableTouch ? super.onInterceptTouchEvent(e) : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mEnableTouch) {
            return true;
        }
        // a finger on the list pauses the scrolling until it is lifted
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mRunning) {
                    removeCallbacks(mPollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mRunning) {
                    removeCallbacks(mPollTask);
                    postDelayed(mPollTask, DELAY_MILLIS);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mPollTask);
            postDelayed(mPollTask, DELAY_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mPollTask);
    }
}
