package com.draravia.commlib.videoplayer.controller;

/**
 * Fade-out task: takes the status overlay off the controller.
 */
public class ShowRunnable implements Runnable {
    public final BaseVideoController controller;

    public ShowRunnable(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.removeStatusView();
    }
}
