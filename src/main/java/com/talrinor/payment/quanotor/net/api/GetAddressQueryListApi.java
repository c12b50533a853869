package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.AddressQueryParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The getAddressQueryList call on the COUNTER base: posts a AddressQueryParam and reads AddressQueryResultData.
 */
public class GetAddressQueryListApi extends AsyncApi<AddressQueryParam, AddressQueryResultData, AddressQueryResultData, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "getAddressQueryList";

    public GetAddressQueryListApi(int dataId, @NonNull AddressQueryParam param, @NonNull String recordKey, @NonNull BusinessCallback<AddressQueryResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<AddressQueryResultData> getLocalDataClass() {
        return AddressQueryResultData.class;
    }

    @NonNull
    @Override
    protected Class<AddressQueryResultData> getResultClass() {
        return AddressQueryResultData.class;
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
