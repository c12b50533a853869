/*
 * Decrypts or encrypts strings by dispatching on a type name: "des" goes to the triple-DES ECB
 * helpers in DesCommonUtils, and "cbc" goes to DesCbcCrypto with a null third argument. An empty
 * key or content, an unmatched type, or any thrown exception all yield "". Exceptions only reach
 * DebugLogger.trace, so a caller cannot tell a failure from an empty result.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.text.TextUtils;

import com.jd.taronative.api.interfaces.ITNSecretProvider;
import com.jd.taronative.utils.DebugLogger;

import jd.dd.jdbimtaronativeadapter.utils.DesCbcCrypto;
import jd.dd.jdbimtaronativeadapter.utils.DesCommonUtils;

public class TNSecretProviderImp implements ITNSecretProvider {

    private static final String TYPE_DES = "des";
    private static final String TYPE_CBC = "cbc";

    @Override
    public String decrypt(String type, String secretKey, String content) {
        // Starting with "" makes every branch that doesn't assign a value return an empty string
        // rather than null.
        String result = "";
        if (!TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(content)) {
            // TextUtils.equals is null-safe, so a null type matches neither constant and falls
            // through to "".
            if (TextUtils.equals(TYPE_DES, type)) {
                try {
                    result = DesCommonUtils.decryptThreeDESECB(content, secretKey);
                } catch (Exception e) {
                    DebugLogger.trace(e);
                }

            } else if (TextUtils.equals(TYPE_CBC, type)) {
                try {
                    result = DesCbcCrypto.decrypt(content, secretKey, null);
                } catch (Exception e) {
                    DebugLogger.trace(e);
                }
            }
        }

        return result;
    }

    @Override
    public String encrypt(String type, String secretKey, String content) {
        String result = "";
        // Uses the same guards and type dispatch as decrypt, so a value encrypted under one type
        // must be decrypted under the same type.
        if (!TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(content)) {
            if (TextUtils.equals(TYPE_DES, type)) {
                try {
                    result = DesCommonUtils.encryptThreeDESECB(content, secretKey);
                } catch (Exception e) {
                    DebugLogger.trace(e);
                }

            } else if (TextUtils.equals(TYPE_CBC, type)) {
                try {
                    result = DesCbcCrypto.encrypt(content, secretKey,null);
                } catch (Exception e) {
                    DebugLogger.trace(e);
                }
            }
        }
        return result;
    }
}
