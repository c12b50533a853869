package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.BtNineElementSaveParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The btNineElementSave call on the COUNTER base: posts a BtNineElementSaveParam and reads VoidResultData.
 */
public class BtNineElementSaveApi extends AsyncApi<BtNineElementSaveParam, VoidResultData, VoidResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "btNineElementSave";

    public BtNineElementSaveApi(int dataId, @NonNull BtNineElementSaveParam param, @NonNull String recordKey, @NonNull BusinessCallback<VoidResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<VoidResultData> getLocalDataClass() {
        return VoidResultData.class;
    }

    @NonNull
    @Override
    protected Class<VoidResultData> getResultClass() {
        return VoidResultData.class;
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
