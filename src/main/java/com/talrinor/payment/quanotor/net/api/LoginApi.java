/*
 * Binds the login endpoint to AsyncApi and adds one step before the response is handed on. A
 * JDPLoginParamModel is sent, and JDPLoginReturnModel is both the result type and the callback's
 * data type, with ControlInfo as the control type. When a response arrives, preprocessResponse
 * copies the account's app id and pay parameter into the record looked up by the inherited
 * recordKey. It then returns the response untouched.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.JDPLoginParamModel;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.JDPLoginReturnModel;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.crypto.CryptoManager;
import com.talrinor.payment.quanotor.util.Constants;

public class LoginApi extends AsyncApi<JDPLoginParamModel, JDPLoginReturnModel, JDPLoginReturnModel, ControlInfo> {

    /**
     * The counter base path plus login.
     */
    private static final String URL = Constants.Url.COUNTER + "login";

    public LoginApi(int dataId, @NonNull JDPLoginParamModel model, @NonNull String recordKey, @NonNull BusinessCallback<JDPLoginReturnModel, ControlInfo> businessCallback) {
        super(dataId, model, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<JDPLoginReturnModel> getLocalDataClass() {
        return JDPLoginReturnModel.class;
    }

    @NonNull
    @Override
    protected Class<JDPLoginReturnModel> getResultClass() {
        return JDPLoginReturnModel.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }

    /**
     * 登录返回时应该保存账号信息
     */
    @WorkerThread
    @NonNull
    @Override
    protected Response<JDPLoginReturnModel, JDPLoginReturnModel, ControlInfo> preprocessResponse(@NonNull Response<JDPLoginReturnModel, JDPLoginReturnModel, ControlInfo> response, @NonNull CryptoManager.EncryptInfo decryptKey) {
        // A response may carry no result data. In that case nothing is written to the record, and
        // the response is still returned as is.
        JDPLoginReturnModel resultData = response.getResultData();
        if (resultData != null) {
            // The record is fetched from RecordStore by the inherited recordKey on each call. The
            // setPayAccount call stores the app id and pay parameter together.
            RecordStore.getRecord(recordKey).setPayAccount(resultData.getAppId(), resultData.getPayParam());
        }
        // The same response object is returned unchanged, so code after this step sees exactly
        // what arrived.
        return response;
    }
}
