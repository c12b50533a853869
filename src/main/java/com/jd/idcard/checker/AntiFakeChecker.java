package com.jd.idcard.checker;

import android.content.Context;
import android.util.Base64;

import com.jd.idcard.entity.AntiFakeResult;
import com.jd.idcard.entity.IDCardParams;

import org.json.JSONObject;

/** Sends a side's picture to the identity service's anti-fake check (blocking; off the main thread). */
public class AntiFakeChecker {
    static final String PATH_ANTI_FAKE = "/f/aksIdCard";

    public AntiFakeResult check(Context context, byte[] jpgData, IDCardParams params, int cardType, long timeout) {
        AntiFakeResult result = new AntiFakeResult();
        result.cardType = cardType;
        result.status = -1;
        try {
            JSONObject request = new JSONObject();
            request.put("cardType", cardType);
            request.put("idCardImage", Base64.encodeToString(jpgData, Base64.NO_WRAP));
            JSONObject answer = IdCardService.post(context, PATH_ANTI_FAKE, params, request);
            if (answer == null) {
                return result;
            }
            result.code = answer.optInt("code", -1);
            result.message = answer.optString("msg");
            JSONObject data = answer.optJSONObject("data");
            if (data != null) {
                result.serverVerifyId = data.optString("verifyId");
                result.token = data.optString("token");
                result.data = data;
            }
            result.status = result.code == 0 ? 0 : -4;
        } catch (Exception e) {
            result.status = -1;
        }
        return result;
    }
}
