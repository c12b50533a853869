/*
 * Reads the notification and ring stream volumes, returning 0 when no AudioManager is available.
 * The manager is cached in a static weak reference taken from the application context, so it can
 * be collected and is fetched again when needed.
 */
package com.jm.dd.utils;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class AudioUtil {
    private static WeakReference<AudioManager> managerWeakReference;

    public static int getNotificationVolume(Context context) {
        return getStreamVolume(context, AudioManager.STREAM_NOTIFICATION);
    }

    public static int getRingVolume(Context context) {
        return getStreamVolume(context, AudioManager.STREAM_RING);
    }

    private static AudioManager findAudioManager(Context context) {
        // Reuses the cached manager while it has not been collected.
        if (managerWeakReference != null && managerWeakReference.get() != null) {
            return managerWeakReference.get();
        }
        // Using the application context keeps the cache from holding an activity.
        Context appContext = context.getApplicationContext();
        Object service = appContext.getSystemService(Context.AUDIO_SERVICE);
        if (service instanceof AudioManager) {
            managerWeakReference = new WeakReference<>((AudioManager)service);
            return managerWeakReference.get();
        } else {
            return null;
        }
    }

    private static int getStreamVolume(Context context, int streamType) {
        AudioManager manager = findAudioManager(context);
        // A missing service returns 0, the same value as a muted stream, so callers cannot tell
        // the two apart.
        return manager != null ? manager.getStreamVolume(streamType) : 0;
    }
}
