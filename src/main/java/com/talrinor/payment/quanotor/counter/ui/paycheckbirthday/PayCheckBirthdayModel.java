/*
 * A data model for the birthday check screen is built from the shared PayData and current pay
 * info. Its factory copies the guide and full-view flags and sets display data and pay config only
 * when PayData holds them. Later queries read pay channel details such as small-free and signing
 * requirements through the pay info. When the server guides the flow, initDataWhenGuideByServer
 * puts a new response into the shared PayData and refreshes the display data.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckbirthday;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.StringUtils;

public class PayCheckBirthdayModel extends BaseDataModel {
    private LocalPayResponse.DisplayData mDisplayData;
    private PayData mPayData;

    public static PayCheckBirthdayModel getPayCheckBirthdayModel(PayData payData, CPPayInfo payInfo) {
        PayCheckBirthdayModel model = new PayCheckBirthdayModel();

        model.setGuideByServer(payData.isGuideByServer());
        model.setUseFullView(payData.getControlViewUtil().isUseFullView());
        model.setPayInfo(payInfo);
        model.setPayData(payData);
        // With an empty response mDisplayData stays null, so commonTip cannot be used until
        // initDataWhenGuideByServer supplies one.
        if (payData.isPayResponseNonEmpty()) {
            model.setDisplayData(payData.getPayResponse().getDisplayData());
        }
        if (!payData.isPayConfigEmpty()) {
            model.setPayConfig(payData.getPayConfig());
        }

        return model;
    }

    public String commonTip() {
        // Reads the tip from display data, which is set only by the factory or by
        // initDataWhenGuideByServer.
        return mDisplayData.getCommonTip();
    }

    public LocalPayConfig.CPPayChannel getCPPayCurrentChannel() {
        return getPayInfo().getPayChannel();
    }

    public PayData getPayData() {
        return mPayData;
    }

    public void initDataWhenGuideByServer(LocalPayResponse localPayResponse) {
        // The response is written into the shared PayData, so other holders of that object see it
        // too.
        mPayData.setPayResponse(localPayResponse);
        // An empty response leaves the earlier display data in place.
        if (mPayData.isPayResponseNonEmpty()) {
            setDisplayData(mPayData.getPayResponse().getDisplayData());
        }
    }

    public boolean isCheckModel() {
        // True only when pay data, its counter processor and a current pay channel are all
        // present.
        return mPayData != null && mPayData.getCounterProcessor() != null && isCurPayChannelNonEmpty();
    }

    public boolean isCommonTipNonEmpty() {
        return mPayData.isCommonTipNonEmpty();
    }

    public boolean isCurPayChannelNonEmpty() {
        return getPayInfo().isPayChannelNonEmpty();
    }

    public boolean isNeedTdSigned() {
        // The channel is checked for presence first, so an absent channel gives false instead of
        // being read.
        return getPayInfo().isPayChannelNonEmpty() && getPayInfo().getPayChannel().isNeedTdSigned();
    }

    @Override
    public boolean isPayBottomDescNonEmpty() {
        // The config is checked for emptiness before its new bottom description is read.
        return !mPayData.isPayConfigEmpty() && !StringUtils.isEmpty(mPayData.getPayConfig().getNewBottomDesc());
    }

    public boolean isSmallFree() {
        return isCurPayChannelNonEmpty() && getCPPayCurrentChannel().isSmallFree();
    }

    public void setDisplayData(LocalPayResponse.DisplayData displayData) {
        mDisplayData = displayData;
    }

    public void setPayData(PayData payData) {
        mPayData = payData;
    }
}
