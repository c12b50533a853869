/*
 * Plays a looping incoming-call tone and a one-shot hang-up ding through a single shared instance.
 * Each sound has its own SoundPool, which is created and loaded on the first play call. Because
 * loading is asynchronous, that first play happens in the load-complete listener, and later calls
 * play the loaded sample directly. The release methods unload and drop a pool, so the next play
 * call reloads it.
 */
package com.jd.lib.avsdk.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jd.lib.avsdk.R;

public class RingToneUtil {
    private static final String TAG = "RingToneUtil";
    private static volatile RingToneUtil ringToneUtil;
    private final Context mContext;
    private int ringtoneId;
    private int dingId;
    private SoundPool ringtoneSound, hangUpSound;
    private AudioManager mAudioManager;

    private RingToneUtil(Context context) {
        // Keeps the application context, so the static instance never holds on to the Activity
        // that was passed in.
        this.mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) this.mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; the context from the
     * first call is kept and later arguments are ignored.
     */
    public static RingToneUtil getInstance(Context context) {
        if (ringToneUtil == null) {
            synchronized (RingToneUtil.class) {
                if (ringToneUtil == null) {
                    ringToneUtil = new RingToneUtil(context);
                }
            }
        }
        return ringToneUtil;
    }

    public void pauseRingTone() {
        if (ringtoneSound != null) {
            ringtoneSound.autoPause();
        }
    }

    public void pauseHangUp() {
        if (hangUpSound != null) {
            hangUpSound.autoPause();
        }
    }

    /**
     * 播放不断重复的铃声，首次调用时先加载
     *
     * @param isRingtone 未使用
     */
    public void playRingtone(boolean isRingtone) {
        if (ringtoneSound == null) {
            ringtoneSound = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            ringtoneId = ringtoneSound.load(mContext, R.raw.avsdk_incomingcall, 1);
            ringtoneSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // A loop count of -1 repeats the sound until the stream is paused or the pool
                    // is released.
                    soundPool.play(ringtoneId, 1f, 1f, 0, -1, 1f); // 循环播放
                }
            });
        } else {
            ringtoneSound.play(ringtoneId, 1f, 1f, 0, -1, 1f);
        }
    }

    /**
     * 播放挂断提示音，首次调用时先加载
     */
    public void playHangUpRing() {
        if (mAudioManager != null) {
            // Resets the audio mode to MODE_NORMAL before the ding plays.
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        if (hangUpSound == null) {
            hangUpSound = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
            dingId = hangUpSound.load(mContext, R.raw.avsdk_endcall_ding, 1);
            hangUpSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // 加载完成后播放
                    playHangUpRing();
                }
            });
        } else {
            // A loop count of 0 plays the ding once.
            hangUpSound.play(dingId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void releaseRingtone() {
        if (ringtoneSound != null) {
            // Setting the field to null after release is what makes the next play call build a new
            // pool.
            ringtoneSound.unload(ringtoneId);
            ringtoneSound.release();
            ringtoneSound = null;
        }
    }

    public void releaseHangUp() {
        if (hangUpSound != null) {
            hangUpSound.unload(dingId);
            hangUpSound.release();
            hangUpSound = null;
        }
    }
}
