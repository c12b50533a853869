/*
 * Stand-in for the ID card OCR recognizer (its native engine and model are not in the tree). It keeps
 * the frames it is given and hands their buffers back, and finds no card: each frame is answered on
 * the recognizer's thread with state 3 (no card), and once the parameters' check time has passed with
 * no card the scan times out.
 */
package com.jd.idcard.recognize;

import android.os.Handler;
import android.os.HandlerThread;

import com.jd.idcard.entity.FrameInfo;
import com.jd.idcard.entity.IDCardParams;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IdCardRecognizer {
    public static final int STATE_NO_CARD = 3;
    private static final int QUEUE_SIZE = 10;

    private final ILocalRecognizeCallback callback;
    private final long timeout;
    private final Queue<IDCardResult> resultQueue = new ConcurrentLinkedQueue<>();
    private final FrameInfo frameInfo = new FrameInfo();
    private HandlerThread thread;
    private Handler handler;
    private volatile boolean running;
    private volatile boolean suspended;
    private long startTime;

    public IdCardRecognizer(ILocalRecognizeCallback callback, IDCardParams params) {
        this.callback = callback;
        double seconds = params == null ? 0 : params.getOcrCheckTime();
        this.timeout = seconds > 0 ? (long) (seconds * 1000) : 20000L;
    }

    public void start() {
        thread = new HandlerThread("idcard.recognize");
        thread.start();
        handler = new Handler(thread.getLooper());
        resetState();
        running = true;
    }

    public long getTimeout() {
        return timeout;
    }

    public Queue<IDCardResult> getResultQueue() {
        return resultQueue;
    }

    public FrameInfo getFrameInfo() {
        return frameInfo;
    }

    public void setFocus(int x, int y, float width, float height) {
    }

    public void addFrame(final byte[] bytes) {
        if (!running || suspended || handler == null) {
            pushBuffer(bytes);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                recognize(bytes);
            }
        });
    }

    private void recognize(byte[] bytes) {
        if (!running || suspended) {
            pushBuffer(bytes);
            return;
        }
        frameInfo.frame_num++;
        IDCardResult result = new IDCardResult();
        result.code = STATE_NO_CARD;
        result.cardType = callback.getCardType();
        resultQueue.add(result);
        while (resultQueue.size() > QUEUE_SIZE) {
            resultQueue.poll();
        }
        pushBuffer(bytes);
        callback.localIDCardCallback(STATE_NO_CARD, null, 0, 0, result);
        if (System.currentTimeMillis() - startTime >= timeout) {
            suspended = true;
            callback.scanTimeout();
        }
    }

    /** Hands a frame buffer back to the camera. */
    public void pushBuffer(byte[] bytes) {
        if (bytes != null) {
            callback.addCallbackBuffer(bytes);
        }
    }

    public void suspendLoop() {
        suspended = true;
    }

    public void resetState() {
        resultQueue.clear();
        frameInfo.frame_num = -1;
        startTime = System.currentTimeMillis();
    }

    public void resume() {
        startTime = System.currentTimeMillis();
        suspended = false;
    }

    public void pause() {
        suspended = true;
    }

    public void stopPreview() {
        suspended = true;
    }

    public void stopRecognize() {
        running = false;
    }

    public void release() {
        running = false;
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
