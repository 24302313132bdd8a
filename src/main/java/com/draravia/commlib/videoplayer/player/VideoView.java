package com.draravia.commlib.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draravia.commlib.videoplayer.controller.BaseVideoController;
import com.draravia.commlib.videoplayer.controller.MediaPlayerControl;
import com.draravia.commlib.videoplayer.util.PlayerUtils;

/**
 * The app's player view: android.widget.VideoView (over MediaPlayer) with a controller laid on top.
 * Each state change goes to the controller's setPlayState.
 */
public class VideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    /** 0 keeps the video's aspect ratio inside the view, which is what android.widget.VideoView does. */
    public static final int SCREEN_SCALE_DEFAULT = 0;

    public final android.widget.VideoView surface;
    public BaseVideoController controller;
    public MediaPlayer mediaPlayer;
    public String url;
    public boolean looping;
    public int screenScale = SCREEN_SCALE_DEFAULT;
    public int playState = STATE_IDLE;
    public boolean fullScreen;
    public ViewGroup normalParent;
    public int normalIndex;
    public ViewGroup.LayoutParams normalParams;
    private int lastPosition;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new android.widget.VideoView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surface.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(looping);
            boolean paused = playState == STATE_PAUSED;
            setPlayState(STATE_PREPARED);
            // open() asks to play, so the surface starts right after this callback unless pause() came first.
            setPlayState(paused ? STATE_PAUSED : STATE_PLAYING);
        });
        surface.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(STATE_BUFFERED);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                setPlayState(STATE_PLAYING);
            }
            return true;
        });
        surface.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        // Handled here, so VideoView shows no dialog of its own; the controller shows the retry view.
        surface.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null && playState != STATE_IDLE && playState != STATE_ERROR) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
        requestLayout();
    }

    public void setVideoController(BaseVideoController videoController) {
        removeView(controller);
        controller = videoController;
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            addView(videoController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            videoController.setPlayState(playState);
        }
    }

    private void setPlayState(int state) {
        playState = state;
        setKeepScreenOn(state == STATE_PLAYING || state == STATE_BUFFERING || state == STATE_BUFFERED);
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    /**
     * From idle (or after an error) this opens url; otherwise it goes on playing.
     */
    @Override
    public void start() {
        if (playState == STATE_IDLE || playState == STATE_ERROR) {
            if (url == null || url.isEmpty()) {
                return;
            }
            open(0);
        } else {
            surface.start();
            setPlayState(STATE_PLAYING);
        }
    }

    private void open(int position) {
        mediaPlayer = null;
        lastPosition = position;
        setPlayState(STATE_PREPARING);
        surface.setVideoURI(Uri.parse(url));
        if (position > 0) {
            surface.seekTo(position);
        }
        surface.start();
    }

    @Override
    public void pause() {
        if (surface.isPlaying() || playState == STATE_PREPARING) {
            surface.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /**
     * Goes on from where pause() stopped; does nothing in any other state.
     */
    public void resume() {
        if (playState == STATE_PAUSED && !surface.isPlaying()) {
            surface.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        surface.stopPlayback();
        mediaPlayer = null;
        lastPosition = 0;
        setPlayState(STATE_IDLE);
    }

    @Override
    public boolean isPlaying() {
        return surface.isPlaying();
    }

    @Override
    public long getDuration() {
        return Math.max(surface.getDuration(), 0);
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null && playState != STATE_ERROR) {
            lastPosition = surface.getCurrentPosition();
        }
        return lastPosition;
    }

    @Override
    public void replay(boolean resetPosition) {
        if (url == null || url.isEmpty()) {
            return;
        }
        int position = resetPosition ? 0 : (int) getCurrentPosition();
        surface.stopPlayback();
        open(position);
    }

    /**
     * Moves this view over the whole activity content; stopFullScreen puts it back.
     */
    @Override
    public void startFullScreen() {
        Activity activity = PlayerUtils.findActivity(getContext());
        if (fullScreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
    }

    @Override
    public void stopFullScreen() {
        if (!fullScreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullScreen = false;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }
}
