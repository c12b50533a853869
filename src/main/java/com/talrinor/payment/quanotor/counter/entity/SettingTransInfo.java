package com.talrinor.payment.quanotor.counter.entity;

/**
 * The pay settings entrance's pass-through info (JSON): the extra button type the caller asks for,
 * and the close button type the pay ways page sends back.
 */
public class SettingTransInfo {
    private String extBtnType;
    private String closeBtnType;

    public String getExtBtnType() {
        return extBtnType;
    }

    public void setCloseBtnType(String closeBtnType) {
        this.closeBtnType = closeBtnType;
    }
}
