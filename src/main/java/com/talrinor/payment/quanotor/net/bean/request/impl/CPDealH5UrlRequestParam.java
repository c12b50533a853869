package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The dealH5Url request: the url.
 */
public class CPDealH5UrlRequestParam extends SessionRequestParam {

    private String url;

    public CPDealH5UrlRequestParam(int recordKey) {
        super(recordKey);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
