package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchCouponParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.ChannelCouponList;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The fetchCouponInfo call on the COUNTER base: posts a CPFetchCouponParam and reads ChannelCouponList into LocalChannelCouponList.
 */
public class FetchCouponInfoApi extends AsyncApi<CPFetchCouponParam, LocalChannelCouponList, ChannelCouponList, Void> {

    private static final String URL = Constants.Url.COUNTER + "fetchCouponInfo";

    public FetchCouponInfoApi(int dataId, @NonNull CPFetchCouponParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalChannelCouponList, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalChannelCouponList> getLocalDataClass() {
        return LocalChannelCouponList.class;
    }

    @NonNull
    @Override
    protected Class<ChannelCouponList> getResultClass() {
        return ChannelCouponList.class;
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
