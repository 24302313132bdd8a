package com.draravia.commlib.videoplayer.controller;

/**
 * What a controller may ask of the player it drives (VideoView implements it).
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    /**
     * Opens the same url again; resetPosition false goes back to where it was.
     */
    void replay(boolean resetPosition);

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();
}
