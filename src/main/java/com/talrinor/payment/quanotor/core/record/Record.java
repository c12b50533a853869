package com.talrinor.payment.quanotor.core.record;

import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;

/**
 * The state of one pay flow: the paying account the host named, the entrance (unify) it came
 * through, and the guides that the flow has taken.
 */
public final class Record {

    private String appId;
    private String payParam;
    private String unify;
    private String recommendPay;
    private boolean fromBindCard;
    private String guideCardMarketBanner;
    private String pin;
    private CPPayParam currentPayParam;
    private String payChannelId;
    private boolean shortSecureKeyboardCanUse = true;
    private boolean external;
    private boolean longSecureKeyboardCanUse = true;

    Record() {
    }

    /**
     * The account the pay flow pays for: the host's app id and its pay parameter.
     */
    public void setPayAccount(String appId, String payParam) {
        this.appId = appId;
        this.payParam = payParam;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayParam() {
        return payParam;
    }

    public String getUnify() {
        return unify;
    }

    public void setUnify(String unify) {
        this.unify = unify;
    }

    public String getRecommendPay() {
        return recommendPay;
    }

    public void setRecommendPay(String recommendPay) {
        this.recommendPay = recommendPay;
    }

    public boolean isFromBindCard() {
        return fromBindCard;
    }

    public void setFromBindCard(boolean fromBindCard) {
        this.fromBindCard = fromBindCard;
    }

    public String getGuideCardMarketBanner() {
        return guideCardMarketBanner;
    }

    public void setGuideCardMarketBanner(String guideCardMarketBanner) {
        this.guideCardMarketBanner = guideCardMarketBanner;
    }

    /**
     * The pin the server named for this flow's account (set by the one-key pay opening).
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    /**
     * The pay request last sent in this flow, and its pay channel.
     */
    public void setCurrentPayParam(CPPayParam currentPayParam) {
        this.currentPayParam = currentPayParam;
    }

    public CPPayParam getCurrentPayParam() {
        return currentPayParam;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    /**
     * Whether the secure keyboards may be used, as the flow's pay config says; both are usable
     * until a config says otherwise.
     */
    public void setSecureKeyboardCanUse(boolean shortCanUse, boolean longCanUse) {
        this.shortSecureKeyboardCanUse = shortCanUse;
        this.longSecureKeyboardCanUse = longCanUse;
    }

    public boolean isShortSecureKeyboardCanUse() {
        return shortSecureKeyboardCanUse;
    }

    public boolean isLongSecureKeyboardCanUse() {
        return longSecureKeyboardCanUse;
    }

    /**
     * Whether the server guides this flow (the pay data's guide-by-server mode).
     */
    public void setExternal(boolean external) {
        this.external = external;
    }

    public boolean isExternal() {
        return external;
    }
}
