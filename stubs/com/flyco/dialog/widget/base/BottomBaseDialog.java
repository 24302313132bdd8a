// Stand-in for com.flyco.dialog:FlycoDialog_Lib (BottomBaseDialog): a BaseDialog whose content spans the
// screen width and sits at the bottom of the window.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {
    public BottomBaseDialog(Context context) {
        super(context);
        widthScale(1);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mLlTop.setGravity(Gravity.BOTTOM);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
