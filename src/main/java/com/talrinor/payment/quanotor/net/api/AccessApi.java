package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalAccessReturnModel;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayAccessParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.JDPayAccessReturnModel;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.crypto.CryptoManager;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The access call on the COUNTER base: posts a CPPayAccessParam and reads JDPayAccessReturnModel into LocalAccessReturnModel.
 */
public class AccessApi extends AsyncApi<CPPayAccessParam, LocalAccessReturnModel, JDPayAccessReturnModel, Void> {

    private static final String URL = Constants.Url.COUNTER + "access";

    public AccessApi(int dataId, @NonNull CPPayAccessParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalAccessReturnModel, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalAccessReturnModel> getLocalDataClass() {
        return LocalAccessReturnModel.class;
    }

    @NonNull
    @Override
    protected Class<JDPayAccessReturnModel> getResultClass() {
        return JDPayAccessReturnModel.class;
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
     * As after a login, the answer's app id and pay param become the flow's pay account, which
     * every later request sends.
     */
    @WorkerThread
    @NonNull
    @Override
    protected Response<LocalAccessReturnModel, JDPayAccessReturnModel, Void> preprocessResponse(@NonNull Response<LocalAccessReturnModel, JDPayAccessReturnModel, Void> response,
                                                                                            @NonNull CryptoManager.EncryptInfo decryptKey) {
        JDPayAccessReturnModel resultData = response.getResultData();
        if (resultData != null && resultData.getAppId() != null) {
            record.setPayAccount(resultData.getAppId(), resultData.getPayParam());
        }
        return response;
    }
}
