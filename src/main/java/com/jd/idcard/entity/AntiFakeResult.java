package com.jd.idcard.entity;

import org.json.JSONObject;

/**
 * The anti-fake check of one side's picture: status 0 passed (with the check's token and data), -4 the
 * service refused the card (a retry is used up), else the service could not be reached.
 */
public class AntiFakeResult {
    public int status;
    public int code;
    public String message;
    public String token;
    public int cardType;
    public String serverVerifyId;
    public JSONObject data = new JSONObject();
}
