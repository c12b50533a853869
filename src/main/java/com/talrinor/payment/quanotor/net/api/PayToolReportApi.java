package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayToolParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The payToolReport call on the COUNTER base: posts a PayToolParam and reads VoidResultData.
 */
public class PayToolReportApi extends AsyncApi<PayToolParam, VoidResultData, VoidResultData, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "payToolReport";

    public PayToolReportApi(int dataId, @NonNull PayToolParam param, @NonNull String recordKey, @NonNull BusinessCallback<VoidResultData, ControlInfo> businessCallback) {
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
    protected Class<ControlInfo> getResultControlClass() {
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
