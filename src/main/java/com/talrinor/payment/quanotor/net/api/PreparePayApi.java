package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayPrepareParam;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.crypto.CryptoManager;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The preparePay call on the COUNTER base: posts a CPPayPrepareParam and reads CPPayConfig into LocalPayConfig.
 */
public class PreparePayApi extends AsyncApi<CPPayPrepareParam, LocalPayConfig, CPPayConfig, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "preparePay";

    public PreparePayApi(int dataId, @NonNull CPPayPrepareParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalPayConfig, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPayConfig> getLocalDataClass() {
        return LocalPayConfig.class;
    }

    @NonNull
    @Override
    protected Class<CPPayConfig> getResultClass() {
        return CPPayConfig.class;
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
     * The flow's record keeps which secure keyboards the new config allows, before the caller
     * sees it.
     */
    @WorkerThread
    @NonNull
    @Override
    protected Response<LocalPayConfig, CPPayConfig, ControlInfo> preprocessResponse(@NonNull Response<LocalPayConfig, CPPayConfig, ControlInfo> response,
                                                                                @NonNull CryptoManager.EncryptInfo decryptKey) {
        LocalPayConfig config = response.getLocalData();
        if (config != null) {
            record.setSecureKeyboardCanUse(config.isShortSecureKeyboardCanUse(), config.isLongSecureKeyboardCanUse());
        }
        return response;
    }
}
