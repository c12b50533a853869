package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The sdkBankSign request: the bank code, card type, token.
 */
public class QuickCardUrlParam extends SessionRequestParam {

    private String bankCode;
    private String cardType;
    private String token;

    public QuickCardUrlParam(int recordKey) {
        super(recordKey);
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
