/*
 * Adjusts stream URLs and answers net feature queries from the net section of the policy. When the
 * player options ask for at least one reconnect, a valid live URL gets the ijklivehook: prefix and
 * a valid VOD URL gets the ijkhttphook: prefix. The net config comes from the policy default.
 * setPlayer replaces it with the section declared for the player's play type, and modifyConfig
 * replaces it with any non-null config; both then call realInit.
 */
package tv.danmaku.ijk.media.ext.policy.plugin;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.ext.policy.PlayPolicyInfo;
import tv.danmaku.ijk.media.ext.policy.config.NetPlayerConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.utils.PlayerStringUtils;

public class NetAbility extends PlayerExtAbility<NetPlayerConfig> {
    private final AtomicBoolean hasQuicInit = new AtomicBoolean(false);
    private final AtomicBoolean hasMcdnInit = new AtomicBoolean(false);
    private NetPlayerConfig netConfig;
    private boolean quicEnableFormPolicy;

    public NetAbility(Context context, PlayPolicyInfo policyInfo) {
        super(context, policyInfo);
        if (globalConfig != null && globalConfig.getNet() != null) {
            netConfig = globalConfig.getNet();
        }
        // Without a net config the constructor skips realInit; setPlayer and modifyConfig call it
        // later.
        if (netConfig == null) {
            return;
        }
        realInit();
    }

    @Override
    String updateLiveUrl(String originUrl) {
        String url = modifyProtocol(originUrl);
        // A reconnect count above zero selects the hook, so with a count of 3 a valid URL u comes
        // back as "ijklivehook:" + u.
        boolean reconnectStrategy = mPlayerOptions != null && mPlayerOptions.getReconnectCount() > 0;
        // Invalid URLs are returned without a prefix even when reconnects are requested.
        if (reconnectStrategy && PlayerStringUtils.isValidUrl(url)) {
            url = "ijklivehook:" + url;
        }
        return url;
    }

    @Override
    String updateVodUrl(String originUrl) {
        // generateMcdnUrl returns its input, so the prefix is the only change made to a VOD URL.
        String url = generateMcdnUrl(originUrl);
        boolean reconnectStrategy = mPlayerOptions != null && mPlayerOptions.getReconnectCount() > 0;
        if (reconnectStrategy && PlayerStringUtils.isValidUrl(url)) {
            url = "ijkhttphook:" + url;
        }
        return url;
    }

    private void realInit() {
    }

    private String modifyProtocol(String orignalUrl) {
        String url = orignalUrl;
        if (netConfig != null) {
            netConfig.isQuicEnable();
        }
        return url;
    }

    private void addStreamHost(String originUrl, boolean allow) {
        if (netConfig != null) {
            netConfig.isHttpDnsEnable();
        }
    }

    @Override
    public String generateUrl(String originUrl, Map<String, String> headers) {
        // Runs before the base pipeline, so before the headers are filled and the URL is
        // normalised.
        addStreamHost(originUrl, true);

        return super.generateUrl(originUrl, headers);
    }

    private boolean checkHttpDNSCanUse() {
        return netConfig != null && netConfig.isHttpDnsEnable();
    }

    private boolean checkQuicCanUse() {
        // All three must hold: a config exists, its QUIC flag is set, and quicEnableFormPolicy is
        // true.
        return netConfig != null && netConfig.isQuicEnable() && quicEnableFormPolicy;
    }

    private boolean checkMcdnCanUse() {
        return false;
    }

    private String generateMcdnUrl(String originUrl) {
        checkMcdnCanUse();
        return originUrl;
    }

    @Override
    public boolean checkAbilityCanUse(String feature, IPlayerControl.PlayerOptions options, String url) {
        // Comparing with the constant first means a null feature gives false instead of throwing;
        // unknown names also give false.
        if ("net_mcdn".equals(feature)) {
            return checkMcdnCanUse();
        } else if ("net_http_dns".equals(feature)) {
            return checkHttpDNSCanUse();
        } else if ("net_quic".equals(feature)) {
            return checkQuicCanUse();
        }
        return false;
    }

    @Override
    public void modifyConfig(PlayPolicyInfo info, NetPlayerConfig config) {
        updatePolicy(info);
        if (config == null) {
            return;
        }
        this.netConfig = config;
        realInit();
    }

    @Override
    public void setPlayer(IMediaPlayer player, IPlayerControl.PlayerOptions options) {
        super.setPlayer(player, options);
        // Must follow super.setPlayer, which computes mDeclareConfig from the new options.
        if (mDeclareConfig != null && mDeclareConfig.getNet() != null) {
            netConfig = mDeclareConfig.getNet();
        }
        realInit();
    }
}
