package com.jd.aips.verify.idcard.entity;

import android.content.Context;

import com.jd.aips.verify.api.VerifyRequest;
import com.jd.aips.verify.idcard.IdCardVerifySession;

/**
 * The recognition of one side of a card (1: the front) from its picture.
 */
public class IdCardRecognizeRequest extends VerifyRequest {
    public String faceSDK;
    public String faceSDKVersion;
    public String imageData;
    public int cardType;

    public IdCardRecognizeRequest(Context context, IdCardVerifySession session, String faceSDK, String faceSDKVersion,
                                  String imageData, int cardType) {
        super(session);
        this.faceSDK = faceSDK;
        this.faceSDKVersion = faceSDKVersion;
        this.imageData = imageData;
        this.cardType = cardType;
    }
}
