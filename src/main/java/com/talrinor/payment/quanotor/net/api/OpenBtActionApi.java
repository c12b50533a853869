/*
 * Binds the btGuideActive endpoint to AsyncApi. It sends an OpenBtAfterPayRequestParam and uses
 * OpenBtAfterPayResultData as both the server result type and the callback's data type, with no
 * control type (Void). The class keeps no state and forwards every constructor argument to the
 * base.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.OpenBtAfterPayRequestParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.OpenBtAfterPayResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

public class OpenBtActionApi extends AsyncApi<OpenBtAfterPayRequestParam, OpenBtAfterPayResultData, OpenBtAfterPayResultData, Void> {


    /**
     * The counter base path with btGuideActive appended.
     */
    private static final String URL = Constants.Url.COUNTER + "btGuideActive";

    public OpenBtActionApi(int dataId, @NonNull OpenBtAfterPayRequestParam param, @NonNull String recordKey, @NonNull BusinessCallback<OpenBtAfterPayResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<OpenBtAfterPayResultData> getLocalDataClass() {
        // The local and result classes are identical, so the callback's data type matches the
        // server result type.
        return OpenBtAfterPayResultData.class;
    }

    @NonNull
    @Override
    protected Class<OpenBtAfterPayResultData> getResultClass() {
        return OpenBtAfterPayResultData.class;
    }

    @NonNull
    @Override
    protected Class<Void> getResultControlClass() {
        // Void means this callback has no typed control object.
        return Void.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
