/*
 * Binds the one-key-pay open endpoint to AsyncApi. It sends a QuickPaySetVerifyParam and uses
 * QuickPaySetVerifyResultData as both the result type and the callback's data type, with
 * ControlInfo as the control type. On each response, preprocessResponse writes a non-empty server
 * pin into the inherited record, then returns the response unchanged. The pin handling follows the
 * same steps as the getAuthType request.
 */
package com.talrinor.payment.quanotor.net.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickPaySetVerifyParam;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickPaySetVerifyResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.crypto.CryptoManager;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * 开通一键支付
 */
public class OneKeyPayOpenApi extends AsyncApi<QuickPaySetVerifyParam, QuickPaySetVerifyResultData, QuickPaySetVerifyResultData, ControlInfo> {

    /**
     * Public, so other code can reference this path. It is built on the COUNTER_FACE_RECOGNITION
     * base path with account/oneKeyPay/open appended.
     */
    public static final String URL = Constants.Url.COUNTER_FACE_RECOGNITION + "account/oneKeyPay/open";

    public OneKeyPayOpenApi(int dataId, @NonNull QuickPaySetVerifyParam param, @NonNull String recordKey, @NonNull BusinessCallback<QuickPaySetVerifyResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<QuickPaySetVerifyResultData> getLocalDataClass() {
        return QuickPaySetVerifyResultData.class;
    }

    @NonNull
    @Override
    protected Class<QuickPaySetVerifyResultData> getResultClass() {
        return QuickPaySetVerifyResultData.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        // ControlInfo here must match the generic argument and the constructor's callback type.
        return ControlInfo.class;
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
    protected Response<QuickPaySetVerifyResultData, QuickPaySetVerifyResultData, ControlInfo> preprocessResponse(@NonNull Response<QuickPaySetVerifyResultData, QuickPaySetVerifyResultData, ControlInfo> response,
                                                                                                                 @NonNull CryptoManager.EncryptInfo decryptKey) throws Throwable {

        // Missing result data skips the pin update, but the response is still returned.
        QuickPaySetVerifyResultData resultData = response.getResultData();
        if (resultData != null) {
            String serverPin = resultData.getServerPin();
            // A null or empty serverPin leaves the record's current pin in place. Only a value
            // with at least one character overwrites it.
            if (!TextUtils.isEmpty(serverPin)) {
                record.setPin(serverPin);
            }
        }

        // The response object is passed on unchanged, whether or not the pin was updated.
        return response;
    }
}
