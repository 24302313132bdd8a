/*
 * Short-video overlay built on BaseVideoController: it shows a thumbnail, a play button and a
 * loading bar, and switches their visibility for each play-state code passed to setPlayState.
 * Touches go to a GestureDetector, where a double tap is forwarded to an optional
 * DoubleTapListener and a confirmed single tap pauses playback. The play button starts or replays.
 * getPlayerState is polled for the position and, as a side effect, reports the duration and a
 * 12-second mark to an optional VideoDataListener.
 */
package com.draravia.commlib.videoplayer.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.draravia.commlib.R;

import timber.log.Timber;

public class TikTokController extends BaseVideoController implements View.OnClickListener {

    public ImageView thumbView;
    public ImageView playButton;
    public ProgressBar loadingBar;
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;
    public long lastTapTime;
    public VideoDataListener videoDataListener;
    public DoubleTapListener doubleTapListener;
    public GestureDetector gestureDetector;

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // Runs from the base constructor, before this class's constructor body; super.initView
        // must come first because rootView is set there.
        super.initView();
        thumbView = rootView.findViewById(R.id.iv_thumb);
        playButton = rootView.findViewById(R.id.iv_play);
        loadingBar = rootView.findViewById(R.id.loading);

        playButton.setOnClickListener(this);

        gestureDetector = new GestureDetector(getContext(), new TouchGestureListener());
        // Every touch on the controller goes to the detector, and its return value decides whether
        // the event is consumed.
        setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    public static DoubleTapListener getDoubleTapListener(TikTokController controller) {
        return controller.doubleTapListener;
    }

    public ImageView getThumb() {
        return thumbView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the play button is registered with this listener, in initView.
        if (id == R.id.iv_play) {
            if (playState == 5){
                mediaPlayer.replay(true);
            }else {
                mediaPlayer.start();
            }
        }
    }

    @Override
    public int getPlayerState() {
        int currentPosition = (int) mediaPlayer.getCurrentPosition();
        if(videoDataListener != null) {
            // Integer division makes this true for a whole second: positions 12000 through 12999
            // all divide to 12, so onTimeReached can fire on every poll within that range.
            if (currentPosition/1000 == 12){
                videoDataListener.onTimeReached();
            }
            // Receives the total duration, not the current position, on every call while a
            // listener is set.
            videoDataListener.onProgress(mediaPlayer.getDuration());

        }
        // Returns the position rather than a state code.
        return currentPosition;
    }

    public void setOnSendVideoData(VideoDataListener videoDataListener){
        this.videoDataListener = videoDataListener;
    }

    public void setOnDoubleTapListener(DoubleTapListener doubleTapListener){
        this.doubleTapListener = doubleTapListener;
    }

    public interface VideoDataListener{
        void onTimeReached();
        void onProgress(long dur);
    }

    public interface DoubleTapListener{
        void onDoubleTapped();
    }

    @Override
    public void setPlayState(int playState) {
        // super runs first so the status view is removed, or added for -1, before these changes;
        // codes not listed, such as 2, leave the three views unchanged.
        super.setPlayState(playState);
        Timber.d("playState %s", playState);
        switch (playState) {
            case -1:
                playButton.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                break;
            case 0:
                thumbView.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                break;
            case 1:
                playButton.setVisibility(GONE);
                break;
            case 3:
                thumbView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                // Posts hideRunnable again on entering state 3, in addition to the attach and
                // visibility posts in the base class.
                post(hideRunnable);
                break;
            case 4:
                playButton.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                break;
            case 5:
                playButton.setVisibility(VISIBLE);
                break;
            case 6:
                // In state 6 the base class's togglePlay also ignores toggles.
                loadingBar.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case 7:
                loadingBar.setVisibility(GONE);
                break;
        }
    }

    private class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The listener is optional; with none set the double tap is still consumed.
            if(TikTokController.getDoubleTapListener(TikTokController.this) != null)
                getDoubleTapListener(TikTokController.this).onDoubleTapped();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only once the tap is known not to begin a double tap; it pauses
            // unconditionally, and resuming is left to the play button.
            mediaPlayer.pause();
            return true;
        }
    }

}
