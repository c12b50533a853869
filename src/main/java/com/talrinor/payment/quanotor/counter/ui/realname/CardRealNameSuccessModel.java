/*
 * Holds the data shown on the real-name success screen, pulled from a PayData's pay response.
 * checkCardRealNameSuccessModel must pass before getCardRealNameSuccessModel is called, because
 * the factory follows payData, its response and the display data with no null checks. The
 * remaining methods read from the display data and assume it is set.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class CardRealNameSuccessModel extends BaseDataModel{

    private static final String TAG = "CardRealNameSuccessModel";

    private LocalPayConfig mCPPayConfig;
    private LocalPayResponse.DisplayData mDisplayData;
    private PayData mPayData;

    public PayData getPayData() {
        return mPayData;
    }

    public LocalPayConfig getCPPayConfig() {
        return mCPPayConfig;
    }

    public LocalPayResponse.DisplayData getDisplayData(){ return mDisplayData;}

    /**
     * Has no null check, unlike the next method; the presenter calls it only after
     * isPayResultTitleNonEmpty returned true.
     */
    public String getPayResultTitle(){return getDisplayData().getPayResultTitle();}

    public boolean isPayResultTitleNonEmpty(){ return getDisplayData() != null && getDisplayData().isPayResultTitleNonEmpty();}

    public void setPayData(PayData payData) {
        mPayData = payData;
    }

    public void setCPPayConfig(LocalPayConfig cpPayConfig) {
        mCPPayConfig = cpPayConfig;
    }

    public void setDisplayData(LocalPayResponse.DisplayData displayData) {this.mDisplayData = displayData; }

    public static boolean checkCardRealNameSuccessModel(PayData payData){
        // Rejects a null PayData, a null pay response or null display data, logging and tracking
        // the failure before returning false.
        if (payData == null || payData.getPayResponse() == null || payData.getPayResponse().getDisplayData() == null) {

            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            BuryManager.getEllaRia().e("CardRealNameSuccessModel_check_data_ERROR", "CardRealNameSuccessModelcheckCardRealNameSuccessModel is null ");
            return false;
        }else{
            return true;
        }
    }

    public static CardRealNameSuccessModel getCardRealNameSuccessModel(PayData payData){
        CardRealNameSuccessModel model = new CardRealNameSuccessModel();
        model.setPayData(payData);
        // Keeps both the PayData and a direct reference to its display data, read by the accessors
        // below.
        model.setDisplayData(payData.getPayResponse().getDisplayData());
        if (!payData.isPayConfigEmpty()) {
            // Uses the inherited setPayConfig, not setCPPayConfig, so mCPPayConfig stays unset by
            // this factory and the bottom description is read through getPayConfig.
            model.setPayConfig(payData.getPayConfig());
        }

        return model;
    }

    public boolean isRealNameDataNonEmpty(){
        // True only when both the name and the description are non-empty; one without the other
        // hides the whole line.
        return getDisplayData().isAuthNameNonEmpty() && getDisplayData().isAuthDescNonEmpty();
    }

    public String realAuthName(){
        return getDisplayData().getAuthName();
    }

    public String realAuthDesc(){
        return getDisplayData().getAuthDesc();
    }


}
