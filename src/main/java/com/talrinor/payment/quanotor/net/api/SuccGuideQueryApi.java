package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalSuccGuideQueryResult;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.SuccGuideQueryParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.SuccGuideQueryResult;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The succGuideQuery call on the COUNTER base: posts a SuccGuideQueryParam and reads SuccGuideQueryResult into LocalSuccGuideQueryResult.
 */
public class SuccGuideQueryApi extends AsyncApi<SuccGuideQueryParam, LocalSuccGuideQueryResult, SuccGuideQueryResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "succGuideQuery";

    public SuccGuideQueryApi(int dataId, @NonNull SuccGuideQueryParam param, @NonNull String recordKey) {
        super(dataId, param, recordKey);
    }

    @NonNull
    @Override
    protected Class<LocalSuccGuideQueryResult> getLocalDataClass() {
        return LocalSuccGuideQueryResult.class;
    }

    @NonNull
    @Override
    protected Class<SuccGuideQueryResult> getResultClass() {
        return SuccGuideQueryResult.class;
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
