/*
 * Wraps a raw CPPayConfig payment-configuration response, and each nested raw object inside it, in
 * local objects that cashier screens read and partly change. Most nested wrappers are built
 * through a static from() that returns null for null input, or a create() that takes a non-null
 * raw object. Each wrapper keeps its raw object for read-only values and copies into fields the
 * values that screens may later overwrite, such as selections, default ids and masks. The outer
 * constructor flattens grouped channels into one list and reports missing defaults through
 * BuryManager. The isNewCashier flag it computes then decides which channel list every lookup
 * method searches. Coupon and instalment selection state lives in each CPPayChannel's CouponInfo,
 * PlaneInfo and CommonCouponInfo, and changes through their select and update methods.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.branorio.widget.recycler.indexer.JPIndexableBean;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.protocol.JPProtocolInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.UnionPayInfo;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Most getters read the raw cpPayConfig on every call; the fields below are the values computed or
 * copied once in the constructor, and a few of them can be changed later through setters.
 */
public class LocalPayConfig {
    /**
     * The sdk cashier style must equal this exact value to turn isNewCashier on; any other value,
     * null included, selects the flat-list mode.
     */
    public static final String CASHIER_STYLE_CASHIER = "1";

    @NonNull
    private final CPPayConfig cpPayConfig;
    /**
     * Fixed at construction and never changed; getCommonPayChannelList, getChannelList,
     * getJPPayChannelList, getGroupChannel and isJDPay all branch on it.
     */
    private final boolean isNewCashier;
    /**
     * A parse failure gives 0.9, and a parsed value below 0.7 or above 0.9 is replaced by 0.9
     * rather than moved to the nearer bound.
     */
    private final float cashierScreenRatio;
    /**
     * The id of the preselected channel; getDefaultChannel looks it up again in the common list on
     * every call, so setDefaultPayChannel takes effect at once.
     */
    private String defaultPayChannel;
    private boolean needFetchMore;
    /**
     * Stays null when the response carries no default-channel settings block.
     */
    private LocalConfigDefaultPayChannel setDefaultPayChannelInfo;
    private OrderDisInfo orderDisInfo;
    /**
     * Holds only the groups whose raw channel list was non-null, in response order; a group with
     * an empty but non-null list is still kept. Null when the response had no group list.
     */
    private List<CPPlatChannel> groupChannelList;
    /**
     * Concatenation of the kept groups' channel lists, in group order. It holds the very
     * CPPayChannel objects found in the groups, so a change made to a channel through one list is
     * seen through the other.
     */
    private List<CPPayChannel> tmpPayChannelList;
    /**
     * True unless the raw safe-keyboard value is exactly "false"; a null or any other value counts
     * as usable. The long keyboard flag below follows the same rule.
     */
    private boolean isShortSecureKeyboardCanUse;
    private boolean isLongSecureKeyboardCanUse;
    private String newBottomDesc;
    private CPPayConfig.Lego leGoInfoVo;
    /**
     * Built from the response's flat channel list; null when that raw list is null.
     */
    private List<CPPayChannel> payChannelList;
    private QuickCardSupportBank bindCard;
    private H5Url url;
    private AccountInfo accountInfo;
    private RecommendData recommendData;
    private CertInfo certInfo;
    /**
     * Read through getPayAfterDesc and set to null by clearPayAfterDesc.
     */
    @Nullable
    private String payAfterDesc;
    /**
     * Not set by the constructor; only setShading fills it.
     */
    private StaticResource.Data shading;

    /**
     * Read-only view of a channel's label; a channel without one gets a null labelInfo, because
     * from returns null for null input.
     */
    public static class LabelInfo {
        @NonNull
        private final CPPayConfig.LabelInfo labelInfo;

        @Nullable
        public static LabelInfo from(@Nullable CPPayConfig.LabelInfo labelInfo) {
            if (labelInfo == null) {
                return null;
            }
            return new LabelInfo(labelInfo);
        }

        private LabelInfo(@NonNull CPPayConfig.LabelInfo labelInfo) {
            this.labelInfo = labelInfo;
        }

        public String getDesc() {
            return labelInfo.getDesc();
        }

        public String getLabel() {
            return labelInfo.getLabel();

        }
    }

    /**
     * Passes most values through to the raw card. Telephone is copied, and the active and cert
     * info are wrapped once at construction, so setTelephone changes only this object and leaves
     * the raw card alone.
     */
    public static class BankCardInfo {
        @NonNull
        private final CPPayConfig.BankCardInfo bankCardInfo;
        private CPActiveInfo activeInfo;
        private CertInfo certInfo;

        @Nullable
        public static BankCardInfo from(@Nullable CPPayConfig.BankCardInfo bankCardInfo) {
            if (bankCardInfo == null) {
                return null;
            }
            return new BankCardInfo(bankCardInfo);
        }

        private BankCardInfo(@NonNull CPPayConfig.BankCardInfo bankCardInfo) {
            this.bankCardInfo = bankCardInfo;
            // Both wrappers are null when the raw card has no such part, so callers must
            // null-check getActiveInfo and getCertInfo.
            this.activeInfo = CPActiveInfo.from(bankCardInfo.getActiveInfo());
            this.certInfo = CertInfo.from(bankCardInfo.getCertInfo());
            // getTelephone returns this copy, which setTelephone may overwrite, and not the raw
            // value.
            this.telephone = bankCardInfo.getTelephone();
        }

        public String getBankCardType() {
            return bankCardInfo.getBankCardType();

        }

        public String getBankCardNumMask() {
            return bankCardInfo.getBankCardNumMask();

        }

        public String getPhoneEnd() {
            return bankCardInfo.getPhoneEnd();

        }

        public String getBankCardNum() {
            return bankCardInfo.getBankCardNum();

        }

        public String getBankCode() {
            return bankCardInfo.getBankCode();
        }

        public String getBankCodeEn() {
            return bankCardInfo.getBankCodeEn();
        }

        public String getBankName() {
            return bankCardInfo.getBankName();
        }

        public boolean isPayNeedCvv() {
            return bankCardInfo.isPayNeedCvv();
        }

        public boolean isCVV() {
            return bankCardInfo.isCVV();
        }

        public boolean isCheckProtocol() {
            return bankCardInfo.isCheckProtocol();

        }

        public String getProtocolUrl() {
            return bankCardInfo.getProtocolUrl();

        }

        public String getProtocolName() {
            return bankCardInfo.getProtocolName();

        }

        public String getBankProtocolURL() {
            return bankCardInfo.getBankProtocolURL();

        }

        public String getBankProtocolName() {
            return bankCardInfo.getBankProtocolName();

        }

        public String getBankDiscountDesc() {
            return bankCardInfo.getBankDiscountDesc();

        }

        public String getCvv2() {
            return bankCardInfo.getCvv2();

        }

        public String getValidYear() {
            return bankCardInfo.getValidYear();

        }

        public String getValidMonth() {
            return bankCardInfo.getValidMonth();

        }

        public String getCvvAndDateDesc() {
            return bankCardInfo.getCvvAndDateDesc();

        }

        public String getDayLimit() {
            return bankCardInfo.getDayLimit();

        }

        public String getSingleLimit() {
            return bankCardInfo.getSingleLimit();

        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isValidate() {
            return bankCardInfo.isValidate();
        }

        /**
         * Declared here but filled by the constructor and by setTelephone.
         */
        private String telephone;

        public CPActiveInfo getActiveInfo() {
            return activeInfo;
        }

        public CertInfo getCertInfo() {
            return certInfo;
        }

        public String getCollectInstruction() {
            return bankCardInfo.getCollectInstruction();
        }

        public boolean isNewCardActive() {
            return bankCardInfo.isNewCardActive();
        }

        public String getCommonTip() {
            return bankCardInfo.getCommonTip();
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * Adapts a raw quick-card protocol to the JPProtocolInfo interface, so protocol screens read
     * its title and uri through that interface; getName is an extra passthrough.
     */
    public static class QuickCardProtocol implements JPProtocolInfo {
        @NonNull
        private final CPPayConfig.QuickCardProtocol quickCardProtocol;

        @Nullable
        public static QuickCardProtocol from(@Nullable CPPayConfig.QuickCardProtocol quickCardProtocol) {
            if (quickCardProtocol == null) {
                return null;
            }
            return new QuickCardProtocol(quickCardProtocol);
        }

        private QuickCardProtocol(@NonNull CPPayConfig.QuickCardProtocol quickCardProtocol) {
            this.quickCardProtocol = quickCardProtocol;
        }

        @Override
        public String getProtocolTitle() {
            return quickCardProtocol.getProtocolTitle();
        }

        @Override
        public String getProtocolUri() {
            return quickCardProtocol.getProtocolUri();
        }

        public String getName() {
            return quickCardProtocol.getName();
        }
    }

    /**
     * Read-only name and url of a protocol attached to a BtCard.
     */
    public static class ProtocolVo {
        @NonNull
        private final CPPayConfig.ProtocolVo protocol;

        @Nullable
        public static ProtocolVo from(@Nullable CPPayConfig.ProtocolVo protocol) {
            if (protocol == null) {
                return null;
            }
            return new ProtocolVo(protocol);
        }

        private ProtocolVo(@NonNull CPPayConfig.ProtocolVo protocol) {
            this.protocol = protocol;
        }

        public String getName() {
            return protocol.getName();
        }

        public String getUrl() {
            return protocol.getUrl();
        }


    }

    /**
     * One supported bank for quick binding, shaped as a JPIndexableBean for the indexed list. Card
     * types are wrapped once, and the default card type is copied so that the selection can
     * change.
     */
    public static class QuickCardSupportBank implements JPIndexableBean {
        @NonNull
        private final CPPayConfig.QuickCardSupportBank quickCardSupportBank;
        private QuickCardProtocol jdProtocol;
        private List<QuickCardType> cardTypeList;
        private String defaultCardType;

        @Nullable
        public static QuickCardSupportBank from(@Nullable CPPayConfig.QuickCardSupportBank quickCardSupportBank) {
            if (quickCardSupportBank == null) {
                return null;
            }
            return new QuickCardSupportBank(quickCardSupportBank);
        }

        private QuickCardSupportBank(@NonNull CPPayConfig.QuickCardSupportBank quickCardSupportBank) {
            this.quickCardSupportBank = quickCardSupportBank;
            // Null when the raw bank has no such protocol.
            jdProtocol = QuickCardProtocol.from(quickCardSupportBank.getJdProtocol());
            List<CPPayConfig.QuickCardType> cardTypeList = quickCardSupportBank.getCardTypeList();
            // cardTypeList stays null when the raw list is null; null raw entries are dropped, so
            // the wrapped list can be shorter than the raw one.
            if (cardTypeList != null) {
                this.cardTypeList = new ArrayList<>();
                for (CPPayConfig.QuickCardType qc : cardTypeList) {
                    QuickCardType quickCardType = QuickCardType.from(qc);
                    if (quickCardType != null) {
                        this.cardTypeList.add(quickCardType);
                    }
                }
            }
            // Copied so that setDefaultCardType changes the selection without touching the raw
            // object.
            defaultCardType = quickCardSupportBank.getDefaultCardType();
        }

        public List<QuickCardType> getCardTypeList() {
            return cardTypeList;
        }

        public QuickCardProtocol getJdProtocol() {
            return jdProtocol;
        }

        public String getDesc() {
            return quickCardSupportBank.getDesc();
        }

        public String getLogo() {
            return quickCardSupportBank.getLogo();
        }

        public String getCardTypeMsg() {
            return quickCardSupportBank.getCardTypeMsg();
        }

        public String getBankCode() {
            return quickCardSupportBank.getBankCode();
        }

        public String getBindCardMsg() {
            return quickCardSupportBank.getBindCardMsg();
        }

        public String getGroup() {
            return quickCardSupportBank.getGroup();
        }

        public String getMarketingDesc() {
            return quickCardSupportBank.getMarketingDesc();
        }

        public String getDefaultCardType() {
            return defaultCardType;
        }

        public void setDefaultCardType(String defaultCardType) {
            this.defaultCardType = defaultCardType;
        }

        @Override
        public int getType() {
            // Every bank reports the same type value, 1.
            return 1;
        }

        @Override
        public char getIndexChar() {
            String g = getGroup();
            // The index letter is the first char of the group, e.g. 'B' for group "B"; a null or
            // empty group gives the char value 0.
            return TextUtils.isEmpty(g) ? 0 : g.charAt(0);
        }
    }

    /**
     * One card type of a supported bank. The three STATUS constants name the values 0, 1 and 2,
     * while getStatus passes the raw int through unchecked.
     */
    public static class QuickCardType {
        public static final int STATUS_DISABLE = 0;
        public static final int STATUS_ENABLE = 1;
        public static final int STATUS_UNSUPPORT = 2;
        @NonNull
        private final CPPayConfig.QuickCardType quickCardType;
        private List<QuickCardProtocol> protocols;
        private boolean selected;

        @Nullable
        public static QuickCardType from(@Nullable CPPayConfig.QuickCardType quickCardType) {
            if (quickCardType == null) {
                return null;
            }
            return new QuickCardType(quickCardType);
        }

        private QuickCardType(@NonNull CPPayConfig.QuickCardType quickCardType) {
            this.quickCardType = quickCardType;
            List<CPPayConfig.QuickCardProtocol> quickCardProtocols = quickCardType.getProtocols();
            // protocols stays null when the raw list is null; null entries are skipped.
            if (quickCardProtocols != null) {
                this.protocols = new ArrayList<>();
                for (CPPayConfig.QuickCardProtocol qp : quickCardProtocols) {
                    QuickCardProtocol quickCardProtocol = QuickCardProtocol.from(qp);
                    if (quickCardProtocol != null) {
                        this.protocols.add(quickCardProtocol);
                    }
                }
            }
            // Copied so that setSelected can move the selection between card types without
            // changing the raw data.
            this.selected = quickCardType.isSelected();
        }

        public String getDesc() {
            return quickCardType.getDesc();
        }

        public String getMarketingDesc() {
            return quickCardType.getMarketingDesc();
        }

        public String getType() {
            return quickCardType.getType();
        }

        public List<QuickCardProtocol> getProtocols() {
            return protocols;
        }

        public int getStatus() {
            return quickCardType.getStatus();
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Read-only view of the account's password and real-name flags.
     */
    public static class AccountInfo {
        @NonNull
        private final CPPayConfig.AccountInfo accountInfo;

        @Nullable
        public static AccountInfo from(@Nullable CPPayConfig.AccountInfo accountInfo) {
            if (accountInfo == null) {
                return null;
            }
            return new AccountInfo(accountInfo);
        }

        private AccountInfo(@NonNull CPPayConfig.AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
        }

        public boolean isHasMobilePwd() {
            return accountInfo.isHasMobilePwd();

        }

        public boolean isHasPcPwd() {
            return accountInfo.isHasPcPwd();

        }

        public boolean isShowPaySet() {
            return accountInfo.isShowPaySet();
        }

        public boolean isRealName() {
            return accountInfo.isRealName();
        }
    }

    /**
     * One payment channel. Plan and coupon holders are final and non-null, so they can be read
     * without null checks. Identity, verification and amount fields are copies that setters may
     * overwrite, and the static helpers classify channel ids by exact value or by prefix.
     */
    public static class CPPayChannel {
        private static final String JDP_QUICK_BAIFENQI_PREFIX = "JDP_QUICK_BAIFENQI_";
        private static final String JDP_BAIFENQI_PREFIX = "JDP_BAIFENQI_";
        private static final String JDP_BAITIAO_ONE = "JDP_BAITIAO_ONE";
        private static final String JDP_BAITIAO_QUICK = "JDP_BAITIAOQUICK";
        private static final String JDP_BAITIAO = "JDP_BAITIAO";
        @Deprecated
        private static final String JDP_QUICK_BAICARD = "JDP_QUICK_BAICARD";
        public static final String JDP_GOUWUJIN = "JDP_GOUWUJIN";
        public static final String JDP_JINCAI = "JDP_JINCAI";
        public static final String JDP_XJK = "JDP_XJK";
        public static final String JDP_QBB = "JDP_QBB";
        public static final String JDP_GB = "JDP_GB";

        public static final String JDP_UP_SIGN = "";
        public static final String JDP_UP_APP = "";
        public static final String JDP_ADD_FOREIGN_NEWCARD = "JDP_ADD_FOREIGN_NEWCARD";
        public static final String JDP_ADD_NEWCARD = "JDP_ADD_NEWCARD";
        public static final String JDP_ADD_NEWCARD_AUTH = "JDP_ADD_NEWCARD_AUTH";
        public static final String JDP_ADD_NEWCARD_BIND = "JDP_ADD_NEWCARD_BIND_";

        /**
         * Exact match only: ids that start with JDP_ADD_NEWCARD_BIND are not bind-card ids here;
         * isQuickBindCard handles those.
         */
        public static boolean isBindCard(@Nullable String id) {
            return JDP_ADD_NEWCARD.equals(id);
        }

        /**
         * Only the two exact ids match; prefix-based ids such as JDP_BAIFENQI_ plus a suffix do
         * not, and null gives false.
         */
        public static boolean isBt(@Nullable String id) {
            return JDP_BAITIAO.equals(id) || JDP_BAITIAO_ONE.equals(id);
        }

        /**
         * Broader than isBt: for example "JDP_BAIFENQI_12" is true here but false in isBt. A null
         * id gives false, because equals on the constants accepts null and the prefix tests are
         * guarded.
         */
        public static boolean isBtAll(@Nullable String id) {
            return JDP_BAITIAO.equals(id) || JDP_BAITIAO_ONE.equals(id) || JDP_BAITIAO_QUICK.equals(id) || JDP_QUICK_BAICARD.equals(id) ||
                    (id != null && (id.startsWith(JDP_BAIFENQI_PREFIX) || id.startsWith(JDP_QUICK_BAIFENQI_PREFIX)));
        }

        @NonNull
        private final CPPayConfig.CPPayChannel cpPayChannel;
        private LabelInfo labelInfo;
        @NonNull
        private final PlaneInfo planInfo;
        @NonNull
        private final CouponInfo couponInfo;
        private CommonCouponInfo discountOffInfo;
        private BankCardInfo bankCardInfo;
        private boolean isNeedCheckPwd;
        private String desc;
        private String commendPayWay;
        private String id;
        private String bizMethod;
        private boolean canUse;
        private String realAmount;
        private String payEnum;
        private String channelSign;
        private String token;
        private final PayConfirmPage payConfirmPage;
        private StaticResource.Data shading;
        private String expandUrl;
        /**
         * Starts true and changes only through setUseCoupon.
         */
        private boolean isUseCoupon = true;
        private final UnionPayInfo unionPayInfo;
        private final String payBtnText;
        private final boolean sxUpgradeXdFlag;
        private BtCollectInfo btCollectInfo;
        private final BtCard btCard;
        private final ExtInfo extInfo;
        private boolean needFetchCoupon = true;// 默认为true

        /**
         * Builds a channel over an empty raw channel; the constructor still gives it an empty
         * PlaneInfo and CouponInfo, so their getters stay non-null.
         */
        @NonNull
        public static CPPayChannel create() {
            return new CPPayChannel(new CPPayConfig.CPPayChannel());
        }

        @Nullable
        public static CPPayChannel from(@Nullable CPPayConfig.CPPayChannel cpPayChannel) {
            if (cpPayChannel == null) {
                return null;
            }
            return new CPPayChannel(cpPayChannel);
        }

        /**
         * Order matters here: planInfo must be assigned before couponInfo, because the coupon
         * fallback below reads the default plan.
         */
        private CPPayChannel(@NonNull CPPayConfig.CPPayChannel cpPayChannel) {
            this.cpPayChannel = cpPayChannel;
            this.btCollectInfo = BtCollectInfo.from(cpPayChannel.getBtCollectInfo());
            this.btCard = BtCard.from(cpPayChannel.getBtCard());
            this.labelInfo = LabelInfo.from(cpPayChannel.getLabelInfo());
            CPPayConfig.PlaneInfo payPlaneInfo = cpPayChannel.getPlanInfo();
            // An absent raw plan info is replaced by an empty one, so planInfo is never null and
            // every plan lookup can skip a null check.
            this.planInfo = PlaneInfo.create(payPlaneInfo != null ? payPlaneInfo : new CPPayConfig.PlaneInfo());
            CPPayConfig.CouponInfo couponInfo = cpPayChannel.getCouponInfo();
            final ChannelInstallment defaultChannelInstallment = planInfo.getDefaultPlan();
            // When the response has no coupon info but a default instalment exists, coupon info is
            // built from that instalment's raw data through createDefault; with neither, an empty
            // raw coupon info keeps couponInfo non-null.
            if (couponInfo == null && defaultChannelInstallment != null) {
                couponInfo = CPPayConfig.CouponInfo.createDefault(defaultChannelInstallment.channelInstallment);
            }
            this.couponInfo = CouponInfo.create(couponInfo != null ? couponInfo : new CPPayConfig.CouponInfo());
            this.discountOffInfo = CommonCouponInfo.from(cpPayChannel.getDiscountOffInfo());
            this.bankCardInfo = BankCardInfo.from(cpPayChannel.getBankCardInfo());
            this.isNeedCheckPwd = cpPayChannel.isNeedCheckPwd();
            // From here on the fields are copies that setters may change; getters that read
            // cpPayChannel directly keep returning the response values.
            this.desc = cpPayChannel.getDesc();
            this.commendPayWay = cpPayChannel.getCommendPayWay();
            this.id = cpPayChannel.getId();
            this.bizMethod = cpPayChannel.getBizMethod();
            this.canUse = cpPayChannel.isCanUse();
            this.realAmount = cpPayChannel.getRealAmount();
            this.payEnum = cpPayChannel.getPayEnum();
            this.channelSign = cpPayChannel.getChannelSign();
            this.token = cpPayChannel.getToken();
            this.payConfirmPage = PayConfirmPage.from(cpPayChannel.getPayConfirmPage());
            this.shading = cpPayChannel.getShading();
            // Only this copy changes through setExpandUrl. isGlobalBuyBindCard reads it, while
            // getExpandUrl and isAddForeignNewCard read the raw channel instead.
            this.expandUrl = cpPayChannel.getExpandUrl();
            this.unionPayInfo = cpPayChannel.getUnionPayInfo();
            this.payBtnText = cpPayChannel.getPayBtnText();
            this.sxUpgradeXdFlag = cpPayChannel.getSxUpgradeXdFlag();
            this.extInfo = LocalPayConfig.ExtInfo.from(cpPayChannel.getExtInfo());
        }

        /**
         * The default instalment's text comes first. For example, with a valid plan info whose
         * default plan has button text "X", the result is "X". With no valid plan or an empty
         * instalment text, the channel's own text is used, and with both empty the result is "".
         */
        public String getPayBtnText() {

            String payBtnText = "";
            PlaneInfo planInfo = getPlanInfo();
            // isInvalid is true when the plan label is null or the plan list is empty, so
            // instalments are not consulted in either case.
            if (!planInfo.isInvalid()) {
                ChannelInstallment channelInstallment = getChannelInstallment(planInfo.getDefaultPlanId());
                if (null != channelInstallment) {
                    payBtnText = channelInstallment.getPayBtnText();
                }
            }
            // 分期未给出按钮文案时，使用渠道自身的按钮文案
            if (TextUtils.isEmpty(payBtnText) && !TextUtils.isEmpty(this.payBtnText) ) {
                payBtnText = this.payBtnText;
            }
            return payBtnText;
        }

        public boolean getSxUpgradeXdFlag() {
            return sxUpgradeXdFlag;
        }

        public BtCollectInfo getBtCollectInfo() {
            return btCollectInfo;
        }

        @Nullable
        public BtCard getBtCard() {
            return btCard;
        }

        public String getBizMethod() {
            return bizMethod;
        }

        public boolean isValidateSign() {
            return cpPayChannel.isValidateSign();
        }

        public boolean isNeedCombin() {
            return cpPayChannel.isNeedCombin();
        }

        public String getRemark() {
            return cpPayChannel.getRemark();
        }

        public String getShouldPayDesc() {
            return cpPayChannel.getShouldPayDesc();
        }

        public String getNeedCombinDesc() {
            return cpPayChannel.getNeedCombinDesc();
        }

        public boolean isNeedConfirm() {
            return cpPayChannel.isNeedConfirm();
        }

        public boolean isNeedTdSigned() {
            return cpPayChannel.isNeedTdSigned();
        }

        public String getTopDiscountDesc() {
            return cpPayChannel.getTopDiscountDesc();
        }

        public String getMoreDiscountDesc() {
            return cpPayChannel.getMoreDiscountDesc();
        }

        public String getMoreDiscountRemark() {
            return cpPayChannel.getMoreDiscountRemark();
        }

        public String getMarketingResourceDesc() {
            return cpPayChannel.getMarketingResourceDesc();
        }

        public String getPromotionDesc() {
            return cpPayChannel.getPromotionDesc();
        }

        public String getEventTracking() {
            return cpPayChannel.getEventTracking();
        }

        /**
         * Returns the first instalment whose pid equals the given one exactly, case included.
         * Instalments with an empty pid never match, and an empty pid or empty plan list gives
         * null.
         */
        @Nullable
        public ChannelInstallment getChannelInstallment(String pid) {
            if (TextUtils.isEmpty(pid) || planInfo == null || ListUtil.isEmpty(planInfo.getPlanList())) {
                return null;
            }
            for (ChannelInstallment channelInstallment : planInfo.getPlanList()) {
                if (!TextUtils.isEmpty(channelInstallment.getPid()) && channelInstallment.getPid().equals(pid)) {
                    return channelInstallment;
                }
            }

            return null;
        }

        /**
         * Both ids must be non-empty and the list non-empty. The delegate then stops at the first
         * coupon whose pid matches, whether or not that coupon covers the plan.
         */
        @Nullable
        public ChannelCoupon getChannelCoupon(@Nullable String couponId, @Nullable String planId) {
            if (TextUtils.isEmpty(couponId) || TextUtils.isEmpty(planId) || ListUtil.isEmpty(couponInfo.getCouponList())) {
                return null;
            }
            return couponInfo.getSelectedCouponByCouponIdAndPlanId(couponId, planId);
        }

        public ExtInfo getExtInfo() {
            return extInfo;
        }

        public String getSubLogo() {
            return cpPayChannel.getSubLogo();
        }

        @Deprecated
        public String getOwnerLabel() {
            return cpPayChannel.getOwnerLabel();
        }

        public BankCardInfo getBankCardInfo() {
            return bankCardInfo;
        }

        @Deprecated
        public String getOwnerMask() {
            return cpPayChannel.getOwnerMask();
        }

        @Deprecated
        public boolean isOwnerInfoNotEmpty() {
            return !TextUtils.isEmpty(getOwnerLabel()) && !TextUtils.isEmpty(getOwnerMask());
        }

        /**
         * Reads the raw channel, so a value stored through setExpandUrl is not returned here.
         */
        public String getExpandUrl() {
            return cpPayChannel.getExpandUrl();
        }

        public String getUsageTips() {
            return cpPayChannel.getUsageTips();
        }

        public String getSelectCouponDesc() {
            return cpPayChannel.getSelectCouponDesc();
        }

        public boolean isNeedCheckPwd() {
            return isNeedCheckPwd;
        }

        public boolean isQrCodeLimit() {
            return cpPayChannel.isQrCodeLimit();
        }

        public String getBindCardMessage() {
            return cpPayChannel.getBindCardMessage();
        }

        @NonNull
        public PlaneInfo getPlanInfo() {
            return planInfo;
        }

        public boolean hasDiscountOffInfo() {
            return getDiscountOffInfo() != null;
        }

        @NonNull
        public CouponInfo getCouponInfo() {
            return couponInfo;
        }

        /**
         * 按默认分期与默认优惠生成支付信息
         *
         * @return CPPayInfo
         */
        public CPPayInfo getDefaultPayInfo() {
            // Starts from a fresh CPPayInfo bound to this channel and fills its extra info only
            // where defaults exist; fields left unset stay as CPPayInfo's own defaults.
            CPPayInfo payInfo = new CPPayInfo();
            payInfo.setPayChannel(this);
            CPPayInfo.ExtraInfo extraInfo = payInfo.getExtraInfo();
            // Uses the same lookup as getPayBtnText. When the default plan id matches no
            // instalment, neither plan nor coupon id is set.
            ChannelInstallment channelInstallment = getChannelInstallment(planInfo.getDefaultPlanId());
            if (channelInstallment != null) {
                extraInfo.setPlanId(channelInstallment.getPid());
                extraInfo.setPlanPayInfo(channelInstallment.getPlanPayInfo());
                // The coupon id comes from couponInfo's current default, which selection code may
                // have changed through setDefaultCouponId or updateDefaultCoupon, and not from the
                // instalment itself.
                extraInfo.setCouponId(couponInfo.getDefaultCouponId());
            }
            // The discount-off coupon is considered only when its coupon label is non-empty.
            if (hasDiscountOffInfo() && getDiscountOffInfo().hasCouponLabel()) {
                CommonCouponInfo commonCouponInfo = getDiscountOffInfo();
                // hasAvailableDefaultCouponId is checked first, so isDoNotUseNow, which calls
                // equals on defaultCouponId, only runs with a non-empty id. A default equal to
                // TYPE_DO_NOT_USE_NOW adds no coupon pay info.
                if (commonCouponInfo.hasAvailableDefaultCouponId() && !commonCouponInfo.isDoNotUseNow()) {
                    extraInfo.setCouponPayInfo(commonCouponInfo.getDefaultCouponPayInfo());
                }
            }
            return payInfo;
        }

        public String getDesc() {
            return desc;
        }

        public String getCommendPayWay() {
            return commendPayWay;
        }

        public boolean isNeedCheckFace() {
            // The verification checks below each compare commendPayWay with one fixed literal, so
            // setCommendPayWay changes all of their results at once.
            return "jdFacePay".equals(commendPayWay);
        }

        public boolean isNeedCheckFingerprint() {
            return "fingerprint".equals(commendPayWay);
        }

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public boolean isSmallFree() {
            return "smallfree".equals(commendPayWay);
        }

        public boolean needCheck() {
            // For example, a channel with no bank card but isNeedCheckPwd true needs a check, and
            // so does a card whose isPayNeedCvv is true, whatever the password flag.
            return needCheckBankCardInfo() || isNeedCheckPwd;
        }

        public boolean isNeedCheckCardNumberAndPhone() {
            // True only with card info present, commendPayWay equal to "activeCode", and the card
            // reporting new-card activation; any other combination gives false.
            if (bankCardInfo != null && "activeCode".equals(commendPayWay)) {
                return bankCardInfo.isNewCardActive();
            }
            return false;
        }

        public boolean isAddNewCardChannel() {
            return JDP_ADD_NEWCARD.equals(id);
        }

        public boolean isGlobalBuyBindCard() {
            // Uses the settable expandUrl copy, so setExpandUrl can turn this on or off for a
            // JDP_ADD_NEWCARD_AUTH channel.
            if (JDP_ADD_NEWCARD_AUTH.equals(id)) {
                return !TextUtils.isEmpty(expandUrl);
            }

            return false;
        }

        public boolean isAddForeignNewCard() {
            // Unlike the check above, this one reads the raw expand url through getExpandUrl.
            if (JDP_ADD_FOREIGN_NEWCARD.equals(id)) {
                return !TextUtils.isEmpty(getExpandUrl());
            }
            return false;
        }

        public boolean isBTQuick() {
            // True for the exact id or a bizMethod equal to "/btQuickQuery". The emptiness test
            // does not change the result, since equals on the literal already fails for null or
            // empty values.
            return JDP_BAITIAO_QUICK.equals(id) || (!StringUtils.isEmpty(bizMethod) && "/btQuickQuery".equals(bizMethod));
        }

        public boolean isQuickBindCard() {
            String id = getId();
            // Prefix match on JDP_ADD_NEWCARD_BIND, whose trailing underscore keeps the plain
            // JDP_ADD_NEWCARD id from matching.
            return id != null && id.startsWith(JDP_ADD_NEWCARD_BIND);
        }

        public boolean isBfqQuick(@Nullable String id) {
            // Uses no channel state: true for the deprecated quick-card id or any id with the
            // quick-instalment prefix. The no-argument overload below passes this channel's own
            // id.
            return (JDP_QUICK_BAICARD.equals(id) || (id != null && id.startsWith(JDP_QUICK_BAIFENQI_PREFIX)));
        }

        public boolean isBfqQuick() {
            return isBfqQuick(this.id);
        }

        public boolean isBt() {
            return isBt(this.id);
        }

        public boolean isBtAll() {
            return isBtAll(this.id);
        }

        /**
         * 是否组合支付
         */
        public boolean isCombinePay() {
            // Needs a non-empty bizMethod and the raw combine flag, and the containment test runs
            // on the literal: "/getCombinInfo" itself matches, while a longer bizMethod never
            // does.
            return !StringUtils.isEmpty(bizMethod) && isNeedCombin() && "/getCombinInfo".contains(bizMethod);
        }


        public boolean isCanUse() {
            return canUse;
        }

        public void setBankCardInfo(BankCardInfo bankCard) {
            this.bankCardInfo = bankCard;
        }

        public void setNeedCheckPwd(boolean isNeedCheckPwd) {
            this.isNeedCheckPwd = isNeedCheckPwd;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setCommendPayWay(String commendPayWay) {
            this.commendPayWay = commendPayWay;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBizMethod(String bizMethod) {
            this.bizMethod = bizMethod;
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public String getPayEnum() {
            return payEnum;
        }

        public void setPayEnum(String payEnum) {
            this.payEnum = payEnum;
        }

        public String getChannelSign() {
            return channelSign;
        }

        public void setChannelSign(String channelSign) {
            this.channelSign = channelSign;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBindCardSpecMessage() {
            return cpPayChannel.getBindCardSpecMessage();
        }

        public PayConfirmPage getPayConfirmPage() {
            return payConfirmPage;
        }

        public StaticResource.Data getShading() {
            return shading;
        }

        public void setShading(StaticResource.Data shading) {
            this.shading = shading;
        }

        public void setExpandUrl(String expandUrl) {
            this.expandUrl = expandUrl;
        }

        public UnionPayInfo getUnionPayInfo() {
            return unionPayInfo;
        }

        public boolean isActivePay() {
            // False when the channel has no ext info; otherwise the ext type must equal
            // BT_ACTIVE_PAY exactly.
            return extInfo != null && ExtInfo.BT_ACTIVE_PAY.equals(extInfo.getExtType());
        }

        public LabelInfo getLabelInfo() {
            return labelInfo;
        }

        public boolean isUpSignPay() {
            return "".equals(id);
        }

        public boolean isUpAPPPay() {
            return "".equals(id);
        }

        public boolean isVerifyTypeNo() {
            return "no".equals(commendPayWay);
        }

        public boolean isNeedVerifyPwd() {
            return "mobilePwd".equals(commendPayWay) || "pcPwd".equals(commendPayWay);
        }

        public boolean isUseCoupon() {
            return isUseCoupon;
        }

        public void setUseCoupon(boolean useCoupon) {
            isUseCoupon = useCoupon;
        }

        public CommonCouponInfo getDiscountOffInfo() {
            return discountOffInfo;
        }

        public boolean needCheckBankCardInfo() {
            // Without card info there is nothing to check; otherwise the card's CVV flag decides.
            if (bankCardInfo == null) {
                return false;
            }
            return bankCardInfo.isPayNeedCvv();
        }

        public String getBindNewCardDesc() {
            return cpPayChannel.getBindNewCardDesc();
        }

        public String getBindCardContent() {
            return cpPayChannel.getBindCardContent();
        }

        public String getBindCardMessageOut() {
            return cpPayChannel.getBindCardMessageOut();
        }

        public String getLogo() {
            return cpPayChannel.getLogo();
        }

        public boolean isPreAuthorization() {
            // A non-empty collect instruction on the card marks the channel as pre-authorization.
            return bankCardInfo != null && !(TextUtils.isEmpty(bankCardInfo.getCollectInstruction()));
        }

        public boolean isNeedFetchCoupon() {
            // Starts true and changes only through setNeedFetchCoupon.
            return needFetchCoupon;
        }

        public void setNeedFetchCoupon(boolean needFetchCoupon) {
            this.needFetchCoupon = needFetchCoupon;
        }

        /**
         * 根据推荐券id更新default以及couponList里的coupon
         *
         * @param coupon 推荐券
         */
        public void selectCommonCoupon(@Nullable CommonChannelCoupon coupon) {
            // Does nothing when the channel has no discount-off info or the coupon is null.
            if (discountOffInfo == null || coupon == null) {
                return;
            }
            final String couponId = coupon.getPid();
            // The default id moves to the new coupon before the list is checked. So even a coupon
            // that ends up stored nowhere becomes the default, and getDefaultCouponPayInfo then
            // finds no match and returns "".
            discountOffInfo.defaultCouponId = couponId;
            List<CommonChannelCoupon> couponList = discountOffInfo.couponList;
            if (couponList != null) {
                boolean hasCouponInList = false;
                // Only the first non-null entry with an equal pid is replaced, and
                // TextUtils.equals treats two null pids as equal; later duplicates stay untouched.
                for (int i = 0, len=couponList.size(); i < len; i++) {
                    CommonChannelCoupon item = couponList.get(i);
                    if (item != null && TextUtils.equals(item.getPid(), couponId)) {
                        // 遍历替换
                        couponList.set(i, coupon);
                        hasCouponInList = true;
                        break;
                    } else {
                        continue;
                    }
                }
                // 券不在已有列表中时，暂不使用类型的券放入disuse中
                if (!hasCouponInList) {
                    if (coupon.disUse()) {
                        discountOffInfo.setDisUseCoupon(coupon);
                    }
                }
            } else {
                // couponList尚未初始化时，等同赋值
                List<CommonChannelCoupon> tmpCouponList = new ArrayList<>();
                // The new list holds only this coupon, even when it is the do-not-use kind, and
                // disUseCoupon is left as it was.
                tmpCouponList.add(coupon);
                discountOffInfo.couponList = tmpCouponList;
            }
        }

        /**
         * A null argument resets the plans to an empty raw plan info. The existing PlaneInfo
         * object is updated in place, so holders of getPlanInfo see the new data; couponInfo is
         * not rebuilt, and isPlanTile keeps its old value.
         */
        public void updatePlanInfo(@Nullable PlaneInfo planeInfo) {
            if (planeInfo == null) {
                planeInfo = PlaneInfo.create(new CPPayConfig.PlaneInfo());
            }
            // Reads the private raw object of the passed wrapper, which the enclosing class can
            // reach.
            this.planInfo.update(planeInfo.planeInfo);
        }

        public void clearBtCollectInfo(){
            // After this call getBtCollectInfo returns null; only building the channel again
            // brings the info back.
            this.btCollectInfo = null;
        }
    }

    /**
     * Data for the pay confirmation page. Entries, formatted amount and button text are derived
     * once in the constructor, while other values pass through to the raw page. from returns null
     * for a null page.
     */
    public static class PayConfirmPage {
        @NonNull
        private final CPPayConfig.PayConfirmPage payConfirmPage;
        private final String buttonDesc;
        private ArrayList<PayConfirmPageEntry> entries;
        private CharSequence realAmountFormat;

        public static PayConfirmPage from(@Nullable CPPayConfig.PayConfirmPage payConfirmPage) {
            if (payConfirmPage == null) {
                return null;
            }
            return new PayConfirmPage(payConfirmPage);
        }

        private PayConfirmPage(@NonNull CPPayConfig.PayConfirmPage payConfirmPage) {
            this.payConfirmPage = payConfirmPage;

            // entries stays null when the raw list is null, and null raw entries are skipped.
            List<CPPayConfig.PayConfirmPageEntry> entries = payConfirmPage.getEntries();
            if (entries != null) {
                this.entries = new ArrayList<>();
                for (CPPayConfig.PayConfirmPageEntry chp : entries) {
                    PayConfirmPageEntry payConfirmPageEntry = PayConfirmPageEntry.from(chp);
                    if (payConfirmPageEntry == null) {
                        continue;
                    }
                    this.entries.add(payConfirmPageEntry);
                }
            }

            final String realAmount = payConfirmPage.getRealAmount();
            // realAmountFormat stays null when the raw amount is null. Otherwise, for example,
            // "99.00" becomes UNIT_YUAN followed by "99.00", while an amount that already starts
            // with UNIT_YUAN is used as it is.
            if (realAmount != null) {
                SpannableStringBuilder ssb;
                if (realAmount.startsWith(UNIT_YUAN)) {
                    ssb = new SpannableStringBuilder(realAmount);
                } else {
                    ssb = new SpannableStringBuilder(UNIT_YUAN);
                    ssb.append(realAmount);
                }
                // 设置前缀元符号字体大小为面额大小70%
                ssb.setSpan(new RelativeSizeSpan(0.7f), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                realAmountFormat = ssb;
            }

            String buttonDesc = payConfirmPage.getButtonDesc();
            // A null or empty raw button text is replaced by a fixed default label, so
            // getButtonDesc does not return an empty value.
            if (TextUtils.isEmpty(buttonDesc)) {
                buttonDesc = "确认付款";
            }
            this.buttonDesc = buttonDesc;
        }

        public String getInvestorDesc() {
            return payConfirmPage.getInvestorDesc();
        }

        public String getRealAmount() {
            return payConfirmPage.getRealAmount();
        }

        public CharSequence getRealAmountFormat() {
            return realAmountFormat;
        }

        public ArrayList<PayConfirmPageEntry> getEntries() {
            return entries;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        /**
         * A single char, which is why the span over range 0 to 1 in the constructor matches it
         * exactly.
         */
        public static final String UNIT_YUAN = "¥";

    }

    /**
     * One row of the confirmation page; rowKey, rowValue and type pass through, and extValue is a
     * filtered copy built at construction.
     */
    public static class PayConfirmPageEntry {

        @NonNull
        private final CPPayConfig.PayConfirmPageEntry payConfirmPageEntry;

        public static PayConfirmPageEntry from(@Nullable CPPayConfig.PayConfirmPageEntry payConfirmPageEntry) {
            if (payConfirmPageEntry == null) {
                return null;
            }
            return new PayConfirmPageEntry(payConfirmPageEntry);
        }

        private PayConfirmPageEntry(@NonNull CPPayConfig.PayConfirmPageEntry payConfirmPageEntry) {
            this.payConfirmPageEntry = payConfirmPageEntry;
            ArrayList<String> extValues = payConfirmPageEntry.getExtValue();
            if (extValues != null) { // 过滤空字符串
                // TextUtils.isEmpty also drops null elements: raw values ["a", "", null, "b"] give
                // ["a", "b"]. A null raw list leaves extValue null.
                this.extValue = new ArrayList<>();
                for (String v : extValues) {
                    if (TextUtils.isEmpty(v)) {
                        continue;
                    }
                    this.extValue.add(v);
                }
            }
        }

        public String getRowKey() {
            return payConfirmPageEntry.getRowKey();
        }

        public String getRowValue() {
            return payConfirmPageEntry.getRowValue();
        }

        public ArrayList<String> getExtValue() {
            return extValue;
        }

        public String getType() {
            return payConfirmPageEntry.getType();
        }

        public static final String TYPE_NORMAL = "normal";
        public static final String TYPE_DISCOUNT = "discount";

        private ArrayList<String> extValue;
    }

    /**
     * Passthrough view of a channel's extra info; its ext type drives CPPayChannel.isActivePay.
     */
    public static class ExtInfo implements Serializable {
        @NonNull
        private final CPPayConfig.ExtInfo extInfo;

        @Nullable
        public static ExtInfo from(@Nullable CPPayConfig.ExtInfo extInfo) {
            if (extInfo == null) {
                return null;
            }
            return new ExtInfo(extInfo);
        }

        public static final String BT_ACTIVE_PAY = "isActivePay";

        private ExtInfo(@NonNull CPPayConfig.ExtInfo extInfo) {
            this.extInfo = extInfo;
        }

        public String getBtnText() {
            return extInfo.getBtnText();
        }

        public String getActUrl() {
            return extInfo.getActUrl();
        }

        public String getExtType() {
            return extInfo.getExtInfoType();
        }
    }

    /**
     * One channel group. It wraps its channels once into payChannelList, keeping the response
     * order, and into sortChannelList, which holds the same objects and can be reordered.
     */
    public static class CPPlatChannel {
        public static final String TYPE_JDPAY = "JDPAY";
        private List<CPPayChannel> payChannelList;
        @NonNull
        private final CPPayConfig.CPPlatChannel cpPlatChannel;
        /**
         * Created empty and non-null, unlike payChannelList, which stays null when the raw list is
         * null. Only moveChannelToHead reorders it; payChannelList keeps the response order.
         */
        private final List<CPPayChannel> sortChannelList = new ArrayList<>();

        @Nullable
        public static CPPlatChannel from(@Nullable CPPayConfig.CPPlatChannel channel) {
            if (channel == null) {
                return null;
            }
            return new CPPlatChannel(channel);
        }

        private CPPlatChannel(@NonNull CPPayConfig.CPPlatChannel cpPlatChannel) {
            this.cpPlatChannel = cpPlatChannel;
            List<CPPayConfig.CPPayChannel> payChannelList = cpPlatChannel.getPayChannelList();
            if (payChannelList != null) {
                this.payChannelList = new ArrayList<>();
                for (CPPayConfig.CPPayChannel cp : payChannelList) {
                    CPPayChannel channel = CPPayChannel.from(cp);
                    if (channel != null) {
                        this.payChannelList.add(channel);
                        sortChannelList.add(channel);
                    }
                }
            }
        }

        public boolean isJDPay() {
            // The group type must equal TYPE_JDPAY exactly; getJPPayChannelList and isJDPay in the
            // outer class use this test.
            return TYPE_JDPAY.equals(getGroupType());
        }

        public int getShowCount() {
            return cpPlatChannel.getShowCount();
        }

        public String getMoreChannelDesc() {
            return cpPlatChannel.getMoreChannelDesc();
        }

        public String getTitle() {
            return cpPlatChannel.getTitle();
        }

        public String getGroupType() {
            return cpPlatChannel.getGroupType();
        }

        public List<CPPayChannel> getPayChannelList() {
            return payChannelList;
        }

        public List<CPPayChannel> getSortChannelList() {
            return sortChannelList;
        }

        /**
         * 将channel移动到第一位
         *
         * @param channel channel
         */
        public void moveChannelToHead(CPPayChannel channel) {
            // CPPayChannel does not override equals, so remove matches by identity and the caller
            // must pass the very object held in the list. For example, moving C in [A, B, C] gives
            // [C, A, B]; a channel not in the list leaves the order unchanged.
            if (channel == null) {
                return;
            }
            if (sortChannelList.remove(channel)) {
                sortChannelList.add(0, channel);
            }
        }
    }

    /**
     * Discount-off coupons of a channel. The coupon list, the default id and a separate do-not-use
     * coupon are kept here, and selection code changes them through setters, updateCoupon and
     * CPPayChannel.selectCommonCoupon.
     */
    public static class CommonCouponInfo {
        @NonNull
        private final CPPayConfig.CommonCouponInfo commonCouponInfo;
        private String defaultCouponId;
        private String couponLabel;
        private List<CommonChannelCoupon> couponList;
        private CommonChannelCoupon disUseCoupon;
        /**
         * Snapshot of the default id at construction; isCurrentInitCoupon compares the current
         * default with it.
         */
        private final String initCouponId;

        @Nullable
        public static CommonCouponInfo from(@Nullable CPPayConfig.CommonCouponInfo couponInfo) {
            if (couponInfo == null) {
                return null;
            }
            return new CommonCouponInfo(couponInfo);
        }

        private CommonCouponInfo(@NonNull CPPayConfig.CommonCouponInfo commonCouponInfo) {
            this.commonCouponInfo = commonCouponInfo;
            List<CPPayConfig.CommonChannelCoupon> couponList = commonCouponInfo.getCouponList();
            // couponList stays null when the raw list is null, and null raw coupons are skipped.
            if (couponList != null) {
                this.couponList = new ArrayList<>();
                for (CPPayConfig.CommonChannelCoupon couponInfo : couponList) {
                    CommonChannelCoupon coupon = CommonChannelCoupon.from(couponInfo);
                    if (coupon != null) {
                        this.couponList.add(coupon);
                    }
                }
            }
            this.defaultCouponId = commonCouponInfo.getDefaultCouponId();
            this.initCouponId = defaultCouponId;
            this.couponLabel = commonCouponInfo.getCouponLabel();

            // The null test uses the raw list, while the search runs over the wrapped list built
            // above from it.
            if (!TextUtils.isEmpty(defaultCouponId) && couponList != null) {
                CommonChannelCoupon defaultCoupon = null;
                for (CommonChannelCoupon coupon : this.couponList) {
                    if (!TextUtils.isEmpty(coupon.getPid()) && coupon.getPid().equals(defaultCouponId)) {
                        defaultCoupon = coupon;
                        break;
                    }
                }
                // A default id that names no coupon is reported and construction ends; state stays
                // as already set.
                if (defaultCoupon == null) {
                    BuryManager.getEllaRia().e("CASHIER_PAY_COMMON_COUPON_DEFAULTCOUPON_CANTUSE", "LocalPayConfig CommonCouponInfo CommonCouponInfo 1371 " );
                    return;
                }
                // A default coupon that exists but cannot be used is also only reported; nothing
                // is changed.
                if (!defaultCoupon.isCanUse()) {
                    BuryManager.getEllaRia().e("CASHIER_PAY_COMMON_COUPON_DEFAULTCOUPON_CANTUSE", "LocalPayConfig CommonCouponInfo CommonCouponInfo 1375 " );
                }
                return;
            }

            // Reached when the id is empty or the raw list is null, and reports when exactly one
            // of them is present: default "c1" with no list is reported, a list with an empty
            // default is reported, and neither is silent.
            if (!TextUtils.isEmpty(defaultCouponId) || couponList != null) {
                BuryManager.getEllaRia().e("CASHIER_PAY_COMMON_COUPON_DEFAULTCOUPON_CANTUSE", "LocalPayConfig CommonCouponInfo CommonCouponInfo 1357 " );
            }
        }

        /**
         * In do-not-use mode the stored do-not-use coupon supplies the value, or "" when none is
         * stored, and the list is not read. Otherwise the first coupon whose pid equals the
         * default id supplies it, and no match gives "".
         */
        public String getDefaultCouponPayInfo() {
            String couponPayInfo = "";
            if (isDisUseCoupon()) {
                if (disUseCoupon != null) {
                    couponPayInfo = disUseCoupon.getCouponPayInfo();
                }
                return couponPayInfo;
            }

            if (couponList == null) {
                return couponPayInfo;
            }
            for (CommonChannelCoupon coupon : couponList) {
                if (!TextUtils.isEmpty(coupon.getPid()) && coupon.getPid().equals(defaultCouponId)) {
                    couponPayInfo = coupon.getCouponPayInfo();
                    break;
                }
            }

            return couponPayInfo;
        }

        public List<CommonChannelCoupon> getCouponList() {
            return couponList;
        }

        public String getDefaultCouponId() {
            return defaultCouponId;
        }

        public CommonChannelCoupon getDisUseCoupon() {
            return disUseCoupon;
        }

        public String getCanUseCouponDesc() {
            return commonCouponInfo.getCanUseCouponDesc();
        }

        /**
         * Outside do-not-use mode the list is iterated directly, so couponList must be non-null
         * there. Do-not-use mode gives a fixed label, and no pid match gives "".
         */
        public String getDefaultCouponDesc() {
            String label = "";
            if (isDisUseCoupon()) {
                label = "暂不使用";
            } else {
                for (CommonChannelCoupon coupon : couponList) {
                    if (!TextUtils.isEmpty(coupon.getPid()) && coupon.getPid().equals(defaultCouponId)) {
                        label = coupon.getInfo();
                        break;
                    }
                }
            }
            return label;
        }

        public String getCouponLabel() {
            return couponLabel;
        }

        public boolean hasAvailableCouponNumberDesc() {
            // True when the raw usable-coupon description is non-empty.
            return !TextUtils.isEmpty(getCanUseCouponDesc());
        }

        public boolean isCurrentInitCoupon() {
            // TextUtils.equals accepts nulls, so two null ids count as unchanged.
            return TextUtils.equals(defaultCouponId, initCouponId);
        }

        /**
         * Starts from a placeholder over an empty raw coupon and replaces it only when at least
         * one coupon is usable. For example, two unusable coupons return the placeholder even if
         * the default id names one. In do-not-use mode the stored do-not-use coupon is returned,
         * which is null if none was stored.
         */
        public CommonChannelCoupon getDefaultCommonCoupon() {
            CommonChannelCoupon defaultCommonCoupon = CommonChannelCoupon.from(new CPPayConfig.CommonChannelCoupon());
            if (hasAvailableCoupon()) {
                if (isDisUseCoupon()) {
                    defaultCommonCoupon = disUseCoupon;
                } else {
                    if (couponList != null) {
                        for (CommonChannelCoupon commonChannelCoupon : couponList) {
                            if (!TextUtils.isEmpty(commonChannelCoupon.getPid()) && commonChannelCoupon.getPid().equals(defaultCouponId)) {
                                defaultCommonCoupon = commonChannelCoupon;
                                break;
                            }
                        }
                    }
                }
            }
            return defaultCommonCoupon;
        }

        /**
         * A null pid gives null. In do-not-use mode the stored do-not-use coupon is returned for
         * any non-null pid; otherwise the result is the first non-null coupon whose pid equals the
         * argument.
         */
        public CommonChannelCoupon getCommonChannelCoupon(String pid) {
            if (pid == null) {
                return null;
            }
            CommonChannelCoupon selectCoupon = null;
            if (isDisUseCoupon()) {
                selectCoupon = disUseCoupon;
            } else {
                if (couponList != null) {
                    for (CommonChannelCoupon coupon : couponList) {
                        if (coupon != null && pid.equals(coupon.getPid())) {
                            selectCoupon = coupon;
                            break;
                        }
                    }
                }
            }
            return selectCoupon;
        }

        public boolean hasCouponLabel() {
            return !TextUtils.isEmpty(getCouponLabel());
        }

        public boolean hasAvailableCoupon() {
            return countCanUseTotal() > 0;
        }

        /**
         * Counts usable coupons, e.g. three coupons with two usable give 2; the elements must be
         * non-null.
         */
        public int countCanUseTotal() {
            if (this.couponList == null) {
                return 0;
            }

            int total = 0;
            for (CommonChannelCoupon coupon : couponList) {
                if (coupon.isCanUse()) {
                    total++;
                }
            }

            return total;
        }

        public boolean hasAvailableDefaultCouponId() {
            return !TextUtils.isEmpty(getDefaultCouponId());
        }

        /**
         * Calls equals on defaultCouponId, so callers must first make sure it is non-null, as
         * getDefaultPayInfo does through hasAvailableDefaultCouponId.
         */
        public boolean isDoNotUseNow() {
            return defaultCouponId.equals(CommonChannelCoupon.TYPE_DO_NOT_USE_NOW);
        }

        /**
         * Same test as isDoNotUseNow but written to accept a null default id.
         */
        private boolean isDisUseCoupon() {
            return CommonChannelCoupon.TYPE_DO_NOT_USE_NOW.equals(defaultCouponId);
        }

        public void setDisUseCoupon(CommonChannelCoupon disUseCoupon) {
            this.disUseCoupon = disUseCoupon;
        }

        public void setDefaultCouponId(String defaultCouponId) {
            this.defaultCouponId = defaultCouponId;
        }

        public void setCouponLabel(String couponLabel) {
            this.couponLabel = couponLabel;
        }

        /**
         * Do-not-use coupons replace the stored one; any other coupon replaces the first list
         * entry with an equal non-empty pid. A coupon not found is not added, the default id is
         * not touched, and couponList must be non-null on this path.
         */
        public void updateCoupon(@NonNull CommonChannelCoupon coupon) {
            // 暂不使用类型的券放入disuse中，其余在列表中替换
            if (coupon.disUse()) {
                disUseCoupon = coupon;
            } else {
                int len = couponList.size();
                for (int i = 0; i < len; i++) {
                    CommonChannelCoupon innerCoupon = couponList.get(i);
                    if (!TextUtils.isEmpty(innerCoupon.getPid()) && innerCoupon.getPid().equals(coupon.getPid())) {
                        // 遍历替换
                        couponList.set(i, coupon);
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * One discount-off coupon; couponPayInfo is copied so that setCouponPayInfo can change it,
     * while the other values pass through to the raw coupon.
     */
    public static class CommonChannelCoupon {

        @NonNull
        private final CPPayConfig.CommonChannelCoupon commonChannelCoupon;
        private String couponPayInfo;

        @Nullable
        public static CommonChannelCoupon from(@Nullable CPPayConfig.CommonChannelCoupon channelCoupon) {
            if (channelCoupon == null) {
                return null;
            }
            return new CommonChannelCoupon(channelCoupon);
        }

        private CommonChannelCoupon(@NonNull CPPayConfig.CommonChannelCoupon commonChannelCoupon) {
            this.commonChannelCoupon = commonChannelCoupon;
            this.couponPayInfo = commonChannelCoupon.getCouponPayInfo();
        }

        public String getPid() {
            return commonChannelCoupon.getPid();
        }

        public String getLogo() {
            return commonChannelCoupon.getLogo();
        }

        public String getInfo() {
            return commonChannelCoupon.getInfo();
        }

        public String getUseDesc() {
            return commonChannelCoupon.getUseDesc();
        }

        public String getRemark() {
            return commonChannelCoupon.getRemark();
        }

        public String getCouponTypeDesc() {
            return commonChannelCoupon.getCouponTypeDesc();
        }

        public boolean isCanUse() {
            return commonChannelCoupon.isCanUse();
        }

        public String getCouponPayInfo() {
            return couponPayInfo;
        }

        public String getRealAmount() {
            return commonChannelCoupon.getRealAmount();
        }

        public String getShouldPayDesc() {
            return commonChannelCoupon.getShouldPayDesc();
        }

        public String getTopDiscountDesc() {
            return commonChannelCoupon.getTopDiscountDesc();
        }

        public void setCouponPayInfo(String couponPayInfo) {
            this.couponPayInfo = couponPayInfo;
        }

        // 暂不使用
        public static final String TYPE_DO_NOT_USE_NOW = "JDPCOUPONDISUSE";

        public boolean disUse() {
            return TYPE_DO_NOT_USE_NOW.equals(getPid());
        }
    }

    /**
     * A credit card channel's open offer; the open page marks it open once the card is opened.
     */
    public static class BtCard {
        @NonNull
        private final CPPayConfig.BtCard btCard;
        /**
         * An empty list is put in place when the raw card has none, so callers can iterate
         * getMarketList without a null check.
         */
        @NonNull
        private final List<String> marketList;
        private final List<ProtocolVo> protocols;
        private boolean open;

        @Nullable
        public static BtCard from(@Nullable CPPayConfig.BtCard btCard) {
            if (btCard == null) {
                return null;
            }
            return new BtCard(btCard);
        }

        private BtCard(@NonNull CPPayConfig.BtCard btCard) {
            this.btCard = btCard;
            this.marketList = btCard.getMarketList() != null ? btCard.getMarketList() : new ArrayList<String>();
            List<CPPayConfig.ProtocolVo> list = btCard.getProtocols();
            // protocols is null when the raw list is null, which is why getProtocols is nullable;
            // null entries are dropped.
            if (list != null) {
                this.protocols = new ArrayList<>();
                for (CPPayConfig.ProtocolVo p : list) {
                    ProtocolVo vo = ProtocolVo.from(p);
                    if (vo != null) {
                        this.protocols.add(vo);
                    }
                }
            } else {
                this.protocols = null;
            }
        }

        public String getTitle() {
            return btCard.getTitle();
        }

        public String getMarketTop() {
            return btCard.getMarketTop();
        }

        @NonNull
        public List<String> getMarketList() {
            return marketList;
        }

        public String getButtonName() {
            return btCard.getButtonName();
        }

        public String getRecommendDesc() {
            return btCard.getRecommendDesc();
        }

        public String getRecommendMarketDesc() {
            return btCard.getRecommendMarketDesc();
        }

        @Nullable
        public List<ProtocolVo> getProtocols() {
            return protocols;
        }

        public String getFaceBusinessId() {
            return btCard.getFaceBusinessId();
        }

        public String getFaceToken() {
            return btCard.getFaceToken();
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * Collection form data for a channel; the vocation options are wrapped once and the other
     * values pass through.
     */
    public static class BtCollectInfo {
        @NonNull
        private final CPPayConfig.BtCollectInfo btCollectInfo;
        private ArrayList<JDPTypeOptionItem> vocationOptions;

        @Nullable
        public static BtCollectInfo from(@Nullable CPPayConfig.BtCollectInfo btCollectInfo) {
            if (btCollectInfo == null) {
                return null;
            }
            return new BtCollectInfo(btCollectInfo);
        }

        public String getMarketDoc() {
            return btCollectInfo.getMarketDoc();
        }

        public String getRuleDoc() {
            return btCollectInfo.getRuleDoc();
        }

        public String getButton() {
            return btCollectInfo.getButton();
        }

        public String getTitle() {
            return btCollectInfo.getTitle();
        }

        public ArrayList<JDPTypeOptionItem> getVocationOptions() {
            return vocationOptions;
        }

        public boolean isReplenishAddress() {
            return btCollectInfo.isReplenishAddress();
        }

        public String getAddress() {
            return btCollectInfo.getAddress();
        }

        public String getUserName() {
            return btCollectInfo.getUserName();
        }

        public String getUploadPhoneUrl() {
            return btCollectInfo.getUploadPhoneUrl();
        }

        public String getUploadCompleteUrl() {
            return btCollectInfo.getUploadCompleteUrl();
        }

        private BtCollectInfo(@NonNull CPPayConfig.BtCollectInfo btCollectInfo) {
            this.btCollectInfo = btCollectInfo;
            ArrayList<CPPayConfig.JDPTypeOptionItem> options = btCollectInfo.getVocationOptions();
            // vocationOptions stays null when the raw options are null, and null entries are
            // skipped.
            if (options != null) {
                this.vocationOptions = new ArrayList<>();
                for (CPPayConfig.JDPTypeOptionItem o : options) {
                    JDPTypeOptionItem jdpTypeOptionItem = JDPTypeOptionItem.from(o);
                    if (jdpTypeOptionItem != null) {
                        this.vocationOptions.add(jdpTypeOptionItem);
                    }
                }
            }
        }

    }

    /**
     * One selectable option; defaultSelected is copied so that setDefaultSelected can change the
     * selection locally.
     */
    public static class JDPTypeOptionItem {

        @NonNull
        private final CPPayConfig.JDPTypeOptionItem jdpTypeOptionItem;
        private boolean defaultSelected;

        @Nullable
        public static JDPTypeOptionItem from(@Nullable CPPayConfig.JDPTypeOptionItem jdpTypeOptionItem) {
            if (jdpTypeOptionItem == null) {
                return null;
            }
            return new JDPTypeOptionItem(jdpTypeOptionItem);
        }

        private JDPTypeOptionItem(@NonNull CPPayConfig.JDPTypeOptionItem jdpTypeOptionItem) {
            this.jdpTypeOptionItem = jdpTypeOptionItem;
            this.defaultSelected = jdpTypeOptionItem.isDefaultSelected();
        }

        public String getValue() {
            return jdpTypeOptionItem.getValue();
        }

        public String getText() {
            return jdpTypeOptionItem.getText();
        }

        public boolean isDefaultSelected() {
            return defaultSelected;
        }

        public void setDefaultSelected(boolean defaultSelected) {
            this.defaultSelected = defaultSelected;
        }

        public boolean isDisable() {
            return jdpTypeOptionItem.isDisable();
        }

        public String getDisableTips() {
            return jdpTypeOptionItem.getDisableTips();
        }

    }

    /**
     * Instalment coupons of a channel. The final list object is filled once and later changed in
     * place, and the default id is copied so that selection can move it.
     */
    public static class CouponInfo {
        @NonNull
        private final CPPayConfig.CouponInfo couponInfo;
        /**
         * Final and non-null; updateCouponList and updateDefaultCoupon change its contents, so a
         * reference from getCouponList stays current.
         */
        @NonNull
        private final List<ChannelCoupon> couponList = new ArrayList<>();
        @Nullable
        private String defaultCouponId;

        /**
         * Unlike from, create requires a non-null raw object and never returns null; CPPayChannel
         * uses it with an empty raw fallback.
         */
        @NonNull
        public static CouponInfo create(@NonNull CPPayConfig.CouponInfo couponInfo) {
            return new CouponInfo(couponInfo);
        }

        @Nullable
        public static CouponInfo from(@Nullable CPPayConfig.CouponInfo couponInfo) {
            if (couponInfo == null) {
                return null;
            }
            return new CouponInfo(couponInfo);
        }

        @NonNull
        public List<ChannelCoupon> getCouponList() {
            return couponList;
        }

        @Nullable
        public String getDefaultCouponId() {
            return defaultCouponId;
        }

        public void setDefaultCouponId(@Nullable String defaultCouponId) {
            this.defaultCouponId = defaultCouponId;
        }

        public boolean hasCoupon() {
            return couponList.size() > 0;
        }

        @Nullable
        public String getCouponLabel() {
            return couponInfo.getCouponLabel();
        }

        public String getTotalCouponInfo() {
            return couponInfo.getTotalCouponInfo();
        }

        public String getCanUseCouponDesc() {
            return couponInfo.getCanUseCouponDesc();
        }

        public boolean isNeedFetchCouponList() {
            return couponInfo.isNeedFetchCouponList();
        }

        private CouponInfo(@NonNull CPPayConfig.CouponInfo couponInfo) {
            this.couponInfo = couponInfo;

            List<CPPayConfig.ChannelCoupon> couponList = couponInfo.getCouponList();
            if (couponList != null) {
                // Null raw coupons are skipped; a null raw list leaves the list empty instead of
                // null.
                for (CPPayConfig.ChannelCoupon cc : couponList) {
                    ChannelCoupon channelCoupon = ChannelCoupon.from(cc);
                    if (channelCoupon != null) {
                        this.couponList.add(channelCoupon);
                    }
                }
            }

            String defaultCouponId = couponInfo.getDefaultCouponId();
            this.defaultCouponId = defaultCouponId;

            // For example, default "c2" with list [c1] is reported as not usable and construction
            // ends; default "c1" pointing at an unusable c1 is reported too.
            if (!TextUtils.isEmpty(defaultCouponId) && this.couponList.size() != 0) {
                ChannelCoupon defaultCoupon = null;
                for (ChannelCoupon coupon : this.couponList) {
                    if (defaultCouponId.equals(coupon.getPid())) {
                        defaultCoupon = coupon;
                        break;
                    }
                }
                if (defaultCoupon == null) {
                    BuryManager.getEllaRia().e("CASHIER_PAY_BT_COUPON_DEFAULTCOUPON_CANTUSE", "LocalPayConfig CouponInfo CouponInfo 1593 " );
                    return;
                }
                if (!defaultCoupon.isCanUse()) {
                    BuryManager.getEllaRia().e("CASHIER_PAY_BT_COUPON_DEFAULTCOUPON_CANTUSE", "LocalPayConfig CouponInfo CouponInfo 1597 " );
                }
                return;
            }

            // Reports when exactly one of default id and list is present: an id with an empty
            // list, or coupons with no default id.
            if (!TextUtils.isEmpty(defaultCouponId) || this.couponList.size() != 0) {
                BuryManager.getEllaRia().e("CASHIER_PAY_BT_COUPON_DEFAULTCOUPON_CANTUSE", "LocalPayConfig CouponInfo CouponInfo 1581 " );
            }
        }

        /**
         * 清除之前的coupon，加入新的couponList
         *
         * @param list list
         */
        public void updateCouponList(List<ChannelCoupon> list) {
            // A null list is ignored, an empty list clears the coupons, and the default id is left
            // unchanged.
            if (list == null) {
                return;
            }
            couponList.clear();
            couponList.addAll(list);
        }

        public void updateDefaultCoupon(@NonNull ChannelInstallment channelInstallment) {
            // The default id is overwritten first and becomes null when the instalment has no
            // default coupon; in that case the list is left as it is.
            defaultCouponId = channelInstallment.getDefaultCouponId();
            ChannelCoupon newCoupon = channelInstallment.getDefaultCouponInfo();
            if (newCoupon == null) {
                return;
            }
            int optIndex = -1;
            int len = couponList.size();
            for (int i = 0; i < len; i++) {
                ChannelCoupon coupon = couponList.get(i);
                // TextUtils.equals accepts nulls, so a new coupon with a null pid replaces the
                // first listed coupon whose pid is also null.
                if (TextUtils.equals(coupon.getPid(), newCoupon.getPid())) {
                    optIndex = i;
                    break;
                }
            }

            // 在原有列表中找到了，替换
            if (optIndex != -1) {
                // For example, with list [c1, c2], a new c2 replaces index 1, while a new c3 is
                // appended to give [c1, c2, c3].
                couponList.set(optIndex, newCoupon);
            } else {
                // 添加到最后
                couponList.add(newCoupon);
            }
        }

        /**
         * Returns the first usable coupon whose apply plan ids contain selectPlanId, compared
         * ignoring case. Unusable coupons and those without plan ids are skipped, e.g. [c1
         * unusable for "P1", c2 usable for "p1"] with "P1" gives c2. selectPlanId must be
         * non-null.
         */
        @Nullable
        public ChannelCoupon getSelectedCouponBySelectPlanId(String selectPlanId) {

            ChannelCoupon selectCoupon = null;
            for (int i = 0; i < this.couponList.size(); i++) {
                ChannelCoupon couponInfo = this.couponList.get(i);
                if (couponInfo.isCanUse()) {
                    if (couponInfo.getApplyPlanIds() == null) {
                        continue;
                    }

                    for (String id : couponInfo.getApplyPlanIds()) {
                        if (selectPlanId.equalsIgnoreCase(id)) {
                            return couponInfo;
                        }
                    }
                }
            }

            // selectCoupon is never assigned, so reaching this point means no match and the result
            // is null.
            return selectCoupon;
        }

        /**
         * Stops at the first coupon whose pid equals the coupon id, then requires an exact,
         * case-sensitive plan match. With c1 valid for [p1, p2, p3], (c1, p3) gives c1 and (c1,
         * p4) gives null, even if a later entry shares pid c1. Usability is not checked.
         */
        @Nullable
        public ChannelCoupon getSelectedCouponByCouponIdAndPlanId(String defaultCouponId, String selectPlanId) {
            ChannelCoupon selectCoupon = null;
            for (int i = 0; i < couponList.size(); i++) {
                ChannelCoupon channelCoupon = couponList.get(i);
                final String couponId = channelCoupon.getPid();
                if (!TextUtils.isEmpty(couponId) && couponId.equals(defaultCouponId)) {//选中券1 选中planId3 券1可应用于planId1,planId2,planId3
                    if (!ListUtil.isEmpty(channelCoupon.getApplyPlanIds())) {
                        for (String id : channelCoupon.getApplyPlanIds()) {
                            if (!TextUtils.isEmpty(id) && id.equals(selectPlanId)) {
                                selectCoupon = channelCoupon;
                            }
                        }
                    }
                    break;
                }
            }
            return selectCoupon;
        }
    }

    /**
     * One instalment coupon; pid and canUse are copied at construction so that setters can change
     * them, which lets createNoUseCoupon build a placeholder from an empty raw coupon.
     */
    public static class ChannelCoupon {
        @NonNull
        private final CPPayConfig.ChannelCoupon channelCoupon;
        private boolean canUse;
        private String pid;

        @NonNull
        public static ChannelCoupon create() {
            return new ChannelCoupon(new CPPayConfig.ChannelCoupon());
        }

        /**
         * 不使用红包
         *
         * @return 不使用红包对象
         */
        public static ChannelCoupon createNoUseCoupon() {
            // Starts from an empty raw coupon, then sets the pid to the do-not-use id and marks it
            // usable, so usability filters keep it; every other value comes from the empty raw
            // object.
            ChannelCoupon channelCoupon = create();
            channelCoupon.setPid(ChannelCoupon.TYPE_DO_NOT_USE_NOW);
            channelCoupon.setCanUse(true);
            return channelCoupon;
        }

        @Nullable
        public static ChannelCoupon from(@Nullable CPPayConfig.ChannelCoupon channelCoupon) {
            if (channelCoupon == null) {
                return null;
            }
            return new ChannelCoupon(channelCoupon);
        }

        private ChannelCoupon(@NonNull CPPayConfig.ChannelCoupon channelCoupon) {
            this.channelCoupon = channelCoupon;
            this.canUse = channelCoupon.isCanUse();
            // getPid and isNoUseCoupon read this copy, so setPid overrides the raw pid for all id
            // checks.
            this.pid = channelCoupon.getPid();
        }

        public String getCouponPayInfo() {
            return channelCoupon.getCouponPayInfo();
        }

        public List<String> getApplyPlanIds() {
            return channelCoupon.getApplyPlanIds();
        }

        public String getCouponTypeDesc() {
            return channelCoupon.getCouponTypeDesc();
        }

        public String getPid() {
            return pid;
        }

        public boolean isNeedAsk() {
            return channelCoupon.isNeedAsk();
        }

        public String getInfo() {
            return channelCoupon.getInfo();
        }

        public String getRemark() {
            return channelCoupon.getRemark();
        }

        public String getUseDesc() {
            return channelCoupon.getUseDesc();
        }

        public String getLogo() {
            return channelCoupon.getLogo();
        }

        public boolean isCanUse() {
            return canUse;
        }

        public boolean isNoUseCoupon() {
            return TYPE_DO_NOT_USE_NOW.equals(pid);
        }

        public boolean hasAvailableInfo() {
            return !TextUtils.isEmpty(getInfo());
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * 判断couponId是否支持planId
         *
         * @param plainId plainId
         * @return 是否支持
         */
        public boolean supportPlan(String plainId) {
            // Empty plan id or missing apply list gives false; the match ignores case, so plan
            // "p3" is supported by apply id "P3".
            if (TextUtils.isEmpty(plainId)) {
                return false;
            }
            List<String> applyPlanIds = getApplyPlanIds();
            if (applyPlanIds == null) {
                return false;
            }
            for (String applyPlanId : applyPlanIds) {
                if (plainId.equalsIgnoreCase(applyPlanId)) {
                    return true;
                }
            }
            return false;
        }

        // 暂不使用
        public static final String TYPE_DO_NOT_USE_NOW = "JDPCOUPONDISUSE";
    }

    /**
     * One instalment plan; its default coupon is wrapped once, and the default coupon id and pay
     * info are read from that wrapper.
     */
    public static class ChannelInstallment {
        @NonNull
        private final CPPayConfig.ChannelInstallment channelInstallment;
        @Nullable
        private final ChannelCoupon defaultCouponInfo;

        @NonNull
        public static ChannelInstallment create() {
            return new ChannelInstallment(new CPPayConfig.ChannelInstallment());
        }

        @Nullable
        public static ChannelInstallment from(@Nullable CPPayConfig.ChannelInstallment channelInstallment) {
            if (channelInstallment == null) {
                return null;
            }
            return new ChannelInstallment(channelInstallment);
        }

        private ChannelInstallment(@NonNull CPPayConfig.ChannelInstallment channelInstallment) {
            this.channelInstallment = channelInstallment;
            // Null when the raw plan has no default coupon; the two getters below then return
            // null.
            this.defaultCouponInfo = ChannelCoupon.from(channelInstallment.getDefaultCouponInfo());
        }

        public JsonObject getTradeMap() {
            return channelInstallment.getTradeMap();
        }

        public String getPid() {
            return channelInstallment.getPid();
        }

        public String getInfo() {
            return channelInstallment.getInfo();
        }

        public String getRemark() {
            return channelInstallment.getRemark();
        }

        public String getInvestorTxt() {
            return channelInstallment.getInvestorTxt();
        }

        public String getLogo() {
            return channelInstallment.getLogo();
        }

        public boolean isCanUse() {
            return channelInstallment.isCanUse();
        }

        public String getIrrDoc() {
            return channelInstallment.getIrrDoc();
        }

        public String getAgreementUrl() {
            return channelInstallment.getAgreementUrl();
        }

        public String getPayBtnText() {
            return channelInstallment.getPayBtnText();
        }

        public String getAgreementName() {
            return channelInstallment.getAgreementName();
        }

        public String getSelectInfo() {
            return channelInstallment.getSelectInfo();
        }

        public String getBillCouponInfo() {
            return channelInstallment.getBillCouponInfo();
        }

        public String getBillCornerDisplayInfo() {
            return channelInstallment.getBillCornerDisplayInfo();
        }

        public String getPlanPayInfo() {
            return channelInstallment.getPlanPayInfo();
        }

        @Nullable
        public ChannelCoupon getDefaultCouponInfo() {
            return defaultCouponInfo;
        }

        @Nullable
        public String getDefaultCouponId() {
            if (defaultCouponInfo != null) {
                return defaultCouponInfo.getPid();
            } else {
                return null;
            }
        }

        @Nullable
        public String getDefaultCouponPayInfo() {
            if (defaultCouponInfo != null) {
                return defaultCouponInfo.getCouponPayInfo();
            } else {
                return null;
            }
        }
    }

    /**
     * Instalment plans of a channel, changeable in place through update so that the owning
     * CPPayChannel keeps the same object.
     */
    public static class PlaneInfo {
        @NonNull
        private CPPayConfig.PlaneInfo planeInfo;
        @Nullable
        private List<ChannelInstallment> planList;
        private String defaultPlanId;
        private JPDialogResponseData extraQuotaUsageAlertInfo;
        private JPDialogResponseData extraQuotaUsageDetailInfo;
        private String planLabel;
        private boolean isPlanTile;

        @NonNull
        public static PlaneInfo create(@NonNull CPPayConfig.PlaneInfo planeInfo) {
            return new PlaneInfo(planeInfo);
        }

        @Nullable
        public static PlaneInfo from(@Nullable CPPayConfig.PlaneInfo planeInfo) {
            if (planeInfo == null) {
                return null;
            }
            return new PlaneInfo(planeInfo);
        }

        private PlaneInfo(@NonNull CPPayConfig.PlaneInfo planeInfo) {
            this.planeInfo = planeInfo;
            updateInner(planeInfo);
            // Read only here; update does not refresh it, so after an update only setPlanTile
            // changes it.
            isPlanTile = planeInfo.isPlanTile();
        }

        public String getExtraQuotaDesc() {
            return planeInfo.getExtraQuotaDesc();
        }

        public void update(@NonNull CPPayConfig.PlaneInfo info) {
            this.planeInfo = info;
            updateInner(info);
        }

        /**
         * Dialog data is rebuilt each time and is null when absent. planList is replaced only when
         * the raw list is non-null, so a null raw list keeps the previous plans. defaultPlanId and
         * planLabel are overwritten even with null.
         */
        private void updateInner(@NonNull CPPayConfig.PlaneInfo info) {
            extraQuotaUsageAlertInfo = JPDialogResponseData.from(info.getExtraQuotaUsageAlertInfo());
            extraQuotaUsageDetailInfo = JPDialogResponseData.from(info.getExtraQuotaUsageDetailInfo());
            List<CPPayConfig.ChannelInstallment> planList = info.getPlanList();
            if (planList != null) {
                this.planList = new ArrayList<>();
                for (CPPayConfig.ChannelInstallment c : planList) {
                    ChannelInstallment channelInstallment = ChannelInstallment.from(c);
                    if (channelInstallment != null) {
                        this.planList.add(channelInstallment);
                    }
                }
            }
            this.defaultPlanId = info.getDefaultPlanId();
            this.planLabel = info.getPlanLabel();
        }

        public String getDefaultPlanId() {
            return defaultPlanId;
        }

        public boolean isValid() {
            // isValid and isInvalid are exact opposites; a label "x" with an empty plan list, for
            // instance, is invalid.
            return getPlanLabel() != null && ListUtil.isNotEmpty(planList);
        }

        public boolean isInvalid() {
            return getPlanLabel() == null || ListUtil.isEmpty(planList);
        }

        /**
         * 额度用途提醒弹框信息
         *
         * @return JPDialogResponseData
         */
        public JPDialogResponseData getExtraQuotaUsageAlertInfo() {
            return extraQuotaUsageAlertInfo;
        }

        /**
         * 额度用途详情弹框信息
         *
         * @return JPDialogResponseData
         */
        public JPDialogResponseData getExtraQuotaUsageDetailInfo() {
            return extraQuotaUsageDetailInfo;
        }

        public boolean isPlanTile() {
            return isPlanTile;
        }

        public void setPlanTile(boolean planTile) {
            isPlanTile = planTile;
        }

        /**
         * 计划信息
         *
         * @return planInfo
         */
        @Nullable
        public List<ChannelInstallment> getPlanList() {
            // Null when no raw plan list was ever given.
            return planList;
        }

        /**
         * 获得默认的计划信息
         *
         * @return defaultPlan
         */
        @Nullable
        public ChannelInstallment getDefaultPlan() {
            // A null default id gives null; otherwise the first plan whose pid equals it exactly.
            if (defaultPlanId == null) {
                return null;
            }

            if (planList != null) {
                for (ChannelInstallment channelInstallment : planList) {
                    if (defaultPlanId.equals(channelInstallment.getPid())) {
                        return channelInstallment;
                    }
                }
            }

            return null;
        }

        /**
         * planId must be non-null, since equals is called on it; no match gives "".
         */
        public String getPlanPayInfoByPlanId(String planId) {
            if (planList != null) {
                for (ChannelInstallment channelInstallment : planList) {
                    if (planId.equals(channelInstallment.getPid())) {
                        return channelInstallment.getPlanPayInfo();
                    }
                }
            }
            return "";
        }

        public boolean hasCoupon() {
            // True only when a default plan exists and its bill coupon info is non-empty.
            ChannelInstallment installment = getDefaultPlan();
            String couponInfo = installment != null ? installment.getBillCouponInfo() : null;
            return !TextUtils.isEmpty(couponInfo);
        }

        public String getPlanLabel() {
            return planLabel;
        }

        public void setPlanLabel(String planLabel) {
            this.planLabel = planLabel;
        }

        public void setDefaultPlanId(String defaultPlanId) {
            this.defaultPlanId = defaultPlanId;
        }
    }

    /**
     * Read-only view of the card activation prompts.
     */
    public static class CPActiveInfo {
        @NonNull
        private final CPPayConfig.CPActiveInfo cpActiveInfo;

        @NonNull
        public static CPActiveInfo create() {
            return new CPActiveInfo(new CPPayConfig.CPActiveInfo());
        }

        @Nullable
        public static CPActiveInfo from(@Nullable CPPayConfig.CPActiveInfo cpActiveInfo) {
            if (cpActiveInfo == null) {
                return null;
            }
            return new CPActiveInfo(cpActiveInfo);
        }

        private CPActiveInfo(@NonNull CPPayConfig.CPActiveInfo cpActiveInfo) {
            this.cpActiveInfo = cpActiveInfo;
        }

        public String getTitle() {
            return cpActiveInfo.getTitle();
        }

        public boolean isNeedCheckCardNo() {
            return cpActiveInfo.isNeedCheckCardNo();
        }

        public boolean isNeedCheckPhoneNo() {
            return cpActiveInfo.isNeedCheckPhoneNo();
        }

        public String getCardNumText() {
            return cpActiveInfo.getCardNumText();
        }

        public String getPhoneNoText() {
            return cpActiveInfo.getPhoneNoText();
        }

        public String getPhoneNoDesc() {
            return cpActiveInfo.getPhoneNoDesc();
        }

        public String getCardNumDesc() {
            return cpActiveInfo.getCardNumDesc();
        }

    }

    /**
     * Identity data for a payer. The fields below are copied at construction so that screens can
     * overwrite them through setters, while the other getters read the raw cert info.
     */
    public static class CertInfo {
        public static final String CERT_TYPE_ID = "ID";
        public static final String CERTLEVEL_STRONG = "1";
        public static final String CERTLEVEL_WEEK = "2";
        public static final String CERTLEVEL_NONE = "3";

        @NonNull
        private final CPPayConfig.CertInfo certInfo;
        private String encryptCardNo;
        private List<JDPCertTypeInfo> certTypeList;
        private boolean crossBorderNeedRealName;
        private boolean isEditIndexCardNo;
        private String defaultCertType;
        private boolean isNameMask;
        private boolean isEditNameMask;
        private String certNumMask;
        private String certNum;
        private String fullName;
        private String certlevel;
        private boolean isShowCertInfo;
        private boolean isEditFullName;

        @NonNull
        public static CertInfo create() {
            return new CertInfo(new CPPayConfig.CertInfo());
        }

        @Nullable
        public static CertInfo from(@Nullable CPPayConfig.CertInfo certInfo) {
            if (certInfo == null) {
                return null;
            }
            return new CertInfo(certInfo);
        }

        private CertInfo(@NonNull CPPayConfig.CertInfo certInfo) {
            this.certInfo = certInfo;
            List<CPPayConfig.JDPCertTypeInfo> certTypeList = certInfo.getCertTypeList();
            // certTypeList stays null when the raw list is null, and null entries are skipped.
            if (certTypeList != null) {
                this.certTypeList = new ArrayList<>();
                for (CPPayConfig.JDPCertTypeInfo cc : certTypeList) {
                    JDPCertTypeInfo item = JDPCertTypeInfo.from(cc);
                    if (item != null) {
                        this.certTypeList.add(item);
                    }
                }
            }
            crossBorderNeedRealName = certInfo.isCrossBorderNeedRealName();
            encryptCardNo = certInfo.getEncryptCardNo();
            isEditIndexCardNo = certInfo.isEditIndexCardNo();
            certNum = certInfo.getCertNum();
            fullName = certInfo.getFullName();
            String defaultCertType = certInfo.getDefaultCertType();
            // A null or empty raw default is replaced by CERT_TYPE_ID, though setDefaultCertType
            // may later store any value, null included.
            if (TextUtils.isEmpty(defaultCertType)) {
                defaultCertType = CERT_TYPE_ID;
            }
            this.defaultCertType = defaultCertType;
            certNumMask = certInfo.getCertNumMask();
            isEditNameMask = certInfo.isEditNameMask();
            isShowCertInfo = certInfo.isShowCertInfo();
            isEditFullName = certInfo.isEditFullName();
            certlevel = certInfo.getCertlevel();
            isNameMask = certInfo.isNameMask();
        }

        public String getDefaultCertType() {
            return defaultCertType;
        }

        /**
         * Reads the raw name mask, while isNameMask reads the settable copy.
         */
        public String getNameMask() {
            return certInfo.getNameMask();
        }

        public boolean isEditNameMask() {
            return isEditNameMask;
        }

        public String getEncryptCardNo() {
            return encryptCardNo;
        }

        public String getCertNumMask() {
            return certNumMask;
        }

        public List<JDPCertTypeInfo> getCertTypeList() {
            return certTypeList;
        }

        public boolean isCrossBorderNeedRealName() {
            return crossBorderNeedRealName;
        }

        public void setCrossBorderNeedRealName(boolean crossBorderNeedRealName) {
            this.crossBorderNeedRealName = crossBorderNeedRealName;
        }

        public boolean isEditIndexCardNo() {
            return isEditIndexCardNo;
        }

        public String getCertType() {
            return certInfo.getCertType();
        }

        public boolean isCertNumMask() {
            return certInfo.isCertNumMask();
        }

        public boolean isEditCertNumMask() {
            return certInfo.isEditCertNumMask();
        }

        public boolean isBankCardMask() {
            return certInfo.isBankCardMask();
        }

        public boolean isEditCardNo() {
            return certInfo.isEditCardNo();
        }

        public boolean isNameMask() {
            return isNameMask;
        }

        public boolean isShowCardNo() {
            return certInfo.isShowCardNo();
        }

        public String getCrossBorderRealNameDesc() {
            return certInfo.getCrossBorderRealNameDesc();
        }

        public String getNotRealNameDesc() {
            return certInfo.getNotRealNameDesc();
        }

        public boolean isEditCertType() {
            return certInfo.isEditCertType();
        }

        public boolean isShowCertType() {
            return certInfo.isShowCertType();
        }

        public boolean isShowCertNumMask() {
            return certInfo.isShowCertNumMask();
        }

        public boolean isShowNameMask() {
            return certInfo.isShowNameMask();
        }

        public String getCertNum() {
            return certNum;
        }

        public String getFullName() {
            return fullName;
        }

        public boolean isShowCertInfo() {
            return isShowCertInfo;
        }

        public boolean isEditFullName() {
            return isEditFullName;
        }

        public String getCertlevel() {
            return certlevel;
        }

        public void setCertlevel(String certlevel) {
            this.certlevel = certlevel;
        }

        public void setEditIndexCardNo(boolean editIndexCardNo) {
            isEditIndexCardNo = editIndexCardNo;
        }

        public void setDefaultCertType(String defaultCertType) {
            this.defaultCertType = defaultCertType;
        }

        public void setNameMask(boolean nameMask) {
            isNameMask = nameMask;
        }

        public void setEditNameMask(boolean editNameMask) {
            isEditNameMask = editNameMask;
        }

        public void setEncryptCardNo(String encryptCardNo) {
            this.encryptCardNo = encryptCardNo;
        }

        public void setCertNumMask(String certNumMask) {
            this.certNumMask = certNumMask;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setShowCertInfo(boolean showCertInfo) {
            isShowCertInfo = showCertInfo;
        }

        public void setEditFullName(boolean editFullName) {
            isEditFullName = editFullName;
        }
    }

    /**
     * Read-only certificate type entry; the CERT_TYPE constants name type codes that getCertType
     * can be compared with.
     */
    public static class JDPCertTypeInfo {

        public static final String CERT_TYPE_ID = "ID";
        public static final String CERT_TYPE_PA = "PA";
        public static final String CERT_TYPE_TW = "TW";
        public static final String CERT_TYPE_HK = "HK";
        public static final String CERT_TYPE_FRP = "FRP";

        @NonNull
        private final CPPayConfig.JDPCertTypeInfo jdpCertTypeInfo;

        @Nullable
        public static JDPCertTypeInfo from(@Nullable CPPayConfig.JDPCertTypeInfo jdpCertTypeInfo) {
            if (jdpCertTypeInfo == null) {
                return null;
            }
            return new JDPCertTypeInfo(jdpCertTypeInfo);
        }

        private JDPCertTypeInfo(@NonNull CPPayConfig.JDPCertTypeInfo jdpCertTypeInfo) {
            this.jdpCertTypeInfo = jdpCertTypeInfo;
        }

        public String getCertTypeDesc() {
            return jdpCertTypeInfo.getCertTypeDesc();
        }

        public String getCertType() {
            return jdpCertTypeInfo.getCertType();
        }

    }

    /**
     * Page urls. Three values are copied so that they can be changed through setters; the rest
     * pass through to the raw object.
     */
    public static class H5Url {
        @NonNull
        private final CPPayConfig.H5Url h5Url;
        private boolean crossBorderProtocolShowAlready;
        private String supportBankUrl;
        private String modifyPcPwdUrl;

        @Nullable
        public static H5Url from(@Nullable CPPayConfig.H5Url h5Url) {
            if (h5Url == null) {
                return null;
            }
            return new H5Url(h5Url);
        }

        private H5Url(@NonNull CPPayConfig.H5Url h5Url) {
            this.h5Url = h5Url;
            // Set true by LocalPayConfig.clearCrossBorderNeedRealName, which makes
            // needShowCrossBorderProtocol false from then on.
            this.crossBorderProtocolShowAlready = h5Url.isCrossBorderProtocolShowAlready();
            this.supportBankUrl = h5Url.getSupportBankUrl();
            this.modifyPcPwdUrl = h5Url.getModifyPcPwdUrl();
        }

        public String getBtProtocolURL() {
            return h5Url.getBtProtocolURL();
        }

        public String getProtocolUrl() {
            return h5Url.getProtocolUrl();
        }

        public String getModifyPwdUrl() {
            return h5Url.getModifyPwdUrl();
        }

        public String getSupportBankUrl() {
            return supportBankUrl;
        }

        public void setSupportBankUrl(String supportBankUrl) {
            this.supportBankUrl = supportBankUrl;
        }

        public String getPwdFaceSwitch() {
            return h5Url.getPwdFaceSwitch();
        }

        public String getPwdUnionUrl() {
            return h5Url.getPwdUnionUrl();
        }

        public String getHelpUrl() {
            return h5Url.getHelpUrl();
        }

        public String getCrossBorderProtocol() {
            return h5Url.getCrossBorderProtocol();
        }

        public boolean isCrossBorderNeedCheckProtocol() {
            return h5Url.isCrossBorderNeedCheckProtocol();
        }

        public boolean isCrossBorderProtocolShowAlready() {
            return crossBorderProtocolShowAlready;
        }

        public void setCrossBorderProtocolShowAlready(boolean crossBorderProtocolShowAlready) {
            this.crossBorderProtocolShowAlready = crossBorderProtocolShowAlready;
        }

        public String getBindCardProblemUrl() {
            return h5Url.getBindCardProblemUrl();
        }

        public String getModifyPcPwdUrl() {
            return modifyPcPwdUrl;
        }

        public void setModifyPcPwdUrl(String modifyPcPwdUrl) {
            this.modifyPcPwdUrl = modifyPcPwdUrl;
        }
    }

    /**
     * Read-only view of the recommendation dialog texts.
     */
    public static class RecommendData {
        @NonNull
        private final CPPayConfig.RecommendData recommendData;

        @Nullable
        public static RecommendData from(@Nullable CPPayConfig.RecommendData recommendData) {
            if (recommendData == null) {
                return null;
            }
            return new RecommendData(recommendData);
        }

        private RecommendData(@NonNull CPPayConfig.RecommendData recommendData) {
            this.recommendData = recommendData;
        }

        public String getRecommendChannelId() {
            return recommendData.getRecommendChannelId();
        }

        public String getConfirmMsg() {
            return recommendData.getConfirmMsg();
        }

        public String getRejectBtnText() {
            return recommendData.getRejectBtnText();
        }

        public String getConfirmBtnText() {
            return recommendData.getConfirmBtnText();
        }

        public String getConfirmTitle() {
            return recommendData.getConfirmTitle();
        }

        public String getLogo() {
            return recommendData.getLogo();
        }

        public String getHead() {
            return recommendData.getHead();
        }

        public String getContent() {
            return recommendData.getContent();
        }

        public String getTail() {
            return recommendData.getTail();
        }

    }

    /**
     * Immutable copy of the default-channel settings; all four values are taken once into final
     * fields.
     */
    public static class LocalConfigDefaultPayChannel implements Serializable {
        private final boolean isShowCheck;
        private final boolean isDefaultCheck;
        private final String desc;
        private final String subDesc;

        /**
         * Unlike the other from methods, this one has no null check, so the argument must be
         * non-null; the LocalPayConfig constructor checks it before calling.
         */
        public static LocalConfigDefaultPayChannel from(CPPayConfig.ConfigDefaultPayChannel configDefaultPayChannel) {
            return new LocalConfigDefaultPayChannel(configDefaultPayChannel.isShowCheck(), configDefaultPayChannel.isDefaultCheck(), configDefaultPayChannel.getDesc(), configDefaultPayChannel.getSubDesc());
        }

        private LocalConfigDefaultPayChannel(boolean isShowCheck, boolean isDefaultCheck, String desc, String subDesc) {
            this.isShowCheck = isShowCheck;
            this.isDefaultCheck = isDefaultCheck;
            this.desc = desc;
            this.subDesc = subDesc;
        }

        public boolean isShowCheck() {
            return isShowCheck;
        }

        public boolean isDefaultCheck() {
            return isDefaultCheck;
        }

        public String getDesc() {
            return desc;
        }

        public String getSubDesc() {
            return subDesc;
        }
    }

    /**
     * Order display data; the sign template is wrapped once and the goods are wrapped into a list
     * at construction.
     */
    public static class OrderDisInfo {
        @NonNull
        private final CPPayConfig.OrderDisInfo orderDisInfo;
        private SignTemplateInfo signTemplateInfo;
        private List<GoodsInfo> goodsInfo;

        public static final String PAY_SIGN = "PAY_SIGN";

        @Nullable
        public static OrderDisInfo from(@Nullable CPPayConfig.OrderDisInfo orderDisInfo) {
            if (orderDisInfo == null) {
                return null;
            }
            return new OrderDisInfo(orderDisInfo);
        }

        private OrderDisInfo(@NonNull CPPayConfig.OrderDisInfo orderDisInfo) {
            this.orderDisInfo = orderDisInfo;
            this.signTemplateInfo = SignTemplateInfo.from(orderDisInfo.getSignTemplateInfo());
            List<CPPayConfig.GoodsInfo> goodsInfo = orderDisInfo.getGoodsInfo();
            // goodsInfo stays null when the raw list is null, and null entries are skipped.
            if (goodsInfo != null) {
                this.goodsInfo = new ArrayList<>();
                for (CPPayConfig.GoodsInfo gi : goodsInfo) {
                    GoodsInfo info = GoodsInfo.from(gi);
                    if (info != null) {
                        this.goodsInfo.add(info);
                    }
                }
            }
        }

        public String getOrderPayDesc() {
            return orderDisInfo.getOrderPayDesc();
        }


        public String getAmount() {
            return orderDisInfo.getAmount();
        }

        public String getTradeType() {
            return orderDisInfo.getTradeType();
        }

        public String getOrderForexDesc() {
            return orderDisInfo.getOrderForexDesc();

        }

        public String getOrderPromotionDesc() {
            return orderDisInfo.getOrderPromotionDesc();
        }


        public SignTemplateInfo getSignTemplateInfo() {
            return signTemplateInfo;
        }

        public List<GoodsInfo> getGoodsInfo() {
            return goodsInfo;
        }
    }

    /**
     * Dialog texts; isValid requires a non-empty title and content, and ignores the button text.
     */
    public static class JPDialogResponseData {
        @NonNull
        private final CPPayConfig.JPDialogResponseData jpDialogResponseData;

        @Nullable
        public static JPDialogResponseData from(@Nullable CPPayConfig.JPDialogResponseData jpDialogResponseData) {
            if (jpDialogResponseData == null) {
                return null;
            }
            return new JPDialogResponseData(jpDialogResponseData);
        }

        private JPDialogResponseData(@NonNull CPPayConfig.JPDialogResponseData jpDialogResponseData) {
            this.jpDialogResponseData = jpDialogResponseData;
        }

        public String getTitle() {
            return jpDialogResponseData.getTitle();
        }

        public String getBtnText() {
            return jpDialogResponseData.getBtnText();
        }

        public String getContent() {
            return jpDialogResponseData.getContent();
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(getTitle()) && !TextUtils.isEmpty(getContent());
        }
    }

    /**
     * Read-only label and description of one goods row.
     */
    public static class GoodsInfo {
        @NonNull
        private final CPPayConfig.GoodsInfo goodsInfo;

        @Nullable
        public static GoodsInfo from(@Nullable CPPayConfig.GoodsInfo goodsInfo) {
            if (goodsInfo == null) {
                return null;
            }
            return new GoodsInfo(goodsInfo);
        }

        private GoodsInfo(@NonNull CPPayConfig.GoodsInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getLabel() {
            return goodsInfo.getLabel();
        }

        public String getDesc() {
            return goodsInfo.getDesc();
        }
    }

    /**
     * Read-only view of the sign template texts.
     */
    public static class SignTemplateInfo {
        @NonNull
        private final CPPayConfig.SignTemplateInfo signTemplateInfo;

        @Nullable
        public static SignTemplateInfo from(@Nullable CPPayConfig.SignTemplateInfo signTemplateInfo) {
            if (signTemplateInfo == null) {
                return null;
            }
            return new SignTemplateInfo(signTemplateInfo);
        }

        private SignTemplateInfo(@NonNull CPPayConfig.SignTemplateInfo signTemplateInfo) {
            this.signTemplateInfo = signTemplateInfo;
        }

        public String getMerchantName() {
            return signTemplateInfo.getMerchantName();
        }

        public String getProtocolName() {
            return signTemplateInfo.getProtocolName();
        }

        public String getProtocolUrl() {
            return signTemplateInfo.getProtocolUrl();
        }

        public String getShowDesc() {
            return signTemplateInfo.getShowDesc();
        }

        public String getWithholdContent() {
            return signTemplateInfo.getWithholdContent();
        }
    }

    @NonNull
    public boolean isShortSecureKeyboardCanUse() {
        return isShortSecureKeyboardCanUse;
    }

    public boolean isLongSecureKeyboardCanUse() {
        return isLongSecureKeyboardCanUse;
    }

    /**
     * Requires a non-null raw config; use from when the input may be null.
     */
    public static LocalPayConfig create(@NonNull CPPayConfig cpPayConfig) {
        return new LocalPayConfig(cpPayConfig);
    }

    @NonNull
    public static LocalPayConfig create() {
        // Builds a config over an empty raw response; every nested wrapper then follows its own
        // empty or null case.
        return create(new CPPayConfig());
    }

    @Nullable
    public static LocalPayConfig from(@Nullable CPPayConfig cpPayConfig) {
        if (cpPayConfig == null) {
            return null;
        }
        return new LocalPayConfig(cpPayConfig);
    }

    /**
     * Steps run in order: the scalar fields, then grouped channels, then the new-cashier checks,
     * then the flat list and its fallback, then the other wrappers and the screen ratio. The
     * fallback must follow the grouped pass, because it tests whether tmpPayChannelList was set.
     */
    private LocalPayConfig(@NonNull CPPayConfig cpPayConfig) {
        this.cpPayConfig = cpPayConfig;
        // Calls equals on the constant, so a null cashier style gives false.
        this.isNewCashier = LocalPayConfig.CASHIER_STYLE_CASHIER.equals(cpPayConfig.getSdkCashierStyle());
        this.defaultPayChannel = cpPayConfig.getDefaultPayChannel();
        this.recommendData = RecommendData.from(cpPayConfig.getRecommendData());
        this.orderDisInfo = OrderDisInfo.from(cpPayConfig.getOrderDisInfo());
        CPPayConfig.ConfigDefaultPayChannel configDefaultPayChannel = cpPayConfig.getSetDefaultPayChannelInfo();
        // setDefaultPayChannelInfo stays null when the response has no such block, which also
        // keeps the unchecked LocalConfigDefaultPayChannel.from away from null.
        if (configDefaultPayChannel != null) {
            this.setDefaultPayChannelInfo = LocalConfigDefaultPayChannel.from(configDefaultPayChannel);
        }
        List<CPPayConfig.CPPlatChannel> groupChannelList = cpPayConfig.getGroupChannelList();
        // Both lists are created only when the raw group list exists, so with no groups
        // tmpPayChannelList stays null until the fallback below.
        if (groupChannelList != null) {
            this.groupChannelList = new ArrayList<>();
            this.tmpPayChannelList = new ArrayList<>();
            for (CPPayConfig.CPPlatChannel cp : groupChannelList) {
                CPPlatChannel channel = CPPlatChannel.from(cp);
                if (channel != null) {
                    List<CPPayChannel> payChannels = channel.getPayChannelList();
                    // 对应的payChannels为空时，不处理
                    if (payChannels == null) {
                        continue;
                    }
                    // Groups whose channel list is empty but non-null are still kept, and add
                    // nothing to tmpPayChannelList.
                    this.groupChannelList.add(channel);
                    this.tmpPayChannelList.addAll(payChannels);
                }
            }
        }
        // These checks only report to BuryManager and change no state; they run only in
        // new-cashier mode.
        if (this.isNewCashier) {
            if (tmpPayChannelList == null || tmpPayChannelList.size() == 0) {
                BuryManager.getEllaRia().e("JDPay_preparePay_NopayChannelList_CASHIER", "LocalPayConfig LocalPayConfig 102 " );
            }

            if (groupChannelList != null) {
                // Walks the raw groups, not the kept ones, and stops after the first empty group,
                // so at most one report is sent per construction.
                for (CPPayConfig.CPPlatChannel cp : groupChannelList) {
                    if (cp != null) {
                        List<CPPayConfig.CPPayChannel> payChannels = cp.getPayChannelList();
                        // 分组下没有渠道时上报
                        if (payChannels == null || payChannels.size() == 0) {
                            BuryManager.getEllaRia().e("PREPARE_PAY_GROUP_NONE_CHANNELLIST", "LocalPayConfig LocalPayConfig 111 ");
                            break;
                        }
                    }
                }
            }

            // The default id is looked up in the flattened list. For example, default "A" present
            // but not usable sends the cannot-use report, and "A" missing sends the not-found
            // report.
            if (tmpPayChannelList != null && !TextUtils.isEmpty(defaultPayChannel)) {
                CPPayChannel defaultPayChannelInfo = null;
                for (CPPayChannel info : tmpPayChannelList) {
                    if (defaultPayChannel.equals(info.getId())) {
                        defaultPayChannelInfo = info;
                        break;
                    }
                }

                if (defaultPayChannelInfo == null) {
                    BuryManager.getEllaRia().e("PREPARE_PAY_DEFAULT_NOT_FOUND_CASHIER", "LocalPayConfig LocalPayConfig 119 " );
                } else if (!defaultPayChannelInfo.isCanUse()) {
                    BuryManager.getEllaRia().e("CASHIER_PAY_CONFIRM_PAYMODE_CANTUSE", "LocalPayConfig LocalPayConfig 122 ");
                }
            } else {
                // Also reached when there are no grouped channels at all, or when the default id
                // is empty.
                BuryManager.getEllaRia().e("PREPARE_PAY_DEFAULT_NOT_FOUND_CASHIER", "LocalPayConfig LocalPayConfig 107 " );
            }
        }

        List<CPPayConfig.CPPayChannel> payChannels = cpPayConfig.getPayChannelList();
        // The flat list is built in both modes; only getCommonPayChannelList and the other lookups
        // decide which list is read.
        if (payChannels != null) {
            this.payChannelList = new ArrayList<>();
            for (CPPayConfig.CPPayChannel cp : payChannels) {
                CPPayChannel channel = CPPayChannel.from(cp);
                if (channel != null) {
                    this.payChannelList.add(channel);
                }
            }
            // 没有分组渠道时，使用payChannelList
            if (this.tmpPayChannelList == null) {
                // The two fields then hold the same list object. An empty but non-null grouped
                // result does not trigger this fallback.
                this.tmpPayChannelList = this.payChannelList;
            }
        }
        this.certInfo = CertInfo.from(cpPayConfig.getCertInfo());
        this.accountInfo = AccountInfo.from(cpPayConfig.getAccountInfo());
        this.url = H5Url.from(cpPayConfig.getUrl());
        this.bindCard = QuickCardSupportBank.from(cpPayConfig.getBindCard());
        this.newBottomDesc = cpPayConfig.getNewBottomDesc();
        this.needFetchMore = cpPayConfig.isNeedFetchMore();
        // Anything other than the exact string "false", null included, enables the keyboard.
        this.isShortSecureKeyboardCanUse = !"false".equals(cpPayConfig.getSafeKb());
        this.isLongSecureKeyboardCanUse = !"false".equals(cpPayConfig.getNewSafeKb());
        this.leGoInfoVo = cpPayConfig.getLegoInfo();

        float cashierScreenRatio;
        try {
            // A null or unparsable ratio throws, and the catch below turns that into 0.9.
            cashierScreenRatio = Float.parseFloat(cpPayConfig.getCashierScreenRatio());
        } catch (Throwable e) {
            e.printStackTrace();
            cashierScreenRatio = 0.9f;
        }
        // For example, "0.5" and "1.2" both become 0.9, while "0.8" is kept.
        if (cashierScreenRatio < 0.7f || cashierScreenRatio > 0.9f) {
            cashierScreenRatio = 0.9f;
        }
        this.cashierScreenRatio = cashierScreenRatio;

        this.payAfterDesc = cpPayConfig.getPayAfterDesc();
    }

    /**
     * Only replaces a null full name with ""; a missing cert info is logged and reported instead.
     */
    public void decryptFullName() {
        if (certInfo != null) {
            if (certInfo.getFullName() == null) {
                certInfo.setFullName("");
            }
        } else {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data.certInfo  is null");
            BuryManager.getEllaRia().e("LocalPayConfig_decryptFullName_data_certInfo_is_null", "LocalPayConfig decryptFullName() data.certInfo  is null");
        }
    }

    @Nullable
    public String getPayAfterDesc() {
        return payAfterDesc;
    }

    /**
     * After this call getPayAfterDesc returns null until a new config is built.
     */
    public void clearPayAfterDesc() {
        this.payAfterDesc = null;
    }

    /**
     * Clears the real-name requirement and marks the cross-border protocol as shown, so
     * needShowCrossBorderProtocol returns false from then on; each half is skipped when its object
     * is absent.
     */
    public void clearCrossBorderNeedRealName() {
        if (certInfo != null) {
            certInfo.setCrossBorderNeedRealName(false);
        }
        if (url != null) {
            url.setCrossBorderProtocolShowAlready(true);
        }
    }

    public String getDisablePaychannelDesc() {
        return cpPayConfig.getDisablePaychannelDesc();
    }

    public String getCardNumHelpUrl() {
        // The show-resource getters below return "" when the raw show-resource block is absent,
        // instead of null.
        CPPayConfig.ShowResourceInfo showResourceInfo = cpPayConfig.getShowResourceInfo();
        if (showResourceInfo == null) {
            return "";
        }
        return showResourceInfo.getCardNumHelpUrl();
    }

    public String getCardNumHelpDecs() {
        CPPayConfig.ShowResourceInfo showResourceInfo = cpPayConfig.getShowResourceInfo();
        if (showResourceInfo == null) {
            return "";
        }
        return showResourceInfo.getCardNumHelpDecs();
    }

    public String getBottomSafeViewUrl() {
        if (cpPayConfig.getShowResourceInfo() == null) {
            return "";
        }
        return cpPayConfig.getShowResourceInfo().getSafeUrl();
    }

    public String getBottomSafeViewDesc() {
        if (cpPayConfig.getShowResourceInfo() == null) {
            return "";
        }
        return cpPayConfig.getShowResourceInfo().getSafeDecs();
    }

    public boolean isShowBottomSafeView() {
        // Shown only when the safe description is non-empty; the safe url is not checked.
        CPPayConfig.ShowResourceInfo showResourceInfo = cpPayConfig.getShowResourceInfo();
        if (showResourceInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(showResourceInfo.getSafeDecs());
    }

    public String getToastMsg() {
        return cpPayConfig.getToastMsg();
    }

    public String getQuickBindCardTimeout() {
        return cpPayConfig.getQuickBindCardTimeout();
    }

    public boolean isSupQuickBindCard() {
        return cpPayConfig.isSupQuickBindCard();
    }

    public String getLogLevel() {
        return cpPayConfig.getLogLevel();
    }

    public boolean isToChannelListPage() {
        return cpPayConfig.isToChannelListPage();
    }

    public String getTitle() {
        return cpPayConfig.getTitle();
    }

    public String getPayTopDesc() {
        return cpPayConfig.getPayTopDesc();
    }

    public String getSdkCashierStyle() {
        return cpPayConfig.getSdkCashierStyle();
    }

    /**
     * 是否是新收银台订单
     *
     * @return NewCashier
     */
    public boolean isNewCashier() {
        return isNewCashier;
    }

    @Deprecated
    public String getPayBottomDesc() {
        return cpPayConfig.getPayBottomDesc();
    }

    public String getBottomMarketingDesc() {
        return cpPayConfig.getBottomMarketingDesc();
    }

    public String getBottomMarketingHighDesc() {
        return cpPayConfig.getBottomMarketingHighDesc();
    }

    public String getRecCouponId() {
        return cpPayConfig.getRecCouponId();
    }

    public String getRecChannelId() {
        return cpPayConfig.getRecChannelId();
    }

    public String getNewBottomDesc() {
        return newBottomDesc;
    }

    public void setNewBottomDesc(String newBottomDesc) {
        this.newBottomDesc = newBottomDesc;
    }

    public boolean isPayBottomDescNonEmpty() {
        // Reads the settable bottom description copy, so setNewBottomDesc changes the result.
        return !TextUtils.isEmpty(this.getNewBottomDesc());
    }

    public boolean isPayTopDescNonEmpty() {
        return !TextUtils.isEmpty(this.getPayTopDesc());
    }

    public boolean hasBottomRecommend() {
        // True when either marketing description is non-empty.
        return !TextUtils.isEmpty(this.getBottomMarketingDesc()) ||
                !TextUtils.isEmpty(this.getBottomMarketingHighDesc());
    }

    public String getMarketingBanner() {
        return cpPayConfig.getMarketingBanner();
    }

    public boolean isPayFinishTag() {
        return cpPayConfig.isPayFinishTag();
    }

    /**
     * 是否绑卡营销
     *
     * @return boolean
     */
    public boolean isBindCardRecommend() {
        // A recommended channel other than JDP_ADD_NEWCARD rules this out, and a null channel id
        // passes. A recommended coupon id must be null, and one bottom marketing text must be
        // non-empty. For example, no channel, no coupon and a high description "x" give true.
        final String channelId = getRecChannelId();
        if (channelId != null && !CPPayChannel.JDP_ADD_NEWCARD.equals(channelId)) {
            return false;
        }
        final String couponId = getRecCouponId();

        return (couponId == null) && (!TextUtils.isEmpty(getBottomMarketingDesc()) || !TextUtils.isEmpty(getBottomMarketingHighDesc()));
    }

    /**
     * 是否渠道营销
     *
     * @return boolean
     */
    public boolean isChannelRecommend() {
        // Needs a recommended channel id that is neither null nor JDP_ADD_NEWCARD, a matching
        // channel in the common list, and discount-off info on it. In do-not-use mode any non-null
        // recommended coupon id then matches the stored do-not-use coupon.
        final String channelId = getRecChannelId();
        if (channelId == null) {
            return false;
        }
        if (CPPayChannel.JDP_ADD_NEWCARD.equals(channelId)) {
            return false;
        }
        CPPayChannel channel = getPayChannel(channelId);
        if (channel == null) {
            return false;
        }
        CommonCouponInfo couponInfo = channel.getDiscountOffInfo();
        if (couponInfo == null) {
            return false;
        }
        CommonChannelCoupon coupon = couponInfo.getCommonChannelCoupon(getRecCouponId());
        return coupon != null;
    }
    /**
     * 是否需要展示跨境协议页
     *
     * @return boolean
     */
    public boolean needShowCrossBorderProtocol() {
        // False with no url data, once the protocol was marked shown, or when the protocol text is
        // empty.
        return url != null && !url.isCrossBorderProtocolShowAlready() && !StringUtils.isEmpty(url.getCrossBorderProtocol());
    }

    /**
     * 是否选中白条渠道
     *
     * @return boolean
     */
    public boolean isCurrentBt() {
        // Tests the default channel id with the exact-id isBt check, so prefix-based instalment
        // ids do not count.
        return LocalPayConfig.CPPayChannel.isBt(defaultPayChannel);
    }

    /**
     * 默认渠道是否有二维码限制
     *
     * @return boolean
     */
    public boolean isQrCodeLimit() {
        // Looks the default channel up twice, once for the null check and once for the flag.
        return getDefaultChannel() != null && getDefaultChannel().isQrCodeLimit();
    }

    public boolean isOrderForeignExchangeDescNotEmpty() {
        return orderDisInfo != null && !StringUtils.isEmpty(orderDisInfo.getOrderForexDesc());
    }

    public boolean isOrderPayDescNotEmpty() {
        return orderDisInfo != null && !TextUtils.isEmpty(orderDisInfo.getOrderPayDesc());
    }

    public boolean isOrderPayPromotionNotEmpty() {
        return orderDisInfo != null && !TextUtils.isEmpty(orderDisInfo.getOrderPromotionDesc());
    }

    public CPPayConfig.Lego getLeGoInfoVo() {
        return leGoInfoVo;
    }

    public String getFaceToken() {
        return cpPayConfig.getFaceToken();
    }

    public String getFaceBusinessId() {
        return cpPayConfig.getFaceBusinessId();
    }

    public boolean isSupportOCR() {
        return cpPayConfig.isSupportOCR();
    }

    public boolean isDefaultPayChannelEmpty() {
        return "".equals(defaultPayChannel);
    }

    @Nullable
    public CPPayChannel getBtQuickChannel() {
        // Returns the first channel in the common list that isBTQuick accepts, or null.
        List<CPPayChannel> payChannelList = getCommonPayChannelList();
        if (!ListUtil.isEmpty(payChannelList)) {
            for (CPPayChannel cpPayChannel : payChannelList) {
                if (cpPayChannel.isBTQuick()) {
                    return cpPayChannel;
                }
            }
        }
        return null;
    }

    public CPPayChannel getAddNewCardChannel() {
        // First channel in the common list whose id is exactly JDP_ADD_NEWCARD, or null.
        List<CPPayChannel> payChannelList = getCommonPayChannelList();
        if (!ListUtil.isEmpty(payChannelList)) {
            for (CPPayChannel cpPayChannel : payChannelList) {
                if (CPPayChannel.JDP_ADD_NEWCARD.equals(cpPayChannel.getId())) {
                    return cpPayChannel;
                }
            }
        }
        return null;
    }

    public boolean isHelpUrlNotEmpty() {
        return url != null && !TextUtils.isEmpty(url.getHelpUrl());
    }

    public boolean isGoodInfoNotEmpty() {
        // True only with order data holding at least one goods entry.
        return orderDisInfo != null && orderDisInfo.getGoodsInfo() != null && orderDisInfo.getGoodsInfo().size() > 0;
    }

    public List<CPPlatChannel> getGroupChannelList() {
        return groupChannelList;
    }

    /**
     * 获取 GroupChannel
     *
     * @return 对应的channel
     */
    @Nullable
    public CPPlatChannel getGroupChannel(@Nullable String type) {
        // Works only in new-cashier mode; otherwise, or with no groups or a null type, the result
        // is null. The first group whose type equals the argument wins.
        if (!isNewCashier()) {
            return null;
        }
        if (groupChannelList == null) {
            return null;
        }
        if (type == null) {
            return null;
        }
        for (CPPlatChannel channel : groupChannelList) {
            if (type.equals(channel.getGroupType())) {
                return channel;
            }
        }
        return null;
    }

    /**
     * 获取京东支付分组的渠道列表
     *
     * @return 对应的渠道列表
     */
    public List<CPPayChannel> getJPPayChannelList() {
        // In new-cashier mode only the first group that isJDPay accepts is used, and null is
        // returned when no group qualifies; otherwise the flat list is returned.
        if (isNewCashier()) {
            if (groupChannelList == null) {
                return null;
            }
            for (CPPlatChannel platChannel : groupChannelList) {
                if (!platChannel.isJDPay()) {
                    continue;
                }

                return platChannel.getPayChannelList();
            }
        } else {
            return this.payChannelList;
        }

        return null;
    }

    /**
     * 获取 GroupChannel中的渠道列表
     *
     * @return 对应的渠道列表
     */
    @Nullable
    public List<CPPayChannel> getChannelList(@Nullable String type) {
        // Outside new-cashier mode the type is ignored and the flat list is returned.
        if (!isNewCashier()) {
            // 返回payChannelList
            return this.payChannelList;
        }

        if (groupChannelList == null) {
            return null;
        }
        if (type == null) {
            return null;
        }
        for (CPPlatChannel channel : groupChannelList) {
            if (type.equals(channel.getGroupType())) {
                return channel.getPayChannelList();
            }
        }
        return null;
    }

    /**
     * 获取公用的 List<CPPayChannel> ，用于取代直接调用payChannelList
     *
     * @return List<CPPayChannel>
     */
    public List<CPPayChannel> getCommonPayChannelList() {
        // New-cashier mode reads the flattened group list, otherwise the flat list; the channel
        // lookups in this class go through here.
        if (isNewCashier()) {
            return tmpPayChannelList;
        }
        return payChannelList;
    }

    public void setPayChannelList(List<CPPayChannel> payChannelList) {
        // In new-cashier mode this list is not what getCommonPayChannelList returns, and when
        // tmpPayChannelList was aliased to the old flat list, that alias keeps the old list.
        this.payChannelList = payChannelList;
    }

    /**
     * 根据 id 获取 CpPayChannel
     *
     * @param channelId 渠道id
     * @return CpPayChannel
     */
    public CPPayChannel getPayChannel(String channelId) {
        // Empty ids give null; otherwise the first channel in the common list whose id is equal.
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }

        List<CPPayChannel> payChannels = getCommonPayChannelList();
        if (!ListUtil.isEmpty(payChannels)) {
            for (CPPayChannel channel : payChannels) {
                if (channelId.equals(channel.getId())) {
                    return channel;
                }
            }
        }

        return null;
    }

    public boolean isNeedFetchMore() {
        return needFetchMore;
    }

    public void setNeedFetchMore(boolean needFetchMore) {
        this.needFetchMore = needFetchMore;
    }

    public QuickCardSupportBank getBindCard() {
        return bindCard;
    }

    public H5Url getUrl() {
        return url;
    }

    public boolean isCrossBorderNeedCheckProtocol() {
        return url != null && url.isCrossBorderNeedCheckProtocol();
    }

    public boolean isCrossBorderNeedRealName() {
        return certInfo != null && certInfo.isCrossBorderNeedRealName();
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public RecommendData getRecommendData() {
        return recommendData;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public OrderDisInfo getOrderDisInfo() {
        return orderDisInfo;
    }

    public void setOrderDisInfo(OrderDisInfo orderDisInfo) {
        this.orderDisInfo = orderDisInfo;
    }

    public LocalConfigDefaultPayChannel getSetDefaultPayChannelInfo() {
        return setDefaultPayChannelInfo;
    }

    public StaticResource.Data getShading() {
        return shading;
    }

    public void setShading(StaticResource.Data shading) {
        this.shading = shading;
    }

    public String getBuryData() {
        return cpPayConfig.getBuryData();
    }

    public Map<String, String> getActionExtMap() {
        return cpPayConfig.getActionExtMap();
    }

    public String getBusinessType() {
        return cpPayConfig.getBusinessType();
    }

    @Nullable
    public CPPayChannel getDefaultChannel() {
        // Null or empty default ids give null; otherwise the common list is searched on each call,
        // so the result follows setDefaultPayChannel.
        if (null == defaultPayChannel) {
            return null;
        }
        if (TextUtils.isEmpty(defaultPayChannel)) {
            return null;
        }
        List<CPPayChannel> channels = getCommonPayChannelList();
        if (!ListUtil.isEmpty(channels)) {
            for (CPPayChannel channel : channels) {
                if (defaultPayChannel.equals(channel.getId())) {
                    return channel;
                }
            }
        }

        return null;
    }

    public String getDefaultPayChannel() {
        return defaultPayChannel;
    }

    public void setDefaultPayChannel(String defaultPayChannel) {
        // getDefaultChannel, isCurrentBt and isQrCodeLimit read this id on every call, so they
        // change at once.
        this.defaultPayChannel = defaultPayChannel;
    }

    public boolean isJDPay(CPPayChannel jdPayChannel) {
        // False for a null channel, outside new-cashier mode, with no groups, or for an empty id.
        if (jdPayChannel == null) {
            return false;
        }
        if (!isNewCashier()) {
            return false;
        }
        if (groupChannelList == null) {
            return false;
        }
        String id = jdPayChannel.getId();
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // 只在第一个京东支付分组中查找
        for (CPPlatChannel platChannel : groupChannelList) {
            // Only the first group that isJDPay accepts is searched: the return after its loop
            // ends the scan, so a later group of the same type is never checked.
            if (!platChannel.isJDPay()) {
                continue;
            }
            List<CPPayChannel> payChannels = platChannel.getPayChannelList();
            if (payChannels != null) {
                for (CPPayChannel channel : payChannels) {
                    if (id.equals(channel.getId())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Between 0.7 and 0.9 for any normal parsed value, with 0.9 used for failures and for values
     * outside that range.
     */
    public float getCashierScreenRatio() {
        return cashierScreenRatio;
    }
}
