package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * The BT quick pay's element page data: the quick query's answer (the user's cards, masks, what
 * may be edited, vocation and income options), the card in use, and the user's choices.
 */
public class ReceiptLoanShortCutModel extends BaseDataModel {

    @NonNull
    private final PayData payData;
    @Nullable
    private final LocalBtFastResultDataResponse response;
    @Nullable
    private String defaultCardId;
    @Nullable
    private LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse defaultCardInfo;
    @Nullable
    private String currentSelectVocation;
    @Nullable
    private String currentSelectIncome;
    private boolean checkBoxChecked;
    private boolean hasInitRevenue;
    private boolean revenueHasShow;

    public ReceiptLoanShortCutModel(@NonNull PayData payData, @NonNull CPPayInfo payInfo,
                                    @Nullable LocalBtFastResultDataResponse response) {
        this.payData = payData;
        this.response = response;
        this.defaultCardId = response == null ? null : response.getDefaultBankCardId();
        this.checkBoxChecked = response != null && response.isCheckProtocol();
        this.currentSelectVocation = defaultCode(response == null ? null : response.getVocationInfo());
        this.currentSelectIncome = defaultCode(response == null ? null : response.getIncomeInfo());
        setPayInfo(payInfo);
        setPayConfig(payData.getPayConfig());
    }

    @Nullable
    private static String defaultCode(@Nullable LocalBtFastResultDataResponse.JDPTypeOptionInfo info) {
        if (info == null || info.getOptions() == null) {
            return null;
        }
        for (LocalPayConfig.JDPTypeOptionItem item : info.getOptions()) {
            if (item != null && item.isDefaultSelected()) {
                return item.getValue();
            }
        }
        return null;
    }

    @NonNull
    public PayData getPayData() {
        return payData;
    }

    @Nullable
    public LocalBtFastResultDataResponse getResponse() {
        return response;
    }

    /**
     * Whether the BT protocol starts agreed: as the answer says, or as the user left it before
     * choosing another card.
     */
    public boolean getCheckBoxChecked() {
        return checkBoxChecked;
    }

    public void setCheckBoxChecked(boolean checkBoxChecked) {
        this.checkBoxChecked = checkBoxChecked;
    }

    @Nullable
    public LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse getDefaultBankCard(@Nullable String cardId) {
        return response == null ? null : response.getDefaultBankCard(cardId);
    }

    @Nullable
    public String getDefaultCardId() {
        return defaultCardId;
    }

    public void setDefaultCardId(@Nullable String defaultCardId) {
        this.defaultCardId = defaultCardId;
    }

    @Nullable
    public LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse getDefaultCardInfo() {
        return defaultCardInfo;
    }

    /**
     * The card the pay goes with; a chosen card of the list becomes the default card.
     */
    public void setDefaultCardInfo(@Nullable LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse defaultCardInfo) {
        this.defaultCardInfo = defaultCardInfo;
        if (defaultCardInfo != null && defaultCardInfo.getBankCardId() != null) {
            this.defaultCardId = defaultCardInfo.getBankCardId();
        }
    }

    @Nullable
    public LocalBtFastResultDataResponse.JDPTypeOptionInfo getOccuptionInfo() {
        return response == null ? null : response.getVocationInfo();
    }

    @Nullable
    public LocalBtFastResultDataResponse.JDPTypeOptionInfo getRevenueInfo() {
        return response == null ? null : response.getIncomeInfo();
    }

    public boolean isShowOccuption() {
        return getOccuptionInfo() != null && getOccuptionInfo().isShow();
    }

    public boolean isShowRevenue() {
        return getRevenueInfo() != null && getRevenueInfo().isShow();
    }

    @Nullable
    public String getDefaultOccuption() {
        return currentSelectVocation;
    }

    @Nullable
    public String getDefaultRevenue() {
        return currentSelectIncome;
    }

    public void setCurrentSelectVocation(@Nullable String currentSelectVocation) {
        this.currentSelectVocation = currentSelectVocation;
    }

    public void setCurrentSelectIncome(@Nullable String currentSelectIncome) {
        this.currentSelectIncome = currentSelectIncome;
    }

    public boolean isHasInitRevenue() {
        return hasInitRevenue;
    }

    public void setHasInitRevenue(boolean hasInitRevenue) {
        this.hasInitRevenue = hasInitRevenue;
    }

    public boolean isRevenueHasShow() {
        return revenueHasShow;
    }

    public void setRevenueHasShow(boolean revenueHasShow) {
        this.revenueHasShow = revenueHasShow;
    }

    @Nullable
    public String getSystemTimeStamp() {
        return response == null ? null : response.getSystemTimeStamp();
    }

    public boolean isEditName() {
        return response != null && response.isEditName();
    }

    public boolean isEditPhone() {
        return response != null && response.isEditPhone();
    }

    public boolean isEditCertNo() {
        return response != null && response.isEditCertNo();
    }

    public boolean isNeedAddress() {
        return response != null && response.isNeedAddress();
    }

    public boolean isRealName() {
        return response != null && response.isRealName();
    }

    /**
     * A face and SMS code pay on one of the user's own cards: the card needs no identity data sent
     * encrypted first.
     */
    public boolean isFaceSmsWithoutEncodeDara() {
        return response != null && "btQuickFace".equals(response.getCommendPayWay()) && response.isFaceSms()
                && defaultCardInfo != null && defaultCardInfo.getBankCardId() != null;
    }

    public boolean needTdSigned() {
        return getPayInfo() != null && getPayInfo().getPayChannel() != null && getPayInfo().getPayChannel().isNeedTdSigned();
    }
}
