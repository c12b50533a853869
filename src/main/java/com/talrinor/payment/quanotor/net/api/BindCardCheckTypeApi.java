package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyTypeParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The bindCardCheckType call on the COUNTER base: posts a QuickBindCardVerifyTypeParam and reads QuickBindCardVerifyResult.
 */
public class BindCardCheckTypeApi extends AsyncApi<QuickBindCardVerifyTypeParam, QuickBindCardVerifyResult, QuickBindCardVerifyResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "bindCardCheckType";

    public BindCardCheckTypeApi(int dataId, @NonNull QuickBindCardVerifyTypeParam param, @NonNull String recordKey, @NonNull BusinessCallback<QuickBindCardVerifyResult, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<QuickBindCardVerifyResult> getLocalDataClass() {
        return QuickBindCardVerifyResult.class;
    }

    @NonNull
    @Override
    protected Class<QuickBindCardVerifyResult> getResultClass() {
        return QuickBindCardVerifyResult.class;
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
