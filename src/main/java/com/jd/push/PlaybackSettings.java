package com.jd.push;

/**
 * The album widget's playback settings: a muted video gives back the audio focus.
 */
public class PlaybackSettings {
    private static final PlaybackSettings INSTANCE = new PlaybackSettings();

    public static PlaybackSettings getInstance() {
        return INSTANCE;
    }

    public boolean isAudioControlEnabled() {
        return true;
    }
}
