/*
 * Shows a circular bean progress with an icon and a one-time hint text, all inflated into this
 * FrameLayout. Each constructor ends in init, which binds the child views and shows the hint only
 * while the "sp_show_bean_warn" preference is still true. setProgress feeds CircleProgressView
 * and, on reaching its maximum, applies the same done look as setDoneStatus; resetProgress
 * restores the in-progress look.
 */
package com.draravia.ydd.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.commlib.widget.progress.CircleProgressView;
import com.draravia.ydd.R;

import app.util2.SpUtils;

public class BeansProgressView extends FrameLayout {

    public Context mContext;
    public ConstraintLayout mRootLayout;
    public TextView mInfoTextView;
    public ImageView mIvBeans;
    public CircleProgressView mProgressView;
    public View mViewBg;

    public BeansProgressView(@NonNull Context context) {
        this(context, null);
    }

    public BeansProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeansProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getCurrentProgress() {
        return (int) mProgressView.getCurrentValue();
    }

    public int getMaxValue() {
        return (int) mProgressView.getMaxValue();
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.load_beans_progress, this);
        mRootLayout = view.findViewById(R.id.root_layout);
        mInfoTextView = view.findViewById(R.id.tv_beans_info);
        mProgressView = view.findViewById(R.id.progress_bar);
        mViewBg = view.findViewById(R.id.view_bg);
        mIvBeans = view.findViewById(R.id.iv_beans);

        // The flag defaults to true, so the first instance shows the hint; writing false at once
        // means later instances start with it hidden.
        if ((Boolean) SpUtils.get(mContext, "sp_show_bean_warn", true)) {
            mInfoTextView.setVisibility(VISIBLE);
            SpUtils.put(mContext, "sp_show_bean_warn", false);
        } else {
            mInfoTextView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏文字提醒
     */
    public void hideBeansDesc() {
        boolean showBeansDesc = (Boolean) SpUtils.get(mContext, "sp_show_bean_warn", true);
        // The hint is set GONE when it is showing or when the stored flag is already false, which
        // init writes whenever it shows the hint.
        if (mInfoTextView.getVisibility() == VISIBLE || !showBeansDesc) {
            mInfoTextView.setVisibility(GONE);
        }
    }

    /**
     * 重置进度条
     */
    public void resetProgress() {
        mViewBg.setVisibility(VISIBLE);
        mProgressView.setVisibility(VISIBLE);
        mIvBeans.setImageResource(R.drawable.ic_progress_beans);
        mRootLayout.setBackgroundResource(R.drawable.beans_progress_bg);
    }

    public void setDoneStatus() {
        mViewBg.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mIvBeans.setImageResource(R.drawable.ic_beans_done);
        mRootLayout.setBackgroundColor(0x00000000);
    }

    public void setProgress(int current) {
        // At or above the maximum, the value is replaced by 30 and the done look is applied; for
        // example, 40 against a max of 30 stores 30 and swaps the icon. Below the maximum only the
        // value changes, so resetProgress is needed to undo the done look.
        if (current >= mProgressView.getMaxValue()) {
            current = 30;
            mViewBg.setVisibility(GONE);
            mProgressView.setVisibility(GONE);
            mIvBeans.setImageResource(R.drawable.ic_beans_done);
            mRootLayout.setBackgroundColor(0x00000000);
        }
        mProgressView.setValue(current);
    }
}
