/*
 * Base overlay for a video player: a FrameLayout that inflates a subclass layout into itself and
 * drives a MediaPlayerControl supplied through setMediaPlayer. A StatusView shows the Wi-Fi prompt
 * or the error state (-1). Subclasses provide the layout and handle play-state codes in
 * setPlayState, calling super so the status view stays consistent. hideRunnable is posted whenever
 * the view is attached or becomes visible, and cancelled on detach.
 */
package com.draravia.commlib.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.draravia.commlib.R;
import com.draravia.commlib.videoplayer.util.PlayerUtils;
import com.draravia.commlib.videoplayer.widget.StatusView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public abstract class BaseVideoController extends FrameLayout {
    public View rootView;

    public MediaPlayerControl mediaPlayer;

    public int hideDelay = 4000;

    public boolean isLocked = false;

    public boolean isFullScreen = false;

    /**
     * formatter appends into formatBuilder, and formatTime clears the builder before each use.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public StatusView statusView;

    /**
     * Last code passed to setPlayState; -1 is handled as an error here, and togglePlay ignores
     * calls while it is 6.
     */
    public int playState;

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside the constructor, after this class's field initializers but before any
     * subclass's, so an override must not rely on subclass fields set by initializers, and such
     * initializers would overwrite values it assigned.
     */
    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //获取布局文件id
    public abstract int getLayoutId();

    public void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns this, so
        // rootView is the controller itself.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        statusView = new StatusView(getContext());
        setClickable(true);
        setFocusable(true);
    }

    //获取当前时间
    public String getCurrentSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * Example: 3725000 ms gives 3725 s, so 1 h, 2 min, 5 s and "1:02:05"; 65000 ms has no hours
     * and gives "01:05". Sub-second remainders are dropped.
     */
    public String formatTime(int ms) {
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to the shared builder, so without this reset each result would include
        // the earlier ones.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public Runnable hideRunnable = new HideRunnable(this);

    public final Runnable showRunnable = new ShowRunnable(this);

    public boolean isLocked() {
        return false;
    }

    public void showWifiTip() {
        // Removed first because adding a view that already has a parent throws; removing one that
        // is not a child does nothing.
        removeView(statusView);
        statusView.setMessage(getResources().getString(R.string.dkplayer_wifi_tip));
        statusView.setButtonTextAndAction(getResources().getString(R.string.dkplayer_continue_play), new ContinuePlayClickListener(this));
        addView(statusView);
    }

    public void removeStatusView() {
        removeView(statusView);
    }

    public void togglePlay() {
        if (playState == 6) {
            return;
        }
        // Needs setMediaPlayer to have run first; mediaPlayer is dereferenced without a null
        // check.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    public void toggleFullScreen() {
        Activity activity = PlayerUtils.findActivity(getContext());
        if (activity == null) {
            return;
        }
        // Leaving full screen restores portrait after the player exits it; entering switches to
        // landscape before the player goes full screen.
        if (mediaPlayer.isFullScreen()) {
            mediaPlayer.stopFullScreen();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mediaPlayer.startFullScreen();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(hideRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending hideRunnable so it cannot run against a detached view.
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            post(hideRunnable);
        }
    }

    public void onPlayerAttached() {

    }

    public void onPlayerDetached() {

    }

    public void setPlayerState(int state) {

    }

    public void setPlayState(int playState) {
        this.playState = playState;

        // Every call removes the status view first, so any state other than -1 also clears a Wi-Fi
        // tip that was showing.
        removeStatusView();

        switch (playState) {
            case -1:
                statusView.setMessage(getResources().getString(R.string.dkplayer_error_message));
                statusView.setButtonTextAndAction(getResources().getString(R.string.dkplayer_retry), new RetryClickListener(this));
                // Index 0 places the error view below the other children.
                addView(statusView, 0);
                break;
        }
    }

    /**
     * This version always returns 0; TikTokController overrides it to return the playback
     * position.
     */
    public int getPlayerState() {
        return 0;
    }

    public void setMediaPlayer(MediaPlayerControl plyer) {
        this.mediaPlayer = plyer;
    }


}
