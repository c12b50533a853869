package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBindCardDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BindCardDisResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The queryBankMarketingList call on the COUNTER base: posts a QueryBindCardDisInfoParam and reads BindCardDisResultData.
 */
public class QueryBankMarketingListApi extends AsyncApi<QueryBindCardDisInfoParam, BindCardDisResultData, BindCardDisResultData, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "queryBankMarketingList";

    public QueryBankMarketingListApi(int dataId, @NonNull QueryBindCardDisInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<BindCardDisResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<BindCardDisResultData> getLocalDataClass() {
        return BindCardDisResultData.class;
    }

    @NonNull
    @Override
    protected Class<BindCardDisResultData> getResultClass() {
        return BindCardDisResultData.class;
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
}
