package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDigitalConfirmSMSParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The certConfirmSmsApi call on the COUNTER base: posts a CPDigitalConfirmSMSParam and reads VoidResultData.
 */
public class CertConfirmSmsApi extends AsyncApi<CPDigitalConfirmSMSParam, VoidResultData, VoidResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "certConfirmSmsApi";

    public CertConfirmSmsApi(int dataId, @NonNull CPDigitalConfirmSMSParam param, @NonNull String recordKey, @NonNull BusinessCallback<VoidResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<VoidResultData> getLocalDataClass() {
        return VoidResultData.class;
    }

    @NonNull
    @Override
    protected Class<VoidResultData> getResultClass() {
        return VoidResultData.class;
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
}
