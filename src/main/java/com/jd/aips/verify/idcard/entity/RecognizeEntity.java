package com.jd.aips.verify.idcard.entity;

import org.json.JSONObject;

/**
 * The recognition service's answer for one side of a card.
 */
public class RecognizeEntity {
    public int cardType;
    /** 0 read, -1 not asked, -2 bad answer, -3 no data, -4 refused (msg says why), -5 no answer, -6 no side. */
    public int code;
    public String msg;
    public JSONObject ocrResult;
    public int serverCode;
    public String serverVerifyId;
    public boolean overDue;
}
