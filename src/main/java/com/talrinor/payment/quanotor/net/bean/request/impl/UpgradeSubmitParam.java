package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The upgrade's submit: the SMS code, the card number and the holder's name.
 */
public class UpgradeSubmitParam extends SessionRequestParam {

    @Nullable
    private final String code;
    @Nullable
    private final String cardNo;
    @Nullable
    private final String name;

    public UpgradeSubmitParam(int recordKey, @Nullable String code, @Nullable String cardNo, @Nullable String name) {
        super(recordKey);
        this.code = code;
        this.cardNo = cardNo;
        this.name = name;
    }
}
