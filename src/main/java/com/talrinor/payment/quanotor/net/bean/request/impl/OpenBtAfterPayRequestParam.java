package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The credit opening after pay: its request number and auth code, the channel's token and the face verification's ids and token.
 */
public class OpenBtAfterPayRequestParam extends SessionRequestParam {

    @Nullable
    private String btActiveReqNo;
    @Nullable
    private String btActiveAuthCode;
    @Nullable
    private String token;
    @Nullable
    private String faceRequestId;
    @Nullable
    private String faceBusinessId;
    @Nullable
    private String faceVerifyToken;

    public OpenBtAfterPayRequestParam(int recordKey) {
        super(recordKey);
    }

    public void setBtActiveReqNo(@Nullable String btActiveReqNo) {
        this.btActiveReqNo = btActiveReqNo;
    }

    public void setBtActiveAuthCode(@Nullable String btActiveAuthCode) {
        this.btActiveAuthCode = btActiveAuthCode;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    public void setFaceRequestId(@Nullable String faceRequestId) {
        this.faceRequestId = faceRequestId;
    }

    public void setFaceBusinessId(@Nullable String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public void setFaceVerifyToken(@Nullable String faceVerifyToken) {
        this.faceVerifyToken = faceVerifyToken;
    }
}
