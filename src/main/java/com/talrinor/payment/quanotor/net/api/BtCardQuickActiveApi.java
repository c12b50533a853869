/*
 * Describes the btCardQuickActive request for the asynchronous API layer. AsyncApi receives the
 * session id, BtCardQuickActiveParam, business URL and callback, and asks this class for the
 * endpoint and the classes to use. VoidResultData stands for both the result and the local data,
 * with ControlInfo as the control part.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.BtCardQuickActiveParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

public class BtCardQuickActiveApi extends AsyncApi<BtCardQuickActiveParam, VoidResultData, VoidResultData, ControlInfo> {

    /**
     * Built once, when the class loads, by appending the path to the counter base URL.
     */
    private static final String URL = Constants.Url.COUNTER + "btCardQuickActive";

    public BtCardQuickActiveApi(int sessionId, @NonNull BtCardQuickActiveParam param, @NonNull String bizUrl,
                                @NonNull BusinessCallback<VoidResultData, ControlInfo> callback) {
        super(sessionId, param, bizUrl, callback);
    }

    @NonNull
    @Override
    protected Class<VoidResultData> getLocalDataClass() {
        return VoidResultData.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }

    @NonNull
    @Override
    protected Class<VoidResultData> getResultClass() {
        return VoidResultData.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        return ControlInfo.class;
    }
}
