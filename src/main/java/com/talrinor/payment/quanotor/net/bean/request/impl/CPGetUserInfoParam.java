package com.talrinor.payment.quanotor.net.bean.request.impl;


import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The paying account's user info query; it sends the flow's pay account alone.
 */
public class CPGetUserInfoParam extends SessionRequestParam {


    public CPGetUserInfoParam(int recordKey) {
        super(recordKey);
    }
}
