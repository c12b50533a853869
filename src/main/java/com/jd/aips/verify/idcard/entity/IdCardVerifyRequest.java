package com.jd.aips.verify.idcard.entity;

import android.content.Context;

import com.jd.aips.verify.api.VerifyRequest;
import com.jd.aips.verify.idcard.IdCardVerifySession;

import java.util.Map;

/**
 * The verification of a card's picture (and the frame before it) as a real card of the side asked.
 */
public class IdCardVerifyRequest extends VerifyRequest {
    public String faceSDK;
    public String faceSDKVersion;
    public String faceData;
    public String bfFaceData;
    public String idImageType;
    public Map<String, Object> extra;

    public IdCardVerifyRequest(Context context, IdCardVerifySession session, String faceSDK, String faceSDKVersion) {
        super(session);
        this.faceSDK = faceSDK;
        this.faceSDKVersion = faceSDKVersion;
    }
}
