/*
 * Binds the one-key-pay getAuthType endpoint to AsyncApi. It sends a QueryQuickPaySetVerifyParam
 * and uses QueryQuickPaySetVerifyResultData as both the result type and the callback's data type,
 * with Void as the control type. On each response, preprocessResponse copies a non-empty server
 * pin into the inherited record before returning the response unchanged, so later steps that read
 * the record see the server's pin.
 */
package com.talrinor.payment.quanotor.net.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickPaySetVerifyParam;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryQuickPaySetVerifyResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.crypto.CryptoManager;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * 查询一键支付验证方式
 */
public class OneKeyPayGetAuthTypeApi extends AsyncApi<QueryQuickPaySetVerifyParam, QueryQuickPaySetVerifyResultData, QueryQuickPaySetVerifyResultData, Void> {

    /**
     * Public, unlike most sibling URL constants, so other code can refer to this path directly. It
     * is built on the COUNTER_FACE_RECOGNITION base path, not COUNTER.
     */
    public static final String URL = Constants.Url.COUNTER_FACE_RECOGNITION + "account/oneKeyPay/getAuthType";

    public OneKeyPayGetAuthTypeApi(int dataId, @NonNull QueryQuickPaySetVerifyParam param, @NonNull String recordKey, @NonNull BusinessCallback<QueryQuickPaySetVerifyResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<QueryQuickPaySetVerifyResultData> getLocalDataClass() {
        return QueryQuickPaySetVerifyResultData.class;
    }

    @NonNull
    @Override
    protected Class<QueryQuickPaySetVerifyResultData> getResultClass() {
        return QueryQuickPaySetVerifyResultData.class;
    }

    @NonNull
    @Override
    protected Class<Void> getResultControlClass() {
        return Void.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }

    /**
     * serverPin存入记录
     */
    @WorkerThread
    @NonNull
    @Override
    protected Response<QueryQuickPaySetVerifyResultData, QueryQuickPaySetVerifyResultData, Void> preprocessResponse(@NonNull Response<QueryQuickPaySetVerifyResultData, QueryQuickPaySetVerifyResultData, Void> response, @NonNull CryptoManager.EncryptInfo decryptKey) {

        // With no result data, the record is left as it was and the response passes through.
        QueryQuickPaySetVerifyResultData resultData = response.getResultData();
        if (resultData != null) {
            String serverPin = resultData.getServerPin();
            // TextUtils.isEmpty is true for both null and "", so either keeps the record's
            // existing pin. A value such as "abc" replaces the pin.
            if (!TextUtils.isEmpty(serverPin)) {
                // The inherited record field is written directly, without looking it up by
                // recordKey.
                record.setPin(serverPin);
            }
        }

        // The response is returned as received. The only effect of this step is the possible pin
        // update on the record.
        return response;
    }
}
