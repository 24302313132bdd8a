package com.draravia.commlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's default pull-to-refresh header: a small spinner and a line of text saying the list is refreshing,
 * then whether it succeeded.
 */
public class YddRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar mProgressBar;
    private final TextView mTitleText;

    public YddRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.GRAY);
        mTitleText.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = padding;
        addView(mTitleText, lp);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgressBar.setVisibility(VISIBLE);
        mTitleText.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgressBar.setVisibility(GONE);
        mTitleText.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
