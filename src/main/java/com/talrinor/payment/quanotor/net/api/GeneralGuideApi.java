package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.GeneralGuideParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.GeneralGuideResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The generalGuide call on the COUNTER base: asks for the guide page of one guide type (the path
 * after the call's name) and reads GeneralGuideResult.
 */
public class GeneralGuideApi extends AsyncApi<GeneralGuideParam, GeneralGuideResult, GeneralGuideResult, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "generalGuide/";

    @NonNull
    private final String guideType;

    public GeneralGuideApi(int dataId, @NonNull GeneralGuideParam param, @NonNull String recordKey, @NonNull String guideType,
                           @NonNull BusinessCallback<GeneralGuideResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
        this.guideType = guideType;
    }

    @NonNull
    @Override
    protected Class<GeneralGuideResult> getLocalDataClass() {
        return GeneralGuideResult.class;
    }

    @NonNull
    @Override
    protected Class<GeneralGuideResult> getResultClass() {
        return GeneralGuideResult.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL + guideType;
    }
}
