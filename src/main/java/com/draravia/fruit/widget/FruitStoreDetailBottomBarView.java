package com.draravia.fruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom bar of the goods detail and comment screens: a share button and a buy button, each with an optional
 * second line (the share text; the self-purchase amount), reporting taps to an {@link OnDetailBottomListener}.
 */
public class FruitStoreDetailBottomBarView extends LinearLayout {

    private final TextView mShareView;
    private final TextView mBuyView;
    private String mGoodsId;
    private OnDetailBottomListener mListener;

    public FruitStoreDetailBottomBarView(Context context) {
        this(context, null);
    }

    public FruitStoreDetailBottomBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FruitStoreDetailBottomBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mShareView = addButton(0xFFFFB400);
        mBuyView = addButton(0xFFF93B3B);
        mShareView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onShareClick();
            }
        });
        mBuyView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBuyClick();
            }
        });
        setDetailTexts(null, null, null);
    }

    private TextView addButton(int color) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    /**
     * Fills the bar for a goods item: shareText under "分享", selfPurchase (an amount) under "立即购买"; empty
     * texts leave the second line out.
     */
    public void setDetailTexts(String goodsId, String shareText, String selfPurchase) {
        mGoodsId = goodsId;
        mShareView.setText(TextUtils.isEmpty(shareText) ? "分享" : "分享\n" + shareText);
        mBuyView.setText(TextUtils.isEmpty(selfPurchase) ? "立即购买" : "立即购买\n¥" + selfPurchase);
    }

    public String getGoodsId() {
        return mGoodsId;
    }

    public void setOnDetailBottomListener(OnDetailBottomListener listener) {
        this.mListener = listener;
    }

    public interface OnDetailBottomListener {
        void onBuyClick();

        void onShareClick();
    }
}
