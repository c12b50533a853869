/*
 * Wraps the display data from a local pay response and the pay data into null-guarded accessors
 * for the pay-success settings page. Each string accessor returns null (amount returns "") unless
 * its matching isXNonEmpty check passes. The checks form a chain: a missing display data makes
 * every check false, and each pay-set-info check also needs the display data to report its pay set
 * info as non-empty. Fields are filled by the static factory; a model built with the bare
 * constructor answers false or null everywhere.
 */
package com.talrinor.payment.quanotor.counter.ui.paysuccessset;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.StringUtils;

import java.util.List;

public class PaySuccessSetModel extends BaseDataModel {
    private LocalPayResponse.DisplayData mDisplayData;
    private LocalPayResponse.PaySetInfo mPaySetInfo;
    private PayData mPayData;

    /**
     * Both arguments must be non-null, because getPaySetInfo and isPayConfigEmpty are called on
     * them directly. The pay config goes to the base model only when the pay data reports it
     * non-empty; otherwise it is left unset.
     */
    public static PaySuccessSetModel getPaySuccessSetModel(LocalPayResponse.DisplayData displayData, PayData payData){
        PaySuccessSetModel model = new PaySuccessSetModel();
        model.setPayData(payData);
        model.setDisplayData(displayData);
        model.setPaySetInfo(displayData.getPaySetInfo());
        if(!payData.isPayConfigEmpty()) model.setPayConfig(payData.getPayConfig());
        model.setGuideByServer(payData.isGuideByServer());
        return model;
    }

    //是否显示jpsdk自定义弹窗
    public boolean isNeedPopup(){
        // The popup needs both the server-guide flag set by the factory and a non-null display
        // data; the display data's own flag decides after that.
        if(isGuideByServer()&&isDisplayDataNonEmpty()){
            return mDisplayData.isNeedPopup();
        }
        return false;
    }

    public String amount(){
        if (isAmountNonEmpty()) {
            String amount = mDisplayData.getAmount();
            // Adds a yen sign unless the text already starts with the plain (U+00A5) or full-width
            // (U+FFE5) form, so "12.50" becomes "¥12.50" and "¥12.50" stays as it is.
            if (!StringUtils.isEmpty(amount)&& !(amount.startsWith("\u00a5")||amount.startsWith("\uffe5"))) {
                amount = "\u00a5" + amount;
            }
            return amount;
        } else {
            // Unlike the other accessors, an absent amount gives an empty string, not null.
            return "";
        }
    }

    public String authDesc() {
        return isAuthDescNonEmpty() ? mDisplayData.getAuthDesc() : null;
    }

    public String authName() {
        return isAuthNameNonEmpty() ? mDisplayData.getAuthName() : null;
    }

    public String buttonText() {
        return isButtonTextNonEmpty() ? mPaySetInfo.getButtonText() : null;
    }

    public String desc() {
        return isDescNonEmpty() ? mPaySetInfo.getDesc() : null;
    }

    public String feedbackUrl(){
        return isFeedbackUrlNonEmpty() ? mDisplayData.getFeedbackUrl() : null;
    }

    public PayData getPayData() {
        return mPayData;
    }

    public List<LocalPayConfig.GoodsInfo> goodsInfos() {
        // Only the display data is checked for null here, so the list may still be empty or null;
        // the presenter calls isGoodsInfoNonEmpty before using it.
        return isDisplayDataNonEmpty() ? mDisplayData.getGoodsInfo() : null;
    }


    public boolean isAuthDescNonEmpty() {
        if (isDisplayDataNonEmpty()) {
            return mDisplayData.isAuthDescNonEmpty();
        } else {
            return false;
        }
    }

    public boolean isAuthNameNonEmpty() {
        if (isDisplayDataNonEmpty()) {
            return !StringUtils.isEmpty(mDisplayData.getAuthName());
        } else {
            return false;
        }
    }

    public boolean isButtonTextNonEmpty() {
        if (isPaySetInfoNonEmpty()) {
            return !StringUtils.isEmpty(mPaySetInfo.getButtonText());
        } else {
            return false;
        }
    }

    public boolean isAmountNonEmpty() {
        if (isDisplayDataNonEmpty()) {
            return !StringUtils.isEmpty(mDisplayData.getAmount());
        } else {
            return false;
        }
    }

    public boolean isDescNonEmpty() {
        if (isPaySetInfoNonEmpty()) {
            return !StringUtils.isEmpty(mPaySetInfo.getDesc());
        } else {
            return false;
        }
    }

    public boolean isDisplayDataNonEmpty() {
        return mDisplayData != null;
    }

    public boolean isFeedbackUrlNonEmpty() {
        return mDisplayData!=null&&!StringUtils.isEmpty(mDisplayData.getFeedbackUrl());
    }

    public boolean isGoodsInfoNonEmpty() {
        if (isDisplayDataNonEmpty()) {
            return mDisplayData.isGoodsInfoNonEmpty();
        } else {
            return false;
        }
    }

    public boolean isNeedSet() {
        if (isDisplayDataNonEmpty()) {
            return mDisplayData.isNeedSet();
        } else {
            return false;
        }
    }

    public boolean isOrderPayDescNonEmpty() {
        if (isDisplayDataNonEmpty()) {
            return mDisplayData.isOrderPayDescNonEmpty();
        } else {
            return false;
        }
    }

    public boolean isPaySetInfoNonEmpty() {
        // This gate relies on the display data's own flag and not on whether mPaySetInfo is null,
        // so every pay-set-info check below follows that flag.
        return isDisplayDataNonEmpty()&&mDisplayData.isPaySetInfoNonEmpty();
    }


    public boolean isProtocolUrlNonEmpty() {
        if (isPaySetInfoNonEmpty()) {
            return !StringUtils.isEmpty(mPaySetInfo.getProtocolUrl());
        } else {
            return false;
        }
    }

    public boolean isRemarkNonEmpty() {
        if (isPaySetInfoNonEmpty()) {
            return !StringUtils.isEmpty(mPaySetInfo.getRemark());
        } else {
            return false;
        }
    }

    public boolean isSetMobilePwd() {
        if (isPaySetInfoNonEmpty()) {
            // The set type is compared exactly with "pwd"; a null set type or any other value
            // gives false.
            return "pwd".equals(mPaySetInfo.getSetType());
        } else {
            return false;
        }
    }

    public boolean isSetSmallFree() {
        if (isPaySetInfoNonEmpty()) {
            // Exact match with "smallfree"; only one of this check and isSetMobilePwd can be true
            // for a given set type.
            return "smallfree".equals(mPaySetInfo.getSetType());
        } else {
            return false;
        }
    }

    /**
     * The button is shown only when there is button text and the display data asks for setup;
     * missing text hides it even if setup is needed.
     */
    public boolean isShowNeedSetButton() {
        if (isButtonTextNonEmpty()) {
            return isNeedSet();
        } else {
            return false;
        }
    }

    public boolean isTitleNonEmpty() {
        if (isPaySetInfoNonEmpty()) {
            return !StringUtils.isEmpty(mPaySetInfo.getTitle());
        } else {
            return false;
        }
    }

    public String orderPayDesc() {
        return isOrderPayDescNonEmpty() ? mDisplayData.getOrderPayDesc() : null;
    }

    public String protocolUrl() {
        return isProtocolUrlNonEmpty() ? mPaySetInfo.getProtocolUrl() : null;
    }

    public String remark() {
        return isRemarkNonEmpty() ? mPaySetInfo.getRemark() : null;
    }

    public void setDisplayData(LocalPayResponse.DisplayData displayData) {
        mDisplayData = displayData;
    }

    public void setPayData(PayData payData) {
        this.mPayData = payData;
    }

    public void setPaySetInfo(LocalPayResponse.PaySetInfo paySetInfo) {
        mPaySetInfo = paySetInfo;
    }

    public String title() {
        return isTitleNonEmpty() ? mPaySetInfo.getTitle() : null;
    }
}
