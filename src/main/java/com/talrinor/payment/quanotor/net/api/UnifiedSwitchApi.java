package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.PayWayResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The unifiedSwitch call on the COUNTER base: posts a CPSmallFreeSwitchParam and reads PayWayResultData into LocalPayWayResultData.
 */
public class UnifiedSwitchApi extends AsyncApi<CPSmallFreeSwitchParam, LocalPayWayResultData, PayWayResultData, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "unifiedSwitch";

    public UnifiedSwitchApi(int dataId, @NonNull CPSmallFreeSwitchParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalPayWayResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPayWayResultData> getLocalDataClass() {
        return LocalPayWayResultData.class;
    }

    @NonNull
    @Override
    protected Class<PayWayResultData> getResultClass() {
        return PayWayResultData.class;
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
