package com.draravia.commlib.videoplayer.controller;

import android.view.View;

/**
 * "Continue playing" on the mobile-network tip: drops the tip and starts the player.
 */
public class ContinuePlayClickListener implements View.OnClickListener {
    public final BaseVideoController controller;

    public ContinuePlayClickListener(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.removeStatusView();
        controller.mediaPlayer.start();
    }
}
