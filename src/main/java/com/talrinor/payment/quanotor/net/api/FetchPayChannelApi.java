package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayChannelList;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPFetchPayChannelParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayChannelList;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The fetchPayChannel call on the COUNTER base: posts a CPFetchPayChannelParam and reads CPPayChannelList into LocalPayChannelList.
 */
public class FetchPayChannelApi extends AsyncApi<CPFetchPayChannelParam, LocalPayChannelList, CPPayChannelList, Void> {

    private static final String URL = Constants.Url.COUNTER + "fetchPayChannel";

    public FetchPayChannelApi(int dataId, @NonNull CPFetchPayChannelParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalPayChannelList, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalPayChannelList> getLocalDataClass() {
        return LocalPayChannelList.class;
    }

    @NonNull
    @Override
    protected Class<CPPayChannelList> getResultClass() {
        return CPPayChannelList.class;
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
