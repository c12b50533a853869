package com.jd.aips.verify.bankcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrelin.biz.client.BankCardResult;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.detect.bankcard.bean.CardResult;
import com.jd.aips.detect.bankcard.bean.FrameInfo;
import com.jd.aips.verify.SdkVerifySession;
import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.bankcard.config.BankCardVerifyConfig;
import com.jd.aips.verify.tracker.TrackerCallback;

/**
 * One bank card scan: its parameters and tracker, the detector's last results, the frame size and
 * the recognized card; retries are counted against the config's retry count.
 */
public class BankCardVerifySession extends
        SdkVerifySession<BankCardVerifyConfig, BankCardVerifyParams, BankCardVerifyTracker> {

    public volatile int width;
    public volatile int height;
    public volatile int totalCount = 3;
    private int retried;
    private volatile CardResult detectResult;
    private volatile CardResult successResult;
    private volatile FrameInfo frameInfo;
    private volatile BankCardResult bankCardResult;
    private volatile byte[] lastFrameData;
    private volatile Size lastFrameSize;
    private volatile int lastFrameFormat;
    private volatile int lastFrameOrientation;
    private volatile int[] successPixels;

    public BankCardVerifySession(@NonNull Context context, @NonNull BankCardVerifyParams verifyParams,
                                 @NonNull VerifyCallback callback, @Nullable TrackerCallback trackerCallback) {
        super(context, verifyParams, callback, trackerCallback);
    }

    @Override
    protected BankCardVerifyTracker buildVerifyTracker(@NonNull Context context) {
        return new BankCardVerifyTracker(context, this, trackerCallback);
    }

    @Override
    public synchronized boolean validateRetry() {
        if (retried < totalCount) {
            retried++;
            return true;
        }
        return false;
    }

    public synchronized void cacheDetectResult(CardResult result) {
        detectResult = result;
    }

    public synchronized void cacheFrameInfo(FrameInfo frameInfo) {
        this.frameInfo = frameInfo;
    }

    public synchronized void cacheSuccessResult(CardResult result) {
        successResult = result;
    }

    /** The newest preview frame, which the detection thread reads. */
    public synchronized void cachePreviewFrameData(byte[] data, Size size, int format, int cameraOrientation) {
        lastFrameData = data;
        lastFrameSize = size;
        lastFrameFormat = format;
        lastFrameOrientation = cameraOrientation;
    }

    public byte[] getLastPreviewFrameData() {
        return lastFrameData;
    }

    public Size getLastPreviewFrameSize() {
        return lastFrameSize;
    }

    /** The detected card's pixels (width x height) and the detector's result. */
    public synchronized void cacheDetectSuccessResult(int[] pixels, int width, int height, CardResult result) {
        successPixels = pixels;
        this.width = width;
        this.height = height;
        successResult = result;
    }

    public synchronized void cacheBankCardResult(BankCardResult result) {
        bankCardResult = result;
    }

    public BankCardResult getBankCardResult() {
        return bankCardResult;
    }

    @Override
    public synchronized void resetAllCaches() {
        detectResult = null;
        successResult = null;
        frameInfo = null;
        lastFrameData = null;
        lastFrameSize = null;
        successPixels = null;
    }
}
