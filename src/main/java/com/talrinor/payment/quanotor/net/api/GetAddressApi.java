package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The getAddress call on the COUNTER base: posts a AddressInfoParam and reads AddressResultData.
 */
public class GetAddressApi extends AsyncApi<AddressInfoParam, AddressResultData, AddressResultData, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "getAddress";

    public GetAddressApi(int dataId, @NonNull AddressInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<AddressResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<AddressResultData> getLocalDataClass() {
        return AddressResultData.class;
    }

    @NonNull
    @Override
    protected Class<AddressResultData> getResultClass() {
        return AddressResultData.class;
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
