/*
 * Drives IdCardDetector through Handler messages and receives its results as the detector
 * callback. Messages are expected in the order INIT, CONFIG, a START variant, then DETECT frames.
 * Init registers this object as the callback, CONFIG stores frame size and SdkConfig, and the
 * START and DOWNGRADE variants reset mode flags and timers before asking the presenter to begin.
 * onDetectCallback sorts each result into success, hack no-card or failure. For failures it tracks
 * the downgrade and timeout windows in the shared time fields, then always hands the raw result to
 * the presenter.
 */
package com.jd.aips.verify.idcard.detect;

import android.os.Handler;
import android.os.Message;

import com.jd.aips.detect.idcard.IdCardDetector;
import com.jd.aips.detect.idcard.bean.FrameInfo;
import com.jd.aips.detect.idcard.bean.IdCardResult;
import com.jd.aips.detect.idcard.bean.OcrConfig;
import com.jd.aips.detect.idcard.bean.SdkConfig;
import com.jd.aips.verify.idcard.IdCardVerifyParams;

public class DetectHandlerCallback implements Handler.Callback, IdCardDetector.DetectCallback {

    public final static int MSG_INIT = 0;
    public final static int MSG_CONFIG = 10;
    public final static int MSG_START = 20;
    public final static int MSG_DETECT = 30;
    public final static int MSG_DETECT_HACK = 40;
    public final static int MSG_DOWNGRADE = 22;
    public final static int MSG_HACK_DOWNGRADE = 23;
    public final static int MSG_START_HACK = 21;
    public final static int MSG_END = 90;

    private final DetectPresenter mDetectPresenter;
    private final IdCardDetector mDetector;
    private final IdCardVerifyParams mIdCardVerifyParams;
    /**
     * Empty until MSG_INIT fills it; every postDetect call receives this value.
     */
    private String mSdkVersion = "";

    private int mFrameWidth;
    private int mFrameHeight;
    private SdkConfig mSdkConfig;

    /**
     * -1 until MSG_START sets it; MSG_START_HACK leaves it unchanged, so the timeout keeps
     * counting from the last normal start.
     */
    private long mStartDetectTime = -1;
    /**
     * Time of the last non-3 code or of a start; -1 disables the automatic downgrade until a non-3
     * code arrives.
     */
    private long mDowngradeCheckTime = -1;
    /**
     * Chooses the downgrade OcrConfig variants in toDetect and toDetectHack, and blocks any
     * further automatic downgrade.
     */
    private boolean mDowngraded = false;
    /**
     * Chooses hack frame info and the hack no-card path in onDetectCallback.
     */
    private boolean mHacking = false;

    public DetectHandlerCallback(DetectPresenter detectPresenter, IdCardVerifyParams params) {
        mDetectPresenter = detectPresenter;
        mIdCardVerifyParams = params;
        mDetector = IdCardDetector.getInstance();
    }

    private void toDetect(int cardType, byte[] bytes) {
        OcrConfig ocrConfig;
        if (mDowngraded) {
            ocrConfig = mIdCardVerifyParams.getOcrDowngradeConfig();
        } else {
            ocrConfig = mIdCardVerifyParams.getOcrConfig();
        }
        ocrConfig.cardType = cardType;
        mDetector.detect(bytes, mFrameWidth, mFrameHeight, ocrConfig);
    }

    private void toDetectHack(int cardType, byte[] bytes) {
        OcrConfig ocrConfig;
        if (mDowngraded) {
            ocrConfig = mIdCardVerifyParams.getOcrDowngradeHackConfig();
        } else {
            ocrConfig = mIdCardVerifyParams.getOcrHackConfig();
        }
        ocrConfig.cardType = cardType;
        mDetector.detectHack(bytes, mFrameWidth, mFrameHeight, ocrConfig);
    }

    /**
     * 判断检测错误画面状态
     *
     * @param detectCode 检测结果
     * @return 是否降级
     */
    private boolean validateDowngrade(int detectCode) {
        // 检测返回3持续一段时间，则降级处理
        boolean downgrade = false;
        // Any code other than 3 restarts the window. With a downgrade time of 3000 ms, code 3 must
        // repeat with no other code for over 3000 ms before this returns true.
        if (detectCode != 3) {
            mDowngradeCheckTime = System.currentTimeMillis();
        } else {
            if (mDowngradeCheckTime != -1
                    && System.currentTimeMillis() - mDowngradeCheckTime > mIdCardVerifyParams.getDowngradeTime()) {
                downgrade = true;
            }
        }

        if (downgrade) {
            // Clearing the check time and setting mDowngraded makes this fire at most once, until
            // a start message resets both.
            mDowngradeCheckTime = -1;
            mDowngraded = true;
        }

        return downgrade;
    }

    /**
     * Uses >= while the downgrade check uses >, and stays false until MSG_START has set the start
     * time.
     */
    private boolean validateTimeout() {
        // 检测开始后超过检测时长，则超时
        return mStartDetectTime != -1 && System.currentTimeMillis() - mStartDetectTime >= mIdCardVerifyParams.getDetectTime();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                mDetector.init(mDetectPresenter.getContext());
                mSdkVersion = mDetector.getSdkVersion();
                mDetector.setDetectCallback(this);
                break;
            case MSG_CONFIG:
                // arg1 and arg2 carry the frame width and height used by every detect call; obj
                // must be an SdkConfig or the cast throws.
                mFrameWidth = msg.arg1;
                mFrameHeight = msg.arg2;
                mSdkConfig = (SdkConfig) msg.obj;
                break;
            case MSG_START:
                mStartDetectTime = System.currentTimeMillis();
                mDowngradeCheckTime = System.currentTimeMillis();
                mDowngraded = false;
                mHacking = false;
                // Passes the config stored by MSG_CONFIG, so CONFIG must arrive first or a null
                // config is applied.
                mDetector.setSdkConfig(mSdkConfig);
                mDetectPresenter.doStartDetect();
                break;
            case MSG_START_HACK:
                mDowngradeCheckTime = System.currentTimeMillis();
                mDowngraded = false;
                mHacking = true;
                mDetector.setSdkConfig(mSdkConfig);
                mDetectPresenter.doStartDetectHack();
                break;
            case MSG_DETECT:
                // arg1 is the card type and obj must hold the frame bytes.
                toDetect(msg.arg1, (byte[]) msg.obj);
                break;
            case MSG_DETECT_HACK:
                toDetectHack(msg.arg1, (byte[]) msg.obj);
                break;
            // Enters downgrade mode directly; a check time of -1 keeps validateDowngrade from
            // firing again.
            case MSG_DOWNGRADE:
                mDowngraded = true;
                mHacking = false;
                mDowngradeCheckTime = -1;
                mDetector.setSdkConfig(mSdkConfig);
                mDetectPresenter.doStartDetect();
                break;
            case MSG_HACK_DOWNGRADE:
                mDowngraded = true;
                mHacking = true;
                mDowngradeCheckTime = -1;
                mDetector.setSdkConfig(mSdkConfig);
                mDetectPresenter.doStartDetectHack();
                break;
            case MSG_END:
                // Unregisters this callback before releasing the detector.
                mDetector.setDetectCallback(null);
                mDetector.release();
                break;
        }
        // Returning false lets the Handler also run its own handleMessage for every message.
        return false;
    }

    /**
     * 检测结果返回
     *
     * @param detectCode   状态码
     * @param resultSfzBmp 切边图像
     * @param resultArray  身份证结果集
     */
    @Override
    public void onDetectCallback(int detectCode, int status, int[] resultSfzBmp, int width, int height, IdCardResult resultArray) {
        // Frame info comes from the hack or the normal detection according to the current mode.
        FrameInfo detectInfo = mHacking ? mDetector.getDetectHackFrameInfo() : mDetector.getDetectFrameInfo();

        // Codes 8 and 11 count as success only when both image and result are present; otherwise
        // they fall through to failure handling.
        if ((detectCode == 8 || detectCode == 11) && resultSfzBmp != null && resultArray != null) {
            // 成功
            mDetectPresenter.processDetectSuccess(resultArray.cardType, resultSfzBmp, width, height, resultArray, detectInfo, mDowngraded);
        } else {
            // 失败
            if (mHacking && detectCode == 3) {
                // 判断黑客模式中的无卡
                mDetectPresenter.processNoCardOnHack(detectInfo);
            } else {
                // Hack mode with code 3 skips this branch, so no downgrade or timeout is checked
                // there; here downgrade and timeout can both fire on one callback.
                mDetectPresenter.processDetectFailure(detectCode);
                // validateDowngrade sets mDowngraded itself when it returns true, so this report
                // happens once per run.
                if (!mDowngraded && validateDowngrade(detectCode)) {
                    mDetectPresenter.processDowngrade(detectInfo, false);
                }
                // Nothing resets the start time after expiry, so every later failed callback
                // reports the timeout again.
                if (validateTimeout()) {
                    mDetectPresenter.processDetectTimeout(detectInfo);
                }
            }
        }
        // Runs after every callback, success or failure, with the image and result as received,
        // possibly null.
        mDetectPresenter.postDetect(resultSfzBmp, width, height, resultArray, mSdkVersion);
    }
}
