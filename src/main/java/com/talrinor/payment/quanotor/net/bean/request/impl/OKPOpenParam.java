package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

import java.util.ArrayList;

/**
 * The one-key pay opening's confirmation: what the query returned (sucReturnStr), the SDK's scene,
 * the account picked first and the accounts to open; after a face check, its result and ids.
 */
public class OKPOpenParam extends SessionRequestParam {

    @Nullable
    private final String sucReturnStr;
    @Nullable
    private final String sdkSence;
    @Nullable
    private final String priorType;
    @Nullable
    private final ArrayList<String> accountList;
    @Nullable
    private String faceWfResponse;
    @Nullable
    private String faceBusinessId;
    @Nullable
    private String faceRequestId;

    private OKPOpenParam(int recordKey, @Nullable String sucReturnStr, @Nullable String sdkSence,
                         @Nullable String priorType, @Nullable ArrayList<String> accountList) {
        super(recordKey);
        this.sucReturnStr = sucReturnStr;
        this.sdkSence = sdkSence;
        this.priorType = priorType;
        this.accountList = accountList;
    }

    @NonNull
    public static OKPOpenParam create(int recordKey, @Nullable String sucReturnStr, @Nullable String sdkSence,
                                      @Nullable String priorType, @Nullable ArrayList<String> accountList) {
        return new OKPOpenParam(recordKey, sucReturnStr, sdkSence, priorType, accountList);
    }

    public void fillFaceParam(@Nullable String faceWfResponse, @Nullable String businessId, @Nullable String requestId) {
        this.faceWfResponse = faceWfResponse;
        this.faceBusinessId = businessId;
        this.faceRequestId = requestId;
    }
}
