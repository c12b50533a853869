package tv.danmaku.ijk.media.ext.policy.config;

/**
 * Engine options the policy sets on the player.
 */
public class AVOptionPlayerConfig {

    /**
     * One engine option.
     */
    public static class OptionsInfo {
    }
}
