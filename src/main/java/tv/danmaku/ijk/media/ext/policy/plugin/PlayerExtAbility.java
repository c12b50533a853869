/*
 * Base for policy-driven player abilities: each subclass keeps one section of a PlayPolicyInfo,
 * may rewrite stream URLs, and answers feature queries. updatePolicy copies the default config,
 * the keyed config list and the map from policy key to play-type ids. setPlayer then picks the
 * config declared for the player's play type. generateUrl fills the User-Agent and Referer
 * headers, normalises the URL, and hands it to updateLiveUrl or updateVodUrl according to the
 * options' isLive flag. Without options, neither hook runs.
 */
package tv.danmaku.ijk.media.ext.policy.plugin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkUtils;
import tv.danmaku.ijk.media.ext.identify.PlayerNetHeaderUtil;
import tv.danmaku.ijk.media.ext.policy.PlayPolicyInfo;
import tv.danmaku.ijk.media.ext.policy.config.PlayerConfigInfo;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class PlayerExtAbility<T> {
    protected Context mContext;
    /**
     * A weak reference, so the ability does not keep the player alive; subclasses must allow get()
     * to return null.
     */
    protected WeakReference<IMediaPlayer> mediaPlayerRef;
    protected IPlayerControl.PlayerOptions mPlayerOptions;
    protected PlayPolicyInfo mPolicyInfo;
    protected PlayerConfigInfo globalConfig;
    protected String originUrl;
    protected Map<String, String> headers;
    protected String finalUrl;
    /**
     * Config chosen for the current play type; it falls back to globalConfig and keeps its
     * previous value when setPlayer gets null options.
     */
    protected PlayerConfigInfo mDeclareConfig;

    /**
     * Maps a policy key to its config; the key is found through mConfigPolicy.
     */
    private Map<String, PlayerConfigInfo> mConfigList;
    private Map<String, List<String>> mConfigPolicy;

    public PlayerExtAbility(Context context, PlayPolicyInfo policyInfo) {
        this.mContext = context;
        // Runs before subclass constructors read globalConfig, so they see the policy default.
        updatePolicy(policyInfo);
    }

    abstract String updateLiveUrl(String originUrl);

    abstract String updateVodUrl(String originUrl);

    public abstract boolean checkAbilityCanUse(String feature, IPlayerControl.PlayerOptions options, String url);

    public String generateUrl(String originUrl, Map<String, String> headers) {
        // The caller's headers map is kept and filled in place by addUAHeader.
        this.headers = headers;
        this.originUrl = originUrl;
        String anchor = dealCommonRule(originUrl);
        // When options are null neither branch runs, and the normalised URL is returned.
        finalUrl = anchor;
        if (isLive(originUrl)) {
            anchor = updateLiveUrl(anchor);
            finalUrl = anchor;
        } else if (isVod(originUrl)) {
            anchor = updateVodUrl(anchor);
            finalUrl = anchor;
        }
        return finalUrl;
    }

    private String dealCommonRule(String originUrl) {
        String url = originUrl;
        addUAHeader();
        Uri uri = IjkUtils.parseVideoPath(url);
        // When parseVideoPath returns null, the URL is kept exactly as given.
        if (uri != null) {
            url = uri.toString();
        }
        return url;
    }

    private void addUAHeader() {
        // With null headers no header is added, but URL processing still continues.
        if (headers == null) {
            return;
        }
        headers.put("User-Agent", PlayerNetHeaderUtil.generateUA());
        PlayerNetHeaderUtil.PlayerType playerType = PlayerNetHeaderUtil.PlayerType.IJK_SH;
        // The Referer type depends on mPlayerOptions, so before setPlayer it is always IJK_SH.
        if (mPlayerOptions != null && mPlayerOptions.isForceAndroidPlayer) {
            playerType = PlayerNetHeaderUtil.PlayerType.MEDIA_SH;
        }
        headers.put("Referer", PlayerNetHeaderUtil.generateReferer(playerType));
    }

    protected boolean isLive(String originUrl) {
        return mPlayerOptions != null && mPlayerOptions.isLive;
    }

    protected boolean isVod(String originUrl) {
        return mPlayerOptions != null && !mPlayerOptions.isLive;
    }

    public abstract void modifyConfig(PlayPolicyInfo info, T arg);

    public void setPlayer(IMediaPlayer mediaPlayer, IPlayerControl.PlayerOptions options) {
        mediaPlayerRef = new WeakReference<>(mediaPlayer);
        mPlayerOptions = options;
        // Null options keep the previously chosen declared config.
        if (mPlayerOptions != null) {
            mDeclareConfig = getDeclareConfig(mPlayerOptions.getPlayTypeId());
        }
    }

    protected PlayerConfigInfo getDeclareConfig(String playTypeId) {
        // A null or empty play type id gives null, so subclasses keep their current config.
        if (TextUtils.isEmpty(playTypeId)) {
            return null;
        }
        PlayerConfigInfo playerConfigInfo = globalConfig;
        String findPolicyKey = null;
        if (mConfigPolicy != null) {
            Set<Map.Entry<String, List<String>>> entrySet = mConfigPolicy.entrySet();
            // The first entry whose id list contains the play type wins, in the map's iteration
            // order.
            for (Map.Entry<String, List<String>> entry : entrySet) {
                List<String> playTypeIds = entry.getValue();
                if (playTypeIds.contains(playTypeId)) {
                    findPolicyKey = entry.getKey();
                    break;
                }
            }
        }
        // If no key matches, the default config is returned; if the key matches but mConfigList
        // has no such entry, null is returned.
        if (findPolicyKey != null && mPlayerOptions != null && mConfigList != null) {
            playerConfigInfo = mConfigList.get(findPolicyKey);
        }
        return playerConfigInfo;
    }

    protected void updatePolicy(PlayPolicyInfo info) {
        mPolicyInfo = info;
        // A null info clears mPolicyInfo but keeps the previous default, list and mapping.
        if (info == null) {
            return;
        }
        this.globalConfig = info.getDefaultPolicy();
        this.mConfigList = info.getConfigList();
        this.mConfigPolicy = info.getConfigPolicy();
    }

    public interface AbilityKey {
        String ABILITY_KEY_NET = "0";
        String ABILITY_KEY_OPTION = "1";
        String ABILITY_KEY_CACHE = "2";
        String ABILITY_KEY_VIDEO = "3";
        String ABILITY_KEY_AUDIO = "4";
        String ABILITY_KEY_BIZ = "5";
    }
}
