package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetAuthInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetAuthInfoResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The getAuthInfo call on the COUNTER base: posts a GetAuthInfoParam and reads GetAuthInfoResult.
 */
public class UPPayGetAuthInfoApi extends AsyncApi<GetAuthInfoParam, GetAuthInfoResult, GetAuthInfoResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "getAuthInfo";

    public UPPayGetAuthInfoApi(int dataId, @NonNull GetAuthInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<GetAuthInfoResult, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<GetAuthInfoResult> getLocalDataClass() {
        return GetAuthInfoResult.class;
    }

    @NonNull
    @Override
    protected Class<GetAuthInfoResult> getResultClass() {
        return GetAuthInfoResult.class;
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
