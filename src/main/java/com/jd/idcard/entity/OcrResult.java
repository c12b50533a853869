package com.jd.idcard.entity;

import org.json.JSONObject;

/**
 * The OCR check of one side: status 0 read (with the side's data and whether its validity date holds),
 * -4 the service refused it (a retry is used up), else the service could not be reached.
 */
public class OcrResult {
    public int status;
    public int code;
    public String message;
    public int cardType;
    public String serverVerifyId;
    public boolean dateValid = true;
    public JSONObject data = new JSONObject();
}
