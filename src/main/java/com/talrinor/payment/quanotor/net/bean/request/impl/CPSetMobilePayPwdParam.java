package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The setPayPassword request: the biz token key, mobile pwd, and whether the secure keyboard typed it.
 */
public class CPSetMobilePayPwdParam extends SessionRequestParam {

    private String bizTokenKey;
    private String mobilePwd;
    private boolean safeKeyboard;

    public CPSetMobilePayPwdParam(int recordKey) {
        super(recordKey);
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }

    public void setMobilePwd(String mobilePwd) {
        this.mobilePwd = mobilePwd;
    }

    public void setSafeKeyboard(boolean safeKeyboard) {
        this.safeKeyboard = safeKeyboard;
    }
}
