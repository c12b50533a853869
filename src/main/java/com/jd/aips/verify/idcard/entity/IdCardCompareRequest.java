package com.jd.aips.verify.idcard.entity;

import android.content.Context;

import com.jd.aips.verify.api.VerifyRequest;
import com.jd.aips.verify.idcard.IdCardVerifySession;

import java.util.Map;

/**
 * The identity check of a confirmed card: its name and number and the card's token.
 */
public class IdCardCompareRequest extends VerifyRequest {
    public String faceSDK;
    public String faceSDKVersion;
    public String name;
    public String idCard;
    public String idCardToken;
    public Map<String, Object> verifyStrategy;

    public IdCardCompareRequest(Context context, IdCardVerifySession session, String faceSDK, String faceSDKVersion,
                                String name, String idCard) {
        super(session);
        this.faceSDK = faceSDK;
        this.faceSDKVersion = faceSDKVersion;
        this.name = name;
        this.idCard = idCard;
        this.idCardToken = session.getIdCardToken();
    }
}
