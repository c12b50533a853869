package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCheckDigitalParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCheckDigitalResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The certGetStatus call on the COUNTER base: posts a CPCheckDigitalParam and reads CPCheckDigitalResultData.
 */
public class CertGetStatusApi extends AsyncApi<CPCheckDigitalParam, CPCheckDigitalResultData, CPCheckDigitalResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "certGetStatus";

    public CertGetStatusApi(int dataId, @NonNull CPCheckDigitalParam param, @NonNull String recordKey, @NonNull BusinessCallback<CPCheckDigitalResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<CPCheckDigitalResultData> getLocalDataClass() {
        return CPCheckDigitalResultData.class;
    }

    @NonNull
    @Override
    protected Class<CPCheckDigitalResultData> getResultClass() {
        return CPCheckDigitalResultData.class;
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
