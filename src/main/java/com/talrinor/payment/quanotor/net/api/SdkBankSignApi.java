package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickCardUrlParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickCardUrlResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The sdkBankSign call on the COUNTER base: posts a QuickCardUrlParam and reads QuickCardUrlResultData.
 */
public class SdkBankSignApi extends AsyncApi<QuickCardUrlParam, QuickCardUrlResultData, QuickCardUrlResultData, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "sdkBankSign";

    public SdkBankSignApi(int dataId, @NonNull QuickCardUrlParam param, @NonNull String recordKey, @NonNull BusinessCallback<QuickCardUrlResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<QuickCardUrlResultData> getLocalDataClass() {
        return QuickCardUrlResultData.class;
    }

    @NonNull
    @Override
    protected Class<QuickCardUrlResultData> getResultClass() {
        return QuickCardUrlResultData.class;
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
