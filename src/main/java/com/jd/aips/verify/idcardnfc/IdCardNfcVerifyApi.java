package com.jd.aips.verify.idcardnfc;

import android.content.Context;

import com.jd.aips.common.utils.CryptoException;
import com.jd.aips.idcardnfc.entity.IdCardInfoDataWrapper;
import com.jd.aips.idcardnfc.entity.ImageUrlDataWrapper;
import com.jd.aips.verify.api.ApiException;
import com.jd.aips.verify.api.ApiHelper;
import com.selroza.risk.jdcn.common.network.FsHttpManager;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card service of the NFC check, on the calling thread (JSON POST): the card that the reader
 * read under a request id, and the card's pictures once they are made. No answer, or one that is
 * not the service's JSON, fails with code 1.
 */
final class IdCardNfcVerifyApi {
    private static final String PATH_QUERY_CARD_INFO = "/f/nfc/queryAllAuthInfo";
    private static final String PATH_UPLOAD_IMAGES = "/f/nfc/uploadIdCardImage";

    private IdCardNfcVerifyApi() {
    }

    static IdCardInfoDataWrapper queryAllAuthInfo(Context context, IdCardNfcVerifySession session, String reqId)
            throws CryptoException, ApiException {
        try {
            JSONObject json = request(session);
            json.put("reqId", reqId);
            return post(PATH_QUERY_CARD_INFO, json, IdCardInfoDataWrapper.class);
        } catch (JSONException e) {
            throw new CryptoException("10002", e.getMessage());
        }
    }

    static ImageUrlDataWrapper uploadIdCardImage(Context context, IdCardNfcVerifySession session, String faceBase64,
                                                 String emblemBase64) throws CryptoException, ApiException {
        try {
            JSONObject json = request(session);
            json.put("faceImage", faceBase64);
            json.put("emblemImage", emblemBase64);
            return post(PATH_UPLOAD_IMAGES, json, ImageUrlDataWrapper.class);
        } catch (JSONException e) {
            throw new CryptoException("10002", e.getMessage());
        }
    }

    private static JSONObject request(IdCardNfcVerifySession session) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appName", session.verifyParams.getAppName());
        json.put("appAuthorityKey", session.verifyParams.getAppAuthorityKey());
        json.put("businessId", session.verifyParams.getBusinessId());
        json.put("token", session.verifyParams.getVerifyToken());
        json.put("sessionId", session.sessionId);
        return json;
    }

    private static <T> T post(String path, JSONObject json, Class<T> type) throws ApiException {
        String answer = FsHttpManager.postJsonString(ApiHelper.getApiBaseUrl() + path, json.toString(), false);
        T wrapper = answer == null ? null : FsGsonUtil.gsonToBean(answer, type);
        if (wrapper == null) {
            throw new ApiException(1, "网络异常");
        }
        return wrapper;
    }
}
