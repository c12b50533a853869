package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The generalGuide request; it sends the flow's pay account alone.
 */
public class GeneralGuideParam extends SessionRequestParam {

    public GeneralGuideParam(int recordKey) {
        super(recordKey);
    }
}
