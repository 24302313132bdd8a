/*
 * Passes a click to onSingleClick only when more than timeInterval ms have passed since the last
 * accepted click, and sends every other click to onFastClick.
 */
package app.util2;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long mLastClickTime;
    public long timeInterval = 1000L;

    public DebouncedClickListener() {

    }

    public DebouncedClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * 不要覆盖该方法了，想要处理事件在 onSingleClick 中做就好了
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // With the default 1000: after a click accepted at 5000, a click at 5600 is fast and one
        // at 6100 is accepted. Fast clicks do not move mLastClickTime, and a gap of exactly 1000
        // ms counts as fast.
        if (currentTimeMillis - mLastClickTime > timeInterval) {
            onSingleClick(v);
            mLastClickTime = currentTimeMillis;
        } else {
            onFastClick(v);
        }
    }

    public abstract void onSingleClick(View v);

    public void onFastClick(View v){

    }
}
