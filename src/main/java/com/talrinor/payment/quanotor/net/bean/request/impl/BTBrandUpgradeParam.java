package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The btBrandUpgrade request: the addr info, face verify token, income, vocation.
 */
public class BTBrandUpgradeParam extends SessionRequestParam {

    private PayBizData.AddressInfo addrInfo;
    private String faceVerifyToken;
    private String income;
    private String vocation;

    public BTBrandUpgradeParam(int recordKey) {
        super(recordKey);
    }

    public void setAddrInfo(PayBizData.AddressInfo addrInfo) {
        this.addrInfo = addrInfo;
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
