/*
 * Tracks the audio section of the player policy and reports its isEqEnable flag as the answer to
 * feature queries, while passing URLs through unchanged. The audio config comes from the policy
 * default at construction. setPlayer replaces it with the section declared for the player's play
 * type, and modifyConfig replaces it with any non-null config.
 */
package tv.danmaku.ijk.media.ext.policy.plugin;

import android.content.Context;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.ext.policy.PlayPolicyInfo;
import tv.danmaku.ijk.media.ext.policy.config.AudioPlayerConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioAbility extends PlayerExtAbility<AudioPlayerConfig> {
    private AudioPlayerConfig audioPlayerConfig;

    public AudioAbility(Context context, PlayPolicyInfo policyInfo) {
        super(context, policyInfo);
        if (globalConfig != null && globalConfig.getAudio() != null) {
            audioPlayerConfig = globalConfig.getAudio();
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
        // Ignores feature, options and url, so every feature name gets the same answer; the answer
        // is false while no audio config is set.
        return (audioPlayerConfig != null && audioPlayerConfig.isEqEnable());
    }

    @Override
    public void modifyConfig(PlayPolicyInfo info, AudioPlayerConfig config) {
        updatePolicy(info);
        if (config == null) {
            return;
        }
        this.audioPlayerConfig = config;
    }

    @Override
    public void setPlayer(IMediaPlayer player, IPlayerControl.PlayerOptions options) {
        // Runs first so that mDeclareConfig matches the new options; a declared config without an
        // audio section keeps the current one.
        super.setPlayer(player, options);
        if (mDeclareConfig != null && mDeclareConfig.getAudio() != null) {
            audioPlayerConfig = mDeclareConfig.getAudio();
        }
    }

    public interface AudioSupportFun {
        String AudioEq = "AudioEq";
    }
}
