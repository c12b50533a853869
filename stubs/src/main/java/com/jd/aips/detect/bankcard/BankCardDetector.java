/*
 * Stand-in for the identity SDK's bank card detection engine (com.jd.aips.detect.bankcard, a native
 * library and model that are not in the tree): there is nothing to load on the host, so init
 * succeeds. It finds no card: each frame is answered as state 3 (no card) with the frame's
 * brightness, the mean of its NV21 luma plane, as scoreLight.
 */
package com.jd.aips.detect.bankcard;

import android.content.Context;

import com.jd.aips.detect.bankcard.bean.CardResult;
import com.jd.aips.detect.bankcard.bean.FrameInfo;
import com.talbeno.bankcard.core.bean.OcrConfig;

public class BankCardDetector {

    /** The detector's answer for one frame: ret 0 with the card's pixels, else a state code. */
    public interface DetectCallback {
        void onResult(int ret, int[] frameRet, int frameW, int frameH, CardResult result);
    }

    public static final int STATE_NO_CARD = 3;

    private static final BankCardDetector INSTANCE = new BankCardDetector();

    private volatile DetectCallback callback;
    private volatile OcrConfig config;
    private volatile boolean paused;
    private final FrameInfo frameInfo = new FrameInfo();

    public static BankCardDetector getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        paused = false;
        return true;
    }

    public void setSdkConfig(OcrConfig config) {
        this.config = config;
    }

    public void setDetectCallback(DetectCallback callback) {
        this.callback = callback;
    }

    public void detect(byte[] nv21, int width, int height) {
        DetectCallback target = callback;
        if (paused || target == null || config == null || nv21 == null) {
            return;
        }
        int pixels = Math.min(nv21.length, Math.max(0, width * height));
        long sum = 0;
        for (int i = 0; i < pixels; i++) {
            sum += nv21[i] & 0xff;
        }
        CardResult result = new CardResult();
        result.scoreLight = pixels == 0 ? 0f : sum / (255f * pixels);
        synchronized (frameInfo) {
            frameInfo.frameCount++;
            frameInfo.width = width;
            frameInfo.height = height;
        }
        target.onResult(STATE_NO_CARD, null, 0, 0, result);
    }

    public FrameInfo getFrameInfo() {
        synchronized (frameInfo) {
            FrameInfo copy = new FrameInfo();
            copy.frameCount = frameInfo.frameCount;
            copy.width = frameInfo.width;
            copy.height = frameInfo.height;
            return copy;
        }
    }

    public void pagePause() {
        paused = true;
    }

    public void pageResume() {
        paused = false;
    }

    public void release() {
        callback = null;
        config = null;
        synchronized (frameInfo) {
            frameInfo.frameCount = 0;
        }
    }
}
