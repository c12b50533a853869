package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The certGetStatus request; it sends the flow's pay account alone.
 */
public class CPCheckDigitalParam extends SessionRequestParam {

    public CPCheckDigitalParam(int recordKey) {
        super(recordKey);
    }
}
