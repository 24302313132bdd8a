// Stand-in for com.flyco.tablayout.SlidingTabLayout of FlycoTabLayout_Lib (not served): a tab strip for
// a ViewPager. Only the type, for the activity_base_tab binding; its members come with the UI stand-ins.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class SlidingTabLayout extends HorizontalScrollView {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
