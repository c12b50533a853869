package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryOKPParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryOKPResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The queryOKP call on the COUNTER base: posts a QueryOKPParam and reads QueryOKPResultData into LocalQueryOKPResultData.
 */
public class QueryOKPApi extends AsyncApi<QueryOKPParam, LocalQueryOKPResultData, QueryOKPResultData, Void> {

    private static final String URL = Constants.Url.COUNTER + "queryOKP";

    public QueryOKPApi(int dataId, @NonNull QueryOKPParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalQueryOKPResultData, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalQueryOKPResultData> getLocalDataClass() {
        return LocalQueryOKPResultData.class;
    }

    @NonNull
    @Override
    protected Class<QueryOKPResultData> getResultClass() {
        return QueryOKPResultData.class;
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
