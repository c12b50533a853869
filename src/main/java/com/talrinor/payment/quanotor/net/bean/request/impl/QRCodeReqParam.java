package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The qrVisitControl request; it sends the flow's pay account alone.
 */
public class QRCodeReqParam extends SessionRequestParam {

    public QRCodeReqParam(int recordKey) {
        super(recordKey);
    }
}
