package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;

/**
 * The checkBindCardApi request: the token, commend pay way, face token, face request id, face
 * business id, and the pay password the user typed where the way is a password.
 */
public class QuickBindCardVerifyParam extends SessionRequestParam {

    private String token;
    private String commendPayWay;
    private String faceToken;
    private String faceRequestId;
    private String faceBusinessId;
    private String pcPwd;
    private String mobilePwd;

    public QuickBindCardVerifyParam(int recordKey) {
        super(recordKey);
    }

    /**
     * Sends back the card token and the face check of the verify-type answer.
     */
    public void copyFrom(@NonNull QuickBindCardVerifyResult result) {
        this.token = result.getToken();
        this.commendPayWay = result.getCommendPayWay();
        this.faceToken = result.getFaceToken();
        this.faceRequestId = result.getFaceRequestId();
        this.faceBusinessId = result.getFaceBusinessId();
    }

    /**
     * The token of the face check the user passed.
     */
    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public void setPcPwd(String pcPwd) {
        this.pcPwd = pcPwd;
    }

    public void setMobilePwd(String mobilePwd) {
        this.mobilePwd = mobilePwd;
    }
}
