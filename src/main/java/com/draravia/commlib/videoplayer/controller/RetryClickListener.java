package com.draravia.commlib.videoplayer.controller;

import android.view.View;

/**
 * "Retry" on the error view: drops the view and opens the video again at the same position.
 */
public class RetryClickListener implements View.OnClickListener {
    public final BaseVideoController controller;

    public RetryClickListener(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.removeStatusView();
        controller.mediaPlayer.replay(false);
    }
}
