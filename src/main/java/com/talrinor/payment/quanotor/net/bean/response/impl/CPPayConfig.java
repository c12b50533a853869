/*
 * Models the cashier's pay-configuration response as a tree of Serializable value classes. The
 * outer class holds account, certificate, web-link, order, marketing and channel data, and the
 * nested static classes describe each pay channel with its bank card, instalment plans, coupons
 * and quick bind-card banks. Pay channels are reached either through the flat payChannelList or
 * grouped inside CPPlatChannel entries, each of which carries its own channel list. Nearly every
 * member only returns a field that nothing here assigns, so the values are whatever the builder of
 * the object put in. initLocalData then passes the whole object to LocalPayConfig.create to derive
 * the local model this ResultData is typed with.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.protocol.JPProtocolInfo;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The generic argument ties this response to LocalPayConfig, which initLocalData produces from the
 * fields below. Outside code can change only actionExtMap, legoInfo and showResourceInfo through
 * setters; every other top-level field can only be read.
 */
public class CPPayConfig extends ResultData<LocalPayConfig> {

    /**
     * Holds the real-name and password flags of the paying account. It stays null unless the
     * builder of this object fills it, so callers of getAccountInfo must handle null.
     */
    private AccountInfo accountInfo;

    /**
     * Kept as raw text. Nothing in this class parses it into a number, so any conversion and its
     * failure handling belong to the caller.
     */
    private String cashierScreenRatio;

    /**
     * The boolean defaults to false, so a response that never sets it reports quick bind-card as
     * unsupported.
     */
    private boolean isSupQuickBindCard;
    /**
     * The timeout is held as a String with no unit or parsing applied here.
     */
    private String quickBindCardTimeout;

    private String recChannelId;
    private String recCouponId;
    /**
     * Exposed through getRecommendData rather than a getter that matches the field name.
     */
    private RecommendData recommendInfo;

    private CertInfo certInfo;

    /**
     * Read raw through getNewSafeKb, and as a flag through isLongSecureKeyboardCanUse, which
     * treats only the exact text "false" as off.
     */
    private String newSafeKb;
    /**
     * Read raw through getSafeKb, and as a flag through isShortSecureKeyboardCanUse, which uses
     * the same exact-"false" rule.
     */
    private String safeKb;

    private H5Url url;

    /**
     * The field is deprecated but getPayBottomDesc still returns it, so existing readers keep
     * compiling, only with a deprecation warning.
     */
    @Deprecated
    private String payBottomDesc;
    private String newBottomDesc;
    /**
     * The flat list of pay channels. Grouped channels live separately in platChannelList and
     * groupChannelList, where each CPPlatChannel holds its own CPPayChannel list.
     */
    private List<CPPayChannel> payChannelList;
    /**
     * Describes one bank for quick bind-card: its card types, the protocols for each type and its
     * display texts.
     */
    private QuickCardSupportBank bindCard;
    /**
     * Holds channel groups of the same CPPlatChannel type as groupChannelList. The two lists are
     * kept and returned separately.
     */
    private List<CPPlatChannel> platChannelList;
    private String marketingBanner;
    private String payTopDesc;
    /**
     * The only nested object at the top level that can be replaced after construction, through
     * setLegoInfo.
     */
    private Lego legoInfo;
    private String bottomMarketingDesc;
    private String bottomMarketingHighDesc;
    private String payAfterDesc;
    /**
     * Held as plain text. Nothing here checks it against the ids in payChannelList.
     */
    private String defaultPayChannel;
    /**
     * Returned by getSetDefaultPayChannelInfo. The accessor name keeps the "set" prefix of the
     * field, so it is a getter despite how it reads.
     */
    private ConfigDefaultPayChannel setDefaultPayChannelInfo;
    private String logLevel;
    private String serverPin;
    /**
     * Order display data: the amount and the pay, promotion and forex texts, goods rows, trade
     * type and the sign template.
     */
    private OrderDisInfo orderDisInfo;
    private String sdkCashierStyle;
    private List<CPPayChannel> tmpPayChannelList;
    private String faceToken;
    private String faceBusinessId;
    private String title;
    private String toastMsg;
    /**
     * setActionExtMap stores the given map reference itself. Later changes to that map by the
     * caller therefore show through getActionExtMap.
     */
    private Map<String, String> actionExtMap;
    /**
     * Like the other primitive flags in this class, it reads false unless explicitly set.
     */
    private boolean isSupportOCR;
    private String disablePaychannelDesc;
    private boolean newSdkRound;
    private boolean isShowOpenBT;
    private String businessType;
    private boolean payFinishTag;
    private boolean toChannelListPage;
    /**
     * Replaceable through setShowResourceInfo. Its four strings are help and safety texts, each
     * paired with a URL.
     */
    private ShowResourceInfo showResourceInfo;
    private boolean needFetchMore;
    private String buryData;
    /**
     * A second list of CPPlatChannel groups, independent of platChannelList. Both getters return
     * the stored list instance.
     */
    private List<CPPlatChannel> groupChannelList;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public Map<String, String> getActionExtMap() {
        return actionExtMap;
    }

    public QuickCardSupportBank getBindCard() {
        return bindCard;
    }

    public String getBottomMarketingDesc() {
        return bottomMarketingDesc;
    }

    public String getBottomMarketingHighDesc() {
        return bottomMarketingHighDesc;
    }

    public String getBuryData() {
        return buryData;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCashierScreenRatio() {
        return cashierScreenRatio;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public String getDefaultPayChannel() {
        return defaultPayChannel;
    }

    public String getDisablePaychannelDesc() {
        return disablePaychannelDesc;
    }

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public List<CPPlatChannel> getGroupChannelList() {
        return groupChannelList;
    }

    public Lego getLegoInfo() {
        return legoInfo;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public String getMarketingBanner() {
        return marketingBanner;
    }

    public String getNewBottomDesc() {
        return newBottomDesc;
    }

    public String getNewSafeKb() {
        return newSafeKb;
    }

    public OrderDisInfo getOrderDisInfo() {
        return orderDisInfo;
    }

    public String getPayAfterDesc() {
        return payAfterDesc;
    }

    public String getPayBottomDesc() {
        return payBottomDesc;
    }

    public List<CPPayChannel> getPayChannelList() {
        return payChannelList;
    }

    public String getPayTopDesc() {
        return payTopDesc;
    }

    public List<CPPlatChannel> getPlatChannelList() {
        return platChannelList;
    }

    public String getQuickBindCardTimeout() {
        return quickBindCardTimeout;
    }

    public String getRecChannelId() {
        return recChannelId;
    }

    public String getRecCouponId() {
        return recCouponId;
    }

    /**
     * Returns recommendInfo. The getter name differs from the field, so a search for
     * getRecommendInfo finds nothing.
     */
    public RecommendData getRecommendData() {
        return recommendInfo;
    }

    public String getSafeKb() {
        return safeKb;
    }

    public String getSdkCashierStyle() {
        return sdkCashierStyle;
    }

    public String getServerPin() {
        return serverPin;
    }

    public ConfigDefaultPayChannel getSetDefaultPayChannelInfo() {
        return setDefaultPayChannelInfo;
    }

    public ShowResourceInfo getShowResourceInfo() {
        return showResourceInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public H5Url getUrl() {
        return url;
    }

    /**
     * Gets its result by calling equals on the literal, so a null newSafeKb never throws. Only the
     * exact lowercase text "false" disables the keyboard. For example, null, "", "true" and
     * "FALSE" all give true, while "false" gives false.
     */
    public boolean isLongSecureKeyboardCanUse() {
        return !"false".equals(newSafeKb);
    }

    public boolean isNeedFetchMore() {
        return needFetchMore;
    }

    public boolean isNewSdkRound() {
        return newSdkRound;
    }

    public boolean isPayFinishTag() {
        return payFinishTag;
    }

    /**
     * Applies the same rule to safeKb. For example, safeKb "false" gives false, and a missing
     * safeKb (null) gives true, because "false".equals(null) is false.
     */
    public boolean isShortSecureKeyboardCanUse() {
        return !"false".equals(safeKb);
    }

    public boolean isSupQuickBindCard() {
        return isSupQuickBindCard;
    }

    public boolean isSupportOCR() {
        return isSupportOCR;
    }

    public boolean isToChannelListPage() {
        return toChannelListPage;
    }

    /**
     * Replaces the map by reference and makes no copy. Passing null makes getActionExtMap return
     * null.
     */
    public void setActionExtMap(Map<String, String> actionExtMap) {
        this.actionExtMap = actionExtMap;
    }

    /**
     * Swaps the whole lego block. Items already handed out by the old Lego are not changed by this
     * call.
     */
    public void setLegoInfo(Lego legoInfo) {
        this.legoInfo = legoInfo;
    }

    /**
     * Replaces the resource texts by reference. Passing null clears them.
     */
    public void setShowResourceInfo(ShowResourceInfo showResourceInfo) {
        this.showResourceInfo = showResourceInfo;
    }

    @NonNull
    @Override
    @WorkerThread
    protected LocalPayConfig initLocalData() {
        // Passes this whole response rather than selected fields, so every field that create reads
        // must already hold its final value when this runs.
        return LocalPayConfig.create(this);
    }


    /**
     * Four boolean account flags, with getters only. A missing value reads as false, the Java
     * default for boolean, which here means "not real-name", "no pay setting" or "no password".
     */
    public static class AccountInfo implements Serializable {
        /**
         * A fixed serialVersionUID keeps Java serialization of this class compatible across builds
         * while the field layout stays compatible.
         */
        private static final long serialVersionUID = -8936073124245105100L;
        /**
         * 是否实名认证.<br/>
         * 已实名认证返回为true,未实名认证返回为false
         */
        private boolean isRealName;
        /**
         * 是否开通支付设置.<br/>
         * true:开通了支付设置
         */
        private boolean isShowPaySet;
        /**
         * 是否已经设置手机支付密码
         */
        private boolean hasMobilePwd;
        /**
         * 是否已经设置电脑支付密码
         */
        private boolean hasPcPwd;

        public boolean isHasMobilePwd() {
            return hasMobilePwd;
        }

        public boolean isHasPcPwd() {
            return hasPcPwd;
        }

        public boolean isRealName() {
            return isRealName;
        }

        public boolean isShowPaySet() {
            return isShowPaySet;
        }

    }

    /**
     * Groups the web addresses used by cashier pages, plus two cross-border protocol flags. All
     * the URLs are stored as plain strings, with no validation here.
     */
    public static class H5Url implements Serializable {
        private static final long serialVersionUID = 1L;
        private String helpUrl;
        private String supportBankUrl;
        private String modifyPwdUrl;
        private String btProtocolURL;
        private String bindCardProblemUrl;
        private String protocolUrl;
        // 个人支付设置修改pc密码（快捷密码）
        private String modifyPcPwdUrl;
        /**
         * Despite the switch-like name, this is a String, and no code here interprets its value.
         */
        private String pwdFaceSwitch;
        // 使用人脸识别设置手机、电脑支付密码，用于PC、手机支付密码页
        private String pwdUnionUrl;
        //跨境协议地址
        private String crossBorderProtocol;

        /**
         * Reads false when unset, so by default no cross-border protocol check is reported.
         */
        private boolean crossBorderNeedCheckProtocol;
        /**
         * A plain flag read through isCrossBorderProtocolShowAlready. Nothing in this class ever
         * sets it to true.
         */
        private boolean crossBorderProtocolShowAlready;

        public String getBindCardProblemUrl() {
            return bindCardProblemUrl;
        }

        public String getBtProtocolURL() {
            return btProtocolURL;
        }

        public String getCrossBorderProtocol() {
            return crossBorderProtocol;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getModifyPcPwdUrl() {
            return modifyPcPwdUrl;
        }

        public String getModifyPwdUrl() {
            return modifyPwdUrl;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getPwdFaceSwitch() {
            return pwdFaceSwitch;
        }

        public String getPwdUnionUrl() {
            return pwdUnionUrl;
        }

        public String getSupportBankUrl() {
            return supportBankUrl;
        }

        public boolean isCrossBorderNeedCheckProtocol() {
            return crossBorderNeedCheckProtocol;
        }

        public boolean isCrossBorderProtocolShowAlready() {
            return crossBorderProtocolShowAlready;
        }
    }

    /**
     * One bank offered for quick bind-card. Besides the bank-level jdProtocol, each QuickCardType
     * in cardTypeList carries its own protocol list.
     */
    public static class QuickCardSupportBank implements Serializable {
        private static final long serialVersionUID = 2536850009259811565L;
        //银行code
        private String bankCode;
        /**
         * A bank-level bind-card message, held separately from the per-type cardTypeMsg.
         */
        private String bindCardMsg;
        // 所有卡种类型
        private List<QuickCardType> cardTypeList;
        //卡类型提示
        private String cardTypeMsg;
        //默认卡类型
        private String defaultCardType;
        //支持银行名称和维护时显示
        private String desc;
        //分组标签
        private String group;
        /**
         * 银行支持协议
         */
        private QuickCardProtocol jdProtocol;
        /**
         * 银行logo
         */
        private String logo;
        //营销标签
        private String marketingDesc;

        public String getBankCode() {
            return bankCode;
        }

        public String getBindCardMsg() {
            return bindCardMsg;
        }

        /**
         * Returns the stored list itself, so callers that change it alter the shared data.
         */
        public List<QuickCardType> getCardTypeList() {
            return cardTypeList;
        }

        public String getCardTypeMsg() {
            return cardTypeMsg;
        }

        public String getDefaultCardType() {
            return defaultCardType;
        }

        public String getDesc() {
            return desc;
        }

        public String getGroup() {
            return group;
        }

        public QuickCardProtocol getJdProtocol() {
            return jdProtocol;
        }

        public String getLogo() {
            return logo;
        }

        public String getMarketingDesc() {
            return marketingDesc;
        }
    }

    /**
     * One card type of a bank. Equality and hashing depend only on the type code, so this class
     * works as a lookup key in lists and sets.
     */
    public static class QuickCardType implements Serializable {
        //银行卡类型信息
        private static final long serialVersionUID = 6635136405985770412L;
        private String desc;//分类描述
        /**
         * Kept as an int and read through getStatus. No code here restricts it to 0 or 1.
         */
        private int status;//是否支持快捷 0or1
        private String type;//卡类型标识
        private String marketingDesc;
        /**
         * Marked transient, so Java serialization skips it and a deserialized copy reads false.
         * There is no setter here, so only reflection or code outside this class could change it.
         */
        private transient boolean selected;
        private List<QuickCardProtocol> protocols;

        public String getDesc() {
            return desc;
        }

        public String getMarketingDesc() {
            return marketingDesc;
        }

        public List<QuickCardProtocol> getProtocols() {
            return protocols;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Two card types are equal when their type codes match. desc, status, marketingDesc,
         * protocols and selected are ignored. For example, two entries with type "A" but different
         * descriptions are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // The getClass comparison means an instance of a subclass never equals a
            // QuickCardType, even when the type codes match.
            if (o == null || getClass() != o.getClass())
                return false;

            QuickCardType that = (QuickCardType) o;
            // Handles null on both sides: two entries whose type is null are equal, and a null
            // type never equals a non-null one.
            return (type != null ? type.equals(that.type) : that.type == null);
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing only the type code, with 0 for a null type. Equal entries
            // therefore land in the same HashSet or HashMap bucket.
            return type != null ? type.hashCode() : 0;
        }
    }

    /**
     * Adapts a name and URL pair to JPProtocolInfo, so bank protocols can be handed to code that
     * takes that interface.
     */
    public static class QuickCardProtocol implements Serializable, JPProtocolInfo {
        private static final long serialVersionUID = 6451058017557600188L;
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        @Override
        public String getProtocolTitle() {
            return name;
        }

        @Override
        public String getProtocolUri() {
            return url;
        }
    }

    /**
     * The credit card's open offer on its channel: the open page's texts, its marketing lines and
     * protocols, and the face check the opening asks for.
     */
    public static class BtCard implements Serializable {
        private String title;
        private String marketTop;
        private List<String> marketList;
        private String buttonName;
        private String recommendDesc;
        private String recommendMarketDesc;
        private List<ProtocolVo> protocols;
        /**
         * Held independently of the top-level faceBusinessId and faceToken. Nothing here copies
         * one into the other.
         */
        private String faceBusinessId;
        private String faceToken;

        public String getTitle() {
            return title;
        }

        public String getMarketTop() {
            return marketTop;
        }

        public List<String> getMarketList() {
            return marketList;
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getRecommendDesc() {
            return recommendDesc;
        }

        public String getRecommendMarketDesc() {
            return recommendMarketDesc;
        }

        public List<ProtocolVo> getProtocols() {
            return protocols;
        }

        public String getFaceBusinessId() {
            return faceBusinessId;
        }

        public String getFaceToken() {
            return faceToken;
        }
    }

    /**
     * A plain name and URL pair used by BtCard. Unlike QuickCardProtocol, it does not implement
     * JPProtocolInfo.
     */
    public static class ProtocolVo implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Content of a confirmation page: the real amount text, the button text, the investor text and
     * its rows.
     */
    public static class PayConfirmPage implements Serializable {
        private String realAmount;
        private String buttonDesc;
        private String investorDesc;
        /**
         * Declared as a concrete ArrayList, and getEntries returns this same instance rather than
         * a copy.
         */
        private ArrayList<PayConfirmPageEntry> entries;

        public String getButtonDesc() {
            return buttonDesc;
        }

        public ArrayList<PayConfirmPageEntry> getEntries() {
            return entries;
        }

        public String getInvestorDesc() {
            return investorDesc;
        }

        public String getRealAmount() {
            return realAmount;
        }
    }

    /**
     * One row of the confirmation page. type selects how extValue is read, as its existing
     * comments describe.
     */
    public static class PayConfirmPageEntry implements Serializable {
        //dateSelector、extRow、investor
        private String type;
        private String rowKey;
        private String rowValue;
        //dateSelector类型时为一维数组，比如：[3,6,9,12]
        //extRow类型时为长度为2的一维数组
        //investor类型时为扩展信息
        private ArrayList<String> extValue;

        public ArrayList<String> getExtValue() {
            return extValue;
        }

        public String getRowKey() {
            return rowKey;
        }

        public String getRowValue() {
            return rowValue;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Drives the "make default" choice for a pay channel: two flags and two texts. Both flags read
     * false when unset.
     */
    public static class ConfigDefaultPayChannel implements Serializable {
        private boolean isDefaultCheck;
        private boolean isShowCheck;
        private String desc;

        public String getDesc() {
            return desc;
        }

        private String subDesc;

        public String getSubDesc() {
            return subDesc;
        }

        public boolean isDefaultCheck() {
            return isDefaultCheck;
        }

        public boolean isShowCheck() {
            return isShowCheck;
        }
    }

    /**
     * Order display data. Amounts and descriptions are kept as display strings, and nothing here
     * does arithmetic on them.
     */
    public static class OrderDisInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String orderNum;
        private SignTemplateInfo signTemplateInfo;

        /**
         * Returns the amount as text. No numeric parsing or currency handling happens here.
         */
        public String getAmount() {
            return amount;
        }

        private List<GoodsInfo> goodsInfo;
        private String pin;
        private String amount;
        private String oneKeyBindCardSuccessDesc;

        /**
         * Returns the foreign-exchange description exactly as stored.
         */
        public String getOrderForexDesc() {
            return orderForexDesc;
        }

        private String orderForexDesc;
        private String orderPayDesc;
        private String orderPromotionDesc;
        private String tradeType;

        public String getTradeType() {
            return tradeType;
        }

        public List<GoodsInfo> getGoodsInfo() {
            return goodsInfo;
        }

        public String getOrderPayDesc() {
            return orderPayDesc;
        }

        public String getOrderPromotionDesc() {
            return orderPromotionDesc;
        }

        public SignTemplateInfo getSignTemplateInfo() {
            return signTemplateInfo;
        }
    }

    /**
     * Text for a withholding sign agreement: the merchant, the protocol name and URL, the display
     * text and the withholding content.
     */
    public static class SignTemplateInfo implements Serializable {
        private String merchantName;
        private String protocolName;
        private String protocolUrl;
        private String showDesc;
        private String signTheme;
        private String withholdContent;

        public String getMerchantName() {
            return merchantName;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getShowDesc() {
            return showDesc;
        }

        public String getWithholdContent() {
            return withholdContent;
        }
    }

    /**
     * A label and description pair, listed per order in OrderDisInfo.goodsInfo.
     */
    public static class GoodsInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String label;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * A titled group of pay channels. Each group owns its own CPPlatChannel.payChannelList,
     * separate from the top-level flat list.
     */
    public static class CPPlatChannel implements Serializable {
        private String groupType;//类型
        private List<CPPayChannel> payChannelList;//支付方式列表
        private String title;//标题
        /**
         * A plain int that defaults to 0. Nothing in this class trims payChannelList to this
         * count, so applying it is up to the caller.
         */
        private int showCount;
        private String moreChannelDesc;

        public String getGroupType() {
            return groupType;
        }

        public String getMoreChannelDesc() {
            return moreChannelDesc;
        }

        /**
         * Returns the group's own channel list by reference.
         */
        public List<CPPayChannel> getPayChannelList() {
            return payChannelList;
        }

        public int getShowCount() {
            return showCount;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One payment method in the cashier. It carries display texts, flags and nested data for its
     * bank card, instalment plans, coupons, credit opening, extra info and confirm page.
     */
    public static class CPPayChannel implements Serializable {
        private static final long serialVersionUID = 1L;
        private boolean needCheckPwd;    //是否需要核验密码
        private boolean needCombin;    //是否需要组合支付
        private String needCombinDesc;    //组合支付描述
        /**
         * The initializer makes this true whenever the object is built through its constructor and
         * the value is never overwritten. An explicit false must be assigned to skip confirmation.
         */
        private boolean needConfirm = true;    //是否需要确认支付
        /**
         * The two one-key bind-card fields are deprecated and have no getters here.
         */
        @Deprecated
        private String oneKeyBindCardUrl;

        @Deprecated
        private String oneKeyBindCardUrlDesc;

        /**
         * Read through getSxUpgradeXdFlag, a get-prefixed accessor for a boolean.
         */
        private boolean sxUpgradeXdFlag;
        private boolean isQrCodeLimit;
        private String bindCardSpecMessage;

        public boolean getSxUpgradeXdFlag() {
            return sxUpgradeXdFlag;
        }

        public String getBindCardSpecMessage() {
            return bindCardSpecMessage;
        }

        public boolean isQrCodeLimit() {
            return isQrCodeLimit;
        }

        private String payBtnText;
        /**
         * Used for both quick payment and new-card binding, as its comment says. The nested
         * CertInfo and CPActiveInfo come with it.
         */
        private BankCardInfo bankCardInfo; //快捷支付和绑定新卡信息
        private int type = 1;
        private String id;
        private String logo;
        private String subLogo;
        private String desc;
        /**
         * The only channel field with a setter, so a background resource can be attached after the
         * channel is built.
         */
        private StaticResource.Data shading;
        private String payEnum;
        private String promotionDesc;
        private String remark;
        private PayConfirmPage payConfirmPage;
        private ExtInfo extInfo;
        private UnionPayInfo unionPayInfo;
        private String bindNewCardDesc;
        @Deprecated
        private String ownerLabel;
        @Deprecated
        private String ownerMask;

        public String getTopDiscountDesc() {
            return topDiscountDesc;
        }

        private String usageTips; //使用方法说明
        private String marketingResourceDesc;
        private String bizMethod;
        /**
         * Explicitly false, the same as the Java default. It is exposed through isNeedTdSigned.
         */
        private boolean needTdSigned = false;


        private BtCollectInfo btCollectInfo;
        private BtCard btCard;
        private String moreDiscountDesc; //更多优惠折扣现金文案
        private String moreDiscountRemark; //更多优惠文字底部备注
        private String expandUrl;

        /**
         * A separate coupon model from couponInfo. It uses CommonCouponInfo and
         * CommonChannelCoupon, which carry amount texts, while couponInfo uses CouponInfo and
         * ChannelCoupon.
         */
        private CommonCouponInfo discountOffInfo;//优惠信息


        private String eventTracking;

        /**
         * Reads false unless set, so by default no signature check is reported for the channel.
         */
        private boolean isValidateSign; //是否验签
        /**
         * Its needFetchCouponList flag tells the reader whether the coupon list should be loaded
         * again. CouponInfo.createDefault always sets that flag.
         */
        private CouponInfo couponInfo;
        private String channelSign;

        public CouponInfo getCouponInfo() {
            return couponInfo;
        }

        /**
         * Instalment data for the channel: its plans, the default plan id and the extra-quota
         * dialogs.
         */
        private PlaneInfo planInfo;
        // 扩展标签
        private LabelInfo labelInfo;

        public LabelInfo getLabelInfo() {
            return labelInfo;
        }

        /**
         * Defaults to true through the initializer, so the channel counts as usable unless the
         * value is set to false.
         */
        private boolean canUse = true;
        private String discountDesc;
        // 优惠标签
        private String discountLabel;
        private String selectCouponDesc;
        private String shouldPayDesc;
        /**
         * Returned by getTopDiscountDesc, which is declared above the field.
         */
        private String topDiscountDesc; //支付方式列表页顶部优惠文案
        //还需要确认支付页入参token
        private String token;
        private String commendPayWay;
        //信息补充页
        public BtCollectInfo getBtCollectInfo() {
            return btCollectInfo;
        }

        public BtCard getBtCard() {
            return btCard;
        }

        public String getMarketingResourceDesc() {
            return marketingResourceDesc;
        }

        public ExtInfo getExtInfo() {
            return extInfo;
        }

        /**
         * The real amount as display text. Nothing here checks it against shouldPayDesc.
         */
        private String realAmount;

        public String getRealAmount() {
            return realAmount;
        }

        public String getMoreDiscountDesc() {
            return moreDiscountDesc;
        }

        public String getMoreDiscountRemark() {
            return moreDiscountRemark;
        }

        public String getExpandUrl() {
            return expandUrl;
        }

        public String getChannelSign() {
            return channelSign;
        }

        public CommonCouponInfo getDiscountOffInfo() {
            return discountOffInfo;
        }

        public String getEventTracking() {
            return eventTracking;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public String getShouldPayDesc() {
            return shouldPayDesc;
        }


        public String getOwnerMask() {
            return ownerMask;
        }

        public boolean isValidateSign() {
            return isValidateSign;
        }

        public String getToken() {
            return token;
        }

        public String getCommendPayWay() {
            return commendPayWay;
        }

        public String getNeedCombinDesc() {
            return needCombinDesc;
        }

        public boolean isNeedCheckPwd() {
            return needCheckPwd;
        }

        public String getOwnerLabel() {
            return ownerLabel;
        }

        public boolean isNeedTdSigned() {
            return needTdSigned;
        }

        public String getBizMethod() {
            return bizMethod;
        }

        public boolean isNeedConfirm() {
            return needConfirm;
        }

        public String getPayEnum() {
            return payEnum;
        }

        public String getPayBtnText() {
            return payBtnText;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public StaticResource.Data getShading() {
            return shading;
        }

        public String getUsageTips() {
            return usageTips;
        }

        public BankCardInfo getBankCardInfo() {
            return bankCardInfo;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getSubLogo() {
            return subLogo;
        }

        public String getDesc() {
            return desc;
        }

        public String getRemark() {
            return remark;
        }

        public String getSelectCouponDesc() {
            return selectCouponDesc;
        }

        public PayConfirmPage getPayConfirmPage() {
            return payConfirmPage;
        }

        /**
         * Replaces the shading by reference. Passing null removes it.
         */
        public void setShading(StaticResource.Data shading) {
            this.shading = shading;
        }

        public String getBindCardContent() {
            return bindCardContent;
        }

        /**
         * Read through getBindCardContent, which is declared just above this field.
         */
        private String bindCardContent; //银行描述--共用

        public String getBindCardMessage() {
            return bindCardMessage;
        }

        private String bindCardMessage; //银行描述

        public String getBindCardMessageOut() {
            return bindCardMessageOut;
        }

        /**
         * A third bind-card text, kept beside bindCardContent and bindCardMessage. Each has its
         * own getter.
         */
        private String bindCardMessageOut;
        private boolean bindCardSwitch;

        public String getBindNewCardDesc() {
            return bindNewCardDesc;
        }

        public PlaneInfo getPlanInfo() {
            return planInfo;
        }

        public boolean isNeedCombin() {
            return needCombin;
        }

        public UnionPayInfo getUnionPayInfo() {
            return unionPayInfo;
        }
    }

    /**
     * An extra action for a channel: a URL, the button text and a type string. The type is not
     * interpreted here.
     */
    public static class ExtInfo implements Serializable {
        private String actUrl;
        private String btnText;
        private String extInfoType;

        public String getActUrl() {
            return actUrl;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getExtInfoType() {
            return extInfoType;
        }
    }

    /**
     * Texts and URLs for a page that collects extra information, plus occupation options and an
     * address mode. isReplenishAddress tells which mode is active.
     */
    public static class BtCollectInfo implements Serializable {
        /**
         * A final instance field, not static, so every object carries its own copy of the literal
         * compared against address.
         */
        private final String REPLENISH_ADDRESS_STATE = "address";
        private String button;
        private String marketDoc;
        private String title;
        private String uploadCompleteUrl;
        private String uploadPhoneUrl;
        // 再次反馈信息补充地址 address
        private String address;
        // 用于展示无ocr自建页面职业信息
        private ArrayList<JDPTypeOptionItem> vocationOptions;
        private String userName;
        private String addressDetail;
        private String ruleDoc;

        /**
         * 使用address字段作为补充信息
         */
        public boolean isReplenishAddress() {
            // The result hinges on an exact, case-sensitive match. For example, null gives false
            // (isEmpty is true), "" gives false, "address" gives true and "Address" gives false.
            return !TextUtils.isEmpty(address) && REPLENISH_ADDRESS_STATE.equals(address);
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getButton() {
            return button;
        }

        public String getMarketDoc() {
            return marketDoc;
        }

        public String getRuleDoc() {
            return ruleDoc;
        }

        public String getTitle() {
            return title;
        }

        public String getUploadCompleteUrl() {
            return uploadCompleteUrl;
        }

        public String getUploadPhoneUrl() {
            return uploadPhoneUrl;
        }

        public String getUserName() {
            return userName;
        }

        public ArrayList<JDPTypeOptionItem> getVocationOptions() {
            return vocationOptions;
        }
    }

    /**
     * A label and description pair shown as an extra tag on a pay channel.
     */
    public static class LabelInfo implements Serializable {
        private static final long serialVersionUID = -7816648575525371952L;
        private String label;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Instalment data for a channel. Plans are ChannelInstallment entries, and defaultPlanId names
     * one of them by text.
     */
    public static class PlaneInfo implements Serializable {
        private String planLabel; // -- 分期方案
        private String defaultPlanId;
        private List<ChannelInstallment> planList;
        /**
         * Read through isPlanTile. It reads false unless set.
         */
        private boolean isPlanTile;

        private String extraQuotaDesc;
        /**
         * Two dialog texts related to extra quota, each a title, content and button-text triple.
         */
        private JPDialogResponseData extraQuotaUsageAlertInfo;
        private JPDialogResponseData extraQuotaUsageDetailInfo;

        public String getDefaultPlanId() {
            return defaultPlanId;
        }

        public String getExtraQuotaDesc() {
            return extraQuotaDesc;
        }

        public JPDialogResponseData getExtraQuotaUsageAlertInfo() {
            return extraQuotaUsageAlertInfo;
        }

        public JPDialogResponseData getExtraQuotaUsageDetailInfo() {
            return extraQuotaUsageDetailInfo;
        }

        public String getPlanLabel() {
            return planLabel;
        }

        /**
         * Returns the stored plan list. Editing it changes the plans every holder of this
         * PlaneInfo sees.
         */
        public List<ChannelInstallment> getPlanList() {
            return planList;
        }

        public boolean isPlanTile() {
            return isPlanTile;
        }

        @Override
        public String toString() {
            // Prints only planLabel, defaultPlanId and planList. The tile flag and the extra-quota
            // fields are left out. ChannelInstallment does not override toString here, so each
            // plan prints as Object's class name and hash.
            return "PlaneInfo{" +
                    "planLabel='" + planLabel + '\'' +
                    ", defaultPlanId='" + defaultPlanId + '\'' +
                    ", planList=" + planList +
                    '}';
        }
    }

    /**
     * Text for a simple dialog: title, content and button. Its getters return the stored strings
     * unchanged.
     */
    public static class JPDialogResponseData implements Serializable {
        private static final long serialVersionUID = 7685572605863944L;
        private String content;
        private String title;
        private String btnText;

        public String getBtnText() {
            return btnText;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One selectable certificate type, as a code and a description. CertInfo lists these in
     * certTypeList.
     */
    public static class JDPCertTypeInfo implements Serializable {
        private String certType;
        private String certTypeDesc;

        public String getCertType() {
            return certType;
        }

        public String getCertTypeDesc() {
            return certTypeDesc;
        }
    }

    /**
     * Identity and certificate details with display and edit flags. The class is reused both at
     * the top level and inside BankCardInfo, and the two copies are independent objects.
     */
    public static class CertInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String certType;
        private String notRealNameDesc;         // 实名未通过信息
        private String crossBorderRealNameDesc; //跨境实名信息描述

        public boolean isShowCertNumMask() {
            return isShowCertNumMask;
        }

        /**
         * The only CertInfo flag initialized to true, so the certificate number stays masked
         * unless the value is set to false.
         */
        private boolean isShowCertNumMask = true;
        private boolean isShowCertType;        //显示证件类型
        private boolean isCertNumMask;        //是否掩码过
        public List<JDPCertTypeInfo> getCertTypeList() {
            return certTypeList;
        }

        /**
         * Read through getCertTypeList, which is declared just above the field. The list is
         * returned by reference.
         */
        private List<JDPCertTypeInfo> certTypeList;
        private String certTypeDesc;
        private String certNum;
        private String certNumMask;

        private String nameMask;        //姓名掩码

        public boolean isNameMask() {
            return isNameMask;
        }

        private boolean isNameMask;        //显示姓名
        private boolean isShowNameMask;    //判断姓名是否对掩码
        private boolean isEditNameMask;    //判断修改姓名是否对掩码
        private boolean isShowCertInfo;    //显示证件
        private boolean isEditCertType;    //可编辑证件类型
        private boolean isEditCertNumMask;    //可编辑证件号掩码
        private boolean isShowCardNo;        // 是否要求输入银行卡尾号
        private boolean isEditCardNo;        // 是否允许用户修改输入银行卡尾号
        private boolean isEditIndexCardNo;        // 是否允许用户修改输入银行卡尾号
        /**
         * Held as an opaque string and returned unchanged. No decoding is done here.
         */
        private String encryptCardNo;        // 加密的银行卡尾号，在需要修改时使用
        private String defaultCertType;
        private boolean isBankCardMask;    //卡尾是一键绑卡

        public boolean isBankCardMask() {
            return isBankCardMask;
        }

        /**
         * The getter keeps the lowercase "l" of the field name, getCertlevel.
         */
        public String getCertlevel() {
            return certlevel;
        }

        //实名认证等级
        private String certlevel;

        private boolean isEditFullName;//是否允许用户修改输入姓名

        public boolean isEditNameMask() {
            return isEditNameMask;
        }

        public boolean isEditFullName() {
            return isEditFullName;
        }

        public String getFullName() {
            return fullName;
        }

        private String fullName;//姓名信息

        //跨境实名认证
        private boolean crossBorderNeedRealName;

        public String getNotRealNameDesc() {
            return notRealNameDesc;
        }

        public String getCrossBorderRealNameDesc() {
            return crossBorderRealNameDesc;
        }

        public String getDefaultCertType() {
            return defaultCertType;
        }

        public boolean isEditCardNo() {
            return isEditCardNo;
        }

        public boolean isEditIndexCardNo() {
            return isEditIndexCardNo;
        }

        public boolean isShowCardNo() {
            return isShowCardNo;
        }

        public boolean isEditCertType() {
            return isEditCertType;
        }

        public String getEncryptCardNo() {
            return encryptCardNo;
        }

        public boolean isCertNumMask() {
            return isCertNumMask;
        }

        public boolean isEditCertNumMask() {
            return isEditCertNumMask;
        }

        public boolean isShowCertInfo() {
            return isShowCertInfo;
        }

        public boolean isShowCertType() {
            return isShowCertType;
        }

        public String getCertType() {
            return certType;
        }

        public boolean isShowNameMask() {
            return isShowNameMask;
        }

        public String getNameMask() {
            return nameMask;
        }

        public boolean isCrossBorderNeedRealName() {
            return crossBorderNeedRealName;
        }

        public String getCertNum() {
            return certNum;
        }

        public String getCertNumMask() {
            return certNumMask;
        }
    }

    /**
     * One lego banner item. hasExposure is the state a caller is expected to change after loading,
     * through setHasExposure, and the image and jump URLs can also be rewritten.
     */
    public static class LegoItem implements Serializable {
        private boolean hasExposure;
        private String legoKey;
        private String imgAddress;
        private String jumpUrl;

        public String getImgAddress() {
            return imgAddress;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLegoKey() {
            return legoKey;
        }

        public boolean isHasExposure() {
            return hasExposure;
        }

        /**
         * Changes the flag on this item in place. Since Lego hands out its list itself, every
         * holder of the same Lego sees the change.
         */
        public void setHasExposure(boolean hasExposure) {
            this.hasExposure = hasExposure;
        }

        public void setImgAddress(String imgAddress) {
            this.imgAddress = imgAddress;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Wraps the lego item list. getLegoDetailInfos and setLegoDetailInfos pass the list by
     * reference.
     */
    public static class Lego implements Serializable {
        private List<LegoItem> legoDetailInfos;

        public List<LegoItem> getLegoDetailInfos() {
            return legoDetailInfos;
        }

        public void setLegoDetailInfos(List<LegoItem> legoDetailInfos) {
            this.legoDetailInfos = legoDetailInfos;
        }
    }

    /**
     * Texts and ids for a channel recommendation prompt: head, content and tail lines, a logo, two
     * button texts and the confirm title and message.
     */
    public static class RecommendData implements Serializable {
        private static final long serialVersionUID = -4302586438955271801L;
        private String head;
        private String content;
        private String tail;
        private String logo;
        private String rejectBtnText;
        private String confirmBtnText;
        private String recommendChannelId;
        private String confirmTitle;
        private String confirmMsg;

        public String getConfirmBtnText() {
            return confirmBtnText;
        }

        public String getConfirmMsg() {
            return confirmMsg;
        }

        public String getConfirmTitle() {
            return confirmTitle;
        }

        public String getContent() {
            return content;
        }

        public String getHead() {
            return head;
        }

        public String getLogo() {
            return logo;
        }

        public String getRecommendChannelId() {
            return recommendChannelId;
        }

        public String getRejectBtnText() {
            return rejectBtnText;
        }

        public String getTail() {
            return tail;
        }
    }

    /**
     * A channel's coupon data: the summary texts, the default coupon id, the coupon list and a
     * refetch flag.
     */
    public static class CouponInfo implements Serializable {
        //优惠信息
        private String totalCouponInfo;
        private String defaultCouponId;
        private String couponLabel;
        private String canUseCouponDesc;
        private List<ChannelCoupon> couponList;
        private boolean needFetchCouponList; // 标识是否需要重新获取优惠券

        public String getCanUseCouponDesc() {
            return canUseCouponDesc;
        }

        public String getCouponLabel() {
            return couponLabel;
        }

        public List<ChannelCoupon> getCouponList() {
            return couponList;
        }

        public String getDefaultCouponId() {
            return defaultCouponId;
        }

        public String getTotalCouponInfo() {
            return totalCouponInfo;
        }

        public boolean isNeedFetchCouponList() {
            return needFetchCouponList;
        }

        public static CouponInfo createDefault(@NonNull ChannelInstallment planInfo) {
            CouponInfo couponInfo = new CouponInfo();

            ChannelCoupon defaultCoupon = planInfo.getDefaultCouponInfo();
            // Without this check, adding a null coupon would create a one-element list holding
            // null, and getPid would throw.
            if (defaultCoupon != null) {
                couponInfo.couponList = new ArrayList<>();
                couponInfo.couponList.add(defaultCoupon);
                couponInfo.defaultCouponId = defaultCoupon.getPid();
            }

            // 通知重新获取优惠券，以便获取最新的券列表
            couponInfo.needFetchCouponList = true;

            // totalCouponInfo, couponLabel and canUseCouponDesc stay null in the default, so
            // callers showing them must handle null until a refetch fills them.
            return couponInfo;
        }
    }

    /**
     * The coupon model used by CPPayChannel.discountOffInfo. Its entries are CommonChannelCoupon,
     * which add amount texts to the basic coupon fields.
     */
    public static class CommonCouponInfo implements Serializable {
        //优惠信息
        private String totalCouponInfo;
        /**
         * Read through getDefaultCouponId, declared above the field.
         */
        public String getDefaultCouponId() {
            return defaultCouponId;
        }

        private String defaultCouponId;
        private String couponLabel;
        private String canUseCouponDesc;
        private List<CommonChannelCoupon> couponList;

        public String getCanUseCouponDesc() {
            return canUseCouponDesc;
        }

        public String getCouponLabel() {
            return couponLabel;
        }

        public List<CommonChannelCoupon> getCouponList() {
            return couponList;
        }
    }

    /**
     * One coupon that can apply to instalment plans. applyPlanIds lists plan ids as strings. It
     * declares Cloneable, but no clone override appears in this class.
     */
    public static class ChannelCoupon implements Serializable,Cloneable {
        private String couponTypeDesc;// (优惠券类型)
        private String useDesc;//满200可用
        private String couponPayInfo;
        private boolean canUse;    //是否可用
        private String remark;
        private String type;
        /**
         * Returned by reference. The ids are plain strings, and nothing here checks them against
         * ChannelInstallment.pid.
         */
        private List<String> applyPlanIds;
        private String info;
        private String logo;
        private String pid;

        public List<String> getApplyPlanIds() {
            return applyPlanIds;
        }

        public String getCouponPayInfo() {
            return couponPayInfo;
        }

        public String getCouponTypeDesc() {
            return couponTypeDesc;
        }

        public String getInfo() {
            return info;
        }

        public String getLogo() {
            return logo;
        }

        public String getPid() {
            return pid;
        }

        public String getRemark() {
            return remark;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public boolean isCanUse() {
            return canUse;
        }

        /**
         * Read through isNeedAsk, declared above the field. It reads false unless set.
         */
        public boolean isNeedAsk() {
            return needAsk;
        }

        private boolean needAsk;//券是否需要去询


    }

    /**
     * A coupon for the channel's discount list, with texts for the saving, the amount to pay and
     * the amount due. All amounts stay display strings.
     */
    public static class CommonChannelCoupon implements Serializable {
        private boolean canUse;    //是否可用
        private String couponPayInfo;//省15.00
        private String couponTypeDesc;// (优惠券类型)
        private String info;//【优惠券】15元无门槛全品券
        private String logo;
        private String pid;
        private String realAmount;//支付 105.00 元
        private String remark;

        public String getRealAmount() {
            return realAmount;
        }

        /**
         * Returns the due-amount text exactly as stored.
         */
        public String getShouldPayDesc() {
            return shouldPayDesc;
        }

        private String shouldPayDesc;//应付金额 120.00 元
        private String useDesc;//无门槛可用
        private String topDiscountDesc;

        public String getTopDiscountDesc() {
            return topDiscountDesc;
        }

        public String getCouponPayInfo() {
            return couponPayInfo;
        }

        public String getCouponTypeDesc() {
            return couponTypeDesc;
        }

        public String getInfo() {
            return info;
        }

        public String getLogo() {
            return logo;
        }

        public String getPid() {
            return pid;
        }

        public String getRemark() {
            return remark;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public boolean isCanUse() {
            return canUse;
        }
    }

    /**
     * One instalment plan of a channel: the texts, the usable flag, the agreement link, the trade
     * data and an optional default coupon.
     */
    public static class ChannelInstallment implements Serializable {
        private String remark;
        private String planPayInfo;
        private String pid;
        private String info;
        /**
         * CouponInfo.createDefault reads this to seed a channel's coupon list. A null value there
         * yields a default with no coupons.
         */
        private ChannelCoupon defaultCouponInfo;
        private String irrDoc;
        private boolean canUse;
        private String agreementName;
        private String agreementUrl;

        public String getAgreementName() {
            return agreementName;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public String getIrrDoc() {
            return irrDoc;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public String getPayBtnText() {
            return payBtnText;
        }

        public String getInvestorTxt() {
            return investorTxt;
        }

        private String payBtnText;
        private String investorTxt;


        /**
         * Returns the stored Gson JsonObject itself, so changes made through it are visible to
         * every holder of this plan.
         */
        public JsonObject getTradeMap() {
            return tradeMap;
        }

        private JsonObject tradeMap;

        public String getBillCornerDisplayInfo() {
            return billCornerDisplayInfo;
        }

        private String billCornerDisplayInfo;

        public String getPlanPayInfo() {
            return planPayInfo;
        }

        public String getPid() {
            return pid;
        }

        public String getRemark() {
            return remark;
        }

        public ChannelCoupon getDefaultCouponInfo() {
            return defaultCouponInfo;
        }

        public String getInfo() {
            return info;
        }

        public String getLogo() {
            return logo;
        }

        public String getSelectInfo() {
            return selectInfo;
        }

        private String selectInfo;
        /**
         * Read through getLogo, which is declared above the field.
         */
        private String logo;
        private String billCouponInfo;
        public String getBillCouponInfo() {
            return billCouponInfo;
        }
    }

    /**
     * Marketing and verification texts for binding a new card. The two check flags tell whether
     * the card number and the phone number must be verified.
     */
    public static class CPActiveInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * The existing comment gives a sample of the text. The value is shown as is and never
         * parsed.
         */
        private String title;   //营销描述 年费折扣分期 200.00 X 12
        private String cardNumDesc;

        private int cardNumLimit;

        public String getTitle() {
            return title;
        }

        public String getCardNumText() {
            return cardNumText;
        }

        public String getCardNumDesc() {
            return cardNumDesc;
        }

        public String getPhoneNoText() {
            return phoneNoText;
        }

        public String getPhoneNoDesc() {
            return phoneNoDesc;
        }

        public boolean isNeedCheckPhoneNo() {
            return needCheckPhoneNo;
        }

        public boolean isNeedCheckCardNo() {
            return needCheckCardNo;
        }

        private String cardNumText;
        private int phoneNoLimit;
        private String phoneNoText;
        private String phoneNoDesc;
        /**
         * Returned by isNeedCheckPhoneNo. It reads false unless set.
         */
        private boolean needCheckPhoneNo;
        private boolean needCheckCardNo;

    }

    /**
     * One option of a selector, such as the occupation options in BtCollectInfo: value and text,
     * plus the default and disable flags with a disable tip.
     */
    public static class JDPTypeOptionItem implements Serializable {

        private static final long serialVersionUID = -8083424437440202901L;

        private boolean defaultSelected;
        private String value;
        private String text;
        private boolean disable;

        /**
         * Returned as stored. Nothing in this class checks it against the disable flag.
         */
        public String getDisableTips() {
            return disableTips;
        }

        private String disableTips;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isDefaultSelected() {
            return defaultSelected;
        }

        public boolean isDisable() {
            return disable;
        }

    }

    /**
     * 银行卡相关信息
     */

    public static class BankCardInfo implements Cloneable, Serializable {
        /**
         * A fixed id keeps Java serialization of saved card data stable across builds.
         */
        private static final long serialVersionUID = 1L;
        private String bankCode; //银行编号--共用
        private String bankName; //银行名称---共用
        private String singleLimit; //单笔限额--共用
        private String dayLimit; //日限额--共用
        private String bankProtocolName; // 银行协议名称--快捷支付
        private String bankProtocolURL; // 银行协议URL--快捷支付
        /**
         * Reads false unless set, which matches the default noted in the existing comment.
         */
        private boolean isValidate;  //是否可以使用,true为可以使用，false为不可以使用，默认false
        private boolean isCVV; //CVV是否必填
        private String phoneEnd; //手机号后4尾位
        private String protocolUrl;
        private String protocolName;
        private String validMonth;    //信用卡有效期 月份
        private String validYear;
        private String cvv2;
        private String bankCardNum;
        private String bankCardNumMask;
        private String bankCodeEn;
        private String bankCardType;
        private String logo;
        private String commonTip; //通用提示信息--共用
        private String collectInstruction;// 信息补充的说明
        private boolean isHolderName;
        /**
         * Read through isPayNeedCvv. It is a separate flag from isCVV, and the two are never
         * combined here.
         */
        private boolean isPayNeedCvv;  // 开关控制是否需要验证cvv
        private CPActiveInfo activeInfo;  //营销信息--绑定新卡
        private boolean checkProtocol;    //是否需要确认勾 true 需要,false不需要
        /**
         * An independent CertInfo instance, not the one held at the top of CPPayConfig.
         */
        private CertInfo certInfo;        //证件信息--快捷支付时需要
        private boolean isIdCard;    //是否以证件号匹配的方式进行校验--判断是否需要证件校验
        private String telephone; //银行预留手机号--快捷支付信息验证
        private String bankServiceTel; //银行客服电话--绑定新卡
        private boolean isNewCardActive;  //营销信息--绑定新卡--是否显示营销信息,true为显示，false为不显示
        private String cvvAndDateDesc;    //营销信息--绑定新卡--CVV及有效期描述
        private String bankDiscountDesc;    //营销信息--绑定新卡--银行优惠描述

        public CPActiveInfo getActiveInfo() {
            return activeInfo;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public String getBankCardNumMask() {
            return bankCardNumMask;
        }


        // 跨境有效性校验--isValidate判断
        public boolean isValidate() {
            // Returns the stored flag only. No check of dates or limits happens here.
            return isValidate;
        }

        public boolean isCheckProtocol() {
            return checkProtocol;
        }

        public CertInfo getCertInfo() {
            return certInfo;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankCodeEn() {
            return bankCodeEn;
        }

        public String getBankCardType() {
            return bankCardType;
        }

        public String getSingleLimit() {
            return singleLimit;
        }

        public String getDayLimit() {
            return dayLimit;
        }

        public String getBankName() {
            return bankName;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getCommonTip() {
            return commonTip;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isNewCardActive() {
            return isNewCardActive;
        }

        public String getCvvAndDateDesc() {
            return cvvAndDateDesc;
        }

        public String getBankDiscountDesc() {
            return bankDiscountDesc;
        }

        public String getBankProtocolName() {
            return bankProtocolName;
        }

        public String getBankProtocolURL() {
            return bankProtocolURL;
        }

        public String getValidMonth() {
            return validMonth;
        }

        public String getValidYear() {
            return validYear;
        }

        public String getCvv2() {
            return cvv2;
        }

        public boolean isPayNeedCvv() {
            return isPayNeedCvv;
        }

        public String getCollectInstruction() {
            return collectInstruction;
        }

        public String getPhoneEnd() {
            return phoneEnd;
        }

        public boolean isCVV() {
            return isCVV;
        }
    }

    /**
     * Help and safety texts for the card-number page, each paired with a URL. The object is
     * replaced as a whole through CPPayConfig.setShowResourceInfo.
     */
    public static class ShowResourceInfo implements Serializable {
        private String cardNumHelpDecs;
        private String cardNumHelpUrl;
        private String safeDecs;
        private String safeUrl;

        public String getCardNumHelpDecs() {
            return cardNumHelpDecs;
        }

        public String getCardNumHelpUrl() {
            return cardNumHelpUrl;
        }

        public String getSafeDecs() {
            return safeDecs;
        }

        public String getSafeUrl() {
            return safeUrl;
        }
    }

}
