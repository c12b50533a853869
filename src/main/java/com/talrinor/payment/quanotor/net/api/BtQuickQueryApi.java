package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BtFastResultDataResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The btQuickQuery call on the COUNTER base: posts a CPPayParam and reads BtFastResultDataResponse into LocalBtFastResultDataResponse.
 */
public class BtQuickQueryApi extends AsyncApi<CPPayParam, LocalBtFastResultDataResponse, BtFastResultDataResponse, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "btQuickQuery";

    public BtQuickQueryApi(int dataId, @NonNull CPPayParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalBtFastResultDataResponse, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalBtFastResultDataResponse> getLocalDataClass() {
        return LocalBtFastResultDataResponse.class;
    }

    @NonNull
    @Override
    protected Class<BtFastResultDataResponse> getResultClass() {
        return BtFastResultDataResponse.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
