package com.draravia.commlib.videoplayer.controller;

/**
 * Progress tick: reads the position through getPlayerState() and, while the video plays, runs
 * again on the next whole second.
 */
public class HideRunnable implements Runnable {
    public final BaseVideoController controller;

    public HideRunnable(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.mediaPlayer == null) {
            return;
        }
        int position = controller.getPlayerState();
        if (controller.mediaPlayer.isPlaying()) {
            controller.postDelayed(this, 1000 - (position % 1000));
        }
    }
}
