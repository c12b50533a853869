/*
 * Runs the withhold-payment counter screen: it takes the pay config held in PayData, picks the
 * current pay channel, fills the view with amounts, coupons, installments, recommendation and
 * protocol info, and turns the confirm click into one of several pay paths. start() must run
 * first, because it loads mPayConfig through initViewData(), and several methods read mPayConfig
 * without a null check. The chosen channel lives in mPayInfoModel and is read by almost every
 * update and pay method. The isLaunched flag is shared by the click handlers, the biometric
 * listeners and the network callbacks, and keeps a second pay attempt from starting while one is
 * running. Every network call goes through NetHelper with a BusinessCallback, and each result
 * opens the next screen (SMS, face, risk, server guide) or shows success.
 */
package com.talrinor.payment.quanotor.counter.ui.paywithhold;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponFragment;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayChannelList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.BioPayListener;

import java.util.List;

public class PayWithHoldPresenter implements PayWithHoldContract.Presenter {
    /**
     * Passed as the duration argument to mView.showAmountAnimation in setAmountWithAnimation. It
     * is static but not final, so any change applies to every instance.
     */
    private static int AMOUNT_DURATION_TIME = 400;
    // 添加新卡
    private static final int CLICK_TYPE_ADD_BANK_CARD = 0;
    // 其他支付方式
    private static final int CLICK_TYPE_OPTION = 1;
    // 点击普通支付。校验通过，可付款
    private static final int CLICK_TYPE_CHECK_PAY = 2;
    /**
     * Recommend status values written to the Record in onPayCheckClick, but only after the
     * recommendation was shown: "1" when the user chose to set it through updateChannel(true), "0"
     * otherwise.
     */
    private static final String DEFAULT_PAYTOOL_RECOMMEND_STATUS_NO_SET = "0";

    private static final String DEFAULT_PAYTOOL_RECOMMEND_STATUS_SET = "1";

    /**
     * Null until initViewData() copies it from mPayData. Methods that run before start() see null;
     * the null checks in many methods cover that case.
     */
    private LocalPayConfig mPayConfig;
    private final PayWithHoldContract.View mView;
    private final PayData mPayData;
    private PayInfoModel mPayInfoModel;
    /**
     * Fetched once in the constructor. Most methods below call RecordStore.getRecord(recordKey)
     * again instead of using this field.
     */
    protected final Record record;
    protected final int recordKey;

    /**
     * Guard against starting a second pay attempt. Set when a pay path begins and cleared on
     * failure, finish, or hand-off to another screen. The coupon, installment and payment-option
     * clicks return early while it is true, and updateBtnText reads it to pick the "checking"
     * label.
     */
    private boolean isLaunched = false;

    // 是否曾经展示了推荐支付方式
    private boolean isShowRecommend = false;

    // 是否选择设置推荐支付方式
    private boolean isSetRecommend = false;

    // 是否已切换过推荐支付方式，或当前支付方式为白条
    private boolean isHasSwitchBaitiao = false;

    /**
     * Stores the collaborators and the Record for recordKey, then registers itself with the view.
     * Nothing is loaded or shown here; that waits for start().
     */
    public PayWithHoldPresenter(int recordKey, @NonNull PayWithHoldContract.View view, @NonNull PayData payData, @NonNull PayInfoModel payInfoModel) {
        this.recordKey = recordKey;
        this.record = RecordStore.getRecord(recordKey);
        mView = view;
        mPayData = payData;
        mPayInfoModel = payInfoModel;

        // Called last, so every field is already assigned if the view calls back into the
        // presenter during registration.
        mView.setPresenter(this);
    }

    @Override
    public boolean canBack() {
        // False when mPayData is missing; otherwise the flag that the pay flow toggles (false
        // during success animation and plan fetch, true again after finishPay).
        return mPayData != null && mPayData.isCanBack();
    }

    @Override
    public boolean canShowHelpImage() {
        // Always false before initViewData(), because mPayConfig is still null then.
        return mPayConfig != null && mPayConfig.isHelpUrlNotEmpty();
    }

    @Override
    public void cancelPay() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    /**
     * Hands face verification to CounterActivity with a listener. On failure the listener restores
     * the confirm button and clears isLaunched. On finish it blocks back navigation and plays the
     * success animation with the returned response.
     */
    private void checkFacePay(String faceBusinessId, String faceToken) {
        final BioPayListener bioPayListener = new BioPayListener() {
            @Override
            public void failure() {
                // If the fragment is already detached, only a warning is logged; no view call is
                // made and isLaunched keeps its current value.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter checkFacePay() failure() !mView.isViewAdded()");
                    return;
                }
                mView.stopLoadingAnimation(false);
                mView.setSureButtonEnabled();
                isLaunched = false;
            }

            @Override
            public void finish(LocalPayResponse data) {
                // Back is disabled before the success animation starts, so the user cannot leave
                // while it plays.
                mPayData.setCanBack(false);
                mView.stopLoadingAnimation(true);
                mView.startOkAnimation(data, false);
            }
        };
        // The loading animation starts before the hand-off, so it is visible while the activity
        // runs the face check.
        mView.startLoadingAnimation("jdFacePay");
        ((CounterActivity)mView.getBaseActivity()).toCheckFace(bioPayListener, true, faceBusinessId, faceToken);
    }

    /**
     * Same listener pattern as checkFacePay, but for fingerprint verification. failure() resets
     * the button and isLaunched only while the view is attached; finish() locks back and shows
     * success.
     */
    private void checkFingerPay() {
        final BioPayListener bioPayListener = new BioPayListener() {
            @Override
            public void failure() {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter checkFingerPay() failure() !mView.isViewAdded()");
                    return;
                }
                mView.stopLoadingAnimation(false);
                mView.setSureButtonEnabled();
                isLaunched = false;
            }

            @Override
            public void finish(LocalPayResponse data) {
                mPayData.setCanBack(false);
                mView.stopLoadingAnimation(true);
                mView.startOkAnimation(data, false);
            }
        };
        mView.startLoadingAnimation("fingerprint");
        ((CounterActivity) mView.getBaseActivity()).toCheckFingerprint(bioPayListener, true);
    }

    /**
     * True only when exactly one plan is usable and that plan has pid "1". Example: plans [pid "1"
     * usable, pid "3" not usable] give planIdOne=1 and count=1, so true. If both are usable the
     * count is 2, so false.
     */
    private boolean checkIsInstallmentOne(LocalPayConfig.PlaneInfo planInfo) {
        int planIdOne = 0;
        int canUsePlanCount = 0;
        // A null plan info or empty list sets planIdOne but leaves canUsePlanCount at 0, so the
        // method returns false for that case.
        if (planInfo == null || ListUtil.isEmpty(planInfo.getPlanList())) {
            planIdOne = 1;
        } else {
            for (int i = 0; i < planInfo.getPlanList().size(); i++) {
                if ("1".equals(planInfo.getPlanList().get(i).getPid()) && planInfo.getPlanList().get(i).isCanUse()) {
                    planIdOne = 1;
                }
                if (planInfo.getPlanList().get(i).isCanUse()) {
                    canUsePlanCount++;
                }
            }
        }
        return planIdOne != 0 && canUsePlanCount == 1;
    }

    /**
     * Opens the password check screen. The common password tip is cleared first so an old tip is
     * not shown. If model.init(...) returns false, no screen opens and isLaunched is left
     * unchanged.
     */
    private void checkPassword() {
        PayCheckPasswordModel model = new PayCheckPasswordModel();
        mPayData.clearPwdCommonTip();
        if (model.init(mPayData, mPayInfoModel.getPayInfo())) {
            PayCheckPasswordFragment fragment = new PayCheckPasswordFragment(recordKey, mView.getBaseActivity());
            // The presenter is not kept in a variable; only the fragment is started afterwards.
            new PayCheckPasswordPresenter(recordKey, fragment, model, mPayData);
            fragment.start();
        }
    }

    /**
     * Digital certificate gate used before paying or adding a card. It returns true unless the
     * config flags a QR code limit and no certificate is found. In that case it records the
     * result, opens the certificate SMS screen with a new CPPayInfo and an empty response, and
     * returns false so the caller stops.
     */
    private boolean checkQrLimit() {
        if (mPayConfig != null && mPayConfig.isQrCodeLimit()) {
            // This local record replaces the field of the same name; it is fetched from
            // RecordStore again here.
            Record record = RecordStore.getRecord(recordKey);
            // The certificate check result is stored on the Record first; the next line reads it
            // back from there.
            record.setCertExists(CertUtil.checkCertExists(recordKey, mView.getBaseActivity(), true));
            if (!record.isCertExists()) {
                SMSModel model = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
                model.setUseFullView(true);
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
                PaySMSPresenterDigitalCer presenter = new PaySMSPresenterDigitalCer(recordKey, fragment, mPayData, model, "INSTALL_CERT_FOR_PAY");
                fragment.start();
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the response to CounterActivity, then re-enables back and clears isLaunched so a new
     * attempt can start.
     */
    @Override
    public void finishPay(LocalPayResponse data) {
        ((CounterActivity) mView.getBaseActivity()).finishPay(data);
        mPayData.setCanBack(true);
        isLaunched = false;
    }

    private List<LocalPayConfig.GoodsInfo> getGoodsInfo() {
        // Returns null when the config or its order info is missing; showOrderDetail gets that
        // null as it is.
        return mPayConfig != null && mPayConfig.getOrderDisInfo() != null ? mPayConfig.getOrderDisInfo().getGoodsInfo() : null;
    }

    private String getHelpUrl() {
        // Falls back to "" rather than null when the config or its URL holder is missing.
        return mPayConfig != null && mPayConfig.getUrl() != null ? mPayConfig.getUrl().getHelpUrl() : "";
    }

    @Override
    public void getJDTDSecurityStringByType() {
        // Requests a risk code of type "TDSDK_TYPE_NOTHING_PAYWAY". onFinal passes the returned
        // JSON string to pay() whatever riskCodeResult is, so this method always ends in a pay
        // request.
        final RiskCodeManager rm = RiskCodeManager.getInstance(mView.getBaseActivity());
        rm.getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback(){
            @Override
            protected void onFinal(int riskCodeResult, String riskJsonString) {
                pay(riskJsonString);
            }
        });
    }

    @Override
    public void getRecDialogInfo() {
        // Shows the dialog only when the config carries recommend data; otherwise it does nothing.
        if (mPayConfig != null && mPayConfig.getRecommendData() != null) {
            mView.showRecommendDialog(mPayConfig.getRecommendData());
        }
    }

    @Override
    public void goToSelectCommonCoupon() {
        // The current displayed amount is saved so that setAmountWithAnimation can animate from it
        // when this screen is shown again.
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        CommonCouponFragment commonCouponFragment = CommonCouponFragment.newInstance(recordKey, mView.getBaseActivity());
        // The listener sends "more discount" requests from the coupon screen back into
        // onPaymentOptionClick, which applies the same isLaunched and config checks.
        new CommonCouponPresenter(recordKey, commonCouponFragment, mPayData, mPayInfoModel, new CommonCouponPresenter.MoreDisCountListener() {
            @Override
            public void goToSelectPaymentMode() {
                onPaymentOptionClick();
            }
        });
        commonCouponFragment.start();
    }

    @Override
    public void goToSelectCoupon() {
        // Unlike goToSelectCommonCoupon, this does not save the displayed amount; onCouponClick
        // saves it before calling here.
        CouponFragment couponFragment = CouponFragment.create(recordKey, mView.getBaseActivity());
        new CouponPresenter(recordKey, couponFragment, mPayData, mPayInfoModel, new CouponPresenter.MoreDisCountListener() {
            @Override
            public void goToSelectPaymentMode() {
                onPaymentOptionClick();
            }
        });
        couponFragment.start();
    }

    @Override
    public void goToSelectPaymentMode(ChannelModel channelModel) {
        // The channel list opens only when ChannelModel.checkModelData accepts the model;
        // otherwise nothing happens.
        if (ChannelModel.checkModelData(channelModel)) {
            ChannelFragment channelFragment = ChannelFragment.newInstance(recordKey, mView.getBaseActivity(),  mPayData);
            new ChannelPresenter(recordKey, channelFragment, mPayData, channelModel, true, false);
            channelFragment.start();
        }
    }

    /**
     * Packs the response, control info, error message, pay data and host fragment into a
     * ServerGuideInfo, and lets GuideByServerUtil choose the next screen from data.getNextStep().
     * data must not be null, since getNextStep is called on it.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo control, String errorMessage) {
        ServerGuideInfo info = new ServerGuideInfo(mView.getBaseActivity());
        info.setPayData(this.mPayData);
        info.setErrorMessage(errorMessage);
        info.setNextStep(data.getNextStep());
        info.setData(data);
        info.setControlInfo(control);
        info.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, info, mPayInfoModel.getPayInfo());
    }

    private boolean initPayDataFail() {
        // The only start-up check: start() aborts when PayData has no counter processor.
        return mPayData.getCounterProcessor() == null;
    }

    /**
     * Must run before the update methods, because it is the single place that assigns mPayConfig.
     * It also enables the settings button and resets the payment mode to "please select".
     */
    public void initViewData() {
        mPayData.getControlViewUtil().setShowSetBtn(true);
        mPayConfig = mPayData.getPayConfig();
        mView.setPaymentModePleaseSelect();
    }

    /**
     * Add-new-card click. The certificate gate comes first. If the config supports quick card
     * binding and the CounterPresenter check passes, it queries quick-card info and stops there.
     * Otherwise it opens the card optimize list, but only when its model data checks out.
     */
    @Override
    public void onAddNewCardPayClick() {
        if (!checkQrLimit()) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter onAddNewCardPayClick() " + "!checkQrLimit()");
            return;
        }
        if (mPayConfig != null && mPayConfig.isSupQuickBindCard()) {
            CounterPresenter counterPresenter = new CounterPresenter(recordKey,
                    this.mView.getBaseActivity(),
                    this.mPayData,
                    true,
                    mPayConfig.getQuickBindCardTimeout());
            // When the CounterPresenter check fails, the method falls through to the card optimize
            // list instead of returning.
            if (!counterPresenter.isCheckFail()) {
                counterPresenter.queryQuickToCardInfo();
                return;
            }
        }
        // The label string is passed into the model for the card optimize list.
        CardOptimizeModel cardOptimizeModel = new CardOptimizeModel(recordKey, mPayData,
                mView.getBaseActivity().getString(R.string.jp_pay_card_optimize_use_all_bind_card));
        if (CardOptimizeModel.checkModelData(cardOptimizeModel)) {

            CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey, mView.getBaseActivity(), mPayData);
            new CardOptimizePresenter(recordKey, fragment, mPayData, cardOptimizeModel);
            fragment.start();
        }

    }

    @Override
    public void onCouponClick() {
        // Ignored while a pay attempt is running.
        if (isLaunched) {
            return;
        }
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        // When the channel still needs its coupons fetched, queryCouponList calls goToSelectCoupon
        // itself on success; otherwise the coupon screen opens at once.
        if (curPayChannel != null && curPayChannel.isNeedFetchCoupon()) {
            queryCouponList(curPayChannel.getToken());
        } else {
            goToSelectCoupon();
        }
    }

    @Override
    public void onErrorDialogMainClick(@NonNull LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo) {
        // The control info decides what the main button does, using this screen's fragment, pay
        // data and pay info.
        control.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mPayInfoModel.getPayInfo());
    }

    @Override
    public void onHelpImageClick() {
        mView.showHelpWebView(getHelpUrl());
    }

    /**
     * Ignored while a pay attempt is running. It saves the displayed amount and sets the full
     * installment flag on the model before the installment screen is opened.
     */
    @Override
    public void onInstallmentClick() {
        if (isLaunched) {
            return;
        }
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        mPayInfoModel.setFullFenQi(true);
        InstallmentFragment installmentFragment = InstallmentFragment.newInstance(recordKey, mView.getBaseActivity());
        new InstallmentPresenter(recordKey, installmentFragment, mPayData, mPayInfoModel);
        installmentFragment.start();
    }

    @Override
    public void onOrderDetailImageClick() {
        mView.showOrderDetail(getGoodsInfo());
    }

    @Override
    public void onPause() {
        // Saves the displayed amount on pause, so the next setAmountWithAnimation starts from what
        // the user last saw.
        if (mPayInfoModel != null) {
            mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        }
    }

    /**
     * Confirm click. The order is: certificate gate, counter processor check, write plan and
     * coupon values into the extra info, write the common coupon info, store the recommend status,
     * then the server-guided quick path or the local pay dispatch. The local dispatch checks the
     * commend pay way first, then password, then direct pay.
     */
    @Override
    public void onPayCheckClick() {
        if (!checkQrLimit()) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter onPayCheckClick() 需要安装数字证书");
            return;
        }
        if (mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter onPayCheckClick() mPayData.counterProcessor == null");
            return;
        }
        // May be null; the first branch below covers that by clearing the plan and coupon fields.
        LocalPayConfig.CPPayChannel cpPayChannel = mPayInfoModel.getCurPayChannel();
        // 处理一些优惠
        if (cpPayChannel != null && !cpPayChannel.getPlanInfo().isInvalid()) {
            // The default plan's installment supplies planId and planPayInfo. If it is not found,
            // both fields keep their earlier values.
            LocalPayConfig.ChannelInstallment channelInstallment = cpPayChannel.getChannelInstallment(cpPayChannel.getPlanInfo().getDefaultPlanId());
            if (channelInstallment != null) {
                mPayInfoModel.getPayInfo().getExtraInfo().setPlanId(channelInstallment.getPid());
                mPayInfoModel.getPayInfo().getExtraInfo().setPlanPayInfo(channelInstallment.getPlanPayInfo());
            }
            // Coupon use follows whether a default coupon id is set. Example: a default id of ""
            // makes useCoupon false, so couponId is written as "".
            cpPayChannel.setUseCoupon(!StringUtils.isEmpty((cpPayChannel.getCouponInfo().getDefaultCouponId())));
            if (cpPayChannel.isUseCoupon()) {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponId(cpPayChannel.getCouponInfo().getDefaultCouponId());
            } else {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponId("");
            }
        } else {
            // With no channel or an invalid plan, all three fields are cleared so values from an
            // earlier channel are not sent.
            mPayInfoModel.getPayInfo().getExtraInfo().setCouponId("");
            mPayInfoModel.getPayInfo().getExtraInfo().setPlanId("");
            mPayInfoModel.getPayInfo().getExtraInfo().setPlanPayInfo("");
        }

        // Writes couponPayInfo for the common coupon; for a null channel this call only logs.
        setCommonCouponPayInfo(cpPayChannel);

        // The status is stored only when the Record still asks to show the recommendation and
        // updateView has actually shown it (isShowRecommend). isSetRecommend comes from
        // updateChannel.
        if (RecordStore.getRecord(recordKey).isNeedShowRecommendPayTool()) {
            if (isShowRecommend) {
                if (isSetRecommend) {
                    RecordStore.getRecord(recordKey).setDefaultPaytoolRecommendStatus(DEFAULT_PAYTOOL_RECOMMEND_STATUS_SET);
                } else {
                    RecordStore.getRecord(recordKey).setDefaultPaytoolRecommendStatus(DEFAULT_PAYTOOL_RECOMMEND_STATUS_NO_SET);
                }
            }
        }

        // The server-guided quick path is handled by CounterPresenter.queryBtFastInfo. This branch
        // never reads or sets isLaunched.
        if (mPayData.isGuideByServer() && cpPayChannel != null && cpPayChannel.isBTQuick()) {
            CounterPresenter counterPresenter = new CounterPresenter(recordKey, mView.getBaseActivity(), mPayInfoModel.getPayInfo(),  mPayData, true);
            if (counterPresenter.isCheckFail()) {
                BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter onPayCheckClick() counterPresenter.isCheckFail()");
                return;
            }
            counterPresenter.queryBtFastInfo();
        } else {
            // The whole commend-pay-way dispatch is skipped when a launch is already running.
            // isLaunched is set before the branches, so a second click cannot get through.
            if (!isLaunched) {
                isLaunched = true;
                if (!StringUtils.isEmpty(cpPayChannel.getCommendPayWay())) {
                    // Small-free channel: the button is disabled, then pay() is called either
                    // after the risk signing or directly. The return keeps isLaunched true, and
                    // pay()'s callbacks clear it.
                    if ("smallfree".equals(cpPayChannel.getCommendPayWay())) {
                        if (cpPayChannel.isNeedTdSigned()) {
                            mView.setSureButtonDisabled();
                            getJDTDSecurityStringByType();
                        } else {
                            mView.setSureButtonDisabled();
                            pay("");
                        }
                        return;
                    } else {
                        // Face check needs the business id and token from the config. If the
                        // config is null, the method returns with isLaunched still true.
                        if (cpPayChannel.isNeedCheckFace()) {
                            BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter onPayCheckClick() 检测人脸");

                            if (this.mPayConfig == null) {
                                BuryManager.getEllaRia().e("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() mPayConfig == null");
                                return;
                            }

                            checkFacePay(this.mPayConfig.getFaceBusinessId(), this.mPayConfig.getFaceToken());
                            return;
                        } else if (cpPayChannel.isNeedCheckFingerprint()) {
                            BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter onPayCheckClick() 检测指纹");
                            checkFingerPay();
                            return;
                        } else if (cpPayChannel.isNeedCheckCardNumberAndPhone()) {
                            BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter onPayCheckClick() 无感绑卡卡号和手机号确认");
                            ((CounterActivity) mView.getBaseActivity()).toCheckCardAndPhone(cpPayChannel.getDefaultPayInfo(), mView.getBaseFragment(), false);
                            isLaunched = false;
                            return;
                        } else {
                            // When no check applies, isLaunched is cleared so the direct pay block
                            // below can set it again.
                            isLaunched = false;
                        }
                    }
                } else {
                    isLaunched = false;
                }
            }
            // Password check takes precedence over direct pay. If the outer block was skipped
            // because a launch was running, isLaunched is still true and the direct pay block is
            // skipped too.
            if (cpPayChannel.needCheck()) {
                BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter onPayCheckClick() 短密验证");
                checkPassword();
            } else {
                // Example: a channel with no commend pay way and needCheck() false reaches here
                // with isLaunched false, so it disables the button and starts pay.
                if (!isLaunched) {
                    mView.setSureButtonDisabled();
                    isLaunched = true;
                    if (cpPayChannel.isNeedTdSigned()) {
                        getJDTDSecurityStringByType();
                    } else {
                        pay("");
                    }
                    // The flag is cleared as soon as the pay or risk-code call returns. The
                    // callbacks in pay() also clear it when they finish.
                    isLaunched = false;
                }
            }
        }
    }

    @Override
    public void onPaymentOptionClick() {
        // Ignored while a pay attempt is running. A missing config shows a toast instead of
        // opening the list.
        if (isLaunched) {
            return;
        }
        if (mPayConfig == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter onPaymentOptionClick() mPayConfig == null toast = 数据错误");
            return;
        }
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        ChannelModel channelModel = prepareChannelModel();
        // When the config says more channels must be fetched, the list is loaded first and the
        // selection opens from that request's success callback.
        if (mPayConfig.isNeedFetchMore()) {
            queryPayChannelList(channelModel);
        } else {
            goToSelectPaymentMode(channelModel);
        }
    }

    @Override
    public void onProtocolClick() {
        // Returns without any view call unless the whole chain down to a non-empty protocol URL
        // exists.
        if (mPayConfig == null || mPayConfig.getOrderDisInfo() == null
                || mPayConfig.getOrderDisInfo().getSignTemplateInfo() == null
                || TextUtils.isEmpty(mPayConfig.getOrderDisInfo().getSignTemplateInfo().getProtocolUrl())) {
            return;
        }
        mView.onProtocolClick(mPayConfig.getOrderDisInfo().getSignTemplateInfo().getProtocolUrl());
    }

    /**
     * Fills the pay info and sends the pay request. The fields are the signed risk data, the pay
     * way type ("freepassword" for small-free channels, otherwise null), the business type and the
     * real-name tag. It reads mPayConfig and the current channel without null checks, so it needs
     * start() and a selected channel first.
     */
    @Override
    public void pay(String signedRiskData) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter pay() mPayData == null");
            return;
        }
        mPayInfoModel.getPayInfo().setTdSignedData(signedRiskData);
        if (mPayInfoModel.getCurPayChannel().isSmallFree()) {
            mPayInfoModel.getPayInfo().setPayWayType("freepassword");
        } else {
            mPayInfoModel.getPayInfo().setPayWayType(null);
        }
        mPayInfoModel.getPayInfo().setBusinessTypeToPayParam(mPayConfig.getBusinessType());
        // 实名认证校验标识
        mPayInfoModel.getPayInfo().setConfirmRealNameTag(mPayData.getConfirmRealNameTag());

        // The callback sets the loading state in showLoading and re-enables the button in
        // dismissLoading. Each failure path stops the animation, re-enables the button and clears
        // isLaunched. onSuccess sends the response to risk, SMS, face, password or success
        // handling.
        NetHelper.pay(recordKey, mView.getBaseActivity(), mPayInfoModel.getPayInfo(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void dismissLoading() {
                if (!mView.isAdded()) {
                    return;
                }
                mView.setSureButtonEnabled();
            }

            @MainThread
            @Override
            public void onException(@NonNull String type, @NonNull Throwable ex) {
                // Marks the pay status as failed and shows the exception type as a toast; there is
                // no isAdded check here.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mView.stopLoadingAnimation(false);
                ToastUtil.showText(type);
                mView.setSureButtonEnabled();
                isLaunched = false;
                BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter pay() onFailure() " + "message=" + type + " ");
            }

            @MainThread
            @Override
            public void showLoading() {
                mView.startLoadingAnimation("");
            }

            @MainThread
            @Override
            public void onFailure(int errType, @Nullable String code, @Nullable String type, @Nullable ControlInfo control) {
                // Logs before the isAdded check, so failures are recorded even for a detached
                // view. A control with a non-empty list opens an error dialog; otherwise the type
                // is shown as a toast.
                BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter pay() onVerifyFailure() " + "message=" + type + " errorCode=" + code + " control=" + control + " ");
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter pay() onVerifyFailure() !" + "mView.isViewAdded()");
                    return;
                }
                mView.stopLoadingAnimation(false);
                if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                    mView.showErrorDialog(type, LocalControlInfo.from(control));
                } else {
                    ToastUtil.showText(type);
                }
                mView.setSureButtonEnabled();
                isLaunched = false;
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String type, @Nullable ControlInfo control) {
                // toSMS clears isLaunched even when data is null, but opens the SMS screen only
                // for a non-null response.
                BuryWrapper.onEvent("RISK_REVERSION3");
                toSMS(data);
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String type, @Nullable ControlInfo control) {
                // A null response resets the UI before the isAdded check runs, so this branch
                // calls the view even when the fragment is detached.
                if (data == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                    BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter pay() onSuccess() data == null");
                    mView.stopLoadingAnimation(false);
                    mView.setSureButtonEnabled();
                    isLaunched = false;
                    return;
                }
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter pay() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // The new risk check is tested before any next-step string, so it takes precedence
                // over the SMS, face and success branches.
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    toRiskVerify(data);
                } else {
                    // In the server-guided flow, a response whose next step is an SMS verify is
                    // stored on PayData before the routing below.
                    if (mPayData.isGuideByServer()) {
                        if (LocalPayResponse.smsVerify(data.getNextStep())) {
                            mPayData.setPayResponse(data);
                        }
                    }
                    // 上行短信
                    if ("ConfirmUpSMS".equals(data.getNextStep())) {
                        BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter pay() onSuccess() 上行短信");
                        // Up-link SMS uses its own fragment type, built by toUPSMS.
                        toUPSMS(data);
                    } else if ("InputRiskDownSMS".equals(data.getNextStep())
                    || "InputRiskDownVoice".equals(data.getNextStep())) {
                        // 下行短信
                        BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter pay() onSuccess() 下行短信");
                        // Both the SMS and the voice variant of the down-link check go to the same
                        // toSMS screen.
                        toSMS(data);
                    } else if ("FaceDetect".equals(data.getNextStep())) {
                        // 人脸验证
                        mPayData.setPayResponse(data);
                        // The response is stored first, and the guide flag is set to false before
                        // the face fragment starts. The UI is then reset and isLaunched cleared,
                        // because the flow continues on the other screen.
                        GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
                        new GuideVerifyFacePayPresenter(recordKey, fragment, mPayInfoModel.getPayInfo(), mPayData);
                        mPayData.getControlViewUtil().setComePayGuide(false);
                        fragment.start();
                        mView.stopLoadingAnimation(false);
                        mView.setSureButtonEnabled();
                        isLaunched = false;
                        BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter pay() onSuccess()  人脸验证");
                    } else {
                        // All remaining next steps start from a stopped, successful loading state.
                        mView.stopLoadingAnimation(true);

                        // When the next step asks for a password check, the response is stored and
                        // the activity opens the password check screen with the current pay info.
                        if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                            mView.initBury(mPayData);
                            mPayData.setPayResponse(data);
                            ((CounterActivity) mView.getBaseActivity()).toPayCheck(
                                    mPayInfoModel.getPayInfo());
                            isLaunched = false;
                            BuryManager.getEllaRia().i("PAYWITHHOLDPRESENTER_INFO", "PayWithHoldPresenter pay() onSuccess() 免密降级");
                            return;
                        }

                        // In the server-guided flow the guide info is always saved. For small-free
                        // channels only the three success-like steps show the success animation;
                        // every other step, and every non-small-free result, goes to
                        // guideByServer.
                        if (mPayData.isGuideByServer()) {
                            isLaunched = false;
                            mPayData.saveServerGuideInfo(data);
                            if (mPayInfoModel.getCurPayChannel().isSmallFree()) {
                                switch (data.getNextStep()) {
                                    case "Success":
                                    case "Finish":
                                    case "JDP_FINISH":
                                        mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                        mView.startOkAnimation(data, true);
                                        break;
                                    default:
                                        guideByServer(data, LocalControlInfo.from(control), type);
                                        break;
                                }
                            } else {
                                guideByServer(data, LocalControlInfo.from(control), type);
                            }

                        } else {
                            // Outside the server-guided flow, any remaining next step counts as
                            // success. Example: a small-free channel returning a plain success
                            // plays the animation with the flag true.
                            mPayData.setPayStatus("JDP_PAY_SUCCESS");
                            mView.startOkAnimation(data, mPayInfoModel.getCurPayChannel().isSmallFree());
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the coupons for the given channel token in the "payIndex" scene. Progress is shown
     * and hidden around the request. A non-empty result is merged into the config's copy of the
     * current channel, and the coupon screen opens.
     */
    @Override
    public void queryCouponList(String payEnty) {
        NetHelper.fetchCouponInfo(recordKey, payEnty, "payIndex", new BusinessCallback<LocalChannelCouponList, Void>() {
            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onException(@NonNull String type, @NonNull Throwable ex) {
                ToastUtil.showText(type);
                // The exception type is shown as a toast; the view state is not otherwise changed.
                BuryManager.getEllaRia().e("PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX", "PayWithHoldPresenter queryCouponList onFailure 1370 msg=" + type);
            }

            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String code, @Nullable String type, @Nullable Void control) {
                ToastUtil.showText(type);
                BuryManager.getEllaRia().e("PAY_WITH_HOLD_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E", "PayWithHoldPresenter queryCouponList onFailure 1353 code=" + resultCode + " errorCode=" + code + " msg=" + type + " ctrl=" + control + " ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalChannelCouponList data, @Nullable String msg, @Nullable Void control) {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter queryCouponList() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // An empty or missing list goes through this callback's own onFailure, so the user
                // sees the message toast.
                if (data == null || ListUtil.isEmpty(data.getCouponList())) {
                    onFailure(1, "emptyData", msg, null);
                    BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter queryCouponList() onSuccess() data == null || ListUtil.isEmpty(data.couponList)");
                    return;
                }
                // The channel is looked up in mPayConfig by id instead of using the model's
                // object; that config object is then made the current channel.
                LocalPayConfig.CPPayChannel curPayChannel = mPayConfig.getPayChannel(mPayInfoModel.getCurPayChannel().getId());
                if (curPayChannel == null) {
                    BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter queryCouponList() onSuccess() payChannel == null");
                    return;
                }
                curPayChannel.getCouponInfo().updateCouponList(data.getCouponList());
                mPayInfoModel.setCurPayChannel(curPayChannel);
                // Clearing the fetch flag makes the next onCouponClick open the coupon screen
                // directly, without another request.
                curPayChannel.setNeedFetchCoupon(false);
                goToSelectCoupon();
            }
        });
    }

    /**
     * 设置带动画的金额（通用方法接口）
     */
    @Override
    public void setAmountWithAnimation(String displayAmount) {
        // Starts from the last shown amount, or from the order amount when nothing was saved.
        String lastAmount = mPayInfoModel.getLastShowAmount();
        if (TextUtils.isEmpty(lastAmount) && mPayConfig != null && mPayConfig.getOrderDisInfo() != null) {
            lastAmount = mPayConfig.getOrderDisInfo().getAmount();
        }

        // When the Record says the flow came from pay-with-hold and the current channel is the
        // add-new-card id, the animation always starts from the order amount.
        if (RecordStore.getRecord(recordKey).isFromPayWithHold() && mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null && "JDP_ADD_NEWCARD".equals(mPayInfoModel.getCurPayChannel().getId())) {
            lastAmount = mPayConfig.getOrderDisInfo().getAmount();
        }
        // Only one leading ¥ is removed. Example: "¥10.00" becomes "10.00", while "¥¥5" becomes
        // "¥5".
        if (lastAmount != null && lastAmount.startsWith("¥")) {
            lastAmount = lastAmount.substring(1);
        }
        if (displayAmount != null && displayAmount.startsWith("¥")) {
            displayAmount = displayAmount.substring(1);
        }
        // Animates only when both ends are non-empty. Example: last "¥10.00" and display "¥8.00"
        // animate from "10.00" to "8.00"; an empty last amount just sets "8.00".
        if (!TextUtils.isEmpty(lastAmount) && !TextUtils.isEmpty(displayAmount)) {
            mView.showAmountAnimation(lastAmount, displayAmount, AMOUNT_DURATION_TIME);
        } else {
            mView.setRealAmount(displayAmount);
        }
    }

    /**
     * Sets couponPayInfo in the extra info. It is "" when there is no discount info or coupon
     * label. It is the default coupon's pay info when a default is available and in use, the
     * not-use-now coupon's info when the user chose not to use it, and "" when no default is
     * available.
     */
    private void setCommonCouponPayInfo(LocalPayConfig.CPPayChannel cpPayChannel) {
        if (cpPayChannel == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter setCommonCouponPayInfo() failure() channel == null");
            return;
        }

        if (!cpPayChannel.hasDiscountOffInfo() || !cpPayChannel.getDiscountOffInfo().hasCouponLabel()) {
            mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
            return;
        }

        LocalPayConfig.CommonCouponInfo discountOffInfo = cpPayChannel.getDiscountOffInfo();
        if (discountOffInfo.hasAvailableDefaultCouponId()) {
            if (!discountOffInfo.isDoNotUseNow()) {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo(discountOffInfo.getDefaultCouponPayInfo());
            } else {
                // 选择了不使用优惠券的时候
                LocalPayConfig.CommonChannelCoupon notUseNowCommonCoupon = mPayInfoModel.getNotUseNowCommonCoupon();
                // The not-use-now coupon is read without a null check here; showCommonCouponInfo
                // does check it.
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo(notUseNowCommonCoupon.getCouponPayInfo());
            }
        } else {
            // 不选择公共优惠券的时候需要传空
            mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
        }
    }

    @Override
    public void showCommonCouponInfo(@NonNull LocalPayConfig.CommonCouponInfo couponInfo) {
        mView.showCommonCouponLabel(couponInfo.getCouponLabel());
        if (couponInfo.hasAvailableCouponNumberDesc()) {
            mView.showAvailableCommonCouponNumber(couponInfo.getCanUseCouponDesc());
        } else {
            mView.hideAvailableCommonCouponNumber();
        }
        if (couponInfo.hasAvailableDefaultCouponId()) {
            if (!couponInfo.isDoNotUseNow()) {
                // A default id can exist with no usable coupon; that case shows "not available"
                // instead of the prices.
                if (couponInfo.hasAvailableCoupon()) {
                    LocalPayConfig.CommonChannelCoupon defaultCommonCoupon = couponInfo.getDefaultCommonCoupon();
                    mView.updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(defaultCommonCoupon);
                    mView.setCommonCouponContentDesc(couponInfo.getDefaultCouponDesc());
                } else {
                    mView.setCommonCouponContentNotAvailable();
                }
            } else {
                LocalPayConfig.CommonChannelCoupon couponModel = mPayInfoModel.getNotUseNowCommonCoupon();
                // Only the real amount update depends on the coupon being present; the prices are
                // hidden and the do-not-use-now text is shown either way.
                if (couponModel != null) {
                    mView.setRealAmount(couponModel.getRealAmount());
                }
                mView.hideOriginPriceAndDiscountDesc();
                mView.setCommonCouponContentDoNotUseNow();
            }
        } else {
            mView.setCommonCouponContentNotAvailable();
        }
    }

    @Override
    public void start() {
        // Stops before any view setup when the counter processor is missing; the view is then left
        // uninitialized.
        if (initPayDataFail()) {
            String msg = "recommendData == null";
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayWithHoldPresenter start() " + msg);
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter start() " + msg);
            return;
        }
        mView.initView();
        // initViewData must come before updateViewAndListener, because the update methods read
        // mPayConfig.
        initViewData();
        mView.initListener();
        updateViewAndListener();
    }

    /**
     * Each description is shown only when the config flags it non-empty; otherwise the view keeps
     * its previous text. The account info appears only when the current channel has owner info.
     */
    @Override
    public void updateAmountAndAccountInfo() {
        if (mPayConfig.isOrderPayDescNotEmpty()) {
            mView.setPaymentReminders(mPayConfig.getOrderDisInfo().getOrderPayDesc());
        }
        if (mPayConfig.isOrderPayPromotionNotEmpty()) {
            mView.setOrderPromotionDesc("" + mPayConfig.getOrderDisInfo().getOrderPromotionDesc());
        }
        if (mPayConfig.isOrderForeignExchangeDescNotEmpty()) {
            mView.setOrderForeignExchangeDesc("" + mPayConfig.getOrderDisInfo().getOrderForexDesc());
        }
        if (mPayConfig.isGoodInfoNotEmpty()) {
            mView.showPaymentRemindersImage();
        }
        // 展示当前支付方式的账户信息
        if (mPayInfoModel.getCurPayChannel() == null) {
            mView.hideAccountInfo();
        } else if (mPayInfoModel.getCurPayChannel().isOwnerInfoNotEmpty()) {
            mView.setAccountInfo(mPayInfoModel.getCurPayChannel());
        } else {
            mView.hideAccountInfo();
        }

    }

    /**
     * Builds the confirm button text. Each later check overrides the earlier ones: "next" by
     * default, "settings" with no channel, "add card" for the add-card channel or an empty default
     * channel, "checking" or face text during a launch, and "determine" for the server-guided
     * quick channel. It returns the final text and also sets it on the view.
     */
    @Override
    public String updateBtnText() {
        String tempBtnText = mView.getStringResources(R.string.jp_pay_counter_next);
        LocalPayConfig.CPPayChannel cpPayChannel = mPayInfoModel.getCurPayChannel();
        if (cpPayChannel == null) {
            tempBtnText = mView.getStringResources(R.string.jp_pay_settings);
        }
        // 如果默认是添加新卡的情况
        if (cpPayChannel != null && cpPayChannel.isAddNewCardChannel()) {
            tempBtnText = mView.getStringResources(R.string.jp_pay_LocalPayConfig_type_addcard);
            mView.setSureButtonImageAsAddNewCard();
            mView.setAmountViewPositionWhenNewAddCardPay();
        }

        // An empty default channel forces the add-card text and image even when a current channel
        // exists.
        if (mPayConfig.isDefaultPayChannelEmpty()) {
            tempBtnText = mView.getStringResources(R.string.jp_pay_LocalPayConfig_type_addcard);
            mView.setSureButtonImageAsAddNewCard();
        }

        // Example: a fingerprint channel with isLaunched true shows the checking label, unless the
        // server-guided quick check below replaces it.
        if (cpPayChannel != null && isLaunched) {
            if (cpPayChannel.isNeedCheckFingerprint()) {
                tempBtnText = mView.getStringResources(R.string.jp_pay_show_checking);
            } else if (cpPayChannel.isNeedCheckFace()) {
                tempBtnText = mView.getStringResources(R.string.jp_pay_LocalPayConfig_type_face);
            }
        }
        if (mPayData != null && mPayData.isGuideByServer()) {
            if (cpPayChannel != null && cpPayChannel.isBTQuick()) {
                tempBtnText = mView.getStringResources(R.string.jp_pay_determine);
            }
        }
        mView.setSureButton(tempBtnText);
        return tempBtnText;
    }

    /**
     * Applies the recommended channel after the user accepts it. It stores the set choice and
     * marks a switch, so needShowRecommend turns false. It finds the recommended id in the common
     * channel list and then refreshes channel, view and listeners.
     */
    @Override
    public void updateChannel(boolean isSetWanted) {
        if (mPayConfig == null || mPayConfig.getRecommendData() == null || mPayConfig.getCommonPayChannelList() == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateChannel() mPayConfig == null\n" + "            || mPayConfig.getRecommendData() == null\n" + "            || mPayConfig.payChannelList == null");
            return;
        }
        isSetRecommend = isSetWanted;
        isHasSwitchBaitiao = true;

        String recommendPayWayId = mPayConfig.getRecommendData().getRecommendChannelId();
        // Used when no channel matches the recommended id. Because it is not null,
        // updateCurrentChannel takes the explicit-channel branch with this empty channel.
        LocalPayConfig.CPPayChannel rightPayChannel = LocalPayConfig.CPPayChannel.create();

        for (LocalPayConfig.CPPayChannel payChannel : mPayConfig.getCommonPayChannelList()) {
            if (!TextUtils.isEmpty(recommendPayWayId) && recommendPayWayId.equals(payChannel.getId())) {
                rightPayChannel = payChannel;
                break;
            }
        }
        // 先赋值payinfo再后续操作
        updateCurrentChannel(rightPayChannel);
        updateView();

        updateClickListener();
        mView.hideRecommendInfo();
    }

    @Override
    public void updateChannelAndProfit() {
        // Animates toward the order amount first.
        // updateRealPriceAndOriginPriceAndDiscountDescByDefault later animates again toward the
        // channel's real amount, and that later call is the one left on screen.
        if (mPayConfig != null && mPayConfig.getOrderDisInfo() != null) {
            String rightAmount = mPayConfig.getOrderDisInfo().getAmount();
            setAmountWithAnimation(rightAmount);
        }
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        if (curPayChannel == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateChannelAndProfit() curPayChannel == null");
            return;
        }
        if (!StringUtils.isEmpty(curPayChannel.getId())) {
            // The second argument marks the server-guided quick channel; all other channels with a
            // non-empty id get false.
            if (mPayData.isGuideByServer() && curPayChannel.isBTQuick()) {
                mView.setPaymentMode(curPayChannel, true);
            } else {
                mView.setPaymentMode(curPayChannel, false);
            }
        }
    }

    /**
     * Re-binds every click listener, then picks the confirm action from the current channel. No
     * channel or an empty id gives the option picker, the add-new-card id gives card adding, and
     * any other id gives the checked pay in onPayCheckClick.
     */
    @Override
    public void updateClickListener() {
        if (mPayInfoModel == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateClickListener() mPayInfoModel == null");
            return;
        }
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();

        mView.setChannelClickListenerToOptionClickListener();
        mView.setChannelClick();
        mView.setInstallmentClick();
        mView.setCouponClick();
        mView.setCommonCouponClick();

        if (curPayChannel == null || StringUtils.isEmpty(curPayChannel.getId())) {
            mView.setNextClick(CLICK_TYPE_OPTION);
        } else {
            // 前往新增卡支付
            if ("JDP_ADD_NEWCARD".equals(curPayChannel.getId())) {
                mView.setNextClick(CLICK_TYPE_ADD_BANK_CARD);
            } else {
                mView.setNextClick(CLICK_TYPE_CHECK_PAY);
            }
        }
    }

    /**
     * The common coupon block is shown only when a channel exists, it is not a BtAll channel, and
     * it has discount info with a coupon label. Every other case hides it.
     */
    @Override
    public void updateCommonCouponInfo() {
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        // 没有当前支付渠道的时候
        if (curPayChannel == null) {
            mView.hideCommonCouponInfo();
            return;
        }
        // 百条渠道不显示公共优惠券
        if (curPayChannel.isBtAll()) {
            mView.hideCommonCouponInfo();
            return;
        }

        // 如果不是百条渠道，就校验是否有discountOffInfo
        if (!curPayChannel.hasDiscountOffInfo()) {
            mView.hideCommonCouponInfo();
            return;
        }

        LocalPayConfig.CommonCouponInfo discountOffInfo = curPayChannel.getDiscountOffInfo();
        // 没有优惠券标签时不显示
        if (!discountOffInfo.hasCouponLabel()) {
            mView.hideCommonCouponInfo();
            return;
        }

        showCommonCouponInfo(discountOffInfo);
    }

    /**
     * Sets the coupon display for a plan in three passes. The first pass picks a text from the
     * flags. The second shows the default coupon for planId, or starts a plan fetch when there is
     * none. The third re-applies the not-available, no-coupon and do-not-use overrides, so the
     * last call wins.
     */
    @Override
    public void updateCouponInfo(String planId) {
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        // 没有当前支付渠道
        if (curPayChannel == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateCouponInfo() channel == null");
            return;
        }

        LocalPayConfig.CouponInfo couponInfo = curPayChannel.getCouponInfo();
        // 没有优惠券标签时不显示
        if (StringUtils.isEmpty(couponInfo.getCouponLabel())) {
            mView.hideCouponLayout();
            return;
        }
        mView.showCouponLabel(couponInfo.getCouponLabel());
        if (!StringUtils.isEmpty(couponInfo.getTotalCouponInfo())) {
            if (!StringUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
                if (curPayChannel.isUseCoupon()) {
                    if (StringUtils.isEmpty(couponInfo.getDefaultCouponId()) || !couponInfo.hasCoupon()) {
                        mView.setCouponContentPleaseChoose();
                    } else {
                        // Example: the default coupon exists, but its entry for this plan id has
                        // no available info, so the content falls back to "please choose".
                        LocalPayConfig.ChannelCoupon couponModel = couponInfo.getSelectedCouponBySelectPlanId(planId);

                        // 可用优惠券中-选中优惠券不可用
                        if (couponModel == null || !couponModel.hasAvailableInfo()) {
                            mView.setCouponContentPleaseChoose();
                        } else {
                            // 可用优惠券中-选中优惠券可用
                            mView.showCouponContent(couponModel.getInfo());
                        }
                    }
                } else {
                    mView.setCouponContentDoNotUseNow();
                }
            } else {
                mView.setCouponContentNotAvailable();
            }
        } else {
            mView.setCouponContentNoCoupon();
        }

        // 默认使用的优惠券
        LocalPayConfig.ChannelCoupon defaultCoupon = curPayChannel.getChannelCoupon(curPayChannel.getCouponInfo().getDefaultCouponId(), planId);
        // No default coupon for this plan: besides "please choose", a plan info request is started
        // for a synthetic disuse coupon so the amounts can be refreshed.
        if (defaultCoupon == null) {
            mView.setCouponContentPleaseChoose();
            // The synthetic coupon gets a fixed pid and canUse=true, so getPlanInfo's canUse check
            // passes.
            LocalPayConfig.ChannelCoupon disuseCoupon = LocalPayConfig.ChannelCoupon.create();
            disuseCoupon.setPid("JDPCOUPONDISUSE");
            disuseCoupon.setCanUse(true);
            getPlanInfo(disuseCoupon, mPayData, mPayInfoModel);
        } else {
            mView.showCouponContent(defaultCoupon.getInfo());
        }

        if (StringUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
            mView.setCouponContentNotAvailable();
        }
        if (StringUtils.isEmpty(couponInfo.getTotalCouponInfo())) {
            mView.setCouponContentNoCoupon();
        }
        if (!curPayChannel.isUseCoupon()) {
            mView.setCouponContentDoNotUseNow();
            mView.hidePayChannelDiscountInfo();
        }

        // Holds a plan result stored earlier by getPlanInfo. The request started above completes
        // later and is not reflected in this call.
        if (mPayInfoModel.getBaiTiaoPlaneAmountInfo() != null) {
            mView.updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(mPayInfoModel.getBaiTiaoPlaneAmountInfo());
        }

        mView.updateCouponTotalCanUse(couponInfo);
    }

    /**
     * With a channel given, its id becomes the config's default and it becomes current. With null,
     * the current channel is resolved from the config's default id. If that default differs from
     * the current channel's id, the real-name tag is cleared. A current BT channel also marks the
     * switch flag, so the recommendation stays hidden.
     */
    @Override
    public void updateCurrentChannel(LocalPayConfig.CPPayChannel rightPayChannel) {
        if (mPayData == null || mPayData.getPayConfig() == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateCurrentChannel() mPayData == null || mPayData.getPayConfig() == null");
            return;
        }
        if (rightPayChannel != null) {
            mPayData.getPayConfig().setDefaultPayChannel(rightPayChannel.getId());
            mPayInfoModel.setCurPayChannel(rightPayChannel);
        } else {
            if (!TextUtils.isEmpty(mPayConfig.getDefaultPayChannel()) && mPayInfoModel.getCurPayChannel() != null) {
                if (!mPayConfig.getDefaultPayChannel().equals(mPayInfoModel.getCurPayChannel().getId())) {
                    // Example: default id "A" while the current channel is "B" clears the tag, so
                    // pay() sends a null real-name tag.
                    mPayData.setConfirmRealNameTag(null);
                }
            } else {
                BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "defaultPayChannel is null or curPayChannel is null");
            }
            mPayInfoModel.setCurPayChannel(mPayConfig.getPayChannel(mPayConfig.getDefaultPayChannel()));
            if (mPayConfig.isCurrentBt()) {
                isHasSwitchBaitiao = true;
            }
        }
    }

    /**
     * Starts hidden. The label and default plan text appear only when the plan info is valid, and
     * then the coupon display is refreshed for the default plan id.
     */
    @Override
    public void updateInstallmentInfo() {
        mView.hideInstallmentInfo();
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        if (curPayChannel == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateInstallmentInfo() channel == null");
            return;
        }

        // 控制当前是否有可用的分期列表
        LocalPayConfig.PlaneInfo planInfo = curPayChannel.getPlanInfo();
        if (planInfo.isInvalid()) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateInstallmentInfo() planInfo == null || planInfo.isInvalid()");
            return;
        }
        mView.showInstallmentLabel(planInfo.getPlanLabel());
        LocalPayConfig.ChannelInstallment defaultPlan = curPayChannel.getChannelInstallment(planInfo.getDefaultPlanId());
        if (defaultPlan != null) {
            mView.showInstallmentContent(defaultPlan.getSelectInfo());
        }
        updateCouponInfo(planInfo.getDefaultPlanId());
    }

    @Override
    public void updateRealPriceAndOriginPriceAndDiscountDescByDefault() {
        // With no channel the price block is hidden; otherwise it shows the channel's real amount,
        // discount and should-pay texts.
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            mView.hideOriginPriceAndDiscountDesc();
            return;
        }
        mView.showOriginPriceAndDiscountDesc();
        setAmountWithAnimation(channel.getRealAmount());
        mView.setTopDiscountInfo(channel.getTopDiscountDesc());
        mView.setTopOriginPriceDesc(channel.getShouldPayDesc());
    }

    /**
     * Full screen refresh in a fixed order: button, channel and amounts, account, default prices,
     * installment or common coupon, recommendation, withhold text, button text, protocol.
     * updateBtnText runs near the end so it sees the channel chosen before this call.
     */
    @Override
    public void updateView() {

        mView.showSureButton();
        updateChannelAndProfit();
        updateAmountAndAccountInfo();
        updateRealPriceAndOriginPriceAndDiscountDescByDefault();
        if (mPayInfoModel.getCurPayChannel() != null) {
            // BtAll channels show installments and never the common coupon; other channels show
            // the common coupon and never installments.
            if (mPayInfoModel.getCurPayChannel().isBtAll()) {
                updateInstallmentInfo();
                mView.hideCommonCouponInfo();
            } else {
                updateCommonCouponInfo();
                mView.hideInstallmentInfo();
            }
        } else {
            mView.hideCommonCouponInfo();
            mView.hideInstallmentInfo();
        }

        if (needShowRecommend()) {
            // Once set, isShowRecommend stays true for this presenter; onPayCheckClick reads it to
            // decide whether to store the recommend status.
            isShowRecommend = true;
            mView.showRecommendInfo(mPayConfig.getRecommendData());
        } else {
            mView.hideRecommendInfo();
        }
        updateWithHoldText();
        updateBtnText();
        updateProtocolStatus();
    }

    private void updateViewAndListener() {
        // Passing null makes the channel come from the config's default id, not from a specific
        // choice.
        updateCurrentChannel(null);
        updateView();
        updateClickListener();
    }

    /**
     * Passes the merchant name, withhold content and current discount text to the view. Empty
     * strings are normalized to "", and the discount text is "" when there is no channel. Without
     * the sign template the view is left unchanged and only an error is logged.
     */
    private void updateWithHoldText() {
        if (mPayConfig != null
                && mPayConfig.getOrderDisInfo() != null
                && mPayConfig.getOrderDisInfo().getSignTemplateInfo() != null) {
            String merchantName = mPayConfig.getOrderDisInfo().getSignTemplateInfo().getMerchantName();
            String withholdContent = mPayConfig.getOrderDisInfo().getSignTemplateInfo().getWithholdContent();
            String topDiscountDesc = mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null ? mPayInfoModel.getCurPayChannel().getTopDiscountDesc() : "";
            merchantName = TextUtils.isEmpty(merchantName) ? "" : merchantName;
            withholdContent = TextUtils.isEmpty(withholdContent) ? "" : withholdContent;
            mView.initWithHoldText(merchantName, withholdContent, topDiscountDesc);
        } else {
            String msg = "mPayConfig != null\n" +
                    "        && mPayConfig.getOrderDisInfo() != null\n" +
                    "        && mPayConfig.getOrderDisInfo().getSignTemplateInfo() != null";
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateWithHoldText() " + msg);
        }

    }

    /**
     * The protocol line and its checked state are set only when both the name and the URL are
     * non-empty; otherwise the view is left unchanged.
     */
    private void updateProtocolStatus() {
        if (mPayConfig == null) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter updateProtocolStatus() mPayConfig == null");
            return;
        }
        if (mPayConfig.getOrderDisInfo() != null
                && mPayConfig.getOrderDisInfo().getSignTemplateInfo() != null
                && !TextUtils.isEmpty(mPayConfig.getOrderDisInfo().getSignTemplateInfo().getProtocolName())
                && !TextUtils.isEmpty(mPayConfig.getOrderDisInfo().getSignTemplateInfo().getProtocolUrl())) {

            String protocolName = mPayConfig.getOrderDisInfo().getSignTemplateInfo().getProtocolName();
            String protocolUrl = mPayConfig.getOrderDisInfo().getSignTemplateInfo().getProtocolUrl();
            mView.showProtocol(protocolName);
            mView.initCheckProtocol(true);
        }
    }

    private boolean needShowRecommend() {
        // Returns true only when recommend data exists, none of the first two rules applies, and
        // the Record still asks to show it. A missing config or missing recommend data returns
        // false.
        if (mPayConfig != null && mPayConfig.getRecommendData() != null) {
            // 1. 若当前交易支付方式为白条，则不显示
            if (mPayConfig.isCurrentBt()) {
                return false;
            }

            // 2. 若曾经切换过支付方式，则不显示
            if (isHasSwitchBaitiao) {
                return false;
            }

            // 3. 判断本地信息，是否展示过
            if (RecordStore.getRecord(recordKey).isNeedShowRecommendPayTool())
                return true;
        }
        return false;
    }

    /**
     * Builds the channel model from the config's channel list, the current channel id (null with
     * no channel) and the "other" title string. It reads mPayConfig without a null check;
     * onPaymentOptionClick checks for null first.
     */
    private ChannelModel prepareChannelModel() {
        List<LocalPayConfig.CPPayChannel> payChannelList = mPayConfig.getJPPayChannelList();
        String payChannelEntry = mPayInfoModel.getCurPayChannel() != null ? mPayInfoModel.getCurPayChannel().getId() : null;
        return new ChannelModel(payChannelList, payChannelEntry, mView.getBaseActivity().getString(R.string.pay_other));
    }

    /**
     * Loads the full channel list before opening the selection. A non-empty result replaces the
     * config's list, clears the fetch-more flag and opens the selection screen. An empty result
     * returns silently, with no toast.
     */
    private void queryPayChannelList(ChannelModel channelModel) {
        if (channelModel == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter queryPayChannelList() 数据错误");
            return;
        }
        NetHelper.fetchPayChannel(recordKey, new BusinessCallback<LocalPayChannelList, Void>() {
            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onException(@NonNull String type, @NonNull Throwable ex) {
                ToastUtil.showText(type);
                BuryManager.getEllaRia().e("PAY_WITH_HOLD_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX", "PayWithHoldPresenter queryPayChannelList onFailure 1712 msg=" + type);
            }

            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @MainThread
            @Override
            public void onFailure(int errType, @Nullable String code, @Nullable String type, @Nullable Void control) {
                ToastUtil.showText(type);
                BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter queryPayChannelList() onFailure() " + "code=" + errType + " errorCode=" + code + " msg=" + type + " ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayChannelList data, @Nullable String type, @Nullable Void control) {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter queryPayChannelList() onSuccess() !mView.isViewAdded()");
                    return;
                }
                if (data == null || ListUtil.isEmpty(data.getPayChannelList()) || mPayConfig == null) {
                    return;
                }
                // Clearing the flag makes the next onPaymentOptionClick open the selection
                // directly from the stored list.
                mPayConfig.setNeedFetchMore(false);
                mPayConfig.setPayChannelList(data.getPayChannelList());
                channelModel.setChannelList(data.getPayChannelList());
                goToSelectPaymentMode(channelModel);
            }
        });
    }

    /**
     * Fetches plan amounts for a coupon choice, sending the channel token, the coupon pid and pay
     * info, and the default plan id. Back is blocked while loading. On success it stores the
     * result and marks full installments. It also clears the selected coupon id, makes the coupon
     * the default and replaces the plan info. The view is not refreshed from here.
     */
    private void getPlanInfo(LocalPayConfig.ChannelCoupon optionItem, PayData payData, PayInfoModel payInfoModel) {
        // A missing or unusable coupon, a missing model or channel, or an invalid plan info skips
        // the request entirely.
        if (optionItem == null || !optionItem.isCanUse() || payInfoModel == null || payInfoModel.getCurPayChannel() == null || payInfoModel.getCurPayChannel()
                .getPlanInfo().isInvalid()) {
            BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter getPlanInfo() optionItem == null || !optionItem.canUse || payInfoModel == null");
            return;
        }
        NetHelper.fetchPlanInfo(recordKey, payInfoModel.getCurPayChannel().getToken(), optionItem.getPid(), optionItem.getCouponPayInfo(), payInfoModel
                .getCurPayChannel().getPlanInfo().getDefaultPlanId(), new BusinessCallback<LocalPlaneInfoResult, Void>() {
            @MainThread
            @Override
            public void dismissLoading() {
                payData.setCanBack(true);
            }

            @MainThread
            @Override
            public void onException(@NonNull String type, @NonNull Throwable ex) {
                ToastUtil.showText(type);
                BuryManager.getEllaRia().e("PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX", "PayWithHoldPresenter getPlanInfo onFailure 1469 msg=" + type);
            }

            @MainThread
            @Override
            public void showLoading() {
                payData.setCanBack(false);
            }

            @MainThread
            @Override
            public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrl) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("PAY_WITH_HOLD_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E", "PayWithHoldPresenter getPlanInfo onFailure 1452 code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + ctrl + " ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPlaneInfoResult data, @Nullable String msg, @Nullable Void control) {
                if (!mView.isAdded()) {
                    // Back is re-enabled before returning, because dismissLoading may not be the
                    // last call for a detached view.
                    payData.setCanBack(true);
                    BuryManager.getEllaRia().w("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter getPlanInfo() onSuccess() !mView.isViewAdded()");
                    return;
                }
                if (data == null || data.getPlanInfo() == null || ListUtil.isEmpty(data.getPlanInfo().getPlanList())) {
                    // An empty plan list goes through this callback's onFailure, so the message is
                    // shown as a toast.
                    onFailure(1, "emptyData", msg, null);
                    BuryManager.getEllaRia().e("PAYWITHHOLDPRESENTER_ERROR", "PayWithHoldPresenter getPlanInfo() onSuccess() data == null || data.planInfo == null || ListUtil.isEmpty(data.planInfo.planList)");
                    return;
                }
                mPayInfoModel.setBaiTiaoPlaneAmountInfo(data);
                mPayInfoModel.setFullFenQi(true);
                mPayInfoModel.setSelectCouponId("");
                if (mPayInfoModel.getCurPayChannel() != null) {
                    // The chosen coupon's pid becomes the channel's default coupon, so later
                    // updateCouponInfo calls look it up for the plan.
                    mPayInfoModel.getCurPayChannel().getCouponInfo().setDefaultCouponId(optionItem.getPid());
                    mPayInfoModel.getCurPayChannel().updatePlanInfo(data.getPlanInfo());
                }
            }
        });
    }

    /**
     * Stores the response on PayData, then hands a risk verify request to RiskVerifyManager. It
     * uses the compact view, no bank card verify, and the current channel. The confirm UI is reset
     * and isLaunched cleared, since the flow continues on that screen.
     */
    private void toRiskVerify(@NonNull LocalPayResponse data) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " PayWithHoldPresenter toRiskVerify() payData == null");
            return;
        }

        mPayData.setPayResponse(data);

        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, mPayInfoModel.getPayInfo());
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mPayInfoModel.getCurPayChannel());
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
        mView.stopLoadingAnimation(false);
        mView.setSureButtonEnabled();
        isLaunched = false;
    }

    /**
     * Clears isLaunched first, even for a null response. With data, it switches both the model and
     * the control util to the compact view. It then builds the SMS model from the current pay info
     * and response, and hands the fragment to the activity before resetting the confirm UI.
     */
    private void toSMS(LocalPayResponse data) {
        isLaunched = false;
        if (data != null) {

            mPayInfoModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);

            PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfoModel.getPayInfo(), data);
            smsModel.setUseFullView(false);
            new PaySMSPresenter(recordKey, fragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            mView.stopLoadingAnimation(false);
            mView.setSureButtonEnabled();
        }
    }

    /**
     * Same flow as toSMS but with the up-link SMS fragment and presenter. Here the SMS model's own
     * full-view flag is not set, unlike in toSMS.
     */
    private void toUPSMS(LocalPayResponse data) {
        isLaunched = false;
        if (data != null) {

            mPayInfoModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);

            PayUPSMSFragment fragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfoModel.getPayInfo(), data);
            new PayUPSMSPresenter(recordKey, fragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            mView.stopLoadingAnimation(false);
            mView.setSureButtonEnabled();
        }
    }
}
