package com.draravia.commlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.List;

/**
 * A TextView that draws each tag as a small rounded label in front of its text.
 */
public class TagTextView extends AppCompatTextView {

    private static final int DEFAULT_COLOR = 0xFFF93B3B;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tags outlined in the default colour, followed by content.
     */
    public void setContentAndBgTag(List<String> tags, String content) {
        setContentAndBgTag(tags, content, DEFAULT_COLOR, Color.TRANSPARENT, DEFAULT_COLOR, 1);
    }

    /**
     * One tag filled with color (white text), followed by content.
     */
    public void setContentAndBgTag(int color, String tag, String content) {
        setContentAndBgTag(tag == null ? null : Collections.singletonList(tag), content, Color.WHITE, color, color, 0);
    }

    /**
     * Tags drawn with textColor on bgColor inside a strokeColor border strokeWidth dp wide, followed by content.
     */
    public void setContentAndBgTag(List<String> tags, String content, int textColor, int bgColor,
                                   int strokeColor, int strokeWidth) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        float density = getResources().getDisplayMetrics().density;
        if (tags != null) {
            for (String tag : tags) {
                if (tag == null || tag.length() == 0) {
                    continue;
                }
                int start = builder.length();
                builder.append(tag);
                builder.setSpan(new TagSpan(textColor, bgColor, strokeColor, strokeWidth * density, density),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }

    /** Draws its text as a rounded label: smaller text, padded, filled and outlined. */
    private static class TagSpan extends ReplacementSpan {
        private final int textColor, bgColor, strokeColor;
        private final float strokeWidth, density;

        TagSpan(int textColor, int bgColor, int strokeColor, float strokeWidth, float density) {
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
            this.density = density;
        }

        private float padding() {
            return 4 * density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * 0.8f);
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return (int) (p.measureText(text, start, end) + 2 * padding() + 2 * density);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint p = new Paint(paint);
            p.setAntiAlias(true);
            p.setTextSize(paint.getTextSize() * 0.8f);
            float width = p.measureText(text, start, end) + 2 * padding();
            Paint.FontMetrics tfm = p.getFontMetrics();
            float textHeight = tfm.descent - tfm.ascent;
            float centerY = (top + bottom) / 2f;
            RectF rect = new RectF(x + density, centerY - textHeight / 2 - density,
                    x + density + width, centerY + textHeight / 2 + density);
            float radius = 2 * density;
            p.setStyle(Paint.Style.FILL);
            p.setColor(bgColor);
            canvas.drawRoundRect(rect, radius, radius, p);
            if (strokeWidth > 0) {
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(strokeWidth);
                p.setColor(strokeColor);
                canvas.drawRoundRect(rect, radius, radius, p);
            }
            p.setStyle(Paint.Style.FILL);
            p.setColor(textColor);
            canvas.drawText(text, start, end, rect.left + padding(),
                    centerY - (tfm.ascent + tfm.descent) / 2, p);
        }
    }
}
