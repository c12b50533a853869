package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The btBrandUpgrade request: the addr info, the channel's token, the face check (business and
 * request ids, its token), income, vocation.
 */
public class BTBrandUpgradeParam extends SessionRequestParam {

    private PayBizData.AddressInfo addrInfo;
    private String token;
    private String faceBusinessId;
    private String faceRequestId;
    private String faceVerifyToken;
    private String income;
    private String vocation;

    public BTBrandUpgradeParam(int recordKey) {
        super(recordKey);
    }

    public void setAddrInfo(PayBizData.AddressInfo addrInfo) {
        this.addrInfo = addrInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFaceBusinessId(String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public void setFaceRequestId(String faceRequestId) {
        this.faceRequestId = faceRequestId;
    }

    public void setFaceVerifyToken(String faceVerifyToken) {
        this.faceVerifyToken = faceVerifyToken;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }
}
