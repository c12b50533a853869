package tv.danmaku.ijk.media.ext.policy.config;

/**
 * The net ability's switches: QUIC and HTTP DNS.
 */
public class NetPlayerConfig {

    private boolean quicEnable;

    private boolean httpDnsEnable;

    public boolean isQuicEnable() {
        return quicEnable;
    }

    public boolean isHttpDnsEnable() {
        return httpDnsEnable;
    }
}
