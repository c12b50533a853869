/*
 * Serializable DataWrapper subclass that adds one public IdCardInfoData field, which getData and
 * setData read and replace by reference.
 */
package com.jd.aips.idcardnfc.entity;

public class IdCardInfoDataWrapper extends DataWrapper {
    private static final long serialVersionUID = 5603457239607761582L;
    public IdCardInfoData data;

    public IdCardInfoDataWrapper() {
    }

    public IdCardInfoData getData() {
        return data;
    }

    public void setData(IdCardInfoData data) {
        this.data = data;
    }
}
