package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalVisitControlReturnModel;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QRCodeReqParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.JDPVisitControlReturnModel;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The qrVisitControl call on the COUNTER base: posts a QRCodeReqParam and reads JDPVisitControlReturnModel into LocalVisitControlReturnModel.
 */
public class QrVisitControlApi extends AsyncApi<QRCodeReqParam, LocalVisitControlReturnModel, JDPVisitControlReturnModel, Void> {

    private static final String URL = Constants.Url.COUNTER + "qrVisitControl";

    public QrVisitControlApi(int dataId, @NonNull QRCodeReqParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalVisitControlReturnModel, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalVisitControlReturnModel> getLocalDataClass() {
        return LocalVisitControlReturnModel.class;
    }

    @NonNull
    @Override
    protected Class<JDPVisitControlReturnModel> getResultClass() {
        return JDPVisitControlReturnModel.class;
    }

    @NonNull
    @Override
    protected Class<Void> getResultControlClass() {
        return Void.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
