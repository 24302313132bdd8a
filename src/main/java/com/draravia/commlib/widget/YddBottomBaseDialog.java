package com.draravia.commlib.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * The app's base for dialogs that sit at the bottom of the screen, full width.
 */
public abstract class YddBottomBaseDialog<T extends YddBottomBaseDialog<T>> extends BottomBaseDialog<T> {

    public YddBottomBaseDialog(Context context) {
        super(context);
    }
}
