package com.jd.aips.idcardnfc;

import android.content.Context;

import com.jd.aips.idcardnfc.entity.IdCardInfoDataWrapper;
import com.jd.aips.idcardnfc.entity.IdCardNfcParams;
import com.jd.aips.idcardnfc.entity.ImageUrlDataWrapper;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card service of the NFC check, on the calling thread (JSON POST): the card that the reader
 * read under a request id, and the card's pictures once the user confirmed it. No answer, or one
 * that is not the service's JSON, fails with code 1.
 */
final class IdCardNfcApi {
    private static final String URL_QUERY_CARD_INFO = "https://identify.example/f/nfc/queryAllAuthInfo";
    private static final String URL_UPLOAD_IMAGES = "https://identify.example/f/nfc/uploadIdCardImage";

    IdCardInfoDataWrapper loadIdCardInfo(Context context, IdCardNfcParams params, String sessionId, String reqId) throws IdCardNfcException {
        try {
            JSONObject json = request(params, sessionId);
            json.put("reqId", reqId);
            return post(URL_QUERY_CARD_INFO, json, IdCardInfoDataWrapper.class);
        } catch (JSONException e) {
            throw new IdCardNfcException(1, e.getMessage());
        }
    }

    ImageUrlDataWrapper uploadIdCardImages(Context context, IdCardNfcParams params, String sessionId, String faceBase64, String emblemBase64) throws IdCardNfcException {
        try {
            JSONObject json = request(params, sessionId);
            json.put("faceImage", faceBase64);
            json.put("emblemImage", emblemBase64);
            return post(URL_UPLOAD_IMAGES, json, ImageUrlDataWrapper.class);
        } catch (JSONException e) {
            throw new IdCardNfcException(1, e.getMessage());
        }
    }

    private static JSONObject request(IdCardNfcParams params, String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appName", params.appName);
        json.put("appAuthorityKey", params.appAuthorityKey);
        json.put("businessId", params.businessId);
        json.put("token", params.verifyToken);
        json.put("pin", params.pin);
        json.put("sessionId", sessionId);
        json.put("needPlaintext", params.needPlaintext);
        json.put("versionName", params.versionName);
        return json;
    }

    private static <T> T post(String url, JSONObject json, Class<T> type) throws IdCardNfcException {
        String answer = FsHttpManager.postJsonString(url, json.toString(), false);
        T wrapper = answer == null ? null : FsGsonUtil.gsonToBean(answer, type);
        if (wrapper == null) {
            throw new IdCardNfcException(1, "网络异常");
        }
        return wrapper;
    }
}
