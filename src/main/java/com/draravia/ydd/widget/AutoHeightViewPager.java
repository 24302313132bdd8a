/*
 * Makes a ViewPager whose height follows one page. onMeasure lets ViewPager measure normally, then
 * re-measures the child whose index equals getCurrentItem() with the pager's own specs.
 * measureHeight applies the parent's height mode to that child's height, and setMeasuredDimension
 * keeps the pager's own width.
 */
package com.draravia.ydd.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随当前页面变化的 ViewPager。
 * onMeasure 中 measureSpec 的高度默认是父容器的高度，这里用 getChildAt(getCurrentItem()) 取当前页面测量后的实际高度，
 * 再根据测量模式得到最终的 height。
 */

public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves the final height from the spec. EXACTLY keeps the spec size; otherwise the child's
     * measured height is used (0 when there is no child), capped by the spec size under AT_MOST.
     * For example, a 500 child under AT_MOST 300 gives 300, while UNSPECIFIED keeps 500.
     */
    private int measureHeight(int measureSpec, View view) {
        int height = 0;
        int specHeight = MeasureSpec.getSize(measureSpec);// 取出高度的值
        int specMode = MeasureSpec.getMode(measureSpec);// 取出模式（宽、高  精确还是模糊）
        if (specMode == MeasureSpec.EXACTLY) {// 精确（match_parent || 精确值）
            height = specHeight;
        } else {
            if (view != null) {// 找到了当前界面
                height = view.getMeasuredHeight();// 获取当前view的实际高度
            }
            if (specMode == MeasureSpec.AT_MOST) { // 有最大值（wrap_content）
                height = Math.min(height, specHeight);
            }
        }
        return height;
    }

    /**
     * 测量view【 view一定要到这个方法 测量 否则一直为0】
     */
    public void measeureView(View view) {
        // Both specs are UNSPECIFIED with size 0, so the view measures to its unconstrained
        // content size; the values read afterwards are discarded.
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        view.getMeasuredWidth();// 获取这个view所占区域的宽高
        view.getMeasuredHeight();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getChildAt(getCurrentItem());
        // 通过测量 来决定每个Fragmen的高度
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int height = measureHeight(heightMeasureSpec, view);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

}
