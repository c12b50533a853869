package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The bindCardCheckType request: the bank code, card type, id no, real name.
 */
public class QuickBindCardVerifyTypeParam extends SessionRequestParam {

    private String bankCode;
    private String cardType;
    private String idNo;
    private String realName;

    public QuickBindCardVerifyTypeParam(int recordKey) {
        super(recordKey);
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
