package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The findPwdToFacePay request: the flow's pay account, with the guide's token and the face check's
 * token, business id and request id once the face check has passed.
 */
public class RetrievePwdGuidePayParam extends SessionRequestParam {

    public RetrievePwdGuidePayParam(int recordKey) {
        super(recordKey);
    }

    private String token;
    private String faceVerifyToken;
    private String faceBusinessId;
    private String faceRequestId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setFaceVerifyToken(String faceVerifyToken) {
        this.faceVerifyToken = faceVerifyToken;
    }

    public void setFaceBusinessId(String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public void setFaceRequestId(String faceRequestId) {
        this.faceRequestId = faceRequestId;
    }
}
