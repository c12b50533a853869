package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The getAddressQueryList request: the area id, city id, province id.
 */
public class AddressQueryParam extends SessionRequestParam {

    private String areaId;
    private String cityId;
    private String provinceId;

    public AddressQueryParam(int recordKey) {
        super(recordKey);
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
