/*
 * Holds the state of one combined payment flow: the combination response, the chosen coupon id,
 * the plane amount info and a full-FenQi flag. The methods presenter writes the chosen channel's
 * pid into the same response object that the channel list adapter reads.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepayment;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;

public class CombinePaymentModel extends BaseDataModel {
    private static final long serialVersionUID = 1L;
    private LocalPayCombinationResponse combinationResponse;
    private String selectCouponId;
    private LocalPlaneInfoResult baiTiaoPlaneAmountInfo;
    /**
     * Starts true, while every other field starts null until its setter runs.
     */
    private boolean isFullFenQi = true;

    @NonNull
    public static CombinePaymentModel getModel(LocalPayCombinationResponse combinationPayResponse) {
        CombinePaymentModel combinePaymentModel = new CombinePaymentModel();
        combinePaymentModel.setCombinationResponse(combinationPayResponse);
        return combinePaymentModel;
    }

    public String getSelectCouponId() {
        return selectCouponId;
    }

    public void setSelectCouponId(String selectCouponId) {
        this.selectCouponId = selectCouponId;
    }

    public LocalPayCombinationResponse getCombinationResponse() {
        return combinationResponse;
    }

    public void setCombinationResponse(LocalPayCombinationResponse combinationResponse) {
        this.combinationResponse = combinationResponse;
    }


    /**
     * Stores the channel through getPayInfo() from BaseDataModel rather than in a field of this
     * class.
     */
    public void setCurPayChannel(LocalPayConfig.CPPayChannel channel) {
        getPayInfo().setPayChannel(channel);
    }



    public LocalPlaneInfoResult getBaiTiaoPlaneAmountInfo() {

        return baiTiaoPlaneAmountInfo;
    }

    public void setBaiTiaoPlaneAmountInfo(LocalPlaneInfoResult baiTiaoPlaneAmountInfo) {
        this.baiTiaoPlaneAmountInfo = baiTiaoPlaneAmountInfo;
    }

    public boolean isFullFenQi() {
        return isFullFenQi;
    }

    public void setFullFenQi(boolean fullFenQi) {
        isFullFenQi = fullFenQi;
    }
}
