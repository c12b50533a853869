/*
 * Stand-in for the video player SDK's control interface (ijkplayer; its native engine is not
 * served and not rebuilt): the options and listeners that the app's player view sets.
 */
package tv.danmaku.ijk.media.example.widget.media;

import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.ext.mta.bean.PlayerReportInfoEntity;

public interface IPlayerControl {

    /**
     * How the player is set up (live or on demand, aspect ratio, audio focus, start when prepared,
     * engine options; the play type the SDK's policies pick their config by, cache use, reconnects,
     * the Android player in place of ijkplayer).
     */
    class PlayerOptions {
        public final boolean isLive;
        public boolean isForceAndroidPlayer;
        public String playTypeId;
        private boolean useCache;
        private int reconnectCount;
        public int aspectRatio;
        public float volume = 1f;
        private int preDrawKeycode;
        private boolean usePreDraw;
        private boolean loop;
        private PlayerReportInfoEntity playerReportInfoEntity;
        private boolean requestAudioFocus = true;
        private boolean startOnPrepared = true;
        private boolean couldMediaCodec = true;
        private final Map<String, Long> customOptions = new LinkedHashMap<>();

        public PlayerOptions(boolean live) {
            this.isLive = live;
        }

        public String getPlayTypeId() {
            return playTypeId;
        }

        public void setPlayTypeId(String playTypeId) {
            this.playTypeId = playTypeId;
        }

        public boolean isUseCache() {
            return useCache;
        }

        public void setUseCache(boolean useCache) {
            this.useCache = useCache;
        }

        public int getReconnectCount() {
            return reconnectCount;
        }

        /** Which screen pre-drew the view (the list's context hash). */
        public int getPreDrawKeycode() {
            return preDrawKeycode;
        }

        public void setPreDrawKeycode(int preDrawKeycode) {
            this.preDrawKeycode = preDrawKeycode;
        }

        public boolean isUsePreDraw() {
            return usePreDraw;
        }

        public void setUsePreDraw(boolean usePreDraw) {
            this.usePreDraw = usePreDraw;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }

        public boolean isLoop() {
            return loop;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        /** What the player's reports carry. */
        public void setPlayerReportInfoEntity(PlayerReportInfoEntity playerReportInfoEntity) {
            this.playerReportInfoEntity = playerReportInfoEntity;
        }

        public void setAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public void setIsRequestAudioFocus(boolean requestAudioFocus) {
            this.requestAudioFocus = requestAudioFocus;
        }

        public void setStartOnPrepared(boolean startOnPrepared) {
            this.startOnPrepared = startOnPrepared;
        }

        public boolean isStartOnPrepared() {
            return startOnPrepared;
        }

        /** Whether the hardware decoder may be used. */
        public void setCouldMediaCodec(boolean couldMediaCodec) {
            this.couldMediaCodec = couldMediaCodec;
        }

        /** An engine option (category: 1 format, 2 codec, ...). */
        public void addCustomOption(int category, String name, long value) {
            customOptions.put(category + ":" + name, value);
        }
    }

    interface OnPlayerStateListener {
        void onCreatePlayer();

        void onPrepared(long videoDecoder);

        void onCompletion();

        boolean onInfo(int what, int extra);

        boolean onError(int what, int extra);

        void onSeekComplete();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnStatisticsStateListener {
        void pause();

        void start();
    }
}
