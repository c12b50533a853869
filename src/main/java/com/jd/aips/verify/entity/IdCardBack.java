package com.jd.aips.verify.entity;

import java.io.Serializable;

/**
 * What the ID card check read of a card's back.
 */
public class IdCardBack implements Serializable {
    static final long serialVersionUID = 1L;

    public String signingOrganization;
    public String beginTime;
    public String endTime;
}
