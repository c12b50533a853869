/*
 * Binds the getUserInfo endpoint to AsyncApi. It sends a CPGetUserInfoParam and uses
 * CPUserInfoResultData as both the server result type and the callback's data type, with Void as
 * the control type. Every constructor argument is passed straight to the base, and the overrides
 * report only fixed class objects and the URL.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPGetUserInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPUserInfoResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

public class GetUserInfoApi extends AsyncApi<CPGetUserInfoParam, CPUserInfoResultData, CPUserInfoResultData, Void> {

    /**
     * The counter base path followed by getUserInfo.
     */
    private final static String URL = Constants.Url.COUNTER + "getUserInfo";

    public GetUserInfoApi(int dataId, @NonNull CPGetUserInfoParam param, @NonNull String recordKey,
                          @NonNull BusinessCallback<CPUserInfoResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<CPUserInfoResultData> getLocalDataClass() {
        // The local and result classes are the same here, so the callback's data type matches the
        // server result type.
        return CPUserInfoResultData.class;
    }

    @NonNull
    @Override
    protected Class<CPUserInfoResultData> getResultClass() {
        return CPUserInfoResultData.class;
    }

    @NonNull
    @Override
    protected Class<Void> getResultControlClass() {
        // Void means this endpoint's callback has no typed control object.
        return Void.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
