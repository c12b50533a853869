package com.soltevio.nvsellershowsdk.jm;

/** A result that the host hands the seller-show screens: its kind (id), a number and a message. */
public class JmResult {
    public int id;
    public int argInt;
    public String resultMsg;
}
