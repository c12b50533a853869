package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The visitControl request: the flow's pay account and, for an open pay, the calling merchant's
 * order (merchant, order id, extra info and the merchant's sign).
 */
public class JDPVisitControlParamModel extends SessionRequestParam {

    private String merchant;
    private String orderId;
    private String extraInfo;
    private String sign;

    public JDPVisitControlParamModel(int recordKey) {
        super(recordKey);
    }

    public JDPVisitControlParamModel(int recordKey, @Nullable JDPOpenPayParam openPayParam) {
        super(recordKey);
        if (openPayParam != null) {
            merchant = openPayParam.merchant;
            orderId = openPayParam.orderId;
            extraInfo = openPayParam.extraInfo;
            sign = openPayParam.sign;
        }
    }
}
