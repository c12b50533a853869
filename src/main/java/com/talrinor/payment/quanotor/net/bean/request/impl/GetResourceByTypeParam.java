package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The resource query of a page: the page (pageEnum), the bank and the card's token.
 */
public class GetResourceByTypeParam extends SessionRequestParam {

    @Nullable
    private String pageEnum;
    @Nullable
    private String bankCode;
    @Nullable
    private String token;

    public GetResourceByTypeParam(int recordKey) {
        super(recordKey);
    }

    public void setPageEnum(@Nullable String pageEnum) {
        this.pageEnum = pageEnum;
    }

    public void setBankCode(@Nullable String bankCode) {
        this.bankCode = bankCode;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }
}
