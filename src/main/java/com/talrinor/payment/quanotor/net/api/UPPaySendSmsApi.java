package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPPaySendSmsParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPPaySendSmsResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The upSendSms call on the COUNTER base: posts a UPPaySendSmsParam and reads UPPaySendSmsResult.
 */
public class UPPaySendSmsApi extends AsyncApi<UPPaySendSmsParam, UPPaySendSmsResult, UPPaySendSmsResult, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "upSendSms";

    public UPPaySendSmsApi(int dataId, @NonNull UPPaySendSmsParam param, @NonNull String recordKey, @NonNull BusinessCallback<UPPaySendSmsResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<UPPaySendSmsResult> getLocalDataClass() {
        return UPPaySendSmsResult.class;
    }

    @NonNull
    @Override
    protected Class<UPPaySendSmsResult> getResultClass() {
        return UPPaySendSmsResult.class;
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
