package com.jd.idcard.checker;

import android.content.Context;

import com.jd.idcard.entity.IDCardParams;
import com.jd.idcard.entity.OcrResult;

import org.json.JSONObject;

/**
 * Asks the identity service to read the side that the anti-fake check's token stands for (blocking;
 * off the main thread): the front's block is idCardOcrInfo, the back's idCardBackInfo.
 */
public class OcrChecker {
    static final String PATH_OCR = "/f/aksIdCardOCR";

    public OcrResult check(Context context, String token, IDCardParams params, int cardType, long timeout) {
        OcrResult result = new OcrResult();
        result.cardType = cardType;
        result.status = -1;
        try {
            JSONObject request = new JSONObject();
            request.put("cardType", cardType);
            request.put("idCardToken", token);
            JSONObject answer = IdCardService.post(context, PATH_OCR, params, request);
            if (answer == null) {
                return result;
            }
            result.code = answer.optInt("code", -1);
            result.message = answer.optString("msg");
            JSONObject data = answer.optJSONObject("data");
            JSONObject side = data == null ? null : data.optJSONObject(cardType == 1 ? "idCardOcrInfo" : "idCardBackInfo");
            if (data != null) {
                result.serverVerifyId = data.optString("verifyId");
            }
            if (result.code == 0 && side != null) {
                result.data = side;
                result.dateValid = side.optBoolean("dateValid", true);
                result.status = 0;
            } else {
                result.status = -4;
            }
        } catch (Exception e) {
            result.status = -1;
        }
        return result;
    }
}
