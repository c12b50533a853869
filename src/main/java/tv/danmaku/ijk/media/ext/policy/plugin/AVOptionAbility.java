/*
 * Holds the options section of the player policy for one player, and passes both live and VOD URLs
 * through unchanged. The options config is first taken from the policy default in the constructor.
 * setPlayer replaces it with the section declared for the player's play type, and modifyConfig
 * replaces it with any non-null config it is given. Whichever of these runs last decides the
 * value.
 */
package tv.danmaku.ijk.media.ext.policy.plugin;

import android.content.Context;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.ext.policy.PlayPolicyInfo;
import tv.danmaku.ijk.media.ext.policy.config.AVOptionPlayerConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AVOptionAbility extends PlayerExtAbility<AVOptionPlayerConfig> {
    /**
     * Stays null until one of the three sources supplies a non-null options section.
     */
    private AVOptionPlayerConfig avOptionConfig;

    public AVOptionAbility(Context context, PlayPolicyInfo policyInfo) {
        super(context, policyInfo);
        if (globalConfig != null && globalConfig.getOptions() != null) {
            avOptionConfig = globalConfig.getOptions();
        }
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
        return false;
    }

    @Override
    public void modifyConfig(PlayPolicyInfo info, AVOptionPlayerConfig config) {
        // The policy is refreshed even when config is null, so the base fields follow the new info
        // while the current options stay as they were.
        updatePolicy(info);
        if (config == null) {
            return;
        }
        this.avOptionConfig = config;
    }

    @Override
    public void setPlayer(IMediaPlayer player, IPlayerControl.PlayerOptions options) {
        // Must run first, because the base call computes mDeclareConfig from the play type of
        // these options.
        super.setPlayer(player, options);
        if (mDeclareConfig != null && mDeclareConfig.getOptions() != null) {
            avOptionConfig = mDeclareConfig.getOptions();
        }
    }

    private void setOptions(IMediaPlayer player, AVOptionPlayerConfig.OptionsInfo optionsInfo) {
    }

    public interface AVOptionSupportFun {
        String AvOption = "AvOption";
    }
}
