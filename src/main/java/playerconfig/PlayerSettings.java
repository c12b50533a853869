package playerconfig;

/**
 * The player's settings that its controls read: whether the bar tells its listener that a video
 * nears its end, and how many seconds before the end (5 where none is set). The reminder is off
 * until a screen turns it on.
 */
public final class PlayerSettings {

    private static final PlayerSettings INSTANCE = new PlayerSettings();

    private final Config config = new Config();

    private PlayerSettings() {
    }

    public static PlayerSettings getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** The near-end reminder. */
    public static final class Config {
        private boolean enabled;
        private int seconds = 5;

        public boolean isEnabled() {
            return enabled;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
