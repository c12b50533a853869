package com.jd.aips.idcardnfc.entity;

import java.io.Serializable;

/**
 * A server answer of the NFC ID card API: code 0 is success, else msg tells why; the subclasses add
 * the typed data.
 */
public class DataWrapper implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public String msg;

    public DataWrapper() {
    }
}
