/*
 * Answers the two business feature queries, share player and alpha download, from the biz section
 * of the policy, and leaves URLs unchanged. Built-in defaults, share on and alpha download off,
 * hold until a biz section arrives. That section can come from the policy default, from
 * setPlayer's declared config, or from modifyConfig. realInit starts the alpha download setup when
 * the active config enables it, but only after the constructor or modifyConfig.
 */
package tv.danmaku.ijk.media.ext.policy.plugin;

import android.content.Context;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.ext.policy.PlayPolicyInfo;
import tv.danmaku.ijk.media.ext.policy.config.PlayerRelatedBizConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 适用于播放器业务相关的策略项:
 * 比如:分享播放器、Alpha下载
 **/
public class PlayerRelatedBizAbility extends PlayerExtAbility<PlayerRelatedBizConfig> {
    private PlayerRelatedBizConfig bizConfig;

    public PlayerRelatedBizAbility(Context context, PlayPolicyInfo policyInfo) {
        super(context, policyInfo);
        // Defaults used when the policy default has no biz section.
        bizConfig = new PlayerRelatedBizConfig();
        bizConfig.setEnableAlphaDl(false);
        bizConfig.setEnableShare(true);
        if (globalConfig != null && globalConfig.getBizConfig() != null) {
            bizConfig = globalConfig.getBizConfig();
        }
        realInit();
    }

    @Override
    String updateLiveUrl(String originUrl) {
        return originUrl;
    }

    @Override
    String updateVodUrl(String originUrl) {
        return originUrl;
    }

    @Override
    public boolean checkAbilityCanUse(String feature, IPlayerControl.PlayerOptions options, String url) {
        if (bizConfig == null) {
            return false;
        }
        // feature must not be null here, because equals is called on it.
        if (feature.equals("biz_share_player")) {
            return bizConfig.isEnableShare();
        }
        if (feature.equals("biz_alpha_dl")) {
            return bizConfig.isEnableAlphaDl();
        }
        return false;
    }

    @Override
    public void modifyConfig(PlayPolicyInfo info, PlayerRelatedBizConfig arg) {
        updatePolicy(info);
        if (arg == null) {
            return;
        }
        this.bizConfig = arg;
        realInit();
    }

    @Override
    public void setPlayer(IMediaPlayer player, IPlayerControl.PlayerOptions options) {
        super.setPlayer(player, options);
        // Replaces the config without calling realInit, so alpha download setup follows only
        // configs set by the constructor or modifyConfig.
        if (mDeclareConfig != null && mDeclareConfig.getBizConfig() != null) {
            bizConfig = mDeclareConfig.getBizConfig();
        }
    }

    private void realInit() {
        // Setup runs only when alpha download is enabled.
        if (bizConfig != null && bizConfig.isEnableAlphaDl()) {
            initAlphaDownloadManager();
        }
    }

    private void initAlphaDownloadManager() {
    }
}
