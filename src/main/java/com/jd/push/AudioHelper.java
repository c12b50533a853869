package com.jd.push;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes or gives back the audio focus while a video plays with sound.
 */
public class AudioHelper {
    public static void setAudioEnabled(Context context, boolean enabled) {
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (enabled) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            am.abandonAudioFocus(null);
        }
    }
}
