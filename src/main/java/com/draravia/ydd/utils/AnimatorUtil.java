package com.draravia.ydd.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

public class AnimatorUtil {

    /**
     * 属性动画显示隐藏控制（改变View的Height）
     *
     * @param view   view
     * @param start  开始
     * @param end    结束
     * @param isShow 是否显示
     * @param time   动画时间
     */
    public static void animHeightToView(final View view, int start, int end, final boolean isShow, long time) {
        // Animates the layout height in pixels from start to end over time milliseconds.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes into the same LayoutParams object and reapplies it, so the
                // other layout values are kept.
                int heightChange = (Integer) animation.getAnimatedValue();
                layoutParams.height = heightChange;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A hiding view leaves the layout only after its height has reached end, so the
                // collapse is seen.
                if (!isShow) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // A showing view is made visible before the first frame so its growth can be seen.
                if (isShow) {
                    view.setVisibility(View.VISIBLE);
                }
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.setDuration(time);
        valueAnimator.start();
    }

    /**
     * 属性动画显示隐藏控制（改变View的Height）
     *
     * @param activity activity
     * @param view     view
     * @param isShow   是否显示
     * @param time     动画时间
     */
    public static void animHeightToView(Activity activity, final View view, final boolean isShow, long time) {
        if (isShow) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The screen size is passed as raw measure specs with no mode bits, which means
            // UNSPECIFIED. The measured height is therefore the content's natural height.
            view.measure(size.x, size.y);
            animHeightToView(view, 0, view.getMeasuredHeight(), isShow, time);
        } else {
            // Collapsing starts from the current layout-param height, so it expects a pixel
            // height, such as the one a show animation leaves.
            animHeightToView(view, view.getLayoutParams().height, 0, isShow, time);
        }
    }
}
