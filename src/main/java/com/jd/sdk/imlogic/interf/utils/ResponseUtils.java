/*
 * Builds response maps that always carry an integer responseCode, and carry responseMessage only
 * when the message is non-empty and responseData only when the data is non-null. The helpers below
 * use 0 for success and 1 for failure.
 */
package com.jd.sdk.imlogic.interf.utils;

import android.text.TextUtils;

import com.jd.sdk.imlogic.interf.loader.Document;

import java.io.Serializable;
import java.util.HashMap;

public class ResponseUtils implements Document {
    public static HashMap response(int code, String message, Serializable data) {
        HashMap map = new HashMap();
        map.put("responseCode", code);
        if(!TextUtils.isEmpty(message)) {
            map.put("responseMessage", message);
        }
        if(data != null) {
            map.put("responseData", data);
        }
        return map;
    }

    public static HashMap failed(String message) {
        return response(1, message, null);
    }

    public static HashMap succeed(Serializable data) {
        return response(0, null, data);
    }

    public static HashMap succeed() {
        return response(0, null, null);
    }
}
