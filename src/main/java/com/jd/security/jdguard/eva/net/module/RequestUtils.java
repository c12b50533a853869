/*
 * Shared helpers for the encrypted requests. buildCommonBody places app, device and SDK fields
 * under numbered keys and wraps the caller's data under key 15. encodeBody turns a JSON object
 * into compressed, encrypted Base64 text for posting.
 */
package com.jd.security.jdguard.eva.net.module;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.jd.security.jdguard.Crypto;
import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.eva.scanner.sta.StaInfo;
import com.jd.security.jdguard.utils.ByteUtils;
import com.weltetia.sdk.baseinfo.BaseInfo;

import org.json.JSONObject;

class RequestUtils {
    /**
     * 构建请求参数
     *
     * @return body
     */
    public static JSONObject buildCommonBody(JSONObject data, Pair<String, Object>... additional) throws Throwable {
        JSONObject body = new JSONObject();
        final long tm = System.currentTimeMillis();
        body.put("1", BaseInfo.getAppPackageName());
        // A null or empty StaInfo id is sent as an empty string rather than left out.
        body.put("2", TextUtils.isEmpty(StaInfo.getStaId()) ? "" : StaInfo.getStaId());
        body.put("3", BaseInfo.getAppVersionName());
        body.put("4", AppContextProvider.getAppId());
        body.put("5", "");
        body.put("6", "jdg");
        body.put("7", "3.2.8.8.1");
        body.put("8", "2");
        body.put("9", "" + tm);
        body.put("10", AppContextProvider.getDeviceId());
        body.put("11", "[v1]");
        // Key 12 defaults to v1; the payload classes write it again after this method returns.
        body.put("12", "v1");
        body.put("13", "");
        body.put("14", "");
        body.put("15", data);
        // Extra pairs are put last, so a pair whose key already exists, such as "12", replaces the
        // value set above.
        if (null != additional && additional.length > 0) {
            for (Pair<String, Object> pair : additional) {
                body.put(pair.first, pair.second);
            }
        }

        return body;
    }

    /**
     * 请求参数编码
     *
     * @param json json对象
     * @return 编码后的字符
     */
    public static String encodeBody(JSONObject json) throws Throwable {
        // A null object gives an empty body instead of throwing.
        if (json == null || TextUtils.isEmpty(json.toString())) {
            return "";
        }

        // The steps run in a fixed order: compress, then encrypt, then Base64 with NO_WRAP, so the
        // result contains no line breaks.
        byte[] data = json.toString().getBytes();
        final byte[] compress = ByteUtils.compress(data);

        final byte[] encrypt = Crypto.encrypt(compress);

        return Base64.encodeToString(encrypt, Base64.NO_WRAP);
    }
}
