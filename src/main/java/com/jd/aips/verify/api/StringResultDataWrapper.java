package com.jd.aips.verify.api;

/** A service answer whose data is a string (the recognizer's encrypted result). */
public class StringResultDataWrapper {
    public int code = -1;
    public String msg;
    public String data;
}
