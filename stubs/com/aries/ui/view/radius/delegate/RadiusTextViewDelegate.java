// Stand-in for com.github.AriesHoo:UIWidget (RadiusTextViewDelegate): the radius background delegate of
// RadiusTextView.
package com.aries.ui.view.radius.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RadiusTextViewDelegate extends RadiusViewDelegate {
    public RadiusTextViewDelegate(TextView view, Context context, AttributeSet attrs) {
        super(view, context, attrs);
    }
}
