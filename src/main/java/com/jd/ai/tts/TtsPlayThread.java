/*
 * Plays streamed PCM audio on its own thread. Producers enqueue byte chunks, and optionally
 * progress values, while run waits until bufferMs of audio has arrived or an end is requested,
 * then drains the queue into an AudioPlayer in 50 ms slices so a pause can take effect between
 * slices. Each played chunk can also be appended to a timestamped .pcm file in cacheDir. Stop, end
 * and pause are flags that run polls, and a paused run blocks on pauseLock until resumeFromPause
 * wakes it. Results go to a PlayerCallback, which cancelPlayback clears so no further events are
 * delivered.
 */
package com.jd.ai.tts;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TtsPlayThread extends TtsBaseThread {

    private static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
    public static final String TAG2 = "TTSPlayThread";
    private BlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Double> progressQueue = new LinkedBlockingQueue<>();
    public static final int DEFAULT_BUFFER_MS = 300;
    public static final int SLEEP_INTERVAL_MS = 50;
    private PlayerCallback playbackListener;
    private String cacheDir;
    private int bufferMs = DEFAULT_BUFFER_MS;
    private boolean endRequested = false;
    /**
     * Counts all bytes enqueued during a run and is never reduced by playback; it is used only to
     * end the initial buffering wait and to check whether any audio arrived, and it is reset when
     * run finishes.
     */
    private int bufferedBytes = 0;
    private AudioPlayer audioPlayer = null;
    private int streamType;
    private boolean pauseRequested = false;
    private boolean playing = false;
    private Object pauseLock = new Object();
    private int sampleRate = 24000;
    private static int pollTimeoutMs = 50;

    private boolean hasBufferedData() {
        return bufferedBytes > 0;
    }

    private String createFileName() {
        return FILE_NAME_FORMAT.format(new Date(System.currentTimeMillis())) + ".pcm";
    }

    private boolean isEndRequested() {
        return endRequested;
    }

    /**
     * Acts only when a pause is pending: it clears the flag, wakes a run blocked in
     * pauseLock.wait, and notifies the listener while still holding the lock.
     */
    private void resumeFromPause() {
        synchronized (pauseLock) {
            if (pauseRequested) {
                pauseRequested = false;
                pauseLock.notify();
                notifyResumed();
            }
        }
    }

    /**
     * Read by run before each slice is written, so a pause takes effect within one slice, not
     * mid-write.
     */
    private void requestPause() {
        pauseRequested = true;
    }

    /**
     * Caps the value at 15000 ms, so 20000 becomes 15000; run reads bufferMs only once, so this
     * must be set before start.
     */
    public void setBufferMs(int bufferMs) {
        this.bufferMs = bufferMs > 15000 ? 15000 : bufferMs;
    }

    public void setPlaybackListener(PlayerCallback listener) {
        playbackListener = listener;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /**
     * Cancels first (which clears the listener), then waits up to the given milliseconds; an
     * interrupt makes it return early.
     */
    public void stopAndJoin(int maxWaitTimeMills) {
        if (isAlive()) {
            cancelPlayback();
            try {
                super.join(maxWaitTimeMills);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        requestPause();
    }

    @Override
    public void resumeThread() {
        super.resumeThread();
        resumeFromPause();
    }

    /**
     * A run blocked in a pause is woken first so it can see the stop flag; before run creates the
     * player, only the flag is set, which the buffering loop checks.
     */
    @Override
    public void stopThread() {
        super.stopThread();
        AudioPlayer player = audioPlayer;
        if (player != null) {
            resumeFromPause();
            player.stop();
        }
    }

    /**
     * Null chunks are ignored; the byte counter grows before the chunk becomes visible to run.
     */
    public void enqueueAudio(byte[] audioData) {
        if (audioData != null) {
            bufferedBytes += audioData.length;
            audioQueue.add(audioData);
        }
    }

    /**
     * A progress value is queued even when the chunk is null, so progress and audio queues can
     * hold different counts.
     */
    public void enqueueAudioWithProgress(byte[] audioData, double progress) {

        LogUtils.e("tts", "tts debug playThread  progress: " + progress);
        progressQueue.add(progress);
        if (audioData != null) {
            LogUtils.e("tts", "tts debug data: " + audioData.length);
            bufferedBytes += audioData.length;
            audioQueue.add(audioData);
        } else {
            LogUtils.e("tts", "tts debug data: null ");
        }
    }

    /**
     * Little-endian, low byte first: 0x1234 becomes {0x34, 0x12}, and -1 becomes {0xFF, 0xFF}.
     */
    public static byte[] shortsToBytes(short[] orig) {
        if (orig == null) {
            return null;
        }

        byte[] b = new byte[orig.length * 2];

        for (int i = 0; i < orig.length; i++) {
            b[2 * i] = (byte) (orig[i] & 0x00FF);
            b[2 * i + 1] = (byte) ((orig[i] & 0xFF00) >> 8);
        }

        return b;
    }


    /**
     * The listener is cleared before stopping, so run's later play-end and end callbacks go
     * nowhere; endRequested also ends the buffering wait.
     */
    public void cancelPlayback() {
        playbackListener = null;
        endRequested = true;
        stopThread();
    }


    /**
     * Before playback, this ends the buffering wait; during playback, run exits after a 50 ms poll
     * finds the queue empty.
     */
    public void requestEnd() {
        endRequested = true;
    }

    public PlayerCallback getPlaybackListener() {
        return playbackListener;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public boolean hasNoListener() {
        return playbackListener == null;
    }

    public TtsPlayThread(boolean saveToFile) {
        super(saveToFile);
    }

    private void notifyProgress(double progress) {
        if (playbackListener != null) {
            playbackListener.onProgress(progress);
        }
    }

    private void notifyStarted() {

        if (playbackListener != null) {
            playbackListener.onPlayStart();
        }
    }

    private void notifyEnded() {

        if (playbackListener != null) {
            playbackListener.onPlayEnd();
        }
        playing = false;
    }

    private void notifyPaused() {

        if (playbackListener != null) {
            playbackListener.onStop();
        }
    }

    private void notifyResumed() {

        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    /**
     * 音频播放主流程
     */
    @Override
    public void run() {
        super.run();
        BufferedOutputStream os = null;
        String record;
        // A file is written only when saving is on and cacheDir is non-empty; it opens in append
        // mode, and if opening fails, playback continues without saving.
        if (isSaveToFile() && !TextUtils.isEmpty(cacheDir)) {
            record = cacheDir + File.separator + createFileName();
            File dir = new File(record);
            if (dir.getParentFile() != null) {
                dir.getParentFile().mkdirs();
            }
            try {
                os = new BufferedOutputStream(new FileOutputStream(new File(record), true));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Rates below 4000 end the run with PARAM_ERROR before any player is created, after
        // closing a file that was already opened.
        if (!isValidSampleRate(sampleRate)) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            notifyEnd(TtsErrorCode.PARAM_ERROR);
            return;
        }

        LogUtils.e("tts", "tts debug AudioTrack create....");
        audioPlayer = new AudioPlayer(streamType, sampleRate, 2, 1);
        audioPlayer.prepare();
        // Assumes 2 bytes per sample: at 300 ms and 16000 Hz, buffering waits for 300 × 16000 × 2
        // / 1000 = 9600 bytes, and each slice is 32 × 50 = 1600 bytes, or 50 ms of audio.
        int buffEndIndex = bufferMs * sampleRate * 2 / 1000;
        int sampleCount = sampleRate * 2 / 1000;
        int sleepDuration = sampleCount * SLEEP_INTERVAL_MS;
        int ttsResult = TtsErrorCode.SUCCESS;
        int offset = 0;
        try {
            //等待数据达到指定的录制区间后，开始播放音频；
            while (!isStopped() && !isEndRequested() && bufferedBytes < buffEndIndex) {
                Thread.sleep(SLEEP_INTERVAL_MS);
            }
            LogUtils.e("tts", "tts debug existData....");
            // If nothing arrived, for example empty text or a stop during buffering, playback is
            // skipped and neither onPlayStart nor onPlayEnd fires, but onEnd still does.
            if (hasBufferedData()) {
                int currentPosition;
                audioPlayer.play();
                notifyStarted();
                LogUtils.e("tts", "tts debug play start...");
                while (!isStopped()) {
                    LogUtils.e("tts", "tts debug isStop buffer....");
                    int availableSamples;
                    // Waits up to 50 ms per poll; an empty poll ends the loop only after an end is
                    // requested, otherwise it keeps waiting for more audio.
                    byte[] buf = audioQueue.poll(pollTimeoutMs, TimeUnit.MILLISECONDS);
                    // One progress value is taken per loop pass, whether or not an audio chunk
                    // arrived with it.
                    Double progress = progressQueue.poll();
                    if (progress != null) {
                        notifyProgress(progress);
                    }

                    if (buf != null) {
                        //数据比较大,分多次写入,简化了播放器暂停和恢复操作;
                        for (offset = 0, currentPosition = buf.length, availableSamples = sleepDuration; currentPosition > 0 && !isStopped(); currentPosition -= availableSamples, offset += availableSamples) {
                            synchronized (pauseLock) {
                                if (pauseRequested) {
                                    notifyPaused();
                                    // wait releases pauseLock so resumeFromPause can take it;
                                    // after waking, the loop goes on to write the current slice.
                                    pauseLock.wait();
                                } else {
                                    playing = true;
                                }
                            }

                            if (availableSamples > currentPosition) {
                                availableSamples = currentPosition;
                            }
                            LogUtils.e("tts", " tts debug play write: " + availableSamples);
                            audioPlayer.write(buf, offset, availableSamples);
                        }
                        // The whole chunk is saved after its slices are written, including when a
                        // stop ended the slicing early.
                        if (os != null && isSaveToFile()) {
                            os.write(buf, 0, buf.length);
                        }
                    } else if (isEndRequested()) {
                        break;
                    }
                }
                // Reached when the loop exits by stop or by draining, but not after an exception.
                notifyEnded();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ttsResult = TtsErrorCode.PLAY_ERROR;
        } finally {
            // Always releases the player and resets the pause and playing state; setting
            // audioPlayer to null makes a later stopThread skip the player.
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
            pauseRequested = false;
            playing = false;
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The end code is sent after cleanup, so listeners see it only once the player is
        // released.
        notifyEnd(ttsResult);
        bufferedBytes = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void notifyEnd(int resultCode) {
        if (playbackListener != null) {
            playbackListener.onEnd(resultCode);
        }
    }


    /**
     * Only a lower bound of 4000 Hz is checked.
     */
    private boolean isValidSampleRate(int sampleRate) {
        boolean isValid = sampleRate >= 4000;
        return isValid;
    }
}
