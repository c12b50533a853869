package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CheckNeedOpenParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CheckNeedOpenResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The checkNeedOpen call on the COUNTER base: posts a CheckNeedOpenParam and reads CheckNeedOpenResult.
 */
public class UPPayCheckNeedOpenApi extends AsyncApi<CheckNeedOpenParam, CheckNeedOpenResult, CheckNeedOpenResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "checkNeedOpen";

    public UPPayCheckNeedOpenApi(int dataId, @NonNull CheckNeedOpenParam param, @NonNull String recordKey, @NonNull BusinessCallback<CheckNeedOpenResult, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<CheckNeedOpenResult> getLocalDataClass() {
        return CheckNeedOpenResult.class;
    }

    @NonNull
    @Override
    protected Class<CheckNeedOpenResult> getResultClass() {
        return CheckNeedOpenResult.class;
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
