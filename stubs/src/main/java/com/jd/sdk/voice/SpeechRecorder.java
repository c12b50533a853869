/*
 * Stand-in for the chat SDK's voice kit (com.jd.sdk.voice, not served): records the microphone into
 * an Ogg/Opus file with Android's MediaRecorder and reports the level every 100 ms. Before stop(),
 * the caller sets the sequence number (3: keep the recording, 4: cancel it) and the segment number
 * (the duration in seconds that the caller counted, or -1 to take the recorder's own time).
 */
package com.jd.sdk.voice;

import android.media.MediaRecorder;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SpeechRecorder {
    public static final int SEQUENCE_SUCCEED = 3;
    public static final int SEQUENCE_CANCEL = 4;
    public static final int ERROR_START = 1;
    public static final int ERROR_STOP = 2;

    private RecordCallback mCallback;
    private String mSessionId;
    private int mSequenceNo = SEQUENCE_SUCCEED;
    private int mSegmentNo = -1;
    private MediaRecorder mRecorder;
    private Timer mLevelTimer;
    private String mPath;
    private long mStartTime;

    public void setCallback(RecordCallback callback) {
        mCallback = callback;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setSequenceNo(int sequenceNo) {
        mSequenceNo = sequenceNo;
    }

    public void setSegmentNo(int segmentNo) {
        mSegmentNo = segmentNo;
    }

    public synchronized boolean isRecording() {
        return mRecorder != null;
    }

    public synchronized void start(String outputPath) {
        mPath = outputPath;
        mSequenceNo = SEQUENCE_SUCCEED;
        mSegmentNo = -1;
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
            recorder.setOutputFile(outputPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            new File(outputPath).delete();
            if (mCallback != null) {
                mCallback.onError(ERROR_START, outputPath);
            }
            return;
        }
        mRecorder = recorder;
        mStartTime = System.currentTimeMillis();
        if (mCallback != null) {
            mCallback.onStart();
        }
        mLevelTimer = new Timer("speech-recorder-level", true);
        mLevelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                reportLevel();
            }
        }, 100, 100);
    }

    private synchronized void reportLevel() {
        if (mRecorder == null || mCallback == null) {
            return;
        }
        int amplitude = mRecorder.getMaxAmplitude();
        int db = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
        mCallback.OnRecording(db);
    }

    public synchronized void stop() {
        if (mRecorder == null) {
            return;
        }
        if (mLevelTimer != null) {
            mLevelTimer.cancel();
            mLevelTimer = null;
        }
        MediaRecorder recorder = mRecorder;
        mRecorder = null;
        int duration = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        } finally {
            recorder.release();
        }
        if (mSequenceNo == SEQUENCE_CANCEL || !stopped) {
            new File(mPath).delete();
            if (mCallback != null) {
                if (stopped) {
                    mCallback.onCompleted(mSessionId, mPath, duration, 0);
                } else {
                    mCallback.onError(ERROR_STOP, mPath);
                }
            }
            return;
        }
        int validDuration = mSegmentNo > 0 ? mSegmentNo : duration;
        if (mCallback != null) {
            mCallback.onCompleted(mSessionId, mPath, duration, validDuration);
        }
    }
}
