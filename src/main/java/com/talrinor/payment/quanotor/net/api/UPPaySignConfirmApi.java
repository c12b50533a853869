package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPPaySignConfirmParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPPaySignConfirmResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The upSignConfirm call on the COUNTER base: posts a UPPaySignConfirmParam and reads UPPaySignConfirmResult.
 */
public class UPPaySignConfirmApi extends AsyncApi<UPPaySignConfirmParam, UPPaySignConfirmResult, UPPaySignConfirmResult, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "upSignConfirm";

    public UPPaySignConfirmApi(int dataId, @NonNull UPPaySignConfirmParam param, @NonNull String recordKey, @NonNull BusinessCallback<UPPaySignConfirmResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<UPPaySignConfirmResult> getLocalDataClass() {
        return UPPaySignConfirmResult.class;
    }

    @NonNull
    @Override
    protected Class<UPPaySignConfirmResult> getResultClass() {
        return UPPaySignConfirmResult.class;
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
