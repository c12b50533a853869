package tv.danmaku.ijk.media.ext.policy;

import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.ext.policy.config.PlayerConfigInfo;

/**
 * The player's play policy: the default config, configs by policy key, and for each policy key
 * the play type ids it applies to.
 */
public class PlayPolicyInfo {

    private PlayerConfigInfo defaultPolicy;

    private Map<String, PlayerConfigInfo> configList;

    private Map<String, List<String>> configPolicy;

    public PlayerConfigInfo getDefaultPolicy() {
        return defaultPolicy;
    }

    public Map<String, PlayerConfigInfo> getConfigList() {
        return configList;
    }

    public Map<String, List<String>> getConfigPolicy() {
        return configPolicy;
    }
}
