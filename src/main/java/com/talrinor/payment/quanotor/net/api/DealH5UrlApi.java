package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPDealH5UrlRequestParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPDealH5UrlResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The dealH5Url call on the COUNTER base: posts a CPDealH5UrlRequestParam and reads CPDealH5UrlResultData.
 */
public class DealH5UrlApi extends AsyncApi<CPDealH5UrlRequestParam, CPDealH5UrlResultData, CPDealH5UrlResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "dealH5Url";

    public DealH5UrlApi(int dataId, @NonNull CPDealH5UrlRequestParam param, @NonNull String recordKey, @NonNull BusinessCallback<CPDealH5UrlResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<CPDealH5UrlResultData> getLocalDataClass() {
        return CPDealH5UrlResultData.class;
    }

    @NonNull
    @Override
    protected Class<CPDealH5UrlResultData> getResultClass() {
        return CPDealH5UrlResultData.class;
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
