package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCommonCouponResult;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchCommonCouponParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CommonCouponResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The fetchCommonCoupon call on the COUNTER base: posts a CPFetchCommonCouponParam and reads CommonCouponResult into LocalCommonCouponResult.
 */
public class FetchCommonCouponApi extends AsyncApi<CPFetchCommonCouponParam, LocalCommonCouponResult, CommonCouponResult, Void> {

    private static final String URL = Constants.Url.COUNTER + "fetchCommonCoupon";

    public FetchCommonCouponApi(int dataId, @NonNull CPFetchCommonCouponParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalCommonCouponResult, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalCommonCouponResult> getLocalDataClass() {
        return LocalCommonCouponResult.class;
    }

    @NonNull
    @Override
    protected Class<CommonCouponResult> getResultClass() {
        return CommonCouponResult.class;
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
