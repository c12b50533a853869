package com.jd.aips.verify.idcard.entity;

import org.json.JSONObject;

/**
 * The verification service's answer for one side of a card.
 */
public class VerifyEntity {
    public int cardType;
    /** 0 verified, -1 no answer, -3 no data, -4 refused (msg says why), -5 bad answer. */
    public int code;
    public String msg;
    public String idCardToken;
    public JSONObject verifyResult;
    public int serverCode;
    public String serverVerifyId;
}
