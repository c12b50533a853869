/*
 * Reads fields from a Response whose actual result is a map packet: the command's tag, the
 * "responseData" value and the "responseCode" status, where code 0 means success. A null response,
 * null command or null result yields null or false instead of an exception.
 */
package com.jd.sdk.imlogic.utils;

import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.Map;

public class CSUtils2 {

    private static final String TAG = "CSUtils2";

    public static Object getCommandTag(Response response) {
        if (response == null) {
            return null;
        }
        final Command command = response.command;
        if (command == null) {
            return null;
        }
        return command.tag;
    }

    public static Serializable getResponseData(Response response) {
        if (response == null) {
            return null;
        }
        final Object result = response.getActualResult();
        if (result == null) {
            return null;
        }
        // The result must be a Map; any other type throws ClassCastException from this cast.
        Map<String, Object> packet = (Map<String, Object>)result;
        Object value = packet.get("responseData");
        // A missing key gives null, which also fails this test, so absent and non-serializable
        // data are both logged and returned as null.
        if (!(value instanceof Serializable)) {
            LogUtils2.error(TAG, "e: data is not serializable");
            return null;
        }
        return (Serializable) value;
    }

    public static boolean isSucceed(Response response) {
        if (response == null) {
            return false;
        }
        final Object result = response.getActualResult();
        if (result == null) {
            return false;
        }
        Map<String, Object> packet = (Map<String, Object>)result;
        Object value = packet.get("responseCode");
        // A missing or non-Integer code counts as failure, e.g. a Long with value 0.
        if (!(value instanceof Integer)) {
            return false;
        }
        int code = (int)value;
        return isSucceed(code);
    }

    public static boolean isSucceed(int code) {
        return code == 0;
    }



}
