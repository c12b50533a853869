/*
 * Binds the getTdVerifyStatus endpoint to AsyncApi. It sends a FrontVerifyStatusParam and uses
 * FrontVerifyStatusData as both the result type and the callback's data type, with no control type
 * (Void). The class keeps no state and passes every constructor argument to the base.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.FrontVerifyStatusParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyStatusData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

public class GetTdVerifyStatusApi extends AsyncApi<FrontVerifyStatusParam, FrontVerifyStatusData, FrontVerifyStatusData, Void> {

    /**
     * This uses the COUNTER_FACE_RECOGNITION base path rather than COUNTER, with
     * verify/getTdVerifyStatus appended.
     */
    private final static String URL = Constants.Url.COUNTER_FACE_RECOGNITION + "verify/getTdVerifyStatus";

    public GetTdVerifyStatusApi(int dataId, @NonNull FrontVerifyStatusParam param, @NonNull String recordKey, @NonNull BusinessCallback<FrontVerifyStatusData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<FrontVerifyStatusData> getLocalDataClass() {
        // The local and result classes are identical, so the callback's data type is the server
        // result type.
        return FrontVerifyStatusData.class;
    }

    @NonNull
    @Override
    protected Class<FrontVerifyStatusData> getResultClass() {
        return FrontVerifyStatusData.class;
    }

    @NonNull
    @Override
    protected Class<Void> getResultControlClass() {
        // Void as the fourth generic argument means no control object is typed for this callback.
        return Void.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
