// Stand-in for com.flyco.dialog:FlycoDialog_Lib (NormalDialog): an alert with a title, a content text and
// one to three buttons, built in code; a button runs its OnBtnClickL, or dismisses when it has none.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {
    private static final int LEFT = 0, RIGHT = 1, MIDDLE = 2;

    private boolean mIsTitleShow = true;
    private String mTitle = "温馨提示";
    private int mTitleTextColor = Color.parseColor("#61AEDC");
    private float mTitleTextSize = 22;
    private int mTitleLineColor = Color.parseColor("#61AEDC");
    private String mContent;
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor = Color.parseColor("#383838");
    private float mContentTextSize = 17;
    private float mCornerRadius = 3;
    private int mBtnNum = 2;
    private final String[] mBtnTexts = {"取消", "确定", "继续"};
    private final int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"),
            Color.parseColor("#8a000000")};
    private final OnBtnClickL[] mBtnClicks = new OnBtnClickL[3];

    private LinearLayout mLlContainer;
    private TextView mTvTitle;
    private View mVLineTitle;
    private TextView mTvContent;
    private final TextView[] mTvBtns = new TextView[3];

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public View onCreateView() {
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(20), dp2px(10), dp2px(20), dp2px(10));
        mLlContainer.addView(mTvTitle);
        mVLineTitle = new View(mContext);
        mLlContainer.addView(mVLineTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1)));
        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
        mTvContent.setMinHeight(dp2px(68));
        mLlContainer.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        mLlContainer.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(mContext);
        for (int which : new int[]{LEFT, MIDDLE, RIGHT}) {
            TextView button = new TextView(mContext);
            button.setGravity(Gravity.CENTER);
            final int index = which;
            button.setOnClickListener(v -> {
                if (mBtnClicks[index] != null) {
                    mBtnClicks[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            mTvBtns[which] = button;
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        }
        mLlContainer.addView(buttons);
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mVLineTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mVLineTitle.setBackgroundColor(mTitleLineColor);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        for (int i = 0; i < 3; i++) {
            mTvBtns[i].setText(mBtnTexts[i]);
            mTvBtns[i].setTextColor(mBtnTextColors[i]);
        }
        mTvBtns[LEFT].setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtns[RIGHT].setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtns[MIDDLE].setVisibility(mBtnNum == 2 ? View.GONE : View.VISIBLE);
        mLlContainer.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(mCornerRadius)));
    }

    /** Slots of 1, 2 or 3 values: one fills the middle button, two left and right, three left, right, middle. */
    private static int slot(int count, int i) {
        return count == 1 ? MIDDLE : i;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize_SP) {
        mTitleTextSize = titleTextSize_SP;
        return this;
    }

    public NormalDialog titleLineColor(int titleLineColor) {
        mTitleLineColor = titleLineColor;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }

    public NormalDialog contentTextSize(float contentTextSize_SP) {
        mContentTextSize = contentTextSize_SP;
        return this;
    }

    /** Corner radius in dp. */
    public NormalDialog cornerRadius(float cornerRadius_DP) {
        mCornerRadius = cornerRadius_DP;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        if (btnNum >= 1 && btnNum <= 3) {
            mBtnNum = btnNum;
        }
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        for (int i = 0; i < btnTexts.length && i < 3; i++) {
            mBtnTexts[slot(btnTexts.length, i)] = btnTexts[i];
        }
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        for (int i = 0; i < btnTextColors.length && i < 3; i++) {
            mBtnTextColors[slot(btnTextColors.length, i)] = btnTextColors[i];
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < onBtnClickLs.length && i < 3; i++) {
            mBtnClicks[slot(onBtnClickLs.length, i)] = onBtnClickLs[i];
        }
    }
}
