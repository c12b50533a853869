package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPMarketingInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.PrizeAfterPayResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The prizeAfterPayQuery call on the COUNTER base: posts a CPMarketingInfoParam and reads PrizeAfterPayResponse.
 */
public class PrizeAfterPayQueryApi extends AsyncApi<CPMarketingInfoParam, PrizeAfterPayResponse, PrizeAfterPayResponse, Void> {

    private static final String URL = Constants.Url.COUNTER + "prizeAfterPayQuery";

    public PrizeAfterPayQueryApi(int dataId, @NonNull CPMarketingInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<PrizeAfterPayResponse, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<PrizeAfterPayResponse> getLocalDataClass() {
        return PrizeAfterPayResponse.class;
    }

    @NonNull
    @Override
    protected Class<PrizeAfterPayResponse> getResultClass() {
        return PrizeAfterPayResponse.class;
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
