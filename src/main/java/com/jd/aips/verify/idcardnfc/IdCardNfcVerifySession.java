package com.jd.aips.verify.idcardnfc;

import android.content.Context;

import com.jd.aips.idcardnfc.entity.IdCardInfo;
import com.jd.aips.verify.SdkVerifySession;
import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.idcardnfc.entity.IdCardNfcVerifyParams;
import com.jd.aips.verify.tracker.TrackerCallback;

import java.util.UUID;

/**
 * An NFC ID card check in progress: its id at the card service, the card that service answered
 * and the card's pictures (Base64 JPEGs) kept for the host.
 */
public class IdCardNfcVerifySession extends SdkVerifySession<IdCardNfcVerifyConfig, IdCardNfcVerifyParams, IdCardNfcVerifyTracker> {
    final String sessionId = UUID.randomUUID().toString();
    private volatile IdCardInfo idCardInfo;
    private volatile String frontImageBase64;
    private volatile String backImageBase64;

    IdCardNfcVerifySession(Context context, IdCardNfcVerifyParams verifyParams, VerifyCallback callback, TrackerCallback trackerCallback) {
        super(context, verifyParams, callback, trackerCallback);
    }

    @Override
    protected IdCardNfcVerifyTracker buildVerifyTracker(Context context) {
        return new IdCardNfcVerifyTracker(context, this, trackerCallback);
    }

    public void setResult(int resultCode) {
        setResult(resultCode, "");
    }

    public void resetResult() {
        setResult(-1, "", "");
    }

    public void cacheIdCardInfo(IdCardInfo idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public IdCardInfo getIdCardInfo() {
        return idCardInfo;
    }

    public void cacheFrontImageBase64(String image) {
        frontImageBase64 = image;
    }

    public String getFrontImageBase64() {
        return frontImageBase64;
    }

    public void cacheBackImageBase64(String image) {
        backImageBase64 = image;
    }

    public String getBackImageBase64() {
        return backImageBase64;
    }
}
