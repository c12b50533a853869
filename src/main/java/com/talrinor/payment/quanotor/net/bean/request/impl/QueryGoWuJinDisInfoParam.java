package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The shopping allowance details query of a channel (its token).
 */
public class QueryGoWuJinDisInfoParam extends SessionRequestParam {

    @Nullable
    private String token;

    public QueryGoWuJinDisInfoParam(int recordKey) {
        super(recordKey);
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }
}
