package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The findPwdToFacePay request; it sends the flow's pay account alone.
 */
public class RetrievePwdGuidePayParam extends SessionRequestParam {

    public RetrievePwdGuidePayParam(int recordKey) {
        super(recordKey);
    }
}
