package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The one-key bind card info query: the channel's token.
 */
public class GetOneKeyCardInfoParam extends SessionRequestParam {

    @Nullable
    private String token;

    public GetOneKeyCardInfoParam(int recordKey) {
        super(recordKey);
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }
}
