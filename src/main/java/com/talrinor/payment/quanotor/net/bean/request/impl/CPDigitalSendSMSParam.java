package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The certSendSms request; it sends the flow's pay account alone.
 */
public class CPDigitalSendSMSParam extends SessionRequestParam {

    public CPDigitalSendSMSParam(int recordKey) {
        super(recordKey);
    }
}
