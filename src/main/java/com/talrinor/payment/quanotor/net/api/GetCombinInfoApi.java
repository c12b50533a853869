/*
 * Binds the getCombinInfo endpoint to the generic AsyncApi base. The base is given a
 * CPPayCombinationParam to send, CPPayCombinationResponse as the server result class and
 * LocalPayCombinationResponse as the data type the callback is typed on. The control type is Void.
 * The class keeps no state of its own.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayCombinationParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayCombinationResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

public class GetCombinInfoApi extends AsyncApi<CPPayCombinationParam, LocalPayCombinationResponse, CPPayCombinationResponse, Void> {

    /**
     * Built once from the counter base path plus a fixed suffix, and returned unchanged by getUrl.
     */
    private final static String URL = Constants.Url.COUNTER + "getCombinInfo";

    public GetCombinInfoApi(int dataId, @NonNull CPPayCombinationParam param, @NonNull String recordKey,
                            @NonNull BusinessCallback<LocalPayCombinationResponse, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPayCombinationResponse> getLocalDataClass() {
        // This differs from getResultClass, so the callback's data type is not the server result
        // type. Each getter's return type is tied to a generic argument on the class line, so
        // changing one means changing the other.
        return LocalPayCombinationResponse.class;
    }

    @NonNull
    @Override
    protected Class<CPPayCombinationResponse> getResultClass() {
        return CPPayCombinationResponse.class;
    }

    @NonNull
    @Override
    protected Class<Void> getResultControlClass() {
        // Void as the fourth generic argument means no control object is typed for this endpoint's
        // callback.
        return Void.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
