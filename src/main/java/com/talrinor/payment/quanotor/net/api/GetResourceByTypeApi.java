/*
 * Binds the getResourceByType endpoint to AsyncApi. A GetResourceByTypeParam is sent, and
 * GetResourceByTypeResult describes the server's result. The callback is typed on
 * LocalGetResourceByTypeResult with ControlInfo as its control type. The class holds no fields
 * beyond its URL constant; all behaviour beyond these type and URL answers lives in the base.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalGetResourceByTypeResult;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetResourceByTypeParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetResourceByTypeResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

public class GetResourceByTypeApi extends AsyncApi<GetResourceByTypeParam, LocalGetResourceByTypeResult, GetResourceByTypeResult, ControlInfo> {

    /**
     * This is the counter base path with the endpoint name appended.
     */
    private final static String URL = Constants.Url.COUNTER + "getResourceByType";

    public GetResourceByTypeApi(int dataId, @NonNull GetResourceByTypeParam param, @NonNull String recordKey,
                                @NonNull BusinessCallback<LocalGetResourceByTypeResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalGetResourceByTypeResult> getLocalDataClass() {
        // The local data class differs from the result class returned below, so the callback is
        // typed on the local class rather than on GetResourceByTypeResult.
        return LocalGetResourceByTypeResult.class;
    }

    @NonNull
    @Override
    protected Class<GetResourceByTypeResult> getResultClass() {
        return GetResourceByTypeResult.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        // The control class matches the ControlInfo generic argument and the callback's second
        // type parameter.
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
