package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * Saves the BT account's missing elements: either the card and its password, or (from the
 * elements page) the channel token, the occupation and the address.
 */
public class BtNineElementSaveParam extends SessionRequestParam {

    @Nullable
    private String cardId;
    @Nullable
    private String cardPwd;
    @Nullable
    private String token;
    @Nullable
    private String vocation;
    @Nullable
    private PayBizData.AddressInfo addressInfo;

    public BtNineElementSaveParam(int recordKey, @Nullable String cardId, @Nullable String cardPwd) {
        super(recordKey);
        this.cardId = cardId;
        this.cardPwd = cardPwd;
    }

    public BtNineElementSaveParam(int recordKey, @Nullable String token, @Nullable String vocation, @Nullable PayBizData.AddressInfo addressInfo) {
        super(recordKey);
        this.token = token;
        this.vocation = vocation;
        this.addressInfo = addressInfo;
    }
}
