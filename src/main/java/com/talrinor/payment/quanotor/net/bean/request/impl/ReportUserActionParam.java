package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * A user action the cashier reports.
 */
public class ReportUserActionParam extends SessionRequestParam {

    private final String action;

    public ReportUserActionParam(int recordKey, @NonNull String action) {
        super(recordKey);
        this.action = action;
    }
}
