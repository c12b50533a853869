package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The repeatActiveCode request: the phone, repeat param.
 */
public class JDPSendCodeParamModel extends SessionRequestParam {

    private String phone;
    private String repeatParam;

    public JDPSendCodeParamModel(int recordKey) {
        super(recordKey);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRepeatParam(String repeatParam) {
        this.repeatParam = repeatParam;
    }
}
