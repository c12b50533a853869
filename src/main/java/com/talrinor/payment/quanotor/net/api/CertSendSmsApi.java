package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDigitalSendSMSParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPDigitalSendSMSResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The certSendSms call on the COUNTER base: posts a CPDigitalSendSMSParam and reads CPDigitalSendSMSResultData.
 */
public class CertSendSmsApi extends AsyncApi<CPDigitalSendSMSParam, CPDigitalSendSMSResultData, CPDigitalSendSMSResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "certSendSms";

    public CertSendSmsApi(int dataId, @NonNull CPDigitalSendSMSParam param, @NonNull String recordKey, @NonNull BusinessCallback<CPDigitalSendSMSResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<CPDigitalSendSMSResultData> getLocalDataClass() {
        return CPDigitalSendSMSResultData.class;
    }

    @NonNull
    @Override
    protected Class<CPDigitalSendSMSResultData> getResultClass() {
        return CPDigitalSendSMSResultData.class;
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
