package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.ConfigInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.ConfigInfoResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The configParam call on the COUNTER base: posts a ConfigInfoParam and reads ConfigInfoResult.
 */
public class ConfigParamApi extends AsyncApi<ConfigInfoParam, ConfigInfoResult, ConfigInfoResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "configParam";

    public ConfigParamApi(int dataId, @NonNull ConfigInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<ConfigInfoResult, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<ConfigInfoResult> getLocalDataClass() {
        return ConfigInfoResult.class;
    }

    @NonNull
    @Override
    protected Class<ConfigInfoResult> getResultClass() {
        return ConfigInfoResult.class;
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
