/*
 * Binds the modifyBankCardInfo endpoint to AsyncApi. It sends a JDPCardInfoParam and uses
 * CPCardBinInfo as the server result class, while the callback is typed on LocalCardBinInfo with
 * no control type (Void). The class keeps no state and forwards every constructor argument to the
 * base.
 */
package com.talrinor.payment.quanotor.net.api;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.impl.JDPCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPCardBinInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

/**
 * 修改银行卡信息
 */
public class ModifyBankCardInfoApi extends AsyncApi<JDPCardInfoParam, LocalCardBinInfo, CPCardBinInfo, Void> {

    /**
     * The counter base path with modifyBankCardInfo appended.
     */
    private final static String URL = Constants.Url.COUNTER + "modifyBankCardInfo";

    public ModifyBankCardInfoApi(int dataId, @NonNull JDPCardInfoParam param, @NonNull String recordKey,
                                 @NonNull BusinessCallback<LocalCardBinInfo, Void> businessCallback) {
        super(dataId, param, recordKey, businessCallback);
    }

    @NonNull
    @Override
    protected Class<LocalCardBinInfo> getLocalDataClass() {
        // This differs from the CPCardBinInfo result class, so the callback's data type is not the
        // server result type.
        return LocalCardBinInfo.class;
    }

    @NonNull
    @Override
    protected Class<CPCardBinInfo> getResultClass() {
        return CPCardBinInfo.class;
    }

    @NonNull
    @Override
    protected Class<Void> getResultControlClass() {
        // Void means no control object is typed for this endpoint's callback.
        return Void.class;
    }

    @NonNull
    @Override
    protected String getUrl() {
        return URL;
    }

}
