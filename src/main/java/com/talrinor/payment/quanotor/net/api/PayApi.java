package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The pay call on the COUNTER base: posts a CPPayParam and reads CPPayResponse into LocalPayResponse.
 */
public class PayApi extends AsyncApi<CPPayParam, LocalPayResponse, CPPayResponse, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "pay";

    public PayApi(int dataId, @NonNull CPPayParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPayResponse> getLocalDataClass() {
        return LocalPayResponse.class;
    }

    @NonNull
    @Override
    protected Class<CPPayResponse> getResultClass() {
        return CPPayResponse.class;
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
}
