package com.jd.idcard.entity;

import java.io.Serializable;

/**
 * The scan's result for its caller: status 1 read (code 0), or 0 failed with its code (1 no retries
 * left, 2 the SDK could not run, 3 the user cancelled); the sides' OCR data as JSON and the check's token.
 */
public class CheckResult implements Serializable {
    public int status;
    public int code;
    public String message;
    public String front;
    public String back;
    public String token;

    public void setStatus(int status, int code) {
        this.status = status;
        this.code = code;
    }
}
