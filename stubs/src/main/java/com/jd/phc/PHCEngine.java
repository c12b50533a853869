/*
 * Stand-in for the PHC encryption SDK's engine (com.jd.phc), which no registry serves: the chat
 * core's color gateway requests carry their parameters encrypted by it in a header. Here the
 * "encryption" is the parameters' JSON in URL-safe Base64 without padding (the modified Base64
 * suite), which the stand-in server can read back.
 */
package com.jd.phc;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class PHCEngine {

    public enum PHCCipherSuite {
        MODIFIED_BASE64
    }

    private static final PHCEngine INSTANCE = new PHCEngine();

    /**
     * The engine for the app (context), its key id and whether it uses the local key.
     */
    public static PHCEngine e(Context context, String keyId, boolean local) {
        return INSTANCE;
    }

    /**
     * The parameters, in name order, under the given suite.
     */
    public String c(Map<String, String> params, PHCCipherSuite suite) {
        String json = new Gson().toJson(new TreeMap<>(params));
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
