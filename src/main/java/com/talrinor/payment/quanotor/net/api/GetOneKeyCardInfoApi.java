/*
 * Binds the one-key bind-card query endpoint to AsyncApi. The request type is
 * GetOneKeyCardInfoParam, and the same GetOneKeyCardInfoResult class serves as both the server
 * result type and the callback's data type. ControlInfo is the control type. The constructor hands
 * every argument straight to the base, and the overrides only report fixed class objects and the
 * URL.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetOneKeyCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetOneKeyCardInfoResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * 获取一键支付卡信息
 */
public class GetOneKeyCardInfoApi extends AsyncApi<GetOneKeyCardInfoParam, GetOneKeyCardInfoResult, GetOneKeyCardInfoResult, ControlInfo> {

    /**
     * The path sits under query/ beneath the counter base path, unlike most sibling endpoints,
     * which sit directly under it.
     */
    private static final String URL = Constants.Url.COUNTER + "query/getOneKeyBindCardInfo";

    public GetOneKeyCardInfoApi(int dataId, @NonNull GetOneKeyCardInfoParam param, @NonNull String recordKey, @NonNull BusinessCallback<GetOneKeyCardInfoResult, ControlInfo> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<GetOneKeyCardInfoResult> getLocalDataClass() {
        // The local and result classes are the same here, so the callback's data type matches the
        // server result type.
        return GetOneKeyCardInfoResult.class;
    }

    @NonNull
    @Override
    protected Class<GetOneKeyCardInfoResult> getResultClass() {
        return GetOneKeyCardInfoResult.class;
    }

    @NonNull
    @Override
    protected Class<ControlInfo> getResultControlClass() {
        // This must stay ControlInfo to match the generic argument and the BusinessCallback type
        // the constructor accepts.
        return ControlInfo.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }
}
