package com.jd.sdk.imlogic.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields every answer of the chat gateway's HTTP calls carries beside its body: a code (200 is
 * success) and a message.
 */
public class HttpBaseBean implements Serializable {

    public static final int SUCCEED_CODE = 200;

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("msg")
    @Expose
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSucceed() {
        return code == SUCCEED_CODE;
    }
}
