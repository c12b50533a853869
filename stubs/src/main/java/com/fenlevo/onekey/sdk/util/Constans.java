package com.fenlevo.onekey.sdk.util;

import org.json.JSONObject;

/**
 * Stand-in for the carrier one-key sign-in SDK's shared values (not served): the telecom gateway's
 * pre-fetched number answer, kept once fetched.
 */
public class Constans {
    public static JSONObject CT_PREGETMOBILE;
}
