package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPAPPPayQueryParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPAPPPayQueryResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The upAppPayQuery call on the COUNTER base: posts a UPAPPPayQueryParam and reads UPAPPPayQueryResult.
 */
public class UPAPPPayQueryApi extends AsyncApi<UPAPPPayQueryParam, UPAPPPayQueryResult, UPAPPPayQueryResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "upAppPayQuery";

    public UPAPPPayQueryApi(int dataId, @NonNull UPAPPPayQueryParam param, @NonNull String recordKey, @NonNull BusinessCallback<UPAPPPayQueryResult, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<UPAPPPayQueryResult> getLocalDataClass() {
        return UPAPPPayQueryResult.class;
    }

    @NonNull
    @Override
    protected Class<UPAPPPayQueryResult> getResultClass() {
        return UPAPPPayQueryResult.class;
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
