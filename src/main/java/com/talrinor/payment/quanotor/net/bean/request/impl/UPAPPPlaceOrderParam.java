package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The upAppPlaceOrder request: the token and the phone's maker.
 */
public class UPAPPPlaceOrderParam extends SessionRequestParam {

    private String token;
    private String manufacturer;

    public UPAPPPlaceOrderParam(int recordKey) {
        super(recordKey);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
