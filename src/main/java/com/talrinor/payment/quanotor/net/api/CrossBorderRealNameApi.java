package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCrossBorderRealNameParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCrossBorderRealNameResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The crossBorderRealName call on the COUNTER base: posts a CPCrossBorderRealNameParam and reads CPCrossBorderRealNameResultData.
 */
public class CrossBorderRealNameApi extends AsyncApi<CPCrossBorderRealNameParam, CPCrossBorderRealNameResultData, CPCrossBorderRealNameResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "crossBorderRealName";

    public CrossBorderRealNameApi(int dataId, @NonNull CPCrossBorderRealNameParam param, @NonNull String recordKey, @NonNull BusinessCallback<CPCrossBorderRealNameResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<CPCrossBorderRealNameResultData> getLocalDataClass() {
        return CPCrossBorderRealNameResultData.class;
    }

    @NonNull
    @Override
    protected Class<CPCrossBorderRealNameResultData> getResultClass() {
        return CPCrossBorderRealNameResultData.class;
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
