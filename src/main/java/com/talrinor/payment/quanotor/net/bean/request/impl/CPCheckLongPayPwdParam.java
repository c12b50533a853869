package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The checkJdLongPwd request: the biz token key, pay pwd, and whether the secure keyboard typed it.
 */
public class CPCheckLongPayPwdParam extends SessionRequestParam {

    private String bizTokenKey;
    private String payPwd;
    private boolean useSafeKb;

    public CPCheckLongPayPwdParam(int recordKey) {
        super(recordKey);
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setUseSafeKb(boolean useSafeKb) {
        this.useSafeKb = useSafeKb;
    }
}
