package modules.common.lib.media.player;

/**
 * Global video player settings, built once at application start.
 */
public class PlayerConfig {
    public final boolean debug;
    public final PlayerFactory<?> playerFactory;

    public PlayerConfig(Builder builder) {
        debug = builder.debug;
        playerFactory = builder.playerFactory;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public boolean debug;
        public PlayerFactory<?> playerFactory;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory<?> playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
