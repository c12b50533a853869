package com.jd.aips.verify.entity;

import java.io.Serializable;

/**
 * What the ID card check read of a card's front.
 */
public class IdCardFront implements Serializable {
    static final long serialVersionUID = 1L;

    public String idnum;
    public String name;
    public String sex;
    public String nation;
    public String address;
}
