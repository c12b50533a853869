package com.jd.aips.verify.idcard.entity;

/**
 * The recognition service's answer for one side of a card, as the tracker reports it.
 */
public class RecognizeEntity {
    public int serverCode;
    public String serverVerifyId;
    public boolean overDue;
}
