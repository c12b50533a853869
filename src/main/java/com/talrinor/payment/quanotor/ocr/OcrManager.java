package com.talrinor.payment.quanotor.ocr;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenrelin.biz.client.BankCardResult;
import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.bankcard.BankCardVerifyEngine;
import com.selroza.risk.identity.verify.api.IdentityVerifyService;
import com.selroza.risk.jdcn.common.utils.FsGsonUtil;

/**
 * The add-card pages' card number scan: it hands the server's OCR token to the identity SDK's bank
 * card scan and gives the caller the scanned card number.
 */
public final class OcrManager {

    /** The scan's business at the bank card service. */
    private static final String BUSINESS_ID = "JDPAY_BANKCARD_OCR";

    // The scan's result codes.
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_CANCEL = 1001;
    private static final int RESULT_MANUAL_INPUT = 1012;

    private static final OcrManager INSTANCE = new OcrManager();

    private OcrManager() {
    }

    @NonNull
    public static OcrManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the bank card scan is in the app, so the card field may offer it.
     */
    public boolean isExist() {
        return true;
    }

    /**
     * Starts the scan of the given OCR token; the end is told once to the callback.
     */
    public void startOcr(@NonNull Activity activity, String ocrToken, @NonNull final Callback callback) {
        try {
            Bundle params = new Bundle();
            params.putString("appName", IdentityVerifyService.APPNAME);
            params.putString("appAuthorityKey", IdentityVerifyService.APPAUTHORITYKEY);
            params.putString("businessId", BUSINESS_ID);
            params.putString("verifyToken", ocrToken);
            BankCardVerifyEngine.getInstance().verify(activity, params, new VerifyCallback() {
                @Override
                public void onVerifyResult(int resultCode, String resultMessage, Bundle data) {
                    if (resultCode == RESULT_SUCCESS) {
                        callback.onSuccess(cardNo(data));
                    } else if (resultCode == RESULT_CANCEL || resultCode == RESULT_MANUAL_INPUT
                            || TextUtils.isEmpty(resultMessage)) {
                        callback.onFailWithoutTip(resultCode, resultMessage);
                    } else {
                        callback.onFailWithTip(resultMessage);
                    }
                }
            }, null);
        } catch (Exception e) {
            callback.onException(e);
        }
    }

    private static String cardNo(Bundle data) {
        String json = data == null ? null : data.getString("bankCardResult");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        BankCardResult result = FsGsonUtil.gsonToBean(json, BankCardResult.class);
        if (result == null || result.getBankCardInfo() == null || result.getBankCardInfo().getCardNumber() == null) {
            return "";
        }
        return result.getBankCardInfo().getCardNumber();
    }

    /**
     * How a scan ended: the card number (empty when none was read), a failure to show or not, or an exception.
     */
    public interface Callback {
        void onSuccess(String cardNo);

        void onFailWithoutTip(int errorType, String message);

        void onFailWithTip(String errorMsg);

        void onException(Throwable tr);
    }
}
