package com.jd.aips.verify.entity;

import java.io.Serializable;

/**
 * What the ID card check read of a card, side by side.
 */
public class IdCard implements Serializable {
    static final long serialVersionUID = 1L;

    public IdCardFront idCardFront;
    public IdCardBack idCardBack;
}
