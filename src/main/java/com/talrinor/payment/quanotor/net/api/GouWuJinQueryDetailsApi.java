/*
 * Binds the gouWuJin/queryDetails endpoint to AsyncApi. It sends a QueryGoWuJinDisInfoParam and
 * uses QueryShoppingAllowanceResponse as both the server result type and the callback's data type,
 * with ControlInfo as the control type. The class has no state of its own; the constructor
 * forwards its four arguments and the overrides return constants.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryGoWuJinDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * 购物金详情查询接口
 */
public class GouWuJinQueryDetailsApi extends AsyncApi<QueryGoWuJinDisInfoParam, QueryShoppingAllowanceResponse, QueryShoppingAllowanceResponse, ControlInfo> {

    /**
     * The counter base path with the gouWuJin/queryDetails sub-path appended.
     */
    private final static String URL = Constants.Url.COUNTER + "gouWuJin/queryDetails";

    public GouWuJinQueryDetailsApi(int dataId, @NonNull QueryGoWuJinDisInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<QueryShoppingAllowanceResponse, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<QueryShoppingAllowanceResponse> getLocalDataClass() {
        // The local and result classes are identical, so the callback's data type matches the
        // server result type.
        return QueryShoppingAllowanceResponse.class;
    }

    @NonNull
    @Override
    protected Class<QueryShoppingAllowanceResponse> getResultClass() {
        return QueryShoppingAllowanceResponse.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        // The control class matches the ControlInfo generic argument on the class line and on the
        // constructor's callback type.
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
