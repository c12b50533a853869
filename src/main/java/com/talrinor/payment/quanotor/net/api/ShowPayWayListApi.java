package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPISShowParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.ShowPayWayResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The showPayWayList call on the COUNTER base: posts a CPISShowParam and reads ShowPayWayResultData into LocalShowPayWayResultData.
 */
public class ShowPayWayListApi extends AsyncApi<CPISShowParam, LocalShowPayWayResultData, ShowPayWayResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "showPayWayList";

    public ShowPayWayListApi(int dataId, @NonNull CPISShowParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalShowPayWayResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalShowPayWayResultData> getLocalDataClass() {
        return LocalShowPayWayResultData.class;
    }

    @NonNull
    @Override
    protected Class<ShowPayWayResultData> getResultClass() {
        return ShowPayWayResultData.class;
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
