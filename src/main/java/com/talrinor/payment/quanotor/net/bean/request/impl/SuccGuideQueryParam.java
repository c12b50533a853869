package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The succGuideQuery request; it sends the flow's pay account alone.
 */
public class SuccGuideQueryParam extends SessionRequestParam {

    public SuccGuideQueryParam(int recordKey) {
        super(recordKey);
    }
}
