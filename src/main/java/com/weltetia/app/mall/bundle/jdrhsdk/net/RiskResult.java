/*
 * Result of a risk call, made up of an integer code, a message and a data string.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.net;

import android.text.TextUtils;

public class RiskResult {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Null or empty data reads as "", the same as msg; code reads 0 when it was never set.
     */
    public String getData() {
        if(TextUtils.isEmpty(data)) {
            return "";
        }
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        if(TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }
}
