/*
 * Binds the ocr/getToken endpoint to AsyncApi. It sends an OcrTokenParam and uses OcrTokenInfo as
 * both the server result type and the callback's data type, with ControlInfo as the control type.
 * The class has no state of its own; the constructor forwards its arguments and each override
 * returns a constant.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.OcrTokenParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.OcrTokenInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

public class OcrGetTokenApi extends AsyncApi<OcrTokenParam, OcrTokenInfo, OcrTokenInfo, ControlInfo> {

    /**
     * The counter base path with the ocr/getToken sub-path appended.
     */
    private static final String URL = Constants.Url.COUNTER + "ocr/getToken";

    public OcrGetTokenApi(int dataId, @NonNull OcrTokenParam param, @NonNull String recordKey, @NonNull BusinessCallback<OcrTokenInfo, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<OcrTokenInfo> getLocalDataClass() {
        // The local and result classes are the same, so the callback's data type matches the
        // server result type.
        return OcrTokenInfo.class;
    }

    @NonNull
    @Override
    protected Class<OcrTokenInfo> getResultClass() {
        return OcrTokenInfo.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        // The control class matches the ControlInfo generic argument and the callback's control
        // type parameter.
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
