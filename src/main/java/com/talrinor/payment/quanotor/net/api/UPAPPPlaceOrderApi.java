package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPAPPPlaceOrderParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPAPPPlaceOrderResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The upAppPlaceOrder call on the COUNTER base: posts a UPAPPPlaceOrderParam and reads UPAPPPlaceOrderResult.
 */
public class UPAPPPlaceOrderApi extends AsyncApi<UPAPPPlaceOrderParam, UPAPPPlaceOrderResult, UPAPPPlaceOrderResult, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "upAppPlaceOrder";

    public UPAPPPlaceOrderApi(int dataId, @NonNull UPAPPPlaceOrderParam param, @NonNull String recordKey, @NonNull BusinessCallback<UPAPPPlaceOrderResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<UPAPPPlaceOrderResult> getLocalDataClass() {
        return UPAPPPlaceOrderResult.class;
    }

    @NonNull
    @Override
    protected Class<UPAPPPlaceOrderResult> getResultClass() {
        return UPAPPPlaceOrderResult.class;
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
