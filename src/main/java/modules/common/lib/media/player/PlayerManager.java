package modules.common.lib.media.player;

/**
 * Keeps the global PlayerConfig; a default one until setConfig is called.
 */
public class PlayerManager {
    public static volatile PlayerConfig sConfig;

    public static void setConfig(PlayerConfig config) {
        sConfig = config;
    }

    public static PlayerConfig getConfig() {
        if (sConfig == null) {
            sConfig = PlayerConfig.builder().build();
        }
        return sConfig;
    }
}
