package com.obdanor.notify;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * How one notification rings: whether it sounds and vibrates, and what it plays, either a sound
 * uri (a channel's sound, an android.resource uri) or a raw resource id (0: the system's default
 * notification sound). {@link BaseNotification#buildRingCfg()} fills it, {@link JmSoundPlayer}
 * plays it.
 */
public class JmRingConfig {
    public boolean soundEnable;
    public boolean vibrateEnable;
    public Uri uri;
    public int resourceId;

    @NonNull
    @Override
    public String toString() {
        return "JmRingConfig{soundEnable=" + soundEnable + ", vibrateEnable=" + vibrateEnable
                + ", uri=" + uri + ", resourceId=" + resourceId + "}";
    }
}
