package com.draravia.ydd.ijk;

import android.content.Context;
import android.media.MediaPlayer;

import modules.common.lib.media.player.PlayerFactory;

/**
 * The player factory handed to PlayerManager at start. ijkplayer's native library is not available,
 * so each player it makes is the platform MediaPlayer.
 */
public class IjkPlayerFactory implements PlayerFactory<MediaPlayer> {

    public static IjkPlayerFactory create(Context context) {
        return new IjkPlayerFactory();
    }

    @Override
    public MediaPlayer createPlayer(Context context) {
        return new MediaPlayer();
    }
}
