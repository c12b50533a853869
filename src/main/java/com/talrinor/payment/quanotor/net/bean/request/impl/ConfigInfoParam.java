package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The configParam request; it sends the flow's pay account alone.
 */
public class ConfigInfoParam extends SessionRequestParam {

    public ConfigInfoParam(int recordKey) {
        super(recordKey);
    }
}
