package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * An order's VAT invoice record (absent from the tree, written with what the order screens read):
 * the buyer's tax number.
 */
public class VatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String vatNo;

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }
}
