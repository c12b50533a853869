/*
 * Extends Data with one IdCardInfo in idcardAuthInfo, so a single object carries the prompt
 * message, verify id, extra map and card fields.
 */
package com.jd.aips.idcardnfc.entity;

public class IdCardInfoData extends Data {
    private static final long serialVersionUID = 3890035965505559307L;
    public IdCardInfo idcardAuthInfo;

    public IdCardInfoData() {
    }

    public IdCardInfo getIdcardAuthInfo() {
        return idcardAuthInfo;
    }

    public void setIdcardAuthInfo(IdCardInfo idcardAuthInfo) {
        this.idcardAuthInfo = idcardAuthInfo;
    }
}
