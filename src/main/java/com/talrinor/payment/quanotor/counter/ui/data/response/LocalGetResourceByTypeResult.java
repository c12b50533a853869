/*
 * Wraps a resource-by-type result. Its floor model is converted once at construction, passing true
 * to PayPageFloorModel.from, and then served as the same instance on every call.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.impl.GetResourceByTypeResult;

public class LocalGetResourceByTypeResult {

    @NonNull
    private final GetResourceByTypeResult getResourceByTypeResult;

    private LocalPayResponse.PayPageFloorModel payPageFloorModel;

    private LocalGetResourceByTypeResult(@NonNull GetResourceByTypeResult getResourceByTypeResult) {
        this.getResourceByTypeResult = getResourceByTypeResult;
        payPageFloorModel = LocalPayResponse.PayPageFloorModel.from(true, getResourceByTypeResult.getPayPageFloorModel());
    }

    @NonNull
    public static LocalGetResourceByTypeResult create(@NonNull GetResourceByTypeResult getResourceByTypeResult) {
        return new LocalGetResourceByTypeResult(getResourceByTypeResult);
    }

    public LocalPayResponse.PayPageFloorModel getPayPageFloorModel() {
        return payPageFloorModel;
    }
}
