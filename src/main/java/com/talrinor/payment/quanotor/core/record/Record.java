package com.talrinor.payment.quanotor.core.record;

import com.talrinor.payment.quanotor.core.FidoUserCenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.util.Constants;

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
    // The add-card page's marketing banner outside the prepare's guide.
    private String cardMarketBanner;
    private String pin;
    private CPPayParam currentPayParam;
    private String payChannelId;
    private boolean shortSecureKeyboardCanUse = true;
    private boolean external;
    private boolean longSecureKeyboardCanUse = true;
    private boolean needExitRetain = true;
    private boolean forceUseCardInputSpecHint;
    private boolean printToast = true;
    private boolean fromPayWithHold;
    private boolean requireCardInputFocus;
    private boolean noRefreshPreparePayGuideBindCard;
    private boolean needShowRecommendPayTool;
    private boolean certExists;
    private boolean secureCertCanUse;
    private boolean upAppPay;
    private boolean newCardOcrCanUse;
    private boolean configDefaultPayChannel;
    private String sessionKey;
    private String source;
    private String sessionMode;
    private String merchant;
    private String bizId;
    private String accountParam;
    private String verifyType;
    private String settingTransInfo;
    private String extBtnType;
    private String bizSource;
    private String channelType;
    private String businessType;
    // Entry modes no entrance of this app sets: they stay off.
    private boolean hideBrand;
    private boolean oneKeyPay;
    private boolean verifyOneKeyPay;
    private boolean pageOpen;
    private boolean complianceCounterHit;
    private String payId;
    private String userIdIdentifier;
    // Whether a later exit that is not a success asks the caller to refresh its cashier.
    private boolean needRefreshCounter;
    // Whether the pay chose its default pay tool from the recommendation ("1") or not ("0").
    private String defaultPaytoolRecommendStatus;
    // Whether the fingerprint pay fell back to the password.
    private boolean fidoDowngradeToPassword;
    // Whether the cashier opened on the pay info page.
    private boolean enterWithPayInfoFragment;
    // The flow's pay config (the prepare answer), as its pay data keeps it.
    private LocalPayConfig payConfig;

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

    public String getCardMarketBanner() {
        return cardMarketBanner;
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

    /**
     * Whether the bind card page asks the user to stay before leaving: once in a flow, each retain
     * dialog clears it as it shows.
     */
    public void setNeedExitRetain(boolean needExitRetain) {
        this.needExitRetain = needExitRetain;
    }

    public boolean isNeedExitRetain() {
        return needExitRetain;
    }

    /**
     * Whether the card input shows the bank's own input hint.
     */
    public void setForceUseCardInputSpecHint(boolean forceUseCardInputSpecHint) {
        this.forceUseCardInputSpecHint = forceUseCardInputSpecHint;
    }

    public boolean isForceUseCardInputSpecHint() {
        return forceUseCardInputSpecHint;
    }

    /**
     * Whether the host lets the SDK show its toasts (JDPAY_TOAST_PRINT).
     */
    public void setPrintToast(boolean printToast) {
        this.printToast = printToast;
    }

    public boolean isPrintToast() {
        return printToast;
    }

    /**
     * Whether the flow came through the withhold pay page.
     */
    public void setFromPayWithHold(boolean fromPayWithHold) {
        this.fromPayWithHold = fromPayWithHold;
    }

    public boolean isFromPayWithHold() {
        return fromPayWithHold;
    }

    /**
     * Whether the card input takes focus when its page opens.
     */
    public void setRequireCardInputFocus(boolean requireCardInputFocus) {
        this.requireCardInputFocus = requireCardInputFocus;
    }

    public boolean isRequireCardInputFocus() {
        return requireCardInputFocus;
    }

    /**
     * Whether the bind card guide opens without preparing the pay again.
     */
    public void setNoRefreshPreparePayGuideBindCard(boolean noRefreshPreparePayGuideBindCard) {
        this.noRefreshPreparePayGuideBindCard = noRefreshPreparePayGuideBindCard;
    }

    public boolean isNoRefreshPreparePayGuideBindCard() {
        return noRefreshPreparePayGuideBindCard;
    }

    /**
     * Whether the recommended pay tool is to be shown.
     */
    public void setNeedShowRecommendPayTool(boolean needShowRecommendPayTool) {
        this.needShowRecommendPayTool = needShowRecommendPayTool;
    }

    public boolean isNeedShowRecommendPayTool() {
        return needShowRecommendPayTool;
    }

    /**
     * Whether the device holds the user's digital certificate.
     */
    public void setCertExists(boolean certExists) {
        this.certExists = certExists;
    }

    public boolean isCertExists() {
        return certExists;
    }

    /**
     * Whether the config lets the pay be signed with the digital certificate.
     */
    public void setSecureCertCanUse(boolean secureCertCanUse) {
        this.secureCertCanUse = secureCertCanUse;
    }

    public boolean isSecureCertCanUse() {
        return secureCertCanUse;
    }

    /**
     * Whether a UnionPay app pay is under way (its result is asked for on return).
     */
    public void setUPAPPPay(boolean upAppPay) {
        this.upAppPay = upAppPay;
    }

    public boolean isUPAPPPay() {
        return upAppPay;
    }

    /**
     * Whether a new card may be read by the camera.
     */
    public void setNewCardOcrCanUse(boolean newCardOcrCanUse) {
        this.newCardOcrCanUse = newCardOcrCanUse;
    }

    public boolean isNewCardOcrCanUse() {
        return newCardOcrCanUse;
    }

    /**
     * Whether the config names the default pay channel.
     */
    public void setConfigDefaultPayChannel(boolean configDefaultPayChannel) {
        this.configDefaultPayChannel = configDefaultPayChannel;
    }

    public boolean isConfigDefaultPayChannel() {
        return configDefaultPayChannel;
    }

    /**
     * The paying user's session that the entrance brought: its key, the host's source and the
     * session's mode.
     */
    public void setSession(String sessionKey, String source, String sessionMode) {
        this.sessionKey = sessionKey;
        this.source = source;
        this.sessionMode = sessionMode;
    }

    /**
     * The flow's user for the fingerprint (FIDO) service: its pin and session key.
     */
    public FidoUserCenter getFidoUserCenter() {
        return new FidoUserCenter(pin, sessionKey);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSource() {
        return source;
    }

    public String getSessionMode() {
        return sessionMode;
    }

    /**
     * The merchant that the access and open-pay entrances name.
     */
    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getMerchant() {
        return merchant;
    }

    /**
     * The account the small-free settings pay for: its business id and account parameter.
     */
    public void setAccount(String bizId, String accountParam) {
        this.bizId = bizId;
        this.accountParam = accountParam;
    }

    public String getBizId() {
        return bizId;
    }

    public String getAccountParam() {
        return accountParam;
    }

    /**
     * The verify type the front verify entrance asks for.
     */
    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * The settings entrance's pass-through info, sent back when the pay-way settings change.
     */
    public void setSettingTransInfo(String settingTransInfo) {
        this.settingTransInfo = settingTransInfo;
    }

    public String getSettingTransInfo() {
        return settingTransInfo;
    }

    /**
     * The settings entrance's extra button type and its business source.
     */
    public void setExtBtnType(String extBtnType) {
        this.extBtnType = extBtnType;
    }

    public String getExtBtnType() {
        return extBtnType;
    }

    public String getBizSource() {
        return bizSource;
    }

    public void setBizSource(String bizSource) {
        this.bizSource = bizSource;
    }

    /**
     * The cashier channel type the pay entrance names, and the business type its extend data gives.
     */
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * The entry's modes. A digital currency pay is the extend data's digital currency pre-order
     * business type; a compliance counter is a cashier V4 entry whose channel was parsed.
     */
    public boolean isDigitalCurrencyPay() {
        return Constants.DIGITAL_CASH_BUSINESS_TYPE.equals(businessType);
    }

    public void setComplianceCounterHit(boolean complianceCounterHit) {
        this.complianceCounterHit = complianceCounterHit;
    }

    public boolean isComplianceCounter() {
        return complianceCounterHit;
    }

    public boolean isHideBrand() {
        return hideBrand;
    }

    public boolean isOneKeyPay() {
        return oneKeyPay;
    }

    public boolean isVerifyOneKeyPay() {
        return verifyOneKeyPay;
    }

    /**
     * A KTR direct pay: the host pays under the KTR direct app id.
     */
    public boolean isKtrDirect() {
        return Constants.KTR_DIRECT_APPID.equals(appId);
    }

    public boolean isPageOpen() {
        return pageOpen;
    }

    /**
     * The UnionPay app order's pay id, kept from the place-order answer for the result query.
     */
    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayId() {
        return payId;
    }

    /**
     * The user identifier the pay config gives for the event log.
     */
    public void setUserIdIdentifier(String userIdIdentifier) {
        this.userIdIdentifier = userIdIdentifier;
    }

    /**
     * The flow is a cashier of an order (internal, v4 or code), not a verify or settings entrance.
     */
    public boolean isCashier() {
        return "JDPAY_COUNTER".equals(unify) || "JDPAY_COUNTER_V4".equals(unify) || "JDPAY_COUNTER_CODE".equals(unify);
    }

    public boolean isFrontVerify() {
        return "JDPAY_FRONT_VERIFY_PAY".equals(unify);
    }

    public void markNeedRefreshCounter() {
        needRefreshCounter = true;
    }

    public boolean isNeedRefreshCounter() {
        return needRefreshCounter;
    }

    public void setShortSecureKeyboardCanUse(boolean shortSecureKeyboardCanUse) {
        this.shortSecureKeyboardCanUse = shortSecureKeyboardCanUse;
    }

    public void setDefaultPaytoolRecommendStatus(String defaultPaytoolRecommendStatus) {
        this.defaultPaytoolRecommendStatus = defaultPaytoolRecommendStatus;
    }

    public void setFidoDowngradeToPassword(boolean fidoDowngradeToPassword) {
        this.fidoDowngradeToPassword = fidoDowngradeToPassword;
    }

    public void setEnterWithPayInfoFragment(boolean enterWithPayInfoFragment) {
        this.enterWithPayInfoFragment = enterWithPayInfoFragment;
    }

    public LocalPayConfig getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(LocalPayConfig payConfig) {
        this.payConfig = payConfig;
    }
}
