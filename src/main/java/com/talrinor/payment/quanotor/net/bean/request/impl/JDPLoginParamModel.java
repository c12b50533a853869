package com.talrinor.payment.quanotor.net.bean.request.impl;


import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The pay account login; it sends the flow's pay account alone.
 */
public class JDPLoginParamModel extends SessionRequestParam {


    public JDPLoginParamModel(int recordKey) {
        super(recordKey);
    }
}
