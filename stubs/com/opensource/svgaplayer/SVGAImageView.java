// Stand-in for com.opensource.svgaplayer.SVGAImageView of com.github.yyued:SVGAPlayer-Android (not
// served): an ImageView that plays SVGA animations; here it shows its drawable. Used as a type only.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
