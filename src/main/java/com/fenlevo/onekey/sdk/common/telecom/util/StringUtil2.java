package com.fenlevo.onekey.sdk.common.telecom.util;

/**
 * String checks of the telecom sign-in's helpers (HmacUtil, UrlParamUtil).
 */
public class StringUtil2 {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
