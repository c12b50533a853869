package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The getAddress request; it sends the flow's pay account alone.
 */
public class AddressInfoParam extends SessionRequestParam {

    public AddressInfoParam(int recordKey) {
        super(recordKey);
    }
}
