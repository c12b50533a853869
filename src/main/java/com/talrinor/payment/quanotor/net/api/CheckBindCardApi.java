package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The checkBindCardApi call on the COUNTER base: posts a QuickBindCardVerifyParam and reads QuickBindCardVerifyResult.
 */
public class CheckBindCardApi extends AsyncApi<QuickBindCardVerifyParam, QuickBindCardVerifyResult, QuickBindCardVerifyResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "checkBindCardApi";

    public CheckBindCardApi(int dataId, @NonNull QuickBindCardVerifyParam param, @NonNull String recordKey, @NonNull BusinessCallback<QuickBindCardVerifyResult, Void> businessCallback) {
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
