package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The one-key pay query: the page it is asked from (source).
 */
public class QueryOKPParam extends SessionRequestParam {

    private final String source;

    public QueryOKPParam(int recordKey, @NonNull String source) {
        super(recordKey);
        this.source = source;
    }
}
