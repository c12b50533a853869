/*
 * Answers video feature queries from the video section of the policy, and passes URLs through
 * unchanged. Only the video_av1 query can return true, and only with a config that enables AV1 on
 * API level 23 or higher. The video config comes from the policy default and from non-null configs
 * passed to modifyConfig. setPlayer only updates the base fields.
 */
package tv.danmaku.ijk.media.ext.policy.plugin;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.ext.policy.PlayPolicyInfo;
import tv.danmaku.ijk.media.ext.policy.config.VideoConfig;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoAbility extends PlayerExtAbility<VideoConfig> {
    private final AtomicBoolean hasVsrInit = new AtomicBoolean(false);
    private VideoConfig videoConfig;

    public VideoAbility(Context context, PlayPolicyInfo policyInfo) {
        super(context, policyInfo);
        if (globalConfig != null && globalConfig.getVideo() != null) {
            videoConfig = globalConfig.getVideo();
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

    private boolean checkAV1CanUse() {
        // 需要api >= 23 且配置开关支持
        boolean supportAV1Version = Build.VERSION.SDK_INT >= 23;
        // Both the config flag and the platform level are required, so AV1 enabled on API 22 still
        // gives false.
        return videoConfig != null && videoConfig.isAv1Enable() && supportAV1Version;
    }

    private boolean checkVSRCanUse() {
        return false;
    }

    @Override
    public boolean checkAbilityCanUse(String feature, IPlayerControl.PlayerOptions options, String url) {
        // Any other feature name, or null, gives false.
        if ("video_av1".equals(feature)) {
            return checkAV1CanUse();
        } else if ("video_vsr".equals(feature)) {
            return checkVSRCanUse();
        }
        return false;
    }

    @Override
    public void modifyConfig(PlayPolicyInfo info, VideoConfig config) {
        updatePolicy(info);
        // A null config keeps the previous one, though the policy has already been refreshed.
        if (config == null) {
            return;
        }
        this.videoConfig = config;
    }

    @Override
    public void setPlayer(IMediaPlayer player, IPlayerControl.PlayerOptions options) {
        super.setPlayer(player, options);
    }

}
