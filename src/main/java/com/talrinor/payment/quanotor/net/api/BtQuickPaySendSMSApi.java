package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBtFastSendSmsParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTQuickSendSMSResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The btQuickPaySendSMS call on the COUNTER base: posts a QueryBtFastSendSmsParam and reads BTQuickSendSMSResponse.
 */
public class BtQuickPaySendSMSApi extends AsyncApi<QueryBtFastSendSmsParam, BTQuickSendSMSResponse, BTQuickSendSMSResponse, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "btQuickPaySendSMS";

    public BtQuickPaySendSMSApi(int dataId, @NonNull QueryBtFastSendSmsParam param, @NonNull String recordKey, @NonNull BusinessCallback<BTQuickSendSMSResponse, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<BTQuickSendSMSResponse> getLocalDataClass() {
        return BTQuickSendSMSResponse.class;
    }

    @NonNull
    @Override
    protected Class<BTQuickSendSMSResponse> getResultClass() {
        return BTQuickSendSMSResponse.class;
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
