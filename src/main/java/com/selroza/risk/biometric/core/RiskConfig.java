package com.selroza.risk.biometric.core;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.risk.util.constant.RiskType;

import org.json.JSONException;
import org.json.JSONObject;

import app.utils.BiometricPrefs;

/**
 * The risk settings of a business code for a risk type, kept as JSON in the biometric preferences
 * under "riskConfig_<code>_<type name>"; the default text when none is kept, an empty object when
 * neither reads as JSON.
 */
public class RiskConfig {

    public static JSONObject getConfig(Context context, String bizCode, RiskType type, String defaultConfig) {
        String kept = BiometricPrefs.getPrefs(context)
                .getString("riskConfig_" + bizCode + "_" + type.getName(), "");
        String text = TextUtils.isEmpty(kept) ? defaultConfig : kept;
        try {
            return TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
