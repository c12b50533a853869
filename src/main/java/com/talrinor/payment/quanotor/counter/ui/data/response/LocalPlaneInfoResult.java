/*
 * Wraps an installment plan query result. The plan info is converted once into
 * LocalPayConfig.PlaneInfo at construction, while amount and description text are read from the
 * raw result on each call.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.impl.PlaneInfoResult;
import com.talrinor.payment.quanotor.util.ListUtil;

public class LocalPlaneInfoResult {
    @NonNull
    private final PlaneInfoResult planeInfoResult;
    private LocalPayConfig.PlaneInfo planInfo;

    @NonNull
    public static LocalPlaneInfoResult create(@NonNull PlaneInfoResult result) {
        return new LocalPlaneInfoResult(result);
    }

    /**
     * The conversion may yield null when the raw result has no plan info, which isPlanInfoEmpty
     * accounts for.
     */
    private LocalPlaneInfoResult(@NonNull PlaneInfoResult result) {
        planeInfoResult = result;
        planInfo = LocalPayConfig.PlaneInfo.from(planeInfoResult.getPlanInfo());
    }

    public LocalPayConfig.PlaneInfo getPlanInfo() {
        return planInfo;
    }

    public String getRealAmount() {
        return planeInfoResult.getRealAmount();
    }

    public String getShouldPayDesc() {
        return planeInfoResult.getShouldPayDesc();
    }

    public String getTopDiscountDesc() {
        return planeInfoResult.getTopDiscountDesc();
    }

    /**
     * True when the converted plan info is null or its plan list is empty, so callers can treat
     * both cases as no plans.
     */
    public boolean isPlanInfoEmpty() {
        LocalPayConfig.PlaneInfo planeInfo = getPlanInfo();
        return planeInfo == null
                || ListUtil.isEmpty(planeInfo.getPlanList());
    }
}
