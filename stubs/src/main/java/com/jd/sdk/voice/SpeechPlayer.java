/*
 * Stand-in for the chat SDK's voice kit (com.jd.sdk.voice, not served): plays one voice file at a
 * time with Android's MediaPlayer on the given stream (music for the loudspeaker, voice call for
 * the earpiece), and reports start, end and errors by the request id that play() was given.
 */
package com.jd.sdk.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class SpeechPlayer {
    private SpeechCallback mCallback;
    private MediaPlayer mPlayer;
    private int mStreamType = AudioManager.STREAM_MUSIC;
    private String mRequestId;
    private String mFilePath;

    public SpeechPlayer(SpeechCallback callback) {
        mCallback = callback;
    }

    public void setCallback(SpeechCallback callback) {
        mCallback = callback;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public synchronized boolean isPlaying() {
        try {
            return mPlayer != null && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public synchronized void play(String requestId, String filePath) {
        release();
        mRequestId = requestId;
        mFilePath = filePath;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(mStreamType);
            player.setDataSource(filePath);
            player.setOnCompletionListener(mp -> finish(mp, requestId));
            player.setOnErrorListener((mp, what, extra) -> {
                fail(mp, requestId, what, "play error " + what + "/" + extra);
                return true;
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            if (mCallback != null) {
                mCallback.onError(requestId, -1, String.valueOf(e.getMessage()));
            }
            return;
        }
        mPlayer = player;
        if (mCallback != null) {
            mCallback.onStart(requestId);
        }
    }

    private synchronized void finish(MediaPlayer mp, String requestId) {
        if (mp != mPlayer) {
            return;
        }
        release();
        if (mCallback != null) {
            mCallback.onFinish(requestId);
        }
    }

    private synchronized void fail(MediaPlayer mp, String requestId, int code, String message) {
        if (mp != mPlayer) {
            return;
        }
        release();
        if (mCallback != null) {
            mCallback.onError(requestId, code, message);
        }
    }

    /** Stops what plays; the caller reports the stop itself. */
    public synchronized void stop() {
        release();
    }

    private void release() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
