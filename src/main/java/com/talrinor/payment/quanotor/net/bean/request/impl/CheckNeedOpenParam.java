package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The checkNeedOpen request: the page enum, token.
 */
public class CheckNeedOpenParam extends SessionRequestParam {

    private String pageEnum;
    private String token;

    public CheckNeedOpenParam(int recordKey) {
        super(recordKey);
    }

    public void setPageEnum(String pageEnum) {
        this.pageEnum = pageEnum;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
