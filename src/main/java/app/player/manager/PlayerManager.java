package app.player.manager;

/**
 * The app-wide video player manager (DKVideoPlayer's VideoViewManager under this name) that a
 * screen releases when it goes. In this tree every VideoView owns its MediaPlayer and releases it
 * itself, and no player is handed to the manager, so release() has nothing shared left to free.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
