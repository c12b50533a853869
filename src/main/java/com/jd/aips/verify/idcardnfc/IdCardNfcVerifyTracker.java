package com.jd.aips.verify.idcardnfc;

import android.content.Context;

import com.jd.aips.common.utils.CryptoException;
import com.jd.aips.verify.tracker.BaseVerifyTracker;
import com.jd.aips.verify.tracker.TrackerCallback;

import org.json.JSONObject;

/**
 * The NFC ID card check's events, under its page code, with the service's code and verify id
 * when a step has them.
 */
public class IdCardNfcVerifyTracker extends BaseVerifyTracker<IdCardNfcVerifySession> {
    public static final String P_CODE_NFC = "idcard_nfc";

    public IdCardNfcVerifyTracker(Context context, IdCardNfcVerifySession session, TrackerCallback callback) {
        super(context, "jdcnIdCardNfc", "1.0.0", session, callback);
    }

    @Override
    protected String getDefaultPCode() {
        return P_CODE_NFC;
    }

    public void track(String event) {
        track(event, null, null);
    }

    public void track(String event, int code) {
        track(event, code, null);
    }

    public void track(String event, String serverVerifyId) {
        track(event, null, serverVerifyId);
    }

    public void track(String event, Integer code, String serverVerifyId) {
        try {
            JSONObject data = buildTrackData(P_CODE_NFC);
            if (code != null) {
                data.put("Code", code);
            }
            if (serverVerifyId != null) {
                data.put("serverVerifyid", serverVerifyId);
            }
            track(event, data);
        } catch (Exception e) {
        }
    }

    public void trackRedirect() {
        track("redirect");
    }

    public void trackCryptoFail(CryptoException e) {
        try {
            JSONObject data = buildTrackData(P_CODE_NFC);
            data.put("Code", e.secretCode);
            data.put("msg1", e.getMessage());
            track("crypto_fail", data);
        } catch (Exception ignored) {
        }
    }
}
