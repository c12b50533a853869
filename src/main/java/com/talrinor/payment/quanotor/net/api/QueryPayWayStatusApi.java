package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.PayWayResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The queryPayWayStatus call on the COUNTER base: posts a CPSmallFreeParam and reads PayWayResultData into LocalPayWayResultData.
 */
public class QueryPayWayStatusApi extends AsyncApi<CPSmallFreeParam, LocalPayWayResultData, PayWayResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "queryPayWayStatus";

    public QueryPayWayStatusApi(int dataId, @NonNull CPSmallFreeParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalPayWayResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPayWayResultData> getLocalDataClass() {
        return LocalPayWayResultData.class;
    }

    @NonNull
    @Override
    protected Class<PayWayResultData> getResultClass() {
        return PayWayResultData.class;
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
