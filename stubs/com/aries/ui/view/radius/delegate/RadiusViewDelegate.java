// Stand-in for com.github.AriesHoo:UIWidget (RadiusViewDelegate): the view's background is a rounded
// GradientDrawable made from the delegate's colours, stroke and radius (rv_* layout attributes).
package com.aries.ui.view.radius.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RadiusViewDelegate {
    protected View mView;
    protected Context mContext;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mBackgroundColor = Integer.MAX_VALUE;
    private int mStrokeColor = 0xFF808080;
    private int mStrokeWidth;
    private float mRadius;
    private float mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius;
    private boolean mRadiusHalfHeightEnable;

    public RadiusViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        mContext = context;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int id = attrs.getAttributeNameResource(i);
                if (name == null || !name.startsWith("rv_") || id == 0) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
                readAttribute(name, a);
                a.recycle();
            }
        }
        init();
    }

    protected void readAttribute(String name, TypedArray a) {
        switch (name) {
            case "rv_backgroundColor": mBackgroundColor = a.getColor(0, mBackgroundColor); break;
            case "rv_strokeColor": mStrokeColor = a.getColor(0, mStrokeColor); break;
            case "rv_strokeWidth": mStrokeWidth = a.getDimensionPixelSize(0, 0); break;
            case "rv_radius": mRadius = a.getDimension(0, 0); break;
            case "rv_topLeftRadius": mTopLeftRadius = a.getDimension(0, 0); break;
            case "rv_topRightRadius": mTopRightRadius = a.getDimension(0, 0); break;
            case "rv_bottomLeftRadius": mBottomLeftRadius = a.getDimension(0, 0); break;
            case "rv_bottomRightRadius": mBottomRightRadius = a.getDimension(0, 0); break;
            case "rv_radiusHalfHeightEnable": mRadiusHalfHeightEnable = a.getBoolean(0, false); break;
            default: break;
        }
    }

    public RadiusViewDelegate setBackgroundColor(int color) {
        mBackgroundColor = color;
        init();
        return this;
    }

    public RadiusViewDelegate setStrokeColor(int color) {
        mStrokeColor = color;
        init();
        return this;
    }

    public RadiusViewDelegate setStrokeWidth(int width) {
        mStrokeWidth = width;
        init();
        return this;
    }

    public RadiusViewDelegate setRadius(float radius) {
        mRadius = radius;
        init();
        return this;
    }

    public RadiusViewDelegate setRadiusHalfHeightEnable(boolean enable) {
        mRadiusHalfHeightEnable = enable;
        init();
        return this;
    }

    public float getRadius() {
        return mRadius;
    }

    /** Builds the background from the current values and sets it on the view. */
    public void init() {
        boolean custom = mBackgroundColor != Integer.MAX_VALUE || mStrokeWidth > 0 || mRadius > 0
                || mTopLeftRadius > 0 || mTopRightRadius > 0 || mBottomLeftRadius > 0 || mBottomRightRadius > 0
                || mRadiusHalfHeightEnable;
        if (!custom) {
            return;
        }
        if (mRadiusHalfHeightEnable) {
            mBackground.setCornerRadius(mView.getHeight() / 2f);
        } else if (mTopLeftRadius > 0 || mTopRightRadius > 0 || mBottomLeftRadius > 0 || mBottomRightRadius > 0) {
            mBackground.setCornerRadii(new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                    mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius});
        } else {
            mBackground.setCornerRadius(mRadius);
        }
        mBackground.setColor(mBackgroundColor == Integer.MAX_VALUE ? 0 : mBackgroundColor);
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
        mView.setBackground(mBackground);
        mView.invalidate();
    }
}
