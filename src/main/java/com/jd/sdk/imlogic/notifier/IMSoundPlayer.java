/*
 * Process-wide player for notification sounds. A Uri is played through a Ringtone; otherwise a raw
 * resource, or the system default tone when resId is 0, goes through one shared SoundPool of up to
 * five streams. Loading is asynchronous: play registers InnerOnLoadCompleteListener and then calls
 * load, and the listener caches raw sounds by resource id and starts playback. The system tone is
 * loaded each time and unloaded after its duration. While isPlaying is set, further SoundPool
 * requests return without sound; it is cleared after the sound's duration.
 */
package com.jd.sdk.imlogic.notifier;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;

import com.jd.sdk.imcore.IMCoreApp;

import player.MediaPlayerFactory;

public class IMSoundPlayer {

    private static final int MAX_SIMULTANEOUS_SOUNDS = 5;

    /**
     * Keyed by resource id; only nonzero ids are ever added, in onLoadComplete.
     */
    private final SparseArray<Sound> caches = new SparseArray<>();

    /**
     * Set in playInner and cleared by a Handler after the sound's duration; the Uri path in play
     * ignores it.
     */
    private boolean isPlaying = false;

    private final SoundPool soundPool;

    private final Application mApplication;

    private IMSoundPlayer() {
        // The application context is used for Ringtone playback instead of the caller's context.
        this.mApplication = IMCoreApp.getApplication();
        // Only versions above 21 use SoundPool.Builder; the legacy constructor's final 0 is the
        // sample-rate-converter quality argument.
        if (Build.VERSION.SDK_INT > 21) {
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_NOTIFICATION);

            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(attrBuilder.build())
                    .setMaxStreams(MAX_SIMULTANEOUS_SOUNDS)
                    .build();
        } else {
            soundPool = new SoundPool(MAX_SIMULTANEOUS_SOUNDS, AudioManager.STREAM_NOTIFICATION, 0);
        }
    }

    /**
     * The holder's field is initialised only when getDefault first reads it, so the SoundPool is
     * built lazily, once per process.
     */
    interface JmSoundHelperHolder {
        IMSoundPlayer INSTANCE = new IMSoundPlayer();
    }

    public static IMSoundPlayer getDefault() {
        return JmSoundHelperHolder.INSTANCE;
    }

    /**
     * Reads the duration in milliseconds from the media metadata. A missing value makes
     * Long.valueOf throw, and any failure falls back to 2000 ms.
     */
    public static long getDurationByRawId(Context mContext, Uri uri) {
        MediaMetadataRetriever player = new MediaMetadataRetriever();
        try {
            player.setDataSource(mContext, uri);
            String duration = player.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.valueOf(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 2 * 1000;
    }

    /**
     * Plays at full left and right volume, priority 1, no loop, normal rate. The Handler is tied
     * to the calling thread's Looper, so that thread needs one.
     */
    private synchronized void playInner(final Sound sound) {
        isPlaying = true;

        soundPool.play(sound.id, 1.0f, 1.0f, 1, 0, 1.0f);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
            }
        }, sound.duration);

    }

    /**
     * 播放
     *
     * @param context
     * @param uri
     * @param resId
     */
    public void play(Context context, Uri uri, int resId) {
        // A Uri skips both the isPlaying check and the pool cache.
        if (uri != null) {
            Ringtone ringtone = MediaPlayerFactory.getRingtone(mApplication, uri);
            if (ringtone != null) {
                ringtone.play();
            }
        } else {
            try {
                if (isPlaying) {
                    return;
                }

                // Only cached raw sounds play right away; anything else is loaded first and played
                // from the listener.
                Sound sound = caches.get(resId);
                if (sound != null) {
                    playInner(sound);
                } else {
                    if (resId == 0) {
                        //resId为0时播放系统通知铃声
                        Uri uri_ = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                        // The duration is measured before loading and is used for both the
                        // isPlaying window and the delay before unloading.
                        long duration = getDurationByRawId(context, uri_);
                        // The listener is registered before load() is called and replaces any
                        // earlier listener; the pool has only one, so overlapping loads share the
                        // latest resId and duration.
                        soundPool.setOnLoadCompleteListener(new InnerOnLoadCompleteListener(resId, duration));
                        AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri_, "r");
                        try {
                            soundPool.load(descriptor, 1);
                        } finally {
                            descriptor.close();
                        }
                    } else {
                        //raw目录下的声音加入播放池
                        Uri uri2 = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
                        long duration = getDurationByRawId(context, uri2);
                        soundPool.setOnLoadCompleteListener(new InnerOnLoadCompleteListener(resId, duration));
                        soundPool.load(context, resId, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class InnerOnLoadCompleteListener implements SoundPool.OnLoadCompleteListener {

        private Integer resId;
        private long duration;

        private InnerOnLoadCompleteListener(Integer resId, long duration) {
            this.resId = resId;
            this.duration = duration;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
            // A nonzero status means the load failed, and then nothing is cached or played.
            if (status == 0) {
                Sound sound = new Sound(soundId, duration);
                // Raw resources stay cached for reuse; the system tone (resId 0) is unloaded after
                // its duration, so each play reloads it.
                if (resId != 0) {
                    caches.append(resId, sound);
                } else {
                    final SoundPool pool = soundPool;
                    final int loadedId = soundId;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pool.unload(loadedId);
                        }
                    }, duration);
                }
                // Playback for a freshly loaded sound starts here, because play only starts the
                // load.
                playInner(sound);
            }
        }
    }

    /**
     * id is the SoundPool sound id from onLoadComplete, and duration is in milliseconds.
     */
    static class Sound {
        Integer id;
        long duration;

        public Sound(Integer id, long duration) {
            this.id = id;
            this.duration = duration;
        }
    }
}
