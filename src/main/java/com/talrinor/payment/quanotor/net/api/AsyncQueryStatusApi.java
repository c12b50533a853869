package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPAsyncQueryStatusParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The asyncQueryStatus call on the COUNTER base: posts a CPAsyncQueryStatusParam and reads CPPayResponse into LocalPayResponse.
 */
public class AsyncQueryStatusApi extends AsyncApi<CPAsyncQueryStatusParam, LocalPayResponse, CPPayResponse, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "asyncQueryStatus";

    public AsyncQueryStatusApi(int dataId, @NonNull CPAsyncQueryStatusParam param, @NonNull String recordKey) {
        super(dataId, param, recordKey);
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
