package modules.common.lib.media.player;

import android.content.Context;

/**
 * Makes the media player behind a video view.
 */
public interface PlayerFactory<P> {
    P createPlayer(Context context);
}
