/*
 * Holds the tracking identifiers, JSON key names, event numbers and quit codes of the bank card
 * flow, plus two helpers that build tracking JSON. getTrackerExtra adds a timestamp, business and
 * token fields and a fresh random id to a caller's map, then serializes it. toTrackerJson copies
 * the seven quality scores of a JDTBankCardInfo into a JSONObject.
 */
package com.fenrelin.biz.tracker;

import android.content.Context;
import android.os.Bundle;

import com.selroza.risk.biometric.core.BiometricManager;
import com.talbeno.bankcard.sdk.JDTBankCardInfo;

import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONObject;

public class TrackerHelper {


    public static final String BANKCARD_SDK_LOG_ID = "jdcnBankcard_sdk";
    public static final String BANKCARD_SDK_VERSION = "1.2.1";

    public static final String BIOMETRIC_BUSINESS_ID = "OCR_BANK_CARD";

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_TRACKER_BUSINESS_ID = "businessid";
    public static final String KEY_TRACKER_TOKEN = "verifytoken";
    public static final String KEY_BIOMETRIC_TOKEN = "token";
    public static final String KEY_SDK_VERIFY_ID = "sdkverifyid";


    /**
     * Event numbers have gaps, for example nothing between 1007 and 1011, so code matching events
     * should use these constants rather than numeric ranges.
     */
    public static final int BANKCARD_EVENT_ENTRY = 1001;
    public static final int BANKCARD_EVENT_NEED_PERMISSION = 1002;
    public static final int BANKCARD_EVENT_PERMISSION_GRANTED = 1003;
    public static final int BANKCARD_EVENT_REQUEST_SERVER_CONFIG = 1004;
    public static final int BANKCARD_EVENT_SERVER_CONFIG_SUCCESS = 1005;
    public static final int BANKCARD_EVENT_FRAME_PREPARED = 1006;
    public static final int BANKCARD_EVENT_SERVER_VERIFY_SUCCESS = 1007;
    public static final int BANKCARD_EVENT_POSITIVE_RESULT = 1011;
    public static final int BANKCARD_EVENT_LIGHTS_ON = 1015;
    public static final int BANKCARD_EVENT_DETECT_OVERTIME = 1016;
    public static final int BANKCARD_EVENT_SERVER_VERIFY_FAILED = 1017;
    public static final int BANKCARD_EVENT_NEGATIVE_RESULT = 1025;
    public static final int BANKCARD_EVENT_RESUME_DETECT = 1026;
    public static final int BANKCARD_EVENT_RESUME_SERVER = 1027;

    /**
     * Both quit codes start with the digits of BANKCARD_EVENT_NEGATIVE_RESULT, 1025, followed by 1
     * or 2.
     */
    public static final int BANKCARD_CODE_QUIT_ON_DETECT = 10251;
    public static final int BANKCARD_CODE_QUIT_ON_SERVER = 10252;

    public static final String KEY_TIMES = "times";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_CONFIG_VERSION = "config_ver";
    public static final String KEY_SDK_CODE = "sdkcode";
    public static final String KEY_SERVER_VERIFY_ID = "serververifyid";
    public static final String KEY_FAIL_MSG = "fail_msg";
    public static final String KEY_MSG_1="msg1";
    public static final String KEY_MSG_2="msg2";
    public static final String KEY_MSG_3="msg3";
    public static final String KEY_SCORE_TOO_LOW_COUNT="score_too_low_count";


    /**
     * Changes the caller's map in place and returns it as a JSON string. timestamp and sdkverifyid
     * are always added, while businessid, verifytoken and token are added only when params is not
     * null. A caller entry under any of these keys is overwritten.
     */
    public static String getTrackerExtra(Context context,Bundle params,LinkedHashMap<String,Object> jsonMap){

        jsonMap.put(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));

        if(params != null){
            jsonMap.put(KEY_TRACKER_BUSINESS_ID, params.getString("businessId"));
            jsonMap.put(KEY_TRACKER_TOKEN, params.getString("token"));
            // The biometric token comes from BiometricManager, looked up with the fixed business
            // id OCR_BANK_CARD and the caller's token; a missing token key passes null to that
            // lookup.
            jsonMap.put(KEY_BIOMETRIC_TOKEN, BiometricManager.getInstance().getCacheTokenByBizId(context, BIOMETRIC_BUSINESS_ID,  params.getString("token")));
        }

        // Each call generates a new random UUID, so separate calls get different verify ids.
        jsonMap.put(KEY_SDK_VERIFY_ID, UUID.randomUUID().toString());

        return new JSONObject(jsonMap).toString();
    }

    /**
     * A null info gives an empty JSONObject instead of null, so callers can nest the result
     * without checking. Otherwise the seven score fields are copied by name in a fixed order.
     */
    public static JSONObject toTrackerJson(JDTBankCardInfo info){
        if(info==null){
            return new JSONObject();
        }

        LinkedHashMap<String, Object> infoMap=new LinkedHashMap<>();
        infoMap.put("scoreCard",info.scoreCard);
        infoMap.put("scoreBlur",info.scoreBlur);
        infoMap.put("scoreLight",info.scoreLight);
        infoMap.put("scoreBroken",info.scoreBroken);
        infoMap.put("scoreDistance",info.scoreDistance);
        infoMap.put("scoreRotateAngle",info.scoreRotateAngle);
        infoMap.put("scoreTiltAngle",info.scoreTiltAngle);
        return new JSONObject(infoMap);

    }
}
