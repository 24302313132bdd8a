package com.draravia.commlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.commlib.R;

import java.util.Arrays;

/**
 * A layer over a page's content (layout loading_layout) that shows its state: loading (the
 * progress animation), empty (an image and tips) or failed (an image, tips and a retry by tapping
 * the layer or its retry button). stopLoading hides it and so shows the content.
 */
public class LoadingLayout extends FrameLayout {

    /** Called when the user asks to retry after a failed load. */
    public interface onClickListener {
        void onClick();
    }

    private View progressView;
    private ImageView imageView;
    private TextView tipsView;
    private View retryButton;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = findViewById(R.id.loading_progress);
        imageView = findViewById(R.id.loading_bk);
        tipsView = findViewById(R.id.loading_tips);
        retryButton = findViewById(R.id.loading_reload);
    }

    /** Shows the loading animation over the content. */
    public void startLoading() {
        showState(true, 0, false);
        setOnClickListener(null);
    }

    /** Hides the layer: the content shows. */
    public void stopLoading() {
        setVisibility(GONE);
    }

    /** Shows the empty state: the image imgResId and the texts, one a line. */
    public void setText(int imgResId, String... texts) {
        showState(false, imgResId, false);
        setTips(texts);
        setOnClickListener(null);
    }

    /** Shows the failed state; tapping the layer calls listener. */
    public void failedLoading(int imgResId, final onClickListener listener, String... texts) {
        showState(false, imgResId, false);
        setTips(texts);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    /** Shows the failed state with the retry button, labelled with the last text, which calls listener. */
    public void failedLoadingWithButton(int imgResId, final onClickListener listener, String... texts) {
        showState(false, imgResId, true);
        setTips(Arrays.copyOf(texts, texts.length - 1));
        setOnClickListener(null);
        if (retryButton != null) {
            ((TextView) retryButton).setText(texts[texts.length - 1]);
            retryButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick();
                }
            });
        }
    }

    private void showState(boolean loading, int imgResId, boolean retry) {
        setVisibility(VISIBLE);
        // the layer takes the taps, so the content under it can't be used meanwhile
        setClickable(true);
        setVisible(progressView, loading);
        setVisible(imageView, !loading && imgResId != 0);
        if (imageView != null && imgResId != 0) {
            imageView.setImageResource(imgResId);
        }
        setVisible(tipsView, !loading);
        setVisible(retryButton, retry);
    }

    private void setTips(String... texts) {
        if (tipsView == null) {
            return;
        }
        StringBuilder tips = new StringBuilder();
        if (texts != null) {
            for (String text : texts) {
                if (!TextUtils.isEmpty(text)) {
                    tips.append(tips.length() == 0 ? "" : "\n").append(text);
                }
            }
        }
        tipsView.setText(tips);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
