package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalRetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.RetrievePwdGuidePayParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.RetrievePwdGuidePayResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The findPwdToFacePay call on the COUNTER base: posts a RetrievePwdGuidePayParam and reads RetrievePwdGuidePayResponse into LocalRetrievePwdGuidePayResponse.
 */
public class FindPwdToFacePayApi extends AsyncApi<RetrievePwdGuidePayParam, LocalRetrievePwdGuidePayResponse, RetrievePwdGuidePayResponse, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "findPwdToFacePay";

    public FindPwdToFacePayApi(int dataId, @NonNull RetrievePwdGuidePayParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalRetrievePwdGuidePayResponse, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalRetrievePwdGuidePayResponse> getLocalDataClass() {
        return LocalRetrievePwdGuidePayResponse.class;
    }

    @NonNull
    @Override
    protected Class<RetrievePwdGuidePayResponse> getResultClass() {
        return RetrievePwdGuidePayResponse.class;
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
