/*
 * Base class for playback threads that keeps the stop, pause and save-to-file flags; stopThread
 * and pause only set flags, so a running loop in a subclass must poll isStopped and isPaused
 * itself.
 */
package com.jd.ai.tts;

public class TtsBaseThread extends PriorityThread {

    public static final String TAG = "TTSBaseThread";
    /**
     * Volatile so a flag set from a caller's thread is seen by the running thread without locking.
     */
    private volatile boolean stopped = false;
    private boolean saveToFile = false;
    private volatile boolean paused = false;

    public TtsBaseThread(boolean saveToFile) {
        super();
        this.saveToFile = saveToFile;
    }


    public void resumeThread() {
    }

    public void pause() {
        paused = true;
    }

    public void stopThread() {
        stopped = true;
    }

    public boolean isSaveToFile() {
        return saveToFile;
    }

    public void setSaveToFile(boolean saveToFile) {
        this.saveToFile = saveToFile;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStopped() {
        return stopped;
    }
}
