package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.api.async.PayResponsePreprocessor;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.response.Response;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.crypto.CryptoManager;
import com.talrinor.payment.quanotor.util.Constants;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The pay call on the COUNTER base: posts a CPPayParam and reads CPPayResponse into LocalPayResponse.
 */
public class PayApi extends AsyncApi<CPPayParam, LocalPayResponse, CPPayResponse, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "pay";

    private final long payTime = System.currentTimeMillis();

    public PayApi(int dataId, @NonNull CPPayParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalPayResponse, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPayResponse> getLocalDataClass() {
        return LocalPayResponse.class;
    }

    @NonNull
    @Override
    protected Class<CPPayResponse> getResultClass() {
        return CPPayResponse.class;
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

    /**
     * A pay whose result comes later (next step JDP_CYCLE_CHECKRESULT) waits here, off the main
     * thread, for its status query: polled by the answer's poll config, or at once on the pay
     * server's MQTT push. The query's answer is the pay's answer.
     */
    @NonNull
    @Override
    protected Response<LocalPayResponse, CPPayResponse, ControlInfo> preprocessResponse(@NonNull Response<LocalPayResponse, CPPayResponse, ControlInfo> response,
                                                                                        @NonNull CryptoManager.EncryptInfo decryptKey) throws Throwable {
        if (!response.isSuccess() || response.getResultData() == null
                || !"JDP_CYCLE_CHECKRESULT".equals(response.getResultData().getNextStep())) {
            return response;
        }
        final BlockingQueue<Response<LocalPayResponse, CPPayResponse, ControlInfo>> result = new LinkedBlockingQueue<>();
        try {
            new PayResponsePreprocessor(recordKey, CPPayParam.DangerAccess.getBusinessType(param), response, result, payTime).handle();
        } catch (Throwable e) {
            BuryManager.getEllaRia().onException("PayResponsePreprocessor_handle_ERROR", "PayApi preprocessResponse ", e);
            return Response.createQueryPayErrorResponse();
        }
        return result.take();
    }
}
