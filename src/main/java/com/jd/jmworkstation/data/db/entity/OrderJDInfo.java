package com.jd.jmworkstation.data.db.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sender's details for JD express shipping (absent from the tree, written with what the order
 * screens call). It is kept as one string: toString gives its JSON, the String constructor reads
 * it back (a string that is no JSON gives empty fields).
 */
public class OrderJDInfo {
    private String senderName;
    private String senderMobile;
    private String senderAddress;
    private String zipCode;

    public OrderJDInfo() {
    }

    public OrderJDInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            senderName = obj.optString("senderName", null);
            senderMobile = obj.optString("senderMobile", null);
            senderAddress = obj.optString("senderAddress", null);
            zipCode = obj.optString("zipCode", null);
        } catch (JSONException ignored) {
        }
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("senderName", senderName);
            obj.put("senderMobile", senderMobile);
            obj.put("senderAddress", senderAddress);
            obj.put("zipCode", zipCode);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }
}
