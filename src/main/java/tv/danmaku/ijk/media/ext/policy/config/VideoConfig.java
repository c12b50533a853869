package tv.danmaku.ijk.media.ext.policy.config;

/**
 * The video ability's switch for AV1 decoding.
 */
public class VideoConfig {

    private boolean av1Enable;

    public boolean isAv1Enable() {
        return av1Enable;
    }
}
