package com.jd.lib.avsdk.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The call's audio routing: start puts the device into communication mode with the loudspeaker on
 * or off, speaker switches it, stop gives back the mode and loudspeaker the call found.
 */
public class AutoAudioManager {
    private final AudioManager audioManager;
    private final AutoAudioManagerObserver observer;
    private boolean started;
    private int savedMode = AudioManager.MODE_NORMAL;
    private boolean savedSpeakerOn;

    public AutoAudioManager(Context context, AutoAudioManagerObserver observer) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.observer = observer;
    }

    public void audioManagerStart() {
        start(isSpeakerOn());
    }

    public void start(boolean speakerOn) {
        if (audioManager == null) {
            return;
        }
        if (!started) {
            savedMode = audioManager.getMode();
            savedSpeakerOn = audioManager.isSpeakerphoneOn();
            started = true;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        speaker(speakerOn);
    }

    public void speaker(boolean on) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    public boolean isSpeakerOn() {
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    public void stop() {
        if (audioManager == null || !started) {
            return;
        }
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
        audioManager.setMode(savedMode);
        started = false;
    }
}
