/*
 * Binds the okpopen endpoint to AsyncApi. It sends an OKPOpenParam and uses VoidResultData as both
 * the result type and the callback's data type, with Void as the control type. The class keeps no
 * state and forwards every constructor argument to the base.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.OKPOpenParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * okp开通
 */
public class OKPOpenPApi extends AsyncApi<OKPOpenParam, VoidResultData, VoidResultData, Void> {

    /**
     * The counter base path plus okpopen.
     */
    private final static String URL = Constants.Url.COUNTER + "okpopen";

    public OKPOpenPApi(int dataId, @NonNull OKPOpenParam param, @NonNull String recordKey, @NonNull BusinessCallback<VoidResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<VoidResultData> getLocalDataClass() {
        return VoidResultData.class;
    }

    /**
     * This and the two overrides below are declared public, which widens access beyond the base.
     * Callers outside the class hierarchy can therefore read the result class, control class and
     * URL.
     */
    @NonNull
    @Override
    public Class<VoidResultData> getResultClass() {
        return VoidResultData.class;
    }

    @NonNull
    @Override
    public Class<Void> getResultControlClass() {
        return Void.class;
    }

    @NonNull
    @Override
    public String getUrl() {
        return URL;
    }


}
