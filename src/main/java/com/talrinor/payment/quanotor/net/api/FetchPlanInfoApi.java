package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchPlanInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.PlaneInfoResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The fetchPlanInfo call on the COUNTER base: posts a CPFetchPlanInfoParam and reads PlaneInfoResult into LocalPlaneInfoResult.
 */
public class FetchPlanInfoApi extends AsyncApi<CPFetchPlanInfoParam, LocalPlaneInfoResult, PlaneInfoResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "fetchPlanInfo";

    public FetchPlanInfoApi(int dataId, @NonNull CPFetchPlanInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalPlaneInfoResult, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPlaneInfoResult> getLocalDataClass() {
        return LocalPlaneInfoResult.class;
    }

    @NonNull
    @Override
    protected Class<PlaneInfoResult> getResultClass() {
        return PlaneInfoResult.class;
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
