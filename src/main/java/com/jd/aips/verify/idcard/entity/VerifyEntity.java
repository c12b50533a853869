package com.jd.aips.verify.idcard.entity;

/**
 * The verification service's answer for one side of a card, as the tracker reports it.
 */
public class VerifyEntity {
    public int serverCode;
    public String serverVerifyId;
}
