/*
 * Holds the state of one ID card capture-and-verify session: preview frames, per-frame detection
 * results, cropped card images, and the server OCR and verify responses for the front and back.
 * Capture and network code store values through the synchronized cache and set methods, and the
 * tracker reads them through the getters when it builds its events. buildResultData turns the
 * cached OCR JSON into an IdCard and packs it with the two cropped images into a Bundle. reset
 * clears the per-attempt detection state, and destroy clears everything before handing off to the
 * base session.
 */
package com.jd.aips.verify.idcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.aips.camera.config.size.Size;
import com.jd.aips.common.utils.Base64Utils;
import com.jd.aips.detect.idcard.bean.FrameInfo;
import com.jd.aips.detect.idcard.bean.IdCardResult;
import com.jd.aips.detect.idcard.bean.SdkConfig;
import com.jd.aips.verify.SdkVerifySession;
import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.entity.IdCard;
import com.jd.aips.verify.entity.IdCardBack;
import com.jd.aips.verify.entity.IdCardFront;
import com.jd.aips.verify.idcard.entity.DetectResult;
import com.jd.aips.verify.idcard.utils.IdCardImageUtils;
import com.jd.aips.verify.tracker.TrackerCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 身份证验证Session
 */

public class IdCardVerifySession extends
        SdkVerifySession<IdCardVerifyConfig, IdCardVerifyParams, IdCardVerifyTracker> {

    /**
     * Result codes an OCR step can report: success is 1, failure is 0, and -1 means there is no
     * result.
     */
    public static final int OCR_RESULT_FAIL = 0;
    public static final int OCR_RESULT_NONE = -1;
    public static final int OCR_RESULT_SUCCESS = 1;

    private volatile String idCardToken;//idCardToken
    /**
     * Side being captured: 1 means front; the tracker treats any other value as back.
     */
    private volatile int cardType = 1;//身份证类型， 1：正面
    /**
     * Reported as the "timeout" field in detect, verify and recognize tracking events.
     */
    private volatile boolean downgraded = false;//是否拍摄降级
    private volatile int status;//识别反馈的status状态
    private volatile SdkConfig sdkConfig;
    private volatile byte[] lastPreviewFrameData = null;//最后一帧预览数据
    private volatile Size lastPreviewFrameSize = null;//预览尺寸
    private volatile int format;//格式
    /**
     * Becomes null after resetDetectCaches, and cacheDetectResult re-creates it on the next add,
     * so readers must handle null.
     */
    private volatile List<IdCardResult> detectResults = new ArrayList<>();
    private volatile FrameInfo frameInfo;
    private volatile DetectResult originalFrontData = null;
    private volatile JSONObject frontVerifyResult;
    private volatile JSONObject backVerifyResult;
    private volatile JSONObject frontOcrResult;
    private volatile JSONObject backOcrResult;

    /**
     * Base64 JPEG crops; buildResultData consumes them and sets them to null, and a null value is
     * emitted as an empty string.
     */
    private volatile String frontImageBase64 = "";
    private volatile String backImageBase64 = "";

    public IdCardVerifySession(@NonNull Context context,
                               @NonNull IdCardVerifyParams verifyParams,
                               @NonNull VerifyCallback callback, @Nullable TrackerCallback trackerCallback) {
        super(context, verifyParams, callback, trackerCallback);
    }

    @Override
    protected IdCardVerifyTracker buildVerifyTracker(@NonNull Context context) {
        return new IdCardVerifyTracker(context, this, trackerCallback);
    }

    /**
     * Maps the cached OCR JSON onto an IdCard; a side with no cached response leaves that side of
     * the IdCard unset, while a response missing "data" or the info object still sets an empty
     * side.
     */
    public synchronized Bundle buildResultData() {
        IdCard idCard = new IdCard();
        IdCardFront front = new IdCardFront();
        // ocr信息
        if (frontOcrResult != null) {
            JSONObject data = frontOcrResult.optJSONObject("data");
            if (data != null) {
                JSONObject ocrInfo = data.optJSONObject("idCardOcrInfo");
                if (ocrInfo != null) {
                    front.idnum = ocrInfo.optString("idCard_No");
                    front.name = ocrInfo.optString("idCard_Name");
                    front.sex = ocrInfo.optString("idCard_Sex");
                    front.nation = ocrInfo.optString("idCard_Nation");
                    front.address = ocrInfo.optString("idCard_Addr");
                }
            }
            idCard.idCardFront = front;
        }
        IdCardBack back = new IdCardBack();
        if (backOcrResult != null) {
            JSONObject data = backOcrResult.optJSONObject("data");
            if (data != null) {
                JSONObject ocrInfo = data.optJSONObject("idCardBackInfo");
                if (ocrInfo != null) {
                    back.signingOrganization = ocrInfo.optString("issuingAuthority");
                    String validDate = ocrInfo.optString("validDate");
                    if (!TextUtils.isEmpty(validDate)) {
                        // The validity period arrives as two parts joined by "_"; for example,
                        // "A_B" gives begin "A" and end "B".
                        String[] validDates = validDate.split("_");
                        // Any other number of parts leaves both times unset rather than guessing
                        // which part is which.
                        if (validDates != null && validDates.length == 2) {
                            back.beginTime = validDates[0];
                            back.endTime = validDates[1];
                        }
                    }
                }
            }
            idCard.idCardBack = back;
        }

        return buildResultData(idCard);
    }

    /**
     * Crops the detected card region out of the bitmap using the detection size and result plus
     * the cached SDK config, so cacheSdkConfig should run first. A null crop keeps the previous
     * image.
     */
    public synchronized void cacheBackDetectResult(Bitmap bitmap, @NonNull DetectResult detectResult) {
        //截图
        byte[] frontRgbBytes = IdCardImageUtils.convertCropJpeg(bitmap, detectResult.width, detectResult.height, detectResult.result, sdkConfig);
        if (frontRgbBytes != null) {
            backImageBase64 = Base64Utils.encodeBytes(frontRgbBytes);
        }
    }

    public synchronized void cacheBackOcrResult(JSONObject backOcrResult) {
        this.backOcrResult = backOcrResult;
    }

    public synchronized void cacheBackVerifyResult(JSONObject backVerifyResult) {
        this.backVerifyResult = backVerifyResult;
    }

    /**
     * Appends one detection per processed frame; the tracker serializes the whole list, and
     * detect-success events also add its last entry.
     */
    public synchronized void cacheDetectResult(IdCardResult result) {
        if (this.detectResults == null) {
            this.detectResults = new ArrayList<>();
        }
        this.detectResults.add(result);
    }

    /**
     * Keeps only the latest frame; each call overwrites the previous data, size and format.
     */
    public synchronized void cacheFrameData(@NonNull byte[] data, @NonNull Size size, int format) {
        this.lastPreviewFrameData = data;
        this.lastPreviewFrameSize = size;
        this.format = format;
    }

    public synchronized void cacheFrameInfo(FrameInfo frameInfo) {
        this.frameInfo = frameInfo;
    }

    public synchronized void cacheFrontDetectResult(Bitmap bitmap, @NonNull DetectResult detectResult) {
        //截图
        byte[] frontRgbBytes = IdCardImageUtils.convertCropJpeg(bitmap, detectResult.width, detectResult.height, detectResult.result, sdkConfig);
        if (frontRgbBytes != null) {
            frontImageBase64 = Base64Utils.encodeBytes(frontRgbBytes);
        }
    }

    public synchronized void cacheFrontOcrResult(JSONObject frontOcrResult) {
        this.frontOcrResult = frontOcrResult;
    }

    public synchronized void cacheFrontVerifyResult(JSONObject frontVerifyResult) {
        this.frontVerifyResult = frontVerifyResult;
    }

    public synchronized void cacheIdCardToken(String idCardToken) {
        this.idCardToken = idCardToken;
    }

    public synchronized void cacheOriginalFrontData(@NonNull DetectResult result) {
        originalFrontData = result;
    }

    public synchronized void cacheSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    /**
     * Clears all cached data before the base teardown runs.
     */
    @Override
    public void destroy() {
        resetAllCaches();
        super.destroy();
    }

    public JSONObject getBackOcrResult() {
        return backOcrResult;
    }

    public JSONObject getBackVerifyResult() {
        return backVerifyResult;
    }

    public int getCardType() {
        return cardType;
    }

    public List<IdCardResult> getDetectResults() {
        return detectResults;
    }

    public FrameInfo getFrameInfo() {
        return frameInfo;
    }

    public JSONObject getFrontOcrResult() {
        return frontOcrResult;
    }

    public JSONObject getFrontVerifyResult() {
        return frontVerifyResult;
    }

    public String getIdCardToken() {
        return idCardToken;
    }

    public byte[] getLastPreviewFrameData() {
        return lastPreviewFrameData;
    }

    public Size getLastPreviewFrameSize() {
        return lastPreviewFrameSize;
    }

    public DetectResult getOriginalFrontData() {
        return originalFrontData;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDowngraded() {
        return downgraded;
    }

    /**
     * Prepares a new capture: drops the per-frame data and returns to the front side with
     * downgrade off. Tokens, OCR and verify results, and images are kept.
     */
    public synchronized void reset() {
        resetDetectCaches();
        cardType = 1;
        downgraded = false;
    }

    /**
     * Full wipe of per-frame data, token, OCR and verify responses, and images; the token becomes
     * an empty string rather than null.
     */
    public synchronized void resetAllCaches() {
        resetDetectCaches();
        idCardToken = "";
        originalFrontData = null;
        frontVerifyResult = null;
        backVerifyResult = null;
        frontOcrResult = null;
        backOcrResult = null;

        frontImageBase64 = null;
        backImageBase64 = null;
    }

    /**
     * Nulls the list itself rather than clearing it, so references handed out earlier by
     * getDetectResults keep their contents.
     */
    public synchronized void resetDetectCaches() {
        lastPreviewFrameData = null;
        lastPreviewFrameSize = null;
        detectResults = null;
        frameInfo = null;
    }

    public void resetOriginalFrontData() {
        originalFrontData = null;
    }

    public synchronized void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public synchronized void setDowngraded(boolean downgraded) {
        this.downgraded = downgraded;
    }

    /**
     * Records the status from the recognition feedback alongside the result code and message
     * passed to the base session.
     */
    public synchronized void setResult(int mResult, String mMsg, int status) {
        super.setResult(mResult, mMsg);
        this.status = status;
    }

    /**
     * Packs the images under "idCardImgList" (front at index 0, back at index 1) and the IdCard
     * under "idCardMsg". Reading an image clears it, so a second call without new crops yields
     * empty strings.
     */
    public synchronized Bundle buildResultData(IdCard idCard) {
        Bundle data = new Bundle();
        String[] imgList = new String[2];
        if (frontImageBase64 != null) {
            imgList[0] = frontImageBase64;
            frontImageBase64 = null;
        } else {
            imgList[0] = "";
        }
        if (backImageBase64 != null) {
            imgList[1] = backImageBase64;
            backImageBase64 = null;
        } else {
            imgList[1] = "";
        }
        data.putStringArray("idCardImgList", imgList);
        data.putSerializable("idCardMsg", idCard);

        return data;
    }
}
