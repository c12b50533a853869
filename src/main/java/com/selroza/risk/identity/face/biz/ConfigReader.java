package com.selroza.risk.identity.face.biz;

import android.content.Context;

import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

/**
 * Reads a value of the face check's policy, which the server sends as text: a number, or the
 * default when the value is absent or no number; a flag, true only for "true".
 */
public class ConfigReader {

    public static int readInt(Context context, String value, int defaultValue, String name) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            JDCNLogUtils.d(VerityFaceEngine.LOG_TAG, name + " not set, " + defaultValue + " is used");
            return defaultValue;
        }
    }

    public static boolean readBoolean(Context context, String value, String name) {
        return Boolean.parseBoolean(value);
    }
}
