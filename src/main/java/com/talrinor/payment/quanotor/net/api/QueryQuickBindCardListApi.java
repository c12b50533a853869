package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickToCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickToCardResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The queryQuickBindCardList call on the COUNTER base: posts a QueryQuickToCardInfoParam and reads QuickToCardResultData into LocalQuickToCardResultData.
 */
public class QueryQuickBindCardListApi extends AsyncApi<QueryQuickToCardInfoParam, LocalQuickToCardResultData, QuickToCardResultData, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "queryQuickBindCardList";

    public QueryQuickBindCardListApi(int dataId, @NonNull QueryQuickToCardInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<LocalQuickToCardResultData, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalQuickToCardResultData> getLocalDataClass() {
        return LocalQuickToCardResultData.class;
    }

    @NonNull
    @Override
    protected Class<QuickToCardResultData> getResultClass() {
        return QuickToCardResultData.class;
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
