/*
 * Carries one ID card OCR result (status, code, token, message and the front and back JSON),
 * serializable as a whole.
 */
package com.jd.aips.verify.idcard.entity;

import java.io.Serializable;

public class OCRResult implements Serializable {

    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    public static final int NONE = -1;

    public static final long serialVersionUID = 7591703680919221366L;

    public int status = -1;
    public int code = 1;
    public String token;
    public String msg;
    public String frontOcrJson;
    public String backOcrJson;

    public int getCode() {
        return this.code;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Cases fall through: tag 0 resets status to NONE and clears the token and both JSON fields,
     * tag 1 clears the token and both JSON fields, and tag 2 clears only the back JSON; msg is
     * cleared for every tag.
     */
    public void reset(int tag) {
        this.msg = "";
        switch (tag) {
            case 0:
                this.status = -1;
            case 1:
                this.token = "";
                this.frontOcrJson = "";
            case 2:
                this.backOcrJson = "";
                return;
            default:
                return;
        }
    }

    public void setStatus(int status, int code) {
        this.status = status;
        this.code = code;
        // A FAIL status never keeps code 0; for example, setStatus(0, 0) stores code 1.
        if (status == 0 && code == 0) {
            this.code = 1;
        }

    }

}
