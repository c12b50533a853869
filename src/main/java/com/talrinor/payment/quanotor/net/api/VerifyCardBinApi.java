package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCardBinParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCardBinInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The verifyCardBin call on the COUNTER base: posts a CPCardBinParam and reads CPCardBinInfo into LocalCardBinInfo.
 */
public class VerifyCardBinApi extends AsyncApi<CPCardBinParam, LocalCardBinInfo, CPCardBinInfo, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "verifyCardBin";

    public VerifyCardBinApi(int dataId, @NonNull CPCardBinParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalCardBinInfo, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalCardBinInfo> getLocalDataClass() {
        return LocalCardBinInfo.class;
    }

    @NonNull
    @Override
    protected Class<CPCardBinInfo> getResultClass() {
        return CPCardBinInfo.class;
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
