package com.draravia.ydd.ijk;

import android.content.Context;

import modules.common.lib.media.player.PlayerFactory;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player factory handed to PlayerManager at start: every video player is an IjkMediaPlayer.
 */
public class IjkPlayerFactory implements PlayerFactory<IjkMediaPlayer> {

    public static IjkPlayerFactory create(Context context) {
        return new IjkPlayerFactory();
    }

    @Override
    public IjkMediaPlayer createPlayer(Context context) {
        return new IjkMediaPlayer();
    }
}
