/*
 * Sends a device error log to "workstation.log.mobel" as a form-encoded string. Callers fill the
 * fields through the setters; packParams then URL-encodes a JSON object of them and adds the
 * access token and a fresh timestamp. No sign parameter is built, since getSign returns null and
 * packParams never asks for it. The response is only logged.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SendLogtDataPackage extends DataPackage {

    private static final long serialVersionUID = 1L;
    /**
     * Character cap applied by setDetail_error: 10 × 1024 = 10240.
     */
    private static  int MAX_LENGTH = 10*1024;
    
    private String token;
    private String detailError;
    private String imsi;
    private String sdk;
    private String phoneType;
    private String versionCode;
    private String apn;
    private String client;
    /**
     * Not part of the JSON payload; it appears only in toString and enCoder.
     */
    private String date;

    public SendLogtDataPackage(int requestID) {
        super(requestID);
        
    }

    
    @Override
    public String toString() {
        return "SendLogtDataPackage [token=" + token + ", detail_error="
                + detailError + ", imsi=" + imsi + ", sdk="
                + sdk + ", phone_type=" + phoneType + ", version_code="
                + versionCode + ", apn=" + apn + ", client=" + client + ", date="+date+ "]";
    }


    @Override
    public String packParams() {
        // A new timestamp is taken on each call, so repeated packing gives different strings.
        timestamp = getTimestamp();
        StringBuffer params = new StringBuffer();
        String paramsStr = "";
        
        try {
            // 360buy_param_json
            params.append("360buy_param_json=");
            params.append(getEncodeParam());

            // access_token
            if (!TextUtils.isEmpty(token)) {
                String encodeToken = URLEncoder.encode(token, "utf-8");
                params.append("&access_token=").append(encodeToken);
            }
            
            params.append("&method=workstation.log.mobel&platform=android&timestamp=");
            // timestamp
            if (!TextUtils.isEmpty(timestamp)) {
                String encodeTime = URLEncoder.encode(timestamp, "utf-8");
                params.append(encodeTime);
            }
            paramsStr = params.toString();
        } catch (Exception e) {
            Logger.e("SendLogDataPackage", "packParams() "+e.toString());
        }

        return paramsStr;
    }

    private String getEncodeParam(){
        String param = null;
        StringBuffer p = new StringBuffer();
        // Null fields are written as the text null, for example "imsi":"null".
        p.append("{\"detail_error\":\"").append(detailError).append("\",");
        p.append("\"imsi\":\"").append(imsi).append("\",");
        p.append("\"sdk\":\"").append(sdk).append("\",");
        p.append("\"phone_type\":\"").append(phoneType).append("\",");
        p.append("\"version_code\":\"").append(versionCode).append("\",");
        p.append("\"apn\":\"").append(apn).append("\",");
        p.append("\"client\":\"").append(client).append("\"}");
        
        try {
            param = URLEncoder.encode(p.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e("sendlog", e.toString());
        }
        
        return param;
    }
    
    /**
     * Returns the URL-encoded date only when param is empty; for non-empty input it returns null,
     * and the param value itself is never encoded.
     */
    private String enCoder(String param){
        String result = null;
        
        if(TextUtils.isEmpty(param)){
            try {
                result = URLEncoder.encode(date, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.e("sendLog", e.toString());
            }
        }
        
        return result;
        
    }
    
    @Override
    public void parseDetailData(String data) {
        Logger.d("SendLogtDataPackage", "data="+data);
        
    }

    /**
     * No signature is produced for this request.
     */
    @Override
    public String getSign() {
        return null;
    }

    
    public void setToken(String token) {
        this.token = token;
    }

    public void setDetail_error(String detail) {
        if (detail !=null) {
            // Truncation comes before the replacements; a 12000-character detail keeps its first
            // 10240 characters.
            if (detail.length() > MAX_LENGTH) {
                detail = detail.substring(0, MAX_LENGTH);
            }
            // Colons become dots and double quotes become single quotes, so a:"b" is stored as
            // a.'b' and cannot close the JSON string it is placed in.
            detail = detail.replace(":", ".").replace("\"", "'"); 
        }
        
        this.detailError = detail;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setVersion_code(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setClient(String client) {
        this.client = client;
    }
    
    public void setDate(String date) {
        this.date = date;
    }
}
