package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;

/**********************************************************************************************
 * @function: 分期方案修改回调
 **********************************************************************************************/

interface PlanCallback {

    /**
     * 修改成功
     * @param planInfo
     */
    void onChange(@NonNull LocalPlaneInfoResult planInfo);

    /**
     * 修改失败
     * @param errorMsg
     */
    void onFailure(@Nullable String errorMsg);
}
