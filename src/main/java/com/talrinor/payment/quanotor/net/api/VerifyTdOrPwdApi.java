package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.FrontVerifyRequestParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The frontVerifyFido, frontVerifyPwd calls on the COUNTER base: posts a FrontVerifyRequestParam and reads FrontVerifyResultData.
 */
public class VerifyTdOrPwdApi extends AsyncApi<FrontVerifyRequestParam, FrontVerifyResultData, FrontVerifyResultData, ControlInfo> {

    public VerifyTdOrPwdApi(int dataId, @NonNull FrontVerifyRequestParam param, @NonNull String recordKey, @NonNull BusinessCallback<FrontVerifyResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<FrontVerifyResultData> getLocalDataClass() {
        return FrontVerifyResultData.class;
    }

    @NonNull
    @Override
    protected Class<FrontVerifyResultData> getResultClass() {
        return FrontVerifyResultData.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        return ControlInfo.class;
    }

    /**
     * The call's name is its path.
     */
    @NonNull
    @Override
    protected String getUrl() {
        return Constants.Url.COUNTER + apiName;
    }
}
