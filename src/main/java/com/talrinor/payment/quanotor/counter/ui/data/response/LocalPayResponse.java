/*
 * Wraps a raw payment response from the network layer in UI-side view objects that screens read
 * after a pay or confirm call. The private constructor converts each nested raw part once through
 * a static from factory; every from returns null for null input, and each create builds a wrapper
 * around a fresh raw object so callers get a non-null default. Values the UI may change, such as
 * needSet, commonTip, the pay-result fields and the option lists, are copied into wrapper fields
 * at construction, so setters change only the wrapper and never the raw object. Getters without a
 * copied field read through to the raw object on each call. Pay-setting state is routed either to
 * DisplayData or to the guide query's NewDisplayData depending on the isNewGuideService flag, and
 * several wrappers pick dark or light assets through UiUtil.isDarkMode.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.util.CheckUtil;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.theme.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalPayResponse {
    /**
     * Control-type and next-step values sent by the server; smsVerify tests three of them and
     * nextStepIsFinish three others, always with exact, case-sensitive equals, so a value in
     * another case matches none.
     */
    public static final String UNION_CONTROL_SMS = "InputSMS";
    public static final String UNION_CONTROL_BIG_SMS = "InputBigSMS";
    public static final String UNION_CONTROL_PAYINFO = "PayInfo";
    public static final String UNION_CONTROL_BIRTHDAY = "InputBirthDay";
    public static final String UNION_CONTROL_RISKDOWNSMS = "InputRiskDownSMS";
    public static final String UNION_CONTROL_RISKDOWNVOICE = "InputRiskDownVoice";
    public static final String UNION_CONTROL_FACEDETECT = "FaceDetect";
    public static final String UNION_CONTROL_TOPAYINDEX = "TOPAYINDEX";
    public static final String UNION_CONTROL_FINISH = "Finish";
    public static final String UNION_CONTROL_JDP_FINISH = "JDP_FINISH";
    public static final String UNION_CONTROL_PAYSUCCESS = "Success";
    public static final String UNION_CONTROL_CONFIRMUPSMS = "ConfirmUpSMS";
    public static final String UNION_CONTROL_DIALOG = "Dialog";
    public static final String UNION_CONTROL_TOSELECTPAYCHANNEL = "TOSELECTPAYCHANNEL";
    public static final String UNION_CONTROL_TOLOGINPAGE = "TOLOGINPAGE";

    /**
     * Raw response this wrapper reads through; getters that have no copied field return whatever
     * it holds at the time of the call, not a snapshot.
     */
    @NonNull
    private final CPPayResponse response;
    /**
     * Each of the next four wrapped parts is final and is null whenever the raw response has no
     * such part, so callers must null-check them.
     */
    private final PayPartSuccessData partSuccessData;
    private final DisplayData displayData;
    private final LocalSuccGuideQueryResult.NewDisplayData newDisplayData;
    private final PayResultPollConfig pollConfigInfo;
    /**
     * Not final but never null after the constructor, because a missing raw result is replaced by
     * an empty CPPayResultInfo.
     */
    private CPPayResultInfo resultInfo;
    private BtMxSplitResultInfo btMxSplitResultInfo;
    private DisplayAlert displayAlert;

    /**
     * Every nested conversion happens exactly once here, so changes to the raw object after
     * construction do not reach the wrappers that copied values.
     */
    private LocalPayResponse(@NonNull CPPayResponse p) {
        response = p;
        partSuccessData = PayPartSuccessData.from(p.getPartSuccessData());
        displayData = DisplayData.from(p.getDisplayData());
        newDisplayData = LocalSuccGuideQueryResult.NewDisplayData.from(p.getNewDisplayData());
        pollConfigInfo = PayResultPollConfig.from(p.getPollConfigInfo());
        // A raw result that is null makes from return null, so the fallback below keeps
        // getResultInfo non-null for every instance the constructor builds.
        resultInfo = CPPayResultInfo.from(p.getResultInfo());
        if (resultInfo == null) {
            resultInfo = CPPayResultInfo.create();
        }
        btMxSplitResultInfo = BtMxSplitResultInfo.from(p.getBtMxSplitResultInfo());
        displayAlert = DisplayAlert.from(p.getDisplayAlert());
    }

    /**
     * Does quick-pay need verify security info?
     */
    public static boolean smsVerify(String controlType) {
        // Null or empty input returns false before any comparison; only the two risk-down types
        // and the confirm-up SMS type return true, so for example InputSMS or InputBigSMS give
        // false.
        if (TextUtils.isEmpty(controlType)) return false;
        if (UNION_CONTROL_RISKDOWNSMS.equals(controlType)) return true;
        if (UNION_CONTROL_RISKDOWNVOICE.equals(controlType)) return true;
        if (UNION_CONTROL_CONFIRMUPSMS.equals(controlType)) return true;
        return false;
    }

    /**
     * Builds from a raw response made by its no-arg constructor; nested parts are whatever that
     * constructor leaves, while resultInfo still gets its empty default.
     */
    @NonNull
    public static LocalPayResponse create() {
        return create(new CPPayResponse());
    }

    @NonNull
    public static LocalPayResponse create(@NonNull CPPayResponse p) {
        // The only public way to build an instance, since the constructor is private.
        return new LocalPayResponse(p);
    }

    public BtMxSplitResultInfo getBtMxSplitResultInfo() {
        return btMxSplitResultInfo;
    }

    public DisplayAlert getDisplayAlert() {
        return displayAlert;
    }

    public DisplayData getDisplayData() {
        return displayData;
    }

    /**
     * This and the other plain string getters on the outer class forward to the raw response on
     * each call; a null raw value passes straight through.
     */
    public String getExternalRiskCheck() {
        return response.getExternalRiskCheck();
    }

    public String getFaceBusinessId() {
        return response.getFaceBusinessId();
    }

    public String getFaceRequestId() {
        return response.getFaceRequestId();
    }

    public String getFaceToken() {
        return response.getFaceToken();
    }

    public LocalSuccGuideQueryResult.NewDisplayData getNewDisplayData() {
        return newDisplayData;
    }

    public String getNextMethod() {
        return response.getNextMethod();
    }

    public String getNextStep() {
        return response.getNextStep();
    }

    /**
     * Returns the same object as getResultInfo; the null branch lazily makes and stores an empty
     * result so that later calls return that one instance.
     */
    @NonNull
    public CPPayResultInfo getOrCreateResultInfo() {
        if (resultInfo == null) {
            resultInfo = CPPayResultInfo.create();
        }
        return resultInfo;
    }

    /**
     * Wraps the partial-success part of a combined payment: the result list shown to the user and
     * the data needed to continue paying the remainder.
     */
    public static class PayPartSuccessData {
        @NonNull private final CPPayResponse.PayPartSuccessData successData;
        private CombinPayResultInfo resultInfo;
        private LocalPayCombinationResponse continuePayInfo;

        private PayPartSuccessData(@NonNull CPPayResponse.PayPartSuccessData successData) {
            this.successData = successData;
            // Both conversions may give null when the raw part lacks them; resultInfo can later be
            // swapped through setResultInfo.
            resultInfo = CombinPayResultInfo.from(successData.getResultInfo());
            continuePayInfo = LocalPayCombinationResponse.from(successData.getContinuePayInfo());
        }

        @NonNull
        public static PayPartSuccessData create() {
            // Default built around an empty raw object, so its two converted fields depend on what
            // the empty raw object returns.
            return new PayPartSuccessData(new CPPayResponse.PayPartSuccessData());
        }

        @Nullable
        public static PayPartSuccessData from(@Nullable CPPayResponse.PayPartSuccessData data) {
            if (data == null) {
                return null;
            }
            return new PayPartSuccessData(data);
        }

        public LocalPayCombinationResponse getContinuePayInfo() {
            return continuePayInfo;
        }

        public CombinPayResultInfo getResultInfo() {
            return resultInfo;
        }

        /**
         * True as soon as the wrapped result list exists; an existing but empty list still gives
         * true, and a null resultInfo or null list gives false.
         */
        public boolean isContinuePayResultNonEmpty() {
            return getResultInfo() != null&& getResultInfo().getResultInfo() != null;
        }

        /**
         * Replaces only this wrapper's reference; the raw partial-success data keeps its original
         * result.
         */
        public void setResultInfo(CombinPayResultInfo resultInfo) {
            this.resultInfo = resultInfo;
        }
    }

    public PayPartSuccessData getPartSuccessData() {
        return partSuccessData;
    }

    /**
     * Get current SetInfo.
     */
    @Nullable
    public PaySetInfo getPaySetInfo() {
        // Without display data there is no set info; for the new guide service the info comes from
        // newDisplayData, otherwise from displayData, and isNeedSet and setNeedSet follow the same
        // routing, so a change to one must be made in all three.
        if (displayData == null) {
            return null;
        }
        if (displayData.isNewGuideService()) {
            return newDisplayData != null ? newDisplayData.getPaySetInfo() : null;
        }
        return displayData.getPaySetInfo();
    }

    public String getReBindCardType() {
        return response.getReBindCardType();
    }

    public String getRepeatParam() {
        return response.getRepeatParam();
    }

    @Nullable
    public CPPayResultInfo getResultInfo() {
        return resultInfo;
    }

    public String getSignResult() {
        return response.getSignResult();
    }

    public String getToastMsg() {
        return response.getToastMsg();
    }

    public boolean isCommonTipNonEmpty() {
        // Reads the copied commonTip, so a value set through DisplayData.setCommonTip changes this
        // result; a null or empty tip gives false.
        return displayData != null && !TextUtils.isEmpty(displayData.getCommonTip());
    }

    public boolean isFullSuccess() {
        return response.isFullSuccess();
    }

    public boolean isNeedSet() {
        // Same routing as getPaySetInfo: false without display data, newDisplayData's flag for the
        // new guide service, false if that is null, else the copied flag in displayData.
        if (displayData == null) {
            return false;
        }
        if (displayData.isNewGuideService()) {
            return newDisplayData!= null ? newDisplayData.isNeedSet() : false;
        }
        return displayData.isNeedSet();
    }

    public boolean isNextStepCheckPassword() {
        // Constant-first equals, so a null next step gives false instead of throwing.
        return "JDP_CHECKPWD".equals(getNextStep());
    }

    public boolean isSYL() {
        // False when display data is missing; otherwise the raw flag from the display data.
        return displayData != null && displayData.isSupportSZUMSSign();
    }

    public boolean nextStepIsFinish() {
        // Switching on a String throws NullPointerException when it is null, so a missing next
        // step returns false before the switch.
        String nextStep = getNextStep();
        if (nextStep == null) {
            return false;
        }
        // Any of the three finish or success steps counts as finished; every other step, including
        // the dialog and risk steps, falls to false.
        switch (nextStep) {
            case UNION_CONTROL_FINISH:
            case UNION_CONTROL_JDP_FINISH:
            case UNION_CONTROL_PAYSUCCESS:
                return true;
            default:
                return false;
        }
    }

    public boolean nextStepNeedConfirm() {
        // The emptiness check settles null and empty first; only the exact string payConfirm gives
        // true.
        return !TextUtils.isEmpty(getNextMethod()) && "payConfirm".equals(getNextMethod());
    }

    public void setNeedSet(boolean needSet) {
        // Without display data the call does nothing; with the new guide service it writes to
        // newDisplayData only, and silently does nothing if that is null, so displayData's copy
        // keeps its old value.
        if (displayData == null) {
            return;
        }
        if (displayData.isNewGuideService()) {
            if (newDisplayData!= null) {
                newDisplayData.setNeedSet(needSet);
            }
            return;
        }
        displayData.setNeedSet(needSet);
    }

    /**
     * Converts the raw vocation and income option lists into local option items; both lists are
     * created empty at declaration and are never null.
     */
    public static class BtCollectInfo {
        @NonNull private final CPPayResponse.BtCollectInfo btCollectInfo;
        @NonNull private final ArrayList<LocalPayConfig.JDPTypeOptionItem> vocationOptions = new ArrayList<>();
        @NonNull private final ArrayList<LocalPayConfig.JDPTypeOptionItem> incomeOptions = new ArrayList<>();

        private BtCollectInfo(@NonNull CPPayResponse.BtCollectInfo btCollectInfo) {
            this.btCollectInfo = btCollectInfo;
            // A null raw list leaves the local list empty; raw items whose conversion gives null
            // are skipped, so the local list can be shorter than the raw one.
            ArrayList<CPPayConfig.JDPTypeOptionItem> optionItems = btCollectInfo.getVocationOptions();

            if (optionItems != null) {
                for (CPPayConfig.JDPTypeOptionItem rawItem : optionItems) {
                    LocalPayConfig.JDPTypeOptionItem item = LocalPayConfig.JDPTypeOptionItem.from(rawItem);
                    if (item != null) {
                        vocationOptions.add(item);
                    }
                }
            }

            // Same conversion as the vocation list above; the same local variable is reused for
            // the income list.
            optionItems = btCollectInfo.getIncomeOptions();
            if (optionItems != null) {
                for (CPPayConfig.JDPTypeOptionItem rawItem : optionItems) {
                    LocalPayConfig.JDPTypeOptionItem item = LocalPayConfig.JDPTypeOptionItem.from(rawItem);
                    if (item != null) {
                        incomeOptions.add(item);
                    }
                }
            }
        }

        @Nullable
        public static BtCollectInfo from(@Nullable CPPayResponse.BtCollectInfo value) {
            if (value == null) {
                return null;
            }
            return new BtCollectInfo(value);
        }

        @NonNull
        public ArrayList<LocalPayConfig.JDPTypeOptionItem> getIncomeOptions() {
            return incomeOptions;
        }

        public String getUploadCompleteUrl() {
            return btCollectInfo.getUploadCompleteUrl();
        }

        @NonNull
        public ArrayList<LocalPayConfig.JDPTypeOptionItem> getVocationOptions() {
            return vocationOptions;
        }
    }

    /**
     * Wraps a split-payment result that holds a failed part and a succeeded part, each converted
     * to a PaySplitInfo that may be null.
     */
    public static class BtMxSplitResultInfo {
        @NonNull private final CPPayResponse.BtMxSplitResultInfo btMxSplitResultInfo;
        private final PaySplitInfo failInfo;
        private final PaySplitInfo successInfo;

        private BtMxSplitResultInfo(@NonNull CPPayResponse.BtMxSplitResultInfo btMxSplitResultInfo) {
            this.btMxSplitResultInfo = btMxSplitResultInfo;
            failInfo = PaySplitInfo.from(btMxSplitResultInfo.getFailInfo());
            successInfo = PaySplitInfo.from(btMxSplitResultInfo.getSuccessInfo());
        }

        @Nullable
        public static BtMxSplitResultInfo from(@Nullable CPPayResponse.BtMxSplitResultInfo value) {
            if (value == null) {
                return null;
            }
            return new BtMxSplitResultInfo(value);
        }

        public String getBtnTxt() {
            return btMxSplitResultInfo.getBtnTxt();
        }

        public PaySplitInfo getFailInfo() {
            return failInfo;
        }

        public String getSplitErrorNotice() {
            return btMxSplitResultInfo.getSplitErrorNotice();
        }

        public PaySplitInfo getSuccessInfo() {
            return successInfo;
        }
    }

    /**
     * Wraps an upgrade offer with a coupon, a background shading and vocation and income option
     * lists taken from the nested collect info.
     */
    public static class BtUpgradeAllowInfo {
        @NonNull private final CPPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo;
        private final Coupon nineFlowCoupon;
        private final Shading shading;
        @NonNull private final ArrayList<LocalPayConfig.JDPTypeOptionItem> vocationOptions;
        @NonNull private final ArrayList<LocalPayConfig.JDPTypeOptionItem> incomeOptions;
        private String uploadCompleteUrl;

        private BtUpgradeAllowInfo(@NonNull CPPayResponse.BtUpgradeAllowInfo btUpgradeAllowInfo) {
            this.btUpgradeAllowInfo = btUpgradeAllowInfo;
            nineFlowCoupon = Coupon.from(btUpgradeAllowInfo.getNineFlowCoupon());
            shading = Shading.from(btUpgradeAllowInfo.getShading());

            // The collect info is converted only to borrow its lists and upload URL; the lists are
            // shared references with that temporary wrapper, not copies.
            BtCollectInfo btCollectInfo = BtCollectInfo.from(btUpgradeAllowInfo.getBtCollectInfo());
            if (btCollectInfo != null) {
                vocationOptions = btCollectInfo.getVocationOptions();
                incomeOptions = btCollectInfo.getIncomeOptions();
                uploadCompleteUrl = btCollectInfo.getUploadCompleteUrl();
            } else {
                vocationOptions = new ArrayList<>(0);
                incomeOptions = new ArrayList<>(0);
            }
        }

        @Nullable
        public static BtUpgradeAllowInfo from(@Nullable CPPayResponse.BtUpgradeAllowInfo value) {
            if (value == null) {
                return null;
            }
            return new BtUpgradeAllowInfo(value);
        }

        public String getAcceptButtonDesc() {
            return btUpgradeAllowInfo.getAcceptButtonDesc();
        }

        /**
         * Returns the shading URL chosen when the shading was built, in dark or light mode, or
         * null when there is no shading.
         */
        @Nullable
        public String getBackgroundUrl() {
            if (shading == null) {
                return null;
            }
            return shading.getShadingUrl();
        }

        @NonNull
        public ArrayList<LocalPayConfig.JDPTypeOptionItem> getIncomeOptions() {
            return incomeOptions;
        }

        public String getInfo() {
            return btUpgradeAllowInfo.getInfo();
        }

        public String getNineElementDesc() {
            return btUpgradeAllowInfo.getNineElementDesc();
        }

        public Coupon getNineFlowCoupon() {
            return nineFlowCoupon;
        }

        public String getProtocolUrl() {
            return btUpgradeAllowInfo.getProtocolUrl();
        }

        public String getRejectDesc() {
            return btUpgradeAllowInfo.getRejectDesc();
        }

        @Nullable
        public LocalPayConfig.JDPTypeOptionItem getSelectIncome() {
            // An empty list means no selection at all and gives null.
            if (incomeOptions.size() < 1) {
                return null;
            }

            // The first item already marked as default wins, so earlier marks take priority over
            // later ones.
            for (LocalPayConfig.JDPTypeOptionItem item : incomeOptions) {
                if (item.isDefaultSelected()) return item;
            }

            // With no marked item the first one is picked and marked, so this getter changes list
            // state; later calls then return the same item from the loop above.
            LocalPayConfig.JDPTypeOptionItem item = incomeOptions.get(0);
            item.setDefaultSelected(true);
            return item;
        }

        @Nullable
        public String getSelectIncomeName() {
            // Calls getSelectIncome, which may mark the first income item as selected as a side
            // effect; null when the list is empty.
            LocalPayConfig.JDPTypeOptionItem shouldSelectItem = getSelectIncome();
            if (shouldSelectItem == null) {
                return null;
            }
            return shouldSelectItem.getText();
        }

        @Nullable
        public LocalPayConfig.JDPTypeOptionItem getSelectVocation() {
            // Same rule as getSelectIncome for vocation items: null when empty, first marked item
            // if any, else the first item, which gets marked.
            if (vocationOptions.size() < 1) {
                return null;
            }

            for (LocalPayConfig.JDPTypeOptionItem item : vocationOptions) {
                if (item.isDefaultSelected()) {
                    return item;
                }
            }

            LocalPayConfig.JDPTypeOptionItem item = vocationOptions.get(0);
            item.setDefaultSelected(true);
            return item;
        }

        @Nullable
        public String getSelectVocationName() {
            // Through getSelectVocation this may mark the first vocation item as selected; null
            // only when the list is empty.
            LocalPayConfig.JDPTypeOptionItem shouldSelectItem = getSelectVocation();
            if (shouldSelectItem == null) {
                return null;
            }
            return shouldSelectItem.getText();
        }

        public String getSubTitle() {
            return btUpgradeAllowInfo.getSubTitle();
        }

        public String getTitle() {
            return btUpgradeAllowInfo.getTitle();
        }

        public String getUploadCompleteUrl() {
            return uploadCompleteUrl;
        }

        @NonNull
        public ArrayList<LocalPayConfig.JDPTypeOptionItem> getVocationOptions() {
            return vocationOptions;
        }
    }

    /**
     * Wraps a checkbox shown with protocol text; visibility is fixed at construction while the
     * checked state can change later.
     */
    public static class CheckModel {
        @NonNull private final CPPayResponse.CheckModel checkModel;
        private final boolean isShow;
        private boolean isChecked;

        public CheckModel(@NonNull CPPayResponse.CheckModel checkModel) {
            this.checkModel = checkModel;
            // Status 0 hides and unchecks, 1 shows checked, 2 shows unchecked; a null or any other
            // status keeps the defaults of shown and unchecked.
            String componentStatus = checkModel.getComponentStatus();
            boolean isCheck = false;
            boolean isShow = true;

            if (componentStatus != null) {
                switch (componentStatus) {
                    case "0":
                        isShow = false;
                        isCheck = false;
                        break;
                    case "1":
                        isCheck = true;
                        break;
                    case "2":
                        isCheck = false;
                        break;
                }
            }
            // Stored once; getComponentStatus still reads the raw value, so it can differ from
            // isChecked after setChecked.
            this.isShow = isShow;
            this.isChecked = isCheck;
        }

        @Nullable
        public static CheckModel from(CPPayResponse.CheckModel value) {
            if (value == null) {
                return null;
            }
            return new CheckModel(value);
        }

        public String getBeginProtocolDesc() {
            return checkModel.getBeginProtocolDesc();
        }

        public String getComponentStatus() {
            return checkModel.getComponentStatus();
        }

        public String getEndProtocolDesc() {
            return checkModel.getEndProtocolDesc();
        }

        public String getFontColor() {
            return checkModel.getFontColor();
        }

        public String getFontDarkColor() {
            return checkModel.getFontDarkColor();
        }

        public String getName() {
            return checkModel.getName();
        }

        public String getUrl() {
            return checkModel.getUrl();
        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isShow() {
            return isShow;
        }

        /**
         * Changes only the local checked flag; the raw status string is left as received.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    public static class CombinPayResultInfo {
        /**
         * Button click types compared against getPayBtnType, which reads the raw value.
         */
        public static final String PAY_BUTTON_CLICK_TYPE_STOP_PAY = "STOP_PAY";
        public static final String PAY_BUTTON_CLICK_TYPE_ADD_NEW_CARD = "JDP_ADD_NEWCARD";
        public static final String PAY_BUTTON_CLICK_TYPE_CONTINUE_PAY = "CONTINUE_PAY";

        @NonNull private final CPPayResponse.CombinPayResultInfo combinPayResultInfo;
        private String orderDesc;
        private String payBtnText;
        private List<CombinPaySingleResult> resultInfo;

        /**
         * Order description and button text are copied so the UI can change them; the single
         * results are converted into a new list.
         */
        private CombinPayResultInfo(@NonNull CPPayResponse.CombinPayResultInfo combinPayResultInfo) {
            this.combinPayResultInfo = combinPayResultInfo;
            orderDesc = combinPayResultInfo.getOrderDesc();
            payBtnText = combinPayResultInfo.getPayBtnText();
            List<CPPayResponse.CombinPaySingleResult> resultInfo = combinPayResultInfo.getResultInfo();
            // A null raw list leaves resultInfo null, not empty; null items are skipped, so for
            // example a raw list of three with one null gives two entries.
            if (resultInfo != null) {
                this.resultInfo = new ArrayList<>();
                for (CPPayResponse.CombinPaySingleResult singleResult : resultInfo) {
                    CombinPaySingleResult result = CombinPaySingleResult.from(singleResult);
                    if (result != null) {
                        this.resultInfo.add(result);
                    }
                }
            }
        }

        @NonNull
        public static CombinPayResultInfo create() {
            return new CombinPayResultInfo(new CPPayResponse.CombinPayResultInfo());
        }

        @Nullable
        public static CombinPayResultInfo from(@Nullable CPPayResponse.CombinPayResultInfo value) {
            if (value == null) {
                return null;
            }
            return new CombinPayResultInfo(value);
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public String getPayBtnText() {
            return payBtnText;
        }

        public String getPayBtnType() {
            return combinPayResultInfo.getPayBtnType();
        }

        public List<CombinPaySingleResult> getResultInfo() {
            return resultInfo;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public void setPayBtnText(String payBtnText) {
            this.payBtnText = payBtnText;
        }

        /**
         * Replaces the list reference; the raw list is left unchanged.
         */
        public void setResultInfo(List<CombinPaySingleResult> resultInfo) {
            this.resultInfo = resultInfo;
        }
    }

    /**
     * Read-only view over a raw coupon; every getter forwards to the raw object.
     */
    public static class Coupon {
        @NonNull private final CPPayResponse.Coupon coupon;

        private Coupon(@NonNull CPPayResponse.Coupon coupon) {
            this.coupon = coupon;
        }

        @Nullable
        public static Coupon from(@Nullable CPPayResponse.Coupon value) {
            if (value == null) {
                return null;
            }
            return new Coupon(value);
        }

        public String getAmount() {
            return coupon.getAmount();
        }

        public String getCornerMark() {
            return coupon.getCornerMark();
        }

        public String getDesc1() {
            return coupon.getDesc1();
        }

        public String getDesc2() {
            return coupon.getDesc2();
        }

        public String getTitle() {
            return coupon.getTitle();
        }
    }

    /**
     * Result fields are public and are copied from the raw result in the constructor, so code may
     * write them directly or through the setters without changing the raw object.
     */
    public static class CPPayResultInfo {
        /**
         * The initializer runs before the constructor body, which then assigns the raw pay status,
         * so the value a caller sees is the raw one, null included.
         */
        public String payStatus = "JDP_PAY_CANCEL";
        public String queryStatus;
        public String realNameStatus;
        public String authName;
        public String extraMsg;
        public String errorCode;
        /**
         * Starts as an empty list; when the raw list is null the constructor leaves it so, and
         * getPayWayInfoList is then non-null until a setter passes null.
         */
        public List<PayInfoIsShowResult> payWayInfoList = new ArrayList<>();
        public String payType;
        public String successPageUrl;
        public boolean needSuccessPage;
        public FrontVerifyResultInfo verifyResult;
        public String errorMessage;

        @NonNull private final CPPayResponse.CPPayResultInfo resultInfo;

        private CPPayResultInfo(@NonNull CPPayResponse.CPPayResultInfo resultInfo) {
            this.resultInfo = resultInfo;
            payStatus = resultInfo.getPayStatus();
            queryStatus = resultInfo.getQueryStatus();
            realNameStatus = resultInfo.getRealNameStatus();
            authName = resultInfo.getAuthName();
            extraMsg = resultInfo.getExtraMsg();
            errorCode = resultInfo.getErrorCode();
            List<CPPayResponse.PayInfoIsShowResult> payInfoIsShowResults = resultInfo.getPayWayInfoList();
            // A non-null raw list gets a fresh local list; null raw entries are dropped.
            if (payInfoIsShowResults != null) {
                this.payWayInfoList = new ArrayList<>();
                for (CPPayResponse.PayInfoIsShowResult result : payInfoIsShowResults) {
                    PayInfoIsShowResult payInfoIsShowResult = PayInfoIsShowResult.from(result);
                    if (payInfoIsShowResult != null) {
                        payWayInfoList.add(payInfoIsShowResult);
                    }
                }
            }
            payType = resultInfo.getPayType();
            successPageUrl = resultInfo.getSuccessPageUrl();
            // The flag and the verify result are copied too, so setNeedSuccessPage changes what
            // isNeedSuccessPage returns; verifyResult is null when the raw result has none.
            needSuccessPage = resultInfo.isNeedSuccessPage();
            verifyResult = FrontVerifyResultInfo.from(resultInfo.getVerifyResult());
            errorMessage = resultInfo.getErrorMessage();
        }

        @NonNull
        public static CPPayResultInfo create() {
            // Empty default used by the outer constructor and by getOrCreateResultInfo when no raw
            // result exists.
            return new CPPayResultInfo(new CPPayResponse.CPPayResultInfo());
        }

        @Nullable
        public static CPPayResultInfo from(@Nullable CPPayResponse.CPPayResultInfo value) {
            if (value == null) {
                return null;
            }
            return new CPPayResultInfo(value);
        }

        public String getAuthName() {
            return authName;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getExtraMsg() {
            return extraMsg;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public List<PayInfoIsShowResult> getPayWayInfoList() {
            return payWayInfoList;
        }

        public String getQueryStatus() {
            return queryStatus;
        }

        public String getRealNameStatus() {
            return realNameStatus;
        }

        /**
         * Get success page url.
         */
        public String getSuccessPageUrl() {
            return successPageUrl;
        }

        public FrontVerifyResultInfo getVerifyResult() {
            return verifyResult;
        }

        public boolean isNeedSuccessPage() {
            return needSuccessPage;
        }

        public void setNeedSuccessPage(boolean needSuccessPage) {
            this.needSuccessPage = needSuccessPage;
        }

        public void setPayWayInfoList(List<PayInfoIsShowResult> payWayInfoList) {
            this.payWayInfoList = payWayInfoList;
        }

        public void setSuccessPageUrl(String successPageUrl) {
            this.successPageUrl = successPageUrl;
        }
    }

    public static class PaySetInfo {
        /**
         * Values compared against the raw set type, check type and business id; the check on them
         * is done by callers reading getSetType and getNeedCheckType.
         */
        public static final String BIZ_ID_GUIDE = "quanotor";
        public static final String SET_SAMLL_FREE = "smallfree";
        public static final String SET_DEFAULT_PAY_TOOL = "defaultPayTool";
        public static final String SET_TYPE_FINGERPRINT = "fingerprint";
        public static final String SET_TYPE_PWD = "pwd";
        public static final String NEED_CHECK_TYPE_PCPWD = "pcPwd";
        public static final String SET_TYPE_JD_FACE_PAY = "jdFacePay";
        public static final String SET_UPGRADE_ORDINARY_BT = "tasteBaiTiao"; /** Upgrade to ordinary baitiao. */

        @NonNull private final CPPayResponse.PaySetInfo paySetInfo;

        private PaySetInfo(@NonNull CPPayResponse.PaySetInfo paySetInfo) {
            this.paySetInfo = paySetInfo;
        }

        @NonNull
        public static PaySetInfo create() {
            return new PaySetInfo(new CPPayResponse.PaySetInfo());
        }

        @Nullable
        public static PaySetInfo from(@Nullable CPPayResponse.PaySetInfo value) {
            if (value == null) {
                return null;
            }
            return new PaySetInfo(value);
        }

        public String getAccountParam() {
            return paySetInfo.getAccountParam();
        }

        public String getBizTokenKey() {
            return paySetInfo.getBizTokenKey();
        }

        public String getBrightModeLogo() {
            return paySetInfo.getBrightModeLogo();
        }

        public String getButtonText() {
            return paySetInfo.getButtonText();
        }

        public String getDarkModeLogo() {
            return paySetInfo.getDarkModeLogo();
        }

        public String getDefaultPayToolToken() {
            return paySetInfo.getDefaultPayToolToken();
        }

        public String getDesc() {
            return paySetInfo.getDesc();
        }

        public String getDescPrefix() {
            return paySetInfo.getDescPrefix();
        }

        public String getDescSuffix() {
            return paySetInfo.getDescSuffix();
        }

        public String getFaceBusinessId() {
            return paySetInfo.getFaceBusinessId();
        }

        public String getFaceToken() {
            return paySetInfo.getFaceToken();
        }

        public String getLogo() {
            return paySetInfo.getLogo();
        }

        public String getModeLogo() {
            // The theme is read on every call, so the logo follows a theme change made after
            // construction, unlike Shading, which fixes its URL when built.
            if (UiUtil.isDarkMode()) {
                return getDarkModeLogo();
            } else {
                return getBrightModeLogo();
            }
        }

        public String getModifyPcPwdUrl() {
            return paySetInfo.getModifyPcPwdUrl();
        }

        public String getNeedCheckType() {
            return paySetInfo.getNeedCheckType();
        }

        public String getNotSetInfo() {
            return paySetInfo.getNotSetInfo();
        }

        public String getPaySetToken() {
            return paySetInfo.getPaySetToken();
        }

        public String getProtocolUrl() {
            return paySetInfo.getProtocolUrl();
        }

        public List<String> getPwdRegulars() {
            return paySetInfo.getPwdRegulars();
        }

        public String getRegularMsg() {
            return paySetInfo.getRegularMsg();
        }

        public String getRemark() {
            return paySetInfo.getRemark();
        }

        public String getSetType() {
            return paySetInfo.getSetType();
        }

        public String getTitle() {
            return paySetInfo.getTitle();
        }

        public boolean isNeedGuide() {
            return paySetInfo.isNeedGuide();
        }
    }

    /**
     * Tracking data read by PayAfterShowMode and PayPageFloorModel; both getters forward to the
     * raw object.
     */
    public static class TrackingVo {
        @NonNull private final CPPayResponse.TrackingVo trackInfo;

        public TrackingVo(@NonNull CPPayResponse.TrackingVo trackInfo) {
            this.trackInfo = trackInfo;
        }

        @Nullable
        public static TrackingVo from(@Nullable CPPayResponse.TrackingVo value) {
            if (value == null) {
                return null;
            }
            return new TrackingVo(value);
        }

        public String getExtra() {
            return trackInfo.getExtra();
        }

        public String getTraceId() {
            return trackInfo.getTraceId();
        }
    }

    /**
     * Copies the verify type and data so the setters can replace them without touching the raw
     * object.
     */
    public static class FrontVerifyResultInfo {
        @NonNull private final CPPayResponse.FrontVerifyResultInfo resultInfo;
        private String verifyType;
        private String tdVerifyData;

        private FrontVerifyResultInfo(@NonNull CPPayResponse.FrontVerifyResultInfo resultInfo) {
            this.resultInfo = resultInfo;
            verifyType = resultInfo.getVerifyType();
            tdVerifyData = resultInfo.getTdVerifyData();
        }

        @Nullable
        public static FrontVerifyResultInfo from(@Nullable CPPayResponse.FrontVerifyResultInfo value) {
            if (value == null) {
                return null;
            }
            return new FrontVerifyResultInfo(value);
        }

        public void setTdVerifyData(String tdVerifyData) {
            this.tdVerifyData = tdVerifyData;
        }

        public void setVerifyType(String verifyType) {
            this.verifyType = verifyType;
        }
    }

    /**
     * Read-only view of one entry in a combined payment's result list; isSuccess and the texts
     * come straight from the raw entry.
     */
    public static class CombinPaySingleResult {
        @NonNull private final CPPayResponse.CombinPaySingleResult result;

        private CombinPaySingleResult(@NonNull CPPayResponse.CombinPaySingleResult result) {
            this.result = result;
        }

        @Nullable
        public static CombinPaySingleResult from(@Nullable CPPayResponse.CombinPaySingleResult value) {
            if (value == null) {
                return null;
            }
            return new CombinPaySingleResult(value);
        }

        public String getInfo() {
            return result.getInfo();
        }

        public String getLogo() {
            return result.getLogo();
        }

        public String getRemark() {
            return result.getRemark();
        }

        public boolean isSuccess() {
            return result.isSuccess();
        }
    }

    /**
     * Protocol name and link taken from the raw object; DisplayData builds its list of these.
     */
    public static class JPProtocol {
        @NonNull private final CPPayResponse.JPProtocol protocol;

        private JPProtocol(@NonNull CPPayResponse.JPProtocol protocol) {
            this.protocol = protocol;
        }

        @Nullable
        public static JPProtocol from(@Nullable CPPayResponse.JPProtocol value) {
            if (value == null) {
                return null;
            }
            return new JPProtocol(value);
        }

        public String getName() {
            return protocol.getName();
        }

        public String getUrl() {
            return protocol.getUrl();
        }
    }

    /**
     * Copies every raw field into local fields at construction; each setter changes only its local
     * copy.
     */
    public static class PayInfoIsShowResult {
        @NonNull private final CPPayResponse.PayInfoIsShowResult result;
        private String payWayDesc;
        private String webUrl;
        private String payWayType;
        private String desc;
        private String checkType;
        private String protocolUrl;
        private String remark;
        private String bizTokenKey;

        private boolean switchShouldCheck;
        private boolean isOpen;
        private boolean isShow;
        private boolean canUse;
        private boolean canSwitch;

        private PayInfoIsShowResult(@NonNull CPPayResponse.PayInfoIsShowResult result) {
            this.result = result;
            payWayDesc = result.getPayWayDesc();
            webUrl = result.getWebUrl();
            payWayType = result.getPayWayType();
            desc = result.getDesc();
            checkType = result.getCheckType();
            protocolUrl = result.getProtocolUrl();
            remark = result.getRemark();
            bizTokenKey = result.getBizTokenKey();
            switchShouldCheck = result.isSwitchShouldCheck();
            isOpen = result.isOpen();
            isShow = result.isShow();
            canUse = result.isCanUse();
            canSwitch = result.isCanSwitch();
        }

        @Nullable
        public static PayInfoIsShowResult from(@Nullable CPPayResponse.PayInfoIsShowResult value) {
            if (value == null) {
                return null;
            }
            return new PayInfoIsShowResult(value);
        }

        public void setBizTokenKey(String bizTokenKey) {
            this.bizTokenKey = bizTokenKey;
        }

        public void setCanSwitch(boolean canSwitch) {
            this.canSwitch = canSwitch;
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setPayWayDesc(String payWayDesc) {
            this.payWayDesc = payWayDesc;
        }

        public void setPayWayType(String payWayType) {
            this.payWayType = payWayType;
        }

        public void setProtocolUrl(String protocolUrl) {
            this.protocolUrl = protocolUrl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setSwitchShouldCheck(boolean switchShouldCheck) {
            this.switchShouldCheck = switchShouldCheck;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }

    /**
     * One display element of a post-pay page; its type string decides how PayPageFloorModel
     * validates and places it.
     */
    public static class PayAfterShowMode {
        @NonNull private final CPPayResponse.PayAfterShowMode result;
        private final String seconds;
        private final TrackingVo trackInfo;
        private final CheckModel checkModel;
        private final AttributedStyleVo attributedStyleVo;

        private PayAfterShowMode(@NonNull CPPayResponse.PayAfterShowMode result) {
            this.result = result;
            // Seconds, tracking info, check model and styled text are converted once; the three
            // wrappers are null when the raw object lacks them.
            seconds = result.getSeconds();
            trackInfo = TrackingVo.from(result.getTrackingVo());
            checkModel = CheckModel.from(result.getCheckShowModelVo());
            attributedStyleVo = AttributedStyleVo.from(result.getAttributedStyleVo());
        }

        @Nullable
        public static PayAfterShowMode from(@Nullable CPPayResponse.PayAfterShowMode value) {
            if (value == null) {
                return null;
            }
            return new PayAfterShowMode(value);
        }

        public String getAction() {
            return result.getAction();
        }

        public String getAlign() {
            return result.getAlign();
        }

        public String getAmountDesc() {
            return result.getAmountDesc();
        }

        public String getAmountTitle() {
            return result.getAmountTitle();
        }

        public AttributedStyleVo getAttributedStyleVo() {
            return attributedStyleVo;
        }

        public String getButtonCanUse() {
            return result.getButtonCanUse();
        }

        public CheckModel getCheckModel() {
            return checkModel;
        }

        public String getCornerMark() {
            return result.getCornerMark();
        }

        public String getDarkLogo() {
            return result.getDarkLogo();
        }

        public String getDownMargin() {
            return result.getDownMargin();
        }

        public String getFontBold() {
            return result.getFontBold();
        }

        public String getFontColor() {
            return result.getFontColor();
        }

        public String getFontDarkColor() {
            return result.getFontDarkColor();
        }

        public String getFontSize() {
            return result.getFontSize();
        }

        public String getImgIndex() {
            return result.getImgIndex();
        }

        public String getImgUrl() {
            // In light mode a non-empty logo is returned; for example in light mode with an empty
            // logo the method falls to null even if a dark logo exists.
            if (!UiUtil.isDarkMode() && !TextUtils.isEmpty(getLogo())) {
                return getLogo();
            }

            // In dark mode the dark logo is preferred and the plain logo is the fallback; with
            // both empty the result is null.
            if (UiUtil.isDarkMode()) {
                if (!TextUtils.isEmpty(getDarkLogo())) {
                    return getDarkLogo();
                }

                if (TextUtils.isEmpty(getDarkLogo()) && !TextUtils.isEmpty(getLogo())) {
                    return getLogo();
                }
            }

            return null;
        }

        public String getLength() {
            return result.getLength();
        }

        public String getLogo() {
            return result.getLogo();
        }

        public String getMarketDesc1() {
            return result.getMarketDesc1();
        }

        public String getMarketDesc2() {
            return result.getMarketDesc2();
        }

        public String getParams() {
            return result.getParams();
        }

        public String getSeconds() {
            return seconds;
        }

        public String getText() {
            return result.getText();
        }

        public String getTopMargin() {
            return result.getTopMargin();
        }

        public String getTraceExtra() {
            // Empty extra strings are turned into null as well, so callers need only a null check.
            if (getTrackInfo() != null && !TextUtils.isEmpty(getTrackInfo().getExtra())) {
                return getTrackInfo().getExtra();
            }

            return null;
        }

        public String getTraceId() {
            // Like getTraceExtra: null when the tracking info is missing or its trace id is null
            // or empty.
            if (getTrackInfo() != null && !TextUtils.isEmpty(getTrackInfo().getTraceId())) {
                return getTrackInfo().getTraceId();
            }

            return null;
        }

        public TrackingVo getTrackInfo() {
            return trackInfo;
        }

        public String getType() {
            return result.getType();
        }

        public String getUrl() {
            return result.getUrl();
        }

        public String getUseSence() {
            return result.getUseSence();
        }

        public String getWidth() {
            return result.getWidth();
        }

        public boolean isChecked() {
            // False when there is no check model; otherwise the model's current checked flag,
            // which setChecked may have changed.
            return checkModel != null && checkModel.isChecked();
        }

        public boolean isLinkageButton() {
            return result.isLinkageButton();
        }

        public boolean isSyncNotWait() {
            // Only the exact string 0 means do not wait; null, empty or any other value gives
            // false.
            return "0".equals(result.getSyncWait());
        }

        public boolean needCheckBox() {
            // A check box is needed only when a check model exists and its status was not 0.
            return checkModel != null && checkModel.isShow();
        }

        public void setChecked(boolean checked) {
            // Ignored when there is no check model, so isChecked then stays false.
            if (checkModel != null) {
                checkModel.setChecked(checked);
            }
        }
    }

    /**
     * The coupon issued after a pay, as its dialog page shows it: title, subtitle, info, the
     * prize's amount, description and date, a note, and the seconds before the dialog closes.
     */
    public static class PayAfterCouponData {
        private String title;
        private String subTitle;
        private String info;
        private String prizeAmount;
        private String prizeDesc;
        private String prizeDate;
        private String desc;
        private int closeTime;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getInfo() {
            return info;
        }

        public String getPrizeAmount() {
            return prizeAmount;
        }

        public String getPrizeDesc() {
            return prizeDesc;
        }

        public String getPrizeDate() {
            return prizeDate;
        }

        public String getDesc() {
            return desc;
        }

        public int getCloseTime() {
            return closeTime;
        }
    }

    /**
     * Alert texts read from the raw object on each call; the outer response holds this, null when
     * absent.
     */
    public static class DisplayAlert {
        @NonNull private final CPPayResponse.DisplayAlert displayAlert;

        private DisplayAlert(@NonNull CPPayResponse.DisplayAlert displayAlert) {
            this.displayAlert = displayAlert;
        }

        @Nullable
        public static DisplayAlert from(@Nullable CPPayResponse.DisplayAlert value) {
            if (value == null) {
                return null;
            }
            return new DisplayAlert(value);
        }

        public String getBtnMsg() {
            return displayAlert.getBtnMsg();
        }

        public String getInputTips() {
            return displayAlert.getInputTips();
        }

        public String getRiskDesc() {
            return displayAlert.getRiskDesc();
        }

        public String getRiskInfo() {
            return displayAlert.getRiskInfo();
        }

        public String getTitle() {
            return displayAlert.getTitle();
        }
    }

    /**
     * Copies the styled text and its light and dark font colours once; the raw object is kept but
     * not read again.
     */
    public static class AttributedStyleVo {
        @NonNull
        private final CPPayResponse.AttributedStyleVo attributedStyleVo;
        private String attributedText;
        private String attributedTextFontColor;
        private String attributedTextFontDarkColor;

        public AttributedStyleVo(@NonNull CPPayResponse.AttributedStyleVo attributedStyleVo) {
            this.attributedStyleVo = attributedStyleVo;
            attributedText = attributedStyleVo.getAttributedText();
            attributedTextFontColor = attributedStyleVo.getAttributedTextFontColor();
            attributedTextFontDarkColor = attributedStyleVo.getAttributedTextFontDarkColor();
        }

        @Nullable
        public static AttributedStyleVo from(@Nullable CPPayResponse.AttributedStyleVo vo) {
            if (vo == null) {
                return null;
            }
            return new AttributedStyleVo(vo);
        }

        public String getAttributedText() {
            return attributedText;
        }

        public String getAttributedTextFontColor() {
            return attributedTextFontColor;
        }

        public String getAttributedTextFontDarkColor() {
            return attributedTextFontDarkColor;
        }

    }

    /**
     * Holds two shadings, each fixed to dark or light mode when this is built, plus raw text
     * fields read on demand.
     */
    public static class GuideOkpInfo {
        @NonNull private final CPPayResponse.GuideOkpInfo result;
        private final Shading shading;
        private final Shading imgShading;

        private GuideOkpInfo(@NonNull CPPayResponse.GuideOkpInfo result) {
            this.result = result;
            imgShading = Shading.from(result.getImgShading());
            shading = Shading.from(result.getShading());
        }

        @Nullable
        public static GuideOkpInfo from(@Nullable CPPayResponse.GuideOkpInfo value) {
            if (value == null) {
                return null;
            }
            return new GuideOkpInfo(value);
        }

        public String getContent() {
            return result.getContent();
        }

        public String getCouponInfo() {
            return result.getCouponInfo();
        }

        public Shading getImgShading() {
            return imgShading;
        }

        public Shading getShading() {
            return shading;
        }

        public String getTitle() {
            return result.getTitle();
        }

    }

    /**
     * Sorts a post-pay page's elements into three lists, up-to-down header, content and
     * down-to-up, keeping only elements that pass isModelValid.
     */
    public static class PayPageFloorModel {
        @NonNull private final CPPayResponse.PayPageFloorModel pageFloorModel;
        /**
         * All three lists are created empty and only filled in the constructor, so the getters
         * never return null.
         */
        @NonNull private final List<PayAfterShowMode> upToDownModelList = new ArrayList<>();
        @NonNull private final List<PayAfterShowMode> contentModelList = new ArrayList<>();
        @NonNull private final List<PayAfterShowMode> downToUpModelList = new ArrayList<>();
        private final TrackingVo trackInfo;

        public PayPageFloorModel(boolean isZNineFlow, @NonNull CPPayResponse.PayPageFloorModel model) {
            pageFloorModel = model;
            // In this mode the raw up-to-down and content lists are kept as they are, each
            // filtered by validity.
            if (isZNineFlow) {
                List<CPPayResponse.PayAfterShowMode> models = model.getUpToDownModelList();
                if (models != null) {
                    for (CPPayResponse.PayAfterShowMode rawModel : models) {
                        PayAfterShowMode payAfterShowMode = PayAfterShowMode.from(rawModel);
                        if (payAfterShowMode != null && isModelValid(payAfterShowMode)) {
                            upToDownModelList.add(payAfterShowMode);
                        }
                    }
                }
                models = model.getContentModelList();
                if (models != null) {
                    for (CPPayResponse.PayAfterShowMode rawModel : models) {
                        PayAfterShowMode payAfterShowMode = PayAfterShowMode.from(rawModel);
                        if (payAfterShowMode != null && isModelValid(payAfterShowMode)) {
                            contentModelList.add(payAfterShowMode);
                        }
                    }
                }
            } else {
                // Split the up-to-down list by type into header and content parts
                List<CPPayResponse.PayAfterShowMode> models = model.getUpToDownModelList();
                if (models != null) {
                    for (CPPayResponse.PayAfterShowMode rawModel : models) {
                        PayAfterShowMode payAfterShowMode = PayAfterShowMode.from(rawModel);
                        if (payAfterShowMode != null && isModelValid(payAfterShowMode)) {
                            // Safe to switch on the type here because isModelValid has already
                            // rejected a null or empty type.
                            switch (payAfterShowMode.getType()) {
                                case "backGround":
                                case "title":
                                    upToDownModelList.add(payAfterShowMode);
                                    break;
                                case "image":
                                case "coupon":
                                case "subContent":
                                case "image-text":
                                case "content":
                                    contentModelList.add(payAfterShowMode);
                                    // Types that pass validation but have no case here, such as
                                    // button, secondary-button and check, are dropped in this
                                    // mode; the raw content list is never read in this branch.
                                    break;
                            }
                        }
                    }
                }
            }

            // Down-to-up elements are filtered the same way in both modes and keep their raw
            // order.
            List<CPPayResponse.PayAfterShowMode> models = model.getDownToUpModelList();
            if (models != null) {
                for (CPPayResponse.PayAfterShowMode rawModel : models) {
                    PayAfterShowMode payAfterShowMode = PayAfterShowMode.from(rawModel);
                    if (payAfterShowMode != null && isModelValid(payAfterShowMode)) {
                        downToUpModelList.add(payAfterShowMode);
                    }
                }
            }
            trackInfo = TrackingVo.from(model.getTrackingVo());
        }

        @Nullable
        public static PayPageFloorModel from(boolean isZNineFlow, @Nullable CPPayResponse.PayPageFloorModel model) {
            if (model == null) {
                return null;
            }
            return new PayPageFloorModel(isZNineFlow, model);
        }

        /**
         * An element is kept only if its type is known and it has what its type needs to show;
         * unknown types give false.
         */
        private boolean isModelValid(@NonNull PayAfterShowMode model) {
            if (TextUtils.isEmpty(model.getType())) {
                return false;
            }

            switch (model.getType()) {
                case "image-text":
                case "subContent":
                case "content":
                case "secondary-button":
                    // Text-bearing types need non-empty text to be shown.
                    return !TextUtils.isEmpty(model.getText());
                case "image":
                    // The image URL depends on the theme through getImgUrl and must pass
                    // CheckUtil.isURL; then a positive converted width or length is enough, so for
                    // example a zero width with a positive length passes.
                    if (!CheckUtil.isURL(model.getImgUrl())) {
                        return false;
                    }
                    int width = ConvertUtil.dip2px(model.getWidth());
                    return width > 0 || ConvertUtil.dip2px(model.getLength()) > 0;
                case "title":
                case "backGround":
                case "coupon":
                case "button":
                    // These types are kept with no further check.
                    return true;
                case "check":
                    CheckModel checkModel = model.getCheckModel();
                    // A check element needs a check model and at least one non-empty text among
                    // the begin description, name and end description; all three empty gives
                    // false.
                    return checkModel != null && (!(TextUtils.isEmpty(checkModel.getBeginProtocolDesc()) && TextUtils.isEmpty(checkModel.getName()) && TextUtils.isEmpty(checkModel.getEndProtocolDesc())));
                default:
                    return false;
            }
        }

        @NonNull
        public List<PayAfterShowMode> getContentModelList() {
            return contentModelList;
        }

        @NonNull
        public List<PayAfterShowMode> getDownToUpModelList() {
            return downToUpModelList;
        }

        public String getPageFloor() {
            return pageFloorModel.getPageFloor();
        }

        public TrackingVo getTrackInfo() {
            return trackInfo;
        }

        @NonNull
        public List<PayAfterShowMode> getUpToDownModelList() {
            return upToDownModelList;
        }
    }

    /**
     * Copies the poll count and interval from the raw config; the defaults are public constants
     * for callers that have no config.
     */
    public static class PayResultPollConfig {
        public static final int DEFAULT_POLL_TOTAL = 20;
        public static final int DEFAULT_POLL_FREQUENCY = 1000;

        @NonNull private final CPPayResponse.PayResultPollConfig pollConfig;
        private int pollTotal;
        private int pollFrequency;

        private PayResultPollConfig(@NonNull CPPayResponse.PayResultPollConfig pollConfig) {
            this.pollConfig = pollConfig;
            pollTotal = pollConfig.getPollTotal();
            pollFrequency = pollConfig.getPollFrequency();
        }

        @Nullable
        public static PayResultPollConfig from(@Nullable CPPayResponse.PayResultPollConfig value) {
            if (value == null) {
                return null;
            }
            return new PayResultPollConfig(value);
        }
    }

    /**
     * Picks the dark or light background URL once, in the constructor, by the theme at that
     * moment; width and height are read from the raw object.
     */
    public static class Shading {
        @NonNull private final CPPayResponse.Shading result;
        private final String shadingUrl;

        private Shading(@NonNull CPPayResponse.Shading result) {
            this.result = result;
            // A later theme change does not update shadingUrl; a new Shading must be built to pick
            // the other URL.
            if (UiUtil.isDarkMode()) {
                shadingUrl = result.getShadingDarkUrl();
            } else {
                shadingUrl = result.getShadingUrl();
            }
        }

        @Nullable
        public static Shading from(@Nullable CPPayResponse.Shading value) {
            if (value == null) {
                return null;
            }
            return new Shading(value);
        }

        public int getHeight() {
            return result.getHeight();
        }

        public String getShadingUrl() {
            return shadingUrl;
        }

        public int getWidth() {
            return result.getWidth();
        }
    }

    public static class SkuInfo {
        @NonNull private final CPPayResponse.SkuInfo skuInfo;

        private SkuInfo(@NonNull CPPayResponse.SkuInfo skuInfo) {
            this.skuInfo = skuInfo;
        }

        @Nullable
        public static SkuInfo from(@Nullable CPPayResponse.SkuInfo value) {
            if (value == null) {
                return null;
            }
            return new SkuInfo(value);
        }

        public String getAmount() {
            return skuInfo.getAmount();
        }

        public String getImgUrl() {
            return skuInfo.getImgUrl();
        }

        public String getName() {
            return skuInfo.getName();
        }
    }

    /**
     * Wraps one side of a split payment with its list of items.
     */
    public static class PaySplitInfo {
        @NonNull private final CPPayResponse.PaySplitInfo splitInfo;
        private List<SkuInfo> skuList;

        private PaySplitInfo(@NonNull CPPayResponse.PaySplitInfo splitInfo) {
            this.splitInfo = splitInfo;
            List<CPPayResponse.SkuInfo> rawSkuList = splitInfo.getSkuList();
            // A null raw list leaves skuList null; null raw items are skipped.
            if (rawSkuList != null) {
                this.skuList = new ArrayList<>();
                for (CPPayResponse.SkuInfo rawSku : rawSkuList) {
                    SkuInfo sku = SkuInfo.from(rawSku);
                    if (sku != null) {
                        this.skuList.add(sku);
                    }
                }
            }
        }

        @Nullable
        public static PaySplitInfo from(@Nullable CPPayResponse.PaySplitInfo value) {
            if (value == null) {
                return null;
            }
            return new PaySplitInfo(value);
        }

        public String getAmount() {
            return splitInfo.getAmount();
        }

        public String getDesc() {
            return splitInfo.getDesc();
        }

        public int getDisplayCount() {
            return splitInfo.getDisplayCount();
        }

        public List<SkuInfo> getSkuList() {
            return skuList;
        }
    }

    /**
     * Read-only view over the raw guide data; unlike most wrappers it has no null annotations, but
     * from still returns null for null input.
     */
    public static final class GuideBt {
        private final CPPayResponse.GuideBt source;

        private GuideBt(CPPayResponse.GuideBt source) {
            this.source = source;
        }

        public static GuideBt from(CPPayResponse.GuideBt source) {
            if (source == null) {
                return null;
            }
            return new GuideBt(source);
        }

        public String getBtActiveAuthCode() {
            return source.getBtActiveAuthCode();
        }

        public String getBtActiveButtonDesc() {
            return source.getBtActiveButtonDesc();
        }

        public String getBtActiveDiscountInfo() {
            return source.getBtActiveDiscountInfo();
        }

        public String getBtActiveFaceBusinessId() {
            return source.getBtActiveFaceBusinessId();
        }

        public String getBtActiveFaceRequestId() {
            return source.getBtActiveFaceRequestId();
        }

        public String getBtActiveFaceToken() {
            return source.getBtActiveFaceToken();
        }

        public String getBtActiveGuideTitle() {
            return source.getBtActiveGuideTitle();
        }

        public String getBtActiveMarketDesc() {
            return source.getBtActiveMarketDesc();
        }

        public String getBtActiveNotifyMsg() {
            return source.getBtActiveNotifyMsg();
        }

        public String getBtActiveProtoUrl() {
            return source.getBtActiveProtoUrl();
        }

        public String getBtActiveReqNo() {
            return source.getBtActiveReqNo();
        }

        public String getBtActiveUserId() {
            return source.getBtActiveUserId();
        }

        public String getBtActiveUserName() {
            return source.getBtActiveUserName();
        }

        public String getBtActiveUserPhoneNo() {
            return source.getBtActiveUserPhoneNo();
        }

        public String getBtAgreementName() {
            return source.getBtAgreementName();
        }

        public String getCommendPayWay() {
            return source.getCommendPayWay();
        }
    }

    /**
     * Wraps the display part of a response; the need-set flag, common tip and converted lists are
     * copied, and the remaining getters read the raw object.
     */
    public static final class DisplayData {
        @NonNull private final CPPayResponse.DisplayData displayData;
        private String commonTip;
        private List<LocalPayConfig.GoodsInfo> goodsInfo;
        private boolean needSet;
        private final PaySetInfo paySetInfo;
        private List<JPProtocol> szumsProtocols;
        private final LocalPayConfig.BtCollectInfo btCollectInfo;
        private final BtUpgradeAllowInfo btUpgradeAllowInfo;
        private final GuideBt btGuideInfo;
        private final String nineElementsUrl;
        private final GuideOkpInfo guideOkpInfo;
        private final PayPageFloorModel payPageFloorModel;

        private DisplayData(@NonNull CPPayResponse.DisplayData displayData) {
            this.displayData = displayData;
            commonTip = displayData.getCommonTip();
            // A null raw list leaves goodsInfo null, which isGoodsInfoNonEmpty treats as empty;
            // null entries are skipped.
            List<CPPayConfig.GoodsInfo> rawGoodsInfos = displayData.getGoodsInfo();
            if (rawGoodsInfos != null) {
                goodsInfo = new ArrayList<>();
                for (CPPayConfig.GoodsInfo rawInfo : rawGoodsInfos) {
                    LocalPayConfig.GoodsInfo info = LocalPayConfig.GoodsInfo.from(rawInfo);
                    if (info != null) {
                        goodsInfo.add(info);
                    }
                }
            }
            // Copied so that the outer setNeedSet can change it without writing to the raw object.
            needSet = displayData.isNeedSet();
            paySetInfo = PaySetInfo.from(displayData.getPaySetInfo());
            // A null raw list leaves szumsProtocols null; entries whose conversion gives null are
            // skipped.
            List<CPPayResponse.JPProtocol> rawSzumsProtocols = displayData.getSzumsProtocols();
            if (rawSzumsProtocols != null) {
                szumsProtocols = new ArrayList<>();
                for (CPPayResponse.JPProtocol rawProtocol : rawSzumsProtocols) {
                    JPProtocol protocol = JPProtocol.from(rawProtocol);
                    if (protocol != null) {
                        szumsProtocols.add(protocol);
                    }
                }
            }
            btCollectInfo = LocalPayConfig.BtCollectInfo.from(displayData.getBtCollectInfo());
            btUpgradeAllowInfo = BtUpgradeAllowInfo.from(displayData.getBtUpgradeAllowInfo());
            btGuideInfo = GuideBt.from(displayData.getBtGuideInfo());
            nineElementsUrl = displayData.getNineElementsUrl();
            guideOkpInfo = GuideOkpInfo.from(displayData.getGuideOkpInfo());
            // Built in the non-nine-flow mode, so header and content are split from the raw
            // up-to-down list.
            payPageFloorModel = PayPageFloorModel.from(false, displayData.getPayPageFloorModel());
        }

        @NonNull
        public static DisplayData create() {
            return new DisplayData(new CPPayResponse.DisplayData());
        }

        @Nullable
        public static DisplayData from(@Nullable CPPayResponse.DisplayData value) {
            if (value == null) {
                return null;
            }
            return new DisplayData(value);
        }

        /**
         * Private, but the enclosing LocalPayResponse calls it from its own setNeedSet, which is
         * the only path that changes the flag.
         */
        private void setNeedSet(boolean needSet) {
            this.needSet = needSet;
        }

        /**
         * Get amount.
         */
        public String getAmount() {
            return displayData.getAmount();
        }

        public String getAuthDesc() {
            return displayData.getAuthDesc();
        }

        public String getAuthName() {
            return displayData.getAuthName();
        }

        public LocalPayConfig.BtCollectInfo getBtCollectInfo() {
            return btCollectInfo;
        }

        public String getBtFastGuideUrl() {
            return displayData.getBtFastGuideUrl();
        }

        public GuideBt getBtGuideInfo() {
            return btGuideInfo;
        }

        public LocalPayResponse.BtUpgradeAllowInfo getBtUpgradeAllowInfo() {
            return btUpgradeAllowInfo;
        }

        public String getCommonTip() {
            return commonTip;
        }

        public String getConfirmPayBtnDesc() {
            return displayData.getConfirmPayBtnDesc();
        }

        public String getDiscountDesc() {
            return displayData.getDiscountDesc();
        }

        public String getFeedbackUrl() {
            return displayData.getFeedbackUrl();
        }

        public List<LocalPayConfig.GoodsInfo> getGoodsInfo() {
            return goodsInfo;
        }

        public GuideOkpInfo getGuideOkpInfo() {
            return guideOkpInfo;
        }

        public String getH5DataType() {
            return displayData.getH5DataType();
        }

        public String getH5PageData() {
            return displayData.getH5PageData();
        }

        public String getInputBoxDesc() {
            return displayData.getInputBoxDesc();
        }

        public String getNineElementsUrl() {
            return nineElementsUrl;
        }

        public String getOrderPayDesc() {
            return displayData.getOrderPayDesc();
        }

        public String getPayChannelDes() {
            return displayData.getPayChannelDes();
        }

        public PayPageFloorModel getPayPageFloorModel() {
            return payPageFloorModel;
        }

        public String getPayResultTitle() {
            return displayData.getPayResultTitle();
        }

        public PaySetInfo getPaySetInfo() {
            return paySetInfo;
        }

        public String getPlanDesc() {
            return displayData.getPlanDesc();
        }

        public String getShouldPay() {
            return displayData.getShouldPay();
        }

        public String getShouldPayDesc() {
            return displayData.getShouldPayDesc();
        }

        public String getSucReturnStr() {
            return displayData.getSucReturnStr();
        }

        public List<JPProtocol> getSzumsProtocols() {
            return szumsProtocols;
        }

        public String getTitle() {
            return displayData.getTitle();
        }

        public String getTurnToPasswordDesc() {
            return displayData.getTurnToPasswordDesc();
        }

        public boolean isAuthDescNonEmpty() {
            return !StringUtils.isEmpty(getAuthDesc());
        }

        public boolean isAuthNameNonEmpty() {
            return !StringUtils.isEmpty(getAuthName());
        }

        public boolean isAuthResult() {
            return displayData.isAuthResult();
        }

        public boolean isGoodsInfoNonEmpty() {
            return ListUtil.isNotEmpty(goodsInfo);
        }

        public boolean isH5SucPage() {
            return displayData.isH5SucPage();
        }

        public boolean isNeedAuthPage() {
            return displayData.isNeedAuthPage();
        }

        public boolean isNeedPopup() {
            return displayData.isNeedPopup();
        }

        public boolean isNeedSet() {
            return needSet;
        }

        public boolean isNeedSucPage() {
            return displayData.isNeedSucPage();
        }

        public boolean isNeedTemplateGuide() {
            // True only when a floor model exists and its content list has entries after
            // validation.
            return getPayPageFloorModel() != null && !ListUtil.isEmpty(getPayPageFloorModel().getContentModelList());
        }

        public boolean isNewGuideService() {
            return displayData.isNewGuideService();
        }

        public boolean isOrderPayDescNonEmpty() {
            return !StringUtils.isEmpty(getOrderPayDesc());
        }

        public boolean isPayResultTitleNonEmpty() {
            return !StringUtils.isEmpty(getPayResultTitle());
        }

        public boolean isPaySetInfoNonEmpty() {
            // Checks the raw set info, which matches checking the wrapped field since from returns
            // non-null for any non-null raw value.
            return displayData.getPaySetInfo() != null;
        }

        public boolean isSupportSZUMSSign() {
            return displayData.isSupportSZUMSSign();
        }

        /**
         * Changes only the local copy; isCommonTipNonEmpty on the outer class then reads the new
         * value.
         */
        public void setCommonTip(String commonTip) {
            this.commonTip = commonTip;
        }
    }
}
