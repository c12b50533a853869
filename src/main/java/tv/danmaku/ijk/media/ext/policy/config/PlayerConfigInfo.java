package tv.danmaku.ijk.media.ext.policy.config;

/**
 * One play policy's config, by ability: net, engine options, cache, video, audio and the business
 * switches.
 */
public class PlayerConfigInfo {

    private NetPlayerConfig net;

    private AVOptionPlayerConfig options;

    private CachePlayerConfig cache;

    private VideoConfig video;

    private AudioPlayerConfig audio;

    private PlayerRelatedBizConfig bizConfig;

    public NetPlayerConfig getNet() {
        return net;
    }

    public AVOptionPlayerConfig getOptions() {
        return options;
    }

    public CachePlayerConfig getCache() {
        return cache;
    }

    public VideoConfig getVideo() {
        return video;
    }

    public AudioPlayerConfig getAudio() {
        return audio;
    }

    public PlayerRelatedBizConfig getBizConfig() {
        return bizConfig;
    }
}
