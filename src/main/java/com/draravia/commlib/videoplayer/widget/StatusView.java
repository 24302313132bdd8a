package com.draravia.commlib.videoplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Overlay over the video with a message and one action button.
 */
public class StatusView extends LinearLayout {
    public final TextView messageView;
    public final TextView actionView;

    public StatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#99000000"));
        setClickable(true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        addView(messageView);
        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        actionView.setPadding(24, 24, 24, 24);
        addView(actionView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonTextAndAction(String text, OnClickListener listener) {
        actionView.setText(text);
        actionView.setOnClickListener(listener);
    }
}
