package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.BTUpgradeQueryParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTUpgradeQueryResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The btUpgradeQuery call on the COUNTER base: posts a BTUpgradeQueryParam and reads BTUpgradeQueryResult.
 */
public class BTUpgradeQueryApi extends AsyncApi<BTUpgradeQueryParam, BTUpgradeQueryResult, BTUpgradeQueryResult, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "btUpgradeQuery";

    public BTUpgradeQueryApi(int dataId, @NonNull BTUpgradeQueryParam param, @NonNull String recordKey, @NonNull BusinessCallback<BTUpgradeQueryResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<BTUpgradeQueryResult> getLocalDataClass() {
        return BTUpgradeQueryResult.class;
    }

    @NonNull
    @Override
    protected Class<BTUpgradeQueryResult> getResultClass() {
        return BTUpgradeQueryResult.class;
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
