/*
 * Holds the data a bind-card page reads. It is built from the pay config inside PayData, plus
 * either a fast-result response (the constructor that sets isBtQuick) or quick-to-card bank data
 * (the other constructors). Each constructor that finds a config copies the cert fields, picks one
 * pay channel for messages and token, and writes input-focus flags into the Record that
 * RecordStore returns for recordKey. That Record is shared, so its
 * noRefreshPreparePayGuideBindCard flag set at construction later decides which token getToken
 * returns and which banner getQuickCardShowCount checks. saveCertInfo needs setBankCardInfo called
 * first, and it snapshots the phone and cert number that isMobileChanged and isCertNumChanged
 * compare against.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource.Data;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.BankCardInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.CPPayChannel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.CertInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.H5Url;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.QuickCardSupportBank;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.PayPageFloorModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class CardOptimizeModel {
    /**
     * 最少展示的银行个数
     */
    public static final int BANK_COUNT_SMALL = 4;
    private static final String TAG = "CardOptimizeModel";
    /**
     * Set only through setBankCardInfo; saveCertInfo reads its telephone without a null check, so
     * it must be set before that call.
     */
    private LocalPayConfig.BankCardInfo bankCardInfo;
    /**
     * Kept so getQuickCardShowCount can fetch the Record from RecordStore again with the same key.
     */
    private final int recordKey;
    /**
     * Record shared through RecordStore; the constructors write focus, hint and guide-bind-card
     * flags into it, so other holders of the same key see those values.
     */
    private final Record record;
    private H5Url cardBinH5Url;
    private H5Url h5Url;
    private CertInfo certInfo;
    private CPPayInfo payInfo;
    private String name;
    private String bindCardMessage;
    private String bindCardMessageOut;
    /**
     * Special hint message of the payment methods.
     */
    private String bindCardSpecMessage;
    private String keyWord;
    private String cardNum;
    private String title;
    private String token;
    private Data shading;
    private String firstPageUserTips;
    private boolean hasOcrInvoke;
    private PayPageFloorModel stayDialogFloorModel;
    private boolean isSupQuickBindCard;
    private String secondPageUserTips;
    private boolean creditCardInstallment;
    private String btnText;
    /**
     * Chosen in the main constructor as the last common pay channel whose bank info has a
     * non-empty bank name; stays null when none qualifies.
     */
    private LocalPayConfig.BankCardInfo defaultBankCardInfo;
    /**
     * Set to true only at the very end of the fast-result constructor, so it stays false on every
     * other path and when that constructor returns early for a missing config.
     */
    private boolean isBtQuick;
    /**
     * Filled only from the main constructor's guide channel argument when it is non-null; getToken
     * reads its token when the record's no-refresh flag is set.
     */
    private CPPayChannel guideBindCardChannel;
    @Nullable
    private LocalQuickToCardResultData mQuickToCardResultData;
    /**
     * Assigned only by the fast-result constructor, so it is null on models built any other way.
     */
    private LocalBtFastResultDataResponse mResponse;
    private String mDefaultCardId;
    /**
     * 需要向用户展示的绑卡优惠信息。
     */
    private String bindCardDis;

    /**
     * Returns null whenever no fast-result response is held, which is the case for every
     * constructor except the first.
     */
    public LocalBtFastResultDataResponse.JDPTypeOptionInfo getOccuptionInfo() {
        return mResponse != null ? mResponse.getVocationInfo() : null;
    }

    public LocalBtFastResultDataResponse.JDPTypeOptionInfo getRevenueInfo() {
        return mResponse != null ? mResponse.getIncomeInfo() : null;
    }

    public LocalPayConfig.BankCardInfo getDefaultBankCardInfo() {
        return defaultBankCardInfo;
    }

    public boolean isSupQuickBindCard() {
        return isSupQuickBindCard;
    }

    public void setSupQuickBindCard(boolean supQuickBindCard) {
        isSupQuickBindCard = supQuickBindCard;
    }

    public CPPayChannel getGuideBindCardChannel() {
        return guideBindCardChannel;
    }

    /**
     * Builds the model for the fast-result path from a non-null response. This constructor does
     * not write the record's no-refresh guide flag, so getToken follows whatever value the shared
     * record already holds.
     */
    public CardOptimizeModel(int recordKey, @NonNull PayData payData, @NonNull LocalBtFastResultDataResponse response, @NonNull CPPayInfo payInfo, String title) {
        this.recordKey = recordKey;
        record = RecordStore.getRecord(recordKey);
        mResponse = response;
        mDefaultCardId = response.getDefaultBankCardId();
        this.payInfo = payInfo;
        this.title = title;
        // Runs before the config check, so needAddress and the default card id are set even when
        // the method returns early below.
        setNeedAddress(response);
        LocalPayConfig payConfig = payData.getPayConfig();
        // Without a config the method returns here and leaves certInfo and h5Url null, so
        // checkModelData later reports the model as unusable.
        if (payConfig == null) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_MODEL_CARD_OPTIMIZE_MODEL_E", "CardOptimizeModel CardOptimizeModel 274 payConfig == null");
            return;
        }
        CertInfo certInfoResp = payConfig.getCertInfo();
        // Only the seven fields copied below carry over into the new CertInfo; when the config has
        // no cert info it stays an empty object, which is still non-null for checkModelData.
        CertInfo certInfoCondition = LocalPayConfig.CertInfo.create();
        if (certInfoResp != null) {
            certInfoCondition.setFullName(certInfoResp.getFullName());
            certInfoCondition.setCertlevel(certInfoResp.getCertlevel());
            certInfoCondition.setEditFullName(certInfoResp.isEditFullName());
            certInfoCondition.setShowCertInfo(certInfoResp.isShowCertInfo());
            certInfoCondition.setEditIndexCardNo(certInfoResp.isEditIndexCardNo());
            certInfoCondition.setEncryptCardNo(certInfoResp.getEncryptCardNo());
            certInfoCondition.setNameMask(certInfoResp.isNameMask());
        }
        this.certInfo = certInfoCondition;
        this.h5Url = payConfig.getUrl();
        LocalPayConfig.CPPayChannel btQuickChannel = payConfig.getBtQuickChannel();
        // Messages and token come only from the Bt quick channel; with no such channel they stay
        // null.
        if (btQuickChannel != null) {
            this.bindCardMessage = btQuickChannel.getBindCardMessage();
            this.bindCardMessageOut = btQuickChannel.getBindCardMessageOut();
            token = btQuickChannel.getToken();
        }

        configDefaultChannel = payConfig.getSetDefaultPayChannelInfo();

        // Clears both input flags on the shared record, so on this path the card-number input
        // neither takes focus nor forces the special hint.
        record.setRequireCardInputFocus(false);
        record.setForceUseCardInputSpecHint(false);

        isBtQuick = true;
    }

    public CardOptimizeModel(int recordKey, @NonNull PayData payData, String title, @Nullable LocalQuickToCardResultData quickToCardResultData, CPPayChannel preparePayGuideBindCardChannel) {
        // Passes true for ignorePrepareGuideBindCard, so the main constructor keeps the passed
        // guide channel instead of loading JDP_ADD_NEWCARD from config, and getToken reads that
        // channel's token.
        this(recordKey, payData, title, null, quickToCardResultData, true, preparePayGuideBindCardChannel);
    }

    //region 绑定新卡构造方法。需要处理银行附加信息bindCardSpecMessage的传递
    public CardOptimizeModel(int recordKey, @NonNull PayData payData, String title, @Nullable String bindCardSpecMessage, @Nullable LocalQuickToCardResultData quickToCardResultData) {
        // Passes false for the ignore flag, so the main constructor always loads the
        // JDP_ADD_NEWCARD channel from config; the caller's spec message still wins over that
        // channel's message.
        this(recordKey, payData, title, bindCardSpecMessage, quickToCardResultData, false, null);
    }

    public CardOptimizeModel(int recordKey, @NonNull PayData payData, String title) {
        // With no quick data, hasQuickCards stays false in the main constructor, so the
        // card-number input is always asked to take focus.
        this(recordKey, payData, title, null, null, false, null);
    }

    /**
     * Main constructor for the new-card and guide-card paths. The ignore flag is written to the
     * shared record first, because the channel choice below and the later getToken and banner
     * lookups all read it back from there.
     */
    public CardOptimizeModel(int recordKey, @NonNull PayData payData, String title, @Nullable String bindCardSpecMessage, @Nullable LocalQuickToCardResultData quickToCardResultData, boolean ignorePrepareGuideBindCard, @Nullable CPPayChannel preparePayGuideBindCardChannel) {
        this.recordKey = recordKey;
        this.record = RecordStore.getRecord(recordKey);
        this.record.setNoRefreshPreparePayGuideBindCard(ignorePrepareGuideBindCard);
        if (preparePayGuideBindCardChannel != null) {
            this.guideBindCardChannel = preparePayGuideBindCardChannel;
        }
        // Starts with an empty CPPayInfo so getPayInfo is non-null; needTdSigned then depends on
        // whether a pay channel is set on it later.
        payInfo = new CPPayInfo();
        this.title = title;
        this.mQuickToCardResultData = quickToCardResultData;
        LocalPayConfig payConfig = payData.getPayConfig();
        // Returning here leaves certInfo, h5Url, the record's focus flags and configDefaultChannel
        // untouched, so checkModelData fails for this model.
        if (payConfig == null) {
            BuryManager.getEllaRia().e("CARD_OPTIMIZE_MODEL_CARD_OPTIMIZE_MODEL_E", "CardOptimizeModel CardOptimizeModel 310 payConfig == null");
            return;
        }
        CertInfo certInfoResp = payConfig.getCertInfo();
        CertInfo certInfoCondition = LocalPayConfig.CertInfo.create();
        if (certInfoResp != null) {
            certInfoCondition.setFullName(certInfoResp.getFullName());
            certInfoCondition.setCertlevel(certInfoResp.getCertlevel());
            certInfoCondition.setEditFullName(certInfoResp.isEditFullName());
            certInfoCondition.setShowCertInfo(certInfoResp.isShowCertInfo());
            certInfoCondition.setEditIndexCardNo(certInfoResp.isEditIndexCardNo());
            certInfoCondition.setEncryptCardNo(certInfoResp.getEncryptCardNo());
            certInfoCondition.setNameMask(certInfoResp.isNameMask());
        }
        this.certInfo = certInfoCondition;
        this.h5Url = payConfig.getUrl();
        // 未使用传入的引导绑卡渠道时，改用配置中的"绑定新卡"渠道。
        CPPayChannel payChannel = preparePayGuideBindCardChannel;
        // When the flag is false the config channel replaces the passed guide channel even if that
        // one is non-null; when it is true the passed channel is used and may be null.
        if (!this.record.isNoRefreshPreparePayGuideBindCard()) {
            payChannel = payConfig.getPayChannel("JDP_ADD_NEWCARD");
        }

        if (payChannel != null) {
            this.bindCardMessage = payChannel.getBindCardMessage();
            this.bindCardMessageOut = payChannel.getBindCardMessageOut();
            // The caller's spec message takes priority; the channel's own spec message is used
            // only when the caller passed null or an empty string.
            if (TextUtils.isEmpty(bindCardSpecMessage)) {
                bindCardSpecMessage = payChannel.getBindCardSpecMessage();
            }
            token = payChannel.getToken();
        }
        this.bindCardSpecMessage = bindCardSpecMessage;
        // True when a spec message survived from either source; it drives both record flags below.
        boolean chkType = !TextUtils.isEmpty(bindCardSpecMessage);

        boolean hasQuickCards = false;
        // Counts as having quick cards only when the bank list exists and has at least one entry.
        if (quickToCardResultData != null) {
            List<QuickCardSupportBank> bankList = quickToCardResultData.getBankList();
            if (bankList != null && bankList.size() != 0) {
                hasQuickCards = true;
            }
        }

        // 有特殊提示或没有快捷银行时，卡号输入框需要获取焦点。
        record.setRequireCardInputFocus(chkType || !hasQuickCards);
        record.setForceUseCardInputSpecHint(chkType);

        // Support for quick bind card is copied only when the common channel list is non-empty;
        // otherwise it keeps its default of false.
        if (!ListUtil.isEmpty(payConfig.getCommonPayChannelList())) {
            for (CPPayChannel channel : payConfig.getCommonPayChannelList()) {
                if (channel != null) {
                    BankCardInfo bankCardInfo = channel.getBankCardInfo();
                    // Later channels overwrite earlier ones, so with channels A named, B unnamed
                    // and C named, C's bank info is kept.
                    if (bankCardInfo != null && !TextUtils.isEmpty(bankCardInfo.getBankName())) {
                        this.defaultBankCardInfo = bankCardInfo;
                    }
                }
            }
            this.setSupQuickBindCard(payConfig.isSupQuickBindCard());
        }
        if (payChannel != null) {
            this.firstPageUserTips = payChannel.getUsageTips();
            // Sets bindCardDis only when this channel's id is JDP_ADD_NEWCARD, so a guide channel
            // with any other id leaves it null.
            getBindNewCardDis(payChannel);
        }
        // Feeds the isConfigDefaultChannel getters and the two text getters below; it stays null
        // when the config has no such info.
        configDefaultChannel = payConfig.getSetDefaultPayChannelInfo();
    }
    //endregion

    /**
     * Check whether the model can provide the data needed.
     * <br>
     * <ul>
     * <li>H5Url.</li>
     * <li>CertInfo.</li>
     * </ul>
     *
     * @param cardOptimizeModel model awaiting check.
     *
     * @return whether the fields are available.
     */
    public static boolean checkModelData(@NonNull CardOptimizeModel cardOptimizeModel) {
        // Shows a toast and logs through two channels when either field is missing; callers should
        // stop building the page when false comes back.
        if (cardOptimizeModel.getH5Url() == null
                || cardOptimizeModel.getCertInfo() == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("CardOptimizeModel_checkModelData_ERROR", "CardOptimizeModel checkModelData 358 数据错误");
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "H5Url or CertInfo is null ");
            BuryManager.getEllaRia().e("CARDOPTIMIZEMODEL_ERROR", TAG + " checkModelData() H5Url or CertInfo is null");
            return false;
        }
        return true;
    }

    private void getBindNewCardDis(CPPayChannel newCard) {
        // Returns without touching bindCardDis for a null channel or any id other than
        // JDP_ADD_NEWCARD.
        if (newCard == null || !TextUtils.equals("JDP_ADD_NEWCARD", newCard.getId())) {
            return;
        }
        String dis = newCard.getMarketingResourceDesc();
        setBindCardDis(dis);
    }

    /**
     * 根据快捷推荐信息中的 need_address 字段设置是否需要地址信息。
     *
     * @param response 快捷推荐信息。
     */
    private void setNeedAddress(LocalBtFastResultDataResponse response) {
        // A null response leaves needAddress at its default of false.
        if (response != null) {
            this.needAddress = response.isNeedAddress();
        }
    }

    /**
     * 根据页面容器可用高度计算可展示的银行个数，至少为 {@link #BANK_COUNT_SMALL}。
     *
     * @param activity  应用容器页面。
     * @param hasBanner 是否有营销横幅。
     *
     * @return 可展示的银行个数。
     */
    public int getAdaptiveBankCount(@NonNull BaseActivity activity, boolean hasBanner) {
        // A banner needs more reserved vertical space, so 42 more dp are held back when one is
        // shown.
        int reservedDp = hasBanner ? 372 : 330;
        int containerHeight = activity.getFragmentContainerHeight();
        int reservedPx = ConvertUtil.dip2px(reservedDp);
        int itemHeight = activity.getResources().getDimensionPixelSize(2131166057);
        int availableHeight = containerHeight - reservedPx;
        // Example: a 1500px container, 990px reserved and 100px rows give 510 / 100 = 5 banks; if
        // the reserved space exceeds the container, the division is zero or negative and the floor
        // of 4 is returned.
        int max = Math.max(BANK_COUNT_SMALL, availableHeight / itemHeight);
        // Logs the fractional ratio for diagnosis, while the returned count uses integer division,
        // which rounds toward zero.
        BuryManager.getEllaRia().i("CARD_INFO_GET_ADAPTIVE_BANK_COUNT_I", "CardOptimizeModel getAdaptiveBankCount() count=" + (float) availableHeight / itemHeight + " max=" + max);
        return max;
    }

    //region 常规成员
    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(CPPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public String getBindCardDis() {
        return bindCardDis;
    }

    public void setBindCardDis(String bindCardDis) {
        this.bindCardDis = bindCardDis;
    }

    //region 证件信息成员
    /**
     * 取得绑卡推荐信息。
     *
     * @return 绑卡推荐信息。
     */
    public String getBindCardMessage() {
        return bindCardMessage;
    }

    public String getBindCardSpecMessage() {
        return bindCardSpecMessage;
    }

    public boolean isHasOcrInvoke() {
        return hasOcrInvoke;
    }

    public void setHasOcrInvoke(boolean hasOcrInvoke) {
        this.hasOcrInvoke = hasOcrInvoke;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private boolean hasReturn = false;

    public boolean isHasReturn() {
        return hasReturn;
    }

    public void setHasReturn(boolean hasReturn) {
        this.hasReturn = hasReturn;
    }

    /**
     * 获取银行卡号。
     *
     * @return 银行卡号。
     */
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public H5Url getCardBinH5Url() {
        return cardBinH5Url;
    }

    public void setCardBinH5Url(H5Url cardBinH5Url) {
        this.cardBinH5Url = cardBinH5Url;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(CertInfo certInfo) {
        this.certInfo = certInfo;
    }

    /**
     * 判断证件号信息是否有修改。
     *
     * @param certNum 当前证件号。
     *
     * @return 是否有修改。
     */
    public boolean isCertNumChanged(String certNum) {
        // An empty or null number always counts as changed; otherwise it is compared with the
        // snapshot from saveCertInfo, so without that snapshot any non-empty value counts as
        // changed.
        if (TextUtils.isEmpty(certNum)) {
            return true;
        }
        return !certNum.equals(originCertNum);
    }

    private String originMobile;

    /**
     * 判断手机号信息是否有修改。
     *
     * @param mobileNo 当前手机号。
     *
     * @return 是否有修改。
     */
    public boolean isMobileChanged(String mobileNo) {
        // Same rule as isCertNumChanged: empty counts as changed, and a missing snapshot makes any
        // non-empty number differ.
        if (TextUtils.isEmpty(mobileNo)) {
            return true;
        }
        return !mobileNo.equals(originMobile);
    }

    private String originCertNum;

    public H5Url getH5Url() {
        return h5Url;
    }

    /**
     * 设置底纹图片对象。
     *
     * @param shading 底纹图片对象。
     */
    public void setShading(Data shading) {
        this.shading = shading;
    }

    /**
     * 获取底纹图片对象。
     *
     * @return 底纹图片对象。
     */
    public Data getShading() {
        return shading;
    }

    /**
     * 记录原始手机号和证件号。
     */
    public void saveCertInfo() {
        // Reads bankCardInfo and certInfo directly, so both must be non-null here; call
        // setBankCardInfo beforehand.
        this.originMobile = bankCardInfo.getTelephone();
        // The masked form is stored when masking is on; otherwise the plain number is stored only
        // if non-empty, else any earlier snapshot is kept.
        if (certInfo.isCertNumMask()) {
            this.originCertNum = certInfo.getCertNumMask();
        } else if (!TextUtils.isEmpty(certInfo.getCertNum())) {
            this.originCertNum = certInfo.getCertNum();
        }
    }

    public String getFirstPageUserTips() {
        return firstPageUserTips;
    }

    public void setFirstPageUserTips(String firstPageUserTips) {
        this.firstPageUserTips = firstPageUserTips;
    }

    public String getSecondPageUserTips() {
        return secondPageUserTips;
    }

    public void setSecondPageUserTips(String secondPageUserTips) {
        this.secondPageUserTips = secondPageUserTips;
    }

    public LocalPayConfig.BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(LocalPayConfig.BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public String getKeyWord() {
        return keyWord;
    }
    //endregion

    private boolean needAddress;

    public boolean isNeedAddress() {
        return needAddress;
    }

    public String getHelpUrl() {
        // Returns null when no H5Url was loaded, which happens when the config was missing.
        return getH5Url() != null ? getH5Url().getBindCardProblemUrl() : null;
    }

    /**
     * 获取绑卡token，使用引导绑卡渠道时取该渠道上的token。
     *
     * @return 绑卡token。
     */
    public String getToken() {
        // Flag false returns the token picked in a constructor, which may be null; flag true
        // returns the guide channel's token, or an empty string when there is no guide channel.
        if (!record.isNoRefreshPreparePayGuideBindCard()) {
            return token;
        } else {
            return this.getGuideBindCardChannel() != null ? this.getGuideBindCardChannel().getToken() : "";
        }
    }

    public String getBindCardMessageOut() {
        return bindCardMessageOut;
    }
    //endregion

    //region 快捷列表成员
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LocalQuickToCardResultData.CancelNotifyInfo getQuickCardRetain() {
        return mQuickToCardResultData != null ? mQuickToCardResultData.getCancelNotifyInfo() : null;
    }

    /**
     * 获取关于银行卡快捷推荐的描述。
     *
     * @param activity 应用容器页面。
     *
     * @return 更多银行文字描述。
     */
    public String getQuickCardMoreDesc(@NonNull BaseActivity activity) {
        // Used when there is no quick data: the plain text from resources is returned.
        String desc = activity.getResources().getString(2131822845);
        if (mQuickToCardResultData == null) {
            return desc;
        }

        // 银行总数无效时使用银行列表数量。
        int bankCount = mQuickToCardResultData.getBankTotal();
        if (bankCount <= 0) {
            bankCount = mQuickToCardResultData.getBankListCount();
        }

        // The count is computed before this check, but when every bank already fits on screen the
        // method returns null and no footer text is shown.
        if (!this.needFooter(activity)) {
            return null;
        }

        try {
            // If formatting throws, the exception is logged and the unformatted resource text from
            // above is returned instead.
            desc = String.format(activity.getResources().getString(2131822846), bankCount);
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("CARD_OPTIMIZE_MODEL_CARD_OPTIMIZE_MODEL_E", " CardOptimizeModel getQuickCardMoreDesc()", e);
        }
        return desc;
    }

    public List<QuickCardSupportBank> getFirstBankList(@NonNull BaseActivity activity) {
        // Asks the quick data for only as many banks as the adaptive count allows on screen.
        return mQuickToCardResultData != null ? mQuickToCardResultData.getFistShowBankList(getQuickCardShowCount(activity)) : null;
    }

    public List<QuickCardSupportBank> getAllBankList() {
        return mQuickToCardResultData != null ? mQuickToCardResultData.getBankList() : null;
    }

    public int getQuickCardShowCount(@NonNull BaseActivity activity) {
        // The banner to check depends on the record's no-refresh flag: false checks the card
        // market banner, true checks the guide card market banner; a non-empty banner reserves
        // more height.
        boolean isHasBanner = !TextUtils.isEmpty(!RecordStore.getRecord(recordKey).isNoRefreshPreparePayGuideBindCard() ? record.getCardMarketBanner() : record.getGuideCardMarketBanner());
        return getAdaptiveBankCount(activity, isHasBanner);
    }

    public boolean needFooter(@NonNull BaseActivity activity) {
        // Example: 5 banks fit and 12 are listed, so the footer is shown; with 4 listed and a
        // minimum of 4 shown, it is not.
        return mQuickToCardResultData != null && getQuickCardShowCount(activity) < mQuickToCardResultData.getBankListCount();
    }

    public boolean needSearch() {
        return mQuickToCardResultData != null && mQuickToCardResultData.isSearchBox();
    }

    public LocalQuickToCardResultData getQuickToCardResultData() {
        return mQuickToCardResultData;
    }
    //endregion

    public boolean isCreditCardInstallment() {
        return creditCardInstallment;
    }

    public void setCreditCardInstallment(boolean creditCardInstallment) {
        this.creditCardInstallment = creditCardInstallment;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public PayPageFloorModel getStayDialogFloorModel() {
        return stayDialogFloorModel;
    }

    public void setStayDialogFloorModel(PayPageFloorModel stayDialogFloorModel) {
        this.stayDialogFloorModel = stayDialogFloorModel;
    }

    private BankCardInfoQueryBtFastResponse mDefaultCardInfo;

    public BankCardInfoQueryBtFastResponse getDefaultCardInfo() {
        return mDefaultCardInfo;
    }

    public void setDefaultCardInfo(BankCardInfoQueryBtFastResponse defaultCardInfo) {
        this.mDefaultCardInfo = defaultCardInfo;
    }

    public boolean isBtQuick() {
        return isBtQuick;
    }

    public String getOriginCertNum() {
        return originCertNum;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    private LocalQuickToCardResultData.CancelNotifyInfo generalBindCardRetain;

    public LocalQuickToCardResultData.CancelNotifyInfo getGeneralBindCardRetain() {
        return generalBindCardRetain;
    }

    public void setGeneralBindCardRetain(LocalQuickToCardResultData.CancelNotifyInfo generalBindCardRetain) {
        this.generalBindCardRetain = generalBindCardRetain;
    }

    public boolean isHasCheckCardNum() {
        return hasCheckCardNum;
    }

    public void setHasCheckCardNum(boolean hasCheckCardNum) {
        this.hasCheckCardNum = hasCheckCardNum;
    }

    private boolean hasCheckCardNum = false;

    public boolean needTdSigned() {
        // Reads the pay channel from the current pay info, which setPayInfo may have replaced;
        // with no pay info or channel the answer is false.
        CPPayInfo payInfo = this.getPayInfo();
        if (payInfo != null && payInfo.getPayChannel() != null) {
            return payInfo.getPayChannel().isNeedTdSigned();
        }
        return false;
    }

    //region 本次支付过程中间结果
    public LocalBtFastResultDataResponse getResponse() {
        return mResponse;
    }

    public boolean isCheckFail() {
        // Only a missing fast-result response counts as failure; it is logged before true is
        // returned.
        if (mResponse != null) {
            return false;
        }
        QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "快捷接口返回数据异常");
        BuryManager.getEllaRia().e("CARDOPTIMIZEMODEL_ERROR", TAG + " isCheckFail() 快捷接口返回数据异常");
        return true;
    }

    /**
     * 取得用户当前选中的职业类别，未选择时取默认选中项。
     *
     * @return 用户选中的职业类别。
     */
    public String getDefaultOccuption() {
        // A non-empty user selection wins; otherwise the first option marked as default is
        // returned, and null when none is marked or there is no response.
        if (!TextUtils.isEmpty(currentSelectOccuption)) {
            return currentSelectOccuption;
        }
        if (mResponse != null && mResponse.getVocationInfo() != null) {
            List<LocalPayConfig.JDPTypeOptionItem> occupations = mResponse.getVocationInfo().getOptions();
            if (!ListUtil.isEmpty(occupations)) {
                for (LocalPayConfig.JDPTypeOptionItem occup : occupations) {
                    if (occup.isDefaultSelected()) {
                        return occup.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 用户当前选中的职业信息。
     */
    private String currentSelectOccuption;

    /**
     * 取得用户当前选中的收入类别，未选择时取默认选中项。
     *
     * @return 用户选中的收入类别。
     */
    public String getDefaultRevenue() {
        // Same order as the occupation lookup: the user's choice first, then the first
        // default-marked income option, then null.
        if (!TextUtils.isEmpty(currentSelectRevenue)) {
            return currentSelectRevenue;
        }
        if (mResponse != null && mResponse.getIncomeInfo() != null) {
            List<LocalPayConfig.JDPTypeOptionItem> revenue = mResponse.getIncomeInfo().getOptions();
            if (!ListUtil.isEmpty(revenue)) {
                for (LocalPayConfig.JDPTypeOptionItem rev : revenue) {
                    if (rev.isDefaultSelected()) {
                        return rev.getValue();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 用户当前选中的收入信息。
     */
    private String currentSelectRevenue;

    public String getDefaultCardId() {
        return mDefaultCardId;
    }

    public LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse getDefaultBankCard(String cardId) {
        // Reads mResponse without a null check, so it is only usable on models built by the
        // fast-result constructor.
        return mResponse.getDefaultBankCard(cardId);
    }
    //endregion

    /**
     * 是否展示职业选择列表。
     *
     * @return 职业列表是否需要显示。
     */
    public boolean isShowOccuption() {
        // Shown only when the occupation info exists, is flagged to show, and has at least one
        // option.
        return getOccuptionInfo() != null && getOccuptionInfo().isShow() && !ListUtil.isEmpty(getOccuptionInfo().getOptions());
    }

    public void setCurrentSelectOccuption(String option) {
        this.currentSelectOccuption = option;
    }

    /**
     * 判断用户是否已实名，无响应数据时视为已实名。
     *
     * @return 是否实名。
     */
    public boolean isRealName() {
        // With no response the user is treated as already verified, so checks that depend on this
        // do not block.
        return this.mResponse != null ? this.mResponse.isRealName() : true;
    }

    public void setCurrentSelectRevenue(String option) {
        this.currentSelectRevenue = option;
    }

    /**
     * 是否需要展示用于录入收入的下拉列表。
     *
     * @return 是否显示。
     */
    public boolean isShowRevenue() {
        // Besides real-name status it needs income info flagged to show with options; without a
        // response the info is null, so the answer is false.
        return isRealName() && getRevenueInfo() != null && getRevenueInfo().isShow() && !ListUtil.isEmpty(getRevenueInfo().getOptions());
    }

    /**
     * 收入类别是否已展示。
     */
    private boolean isRevenueHasShow = false;

    /**
     * 记录收入类别是否已展示。
     *
     * @param revenueHasShow 收入类别是否已展示。
     */
    public void setRevenueHasShow(boolean revenueHasShow) {
        this.isRevenueHasShow = revenueHasShow;
    }

    /**
     * 收入类别是否已展示。
     *
     * @return 是否已展示。
     */
    public boolean isRevenueHasShow() {
        return isRevenueHasShow;
    }

    public boolean isConfigDefaultChannelSelectable() {
        // Both flag getters return false when no default-channel info was loaded.
        return this.configDefaultChannel != null && this.configDefaultChannel.isShowCheck();
    }

    public boolean isConfigDefaultChannelInitSelected() {
        return this.configDefaultChannel != null && this.configDefaultChannel.isDefaultCheck();
    }

    public String getConfigDefaultChannelText() {
        // Returns null when no default-channel info was loaded; otherwise its description.
        String configDefaultChannelText = null;
        if (this.configDefaultChannel != null) {
            configDefaultChannelText = this.configDefaultChannel.getDesc();
        }
        return configDefaultChannelText;
    }

    public String getConfigDefaultChannelHighlightText() {
        // Same as the text getter but reads the sub-description, used as the highlighted part.
        String configDefaultChannelHighlightText = null;
        if (this.configDefaultChannel != null) {
            configDefaultChannelHighlightText = this.configDefaultChannel.getSubDesc();
        }
        return configDefaultChannelHighlightText;
    }

    /**
     * Assigned at the end of both full constructors, so it stays null whenever they return early
     * for a missing config.
     */
    private LocalPayConfig.LocalConfigDefaultPayChannel configDefaultChannel;
}
