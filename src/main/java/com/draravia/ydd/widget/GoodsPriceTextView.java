/*
 * An AppCompatTextView subclass whose one- and two-argument constructors pass null attributes and
 * style 0 down to the three-argument constructor, which then calls init, so views built from XML
 * and views built in code take the same path.
 */
package com.draravia.ydd.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GoodsPriceTextView extends android.support.v7.widget.AppCompatTextView {
    public GoodsPriceTextView(Context context) {
        this(context, null);
    }

    public GoodsPriceTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsPriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
