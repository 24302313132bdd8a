package com.draravia.ydd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Draws a section title above an item whose title (titles.get(position)) differs from the previous item's,
 * e.g. "可选收货地址" above the first deliverable address and "不在配送范围内" above the first one out of range.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<String> mTitles;
    private final int mTitleHeight;
    private final int mPaddingLeft;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TitleItemDecoration(Context context, List<String> titles) {
        mTitles = titles;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (36 * density);
        mPaddingLeft = (int) (15 * density);
        mBgPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    public void setTitles(List<String> titles) {
        mTitles = titles;
    }

    /** The title shown above position, or null when it continues the previous item's section. */
    private String titleAt(int position) {
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return null;
        }
        String title = mTitles.get(position);
        if (title == null) {
            return null;
        }
        if (position == 0 || !title.equals(mTitles.get(position - 1))) {
            return title;
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, titleAt(position) != null ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent.getChildAdapterPosition(child));
            if (title == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - lp.topMargin;
            int top = bottom - mTitleHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            c.drawText(title, left + mPaddingLeft, (top + bottom) / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
