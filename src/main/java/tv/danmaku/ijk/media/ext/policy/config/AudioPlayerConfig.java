package tv.danmaku.ijk.media.ext.policy.config;

/**
 * The audio ability's switch for the equalizer.
 */
public class AudioPlayerConfig {

    private boolean eqEnable;

    public boolean isEqEnable() {
        return eqEnable;
    }
}
