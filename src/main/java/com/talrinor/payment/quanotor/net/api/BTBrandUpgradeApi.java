package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.BTBrandUpgradeParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTBrandUpgradeResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * The btBrandUpgrade call on the COUNTER base: posts a BTBrandUpgradeParam and reads BTBrandUpgradeResult.
 */
public class BTBrandUpgradeApi extends AsyncApi<BTBrandUpgradeParam, BTBrandUpgradeResult, BTBrandUpgradeResult, ControlInfo> {

    private static final String URL = Constants.Url.COUNTER + "btBrandUpgrade";

    public BTBrandUpgradeApi(int dataId, @NonNull BTBrandUpgradeParam param, @NonNull String recordKey, @NonNull BusinessCallback<BTBrandUpgradeResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<BTBrandUpgradeResult> getLocalDataClass() {
        return BTBrandUpgradeResult.class;
    }

    @NonNull
    @Override
    protected Class<BTBrandUpgradeResult> getResultClass() {
        return BTBrandUpgradeResult.class;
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
