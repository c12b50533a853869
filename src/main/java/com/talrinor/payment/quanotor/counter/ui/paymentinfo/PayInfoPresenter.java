/*
 * Drives the payment-information screen of the checkout counter. It reads the pay configuration
 * held in PayData, keeps the chosen pay channel in PayInfoModel, and pushes amounts, coupon,
 * installment, recommendation, banner and button state into the View. Taps on the View come back
 * here and either open a follow-up page or send the payment request through NetHelper.pay. A
 * follow-up page is a fragment paired with a freshly built presenter and then started: channel
 * list, coupons, installments, password, SMS, combined payment or card binding. The payment
 * response is routed by its next step. start must run first, and the isLaunched flag is shared by
 * click handlers, biometric callbacks and pay callbacks to hold off re-entry while a payment is
 * running.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BankCardInfo;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsMakeupFragment;
import com.talrinor.payment.quanotor.counter.btfactorsmakeup.BTFactorsMakeupPresenter;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceFragment;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceMode;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowancePresenter;
import com.talrinor.payment.quanotor.counter.ui.btbrandspliteforexternal.BtBrandUpgrade;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentPresenter;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.PayCombinationByFragment;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponFragment;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayChannelList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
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
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectType;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSMode;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryGoWuJinDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GetRefreshPreparePay;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.BioPayListener;

import java.util.List;

/**
 * Keeps no screen state of its own beyond a few flags: display changes go through mView, the
 * current selection lives in mPayInfoModel, and follow-up pages are handed the same recordKey and
 * mPayData so they act on the same payment.
 */
public class PayInfoPresenter implements PayInfoContract.Presenter {

    /**
     * Key into RecordStore; it is passed to the follow-up fragments, presenters and NetHelper
     * calls so they all resolve the same per-payment Record.
     */
    protected final int recordKey;
    /**
     * Looked up once in the constructor; several methods below call
     * RecordStore.getRecord(recordKey) again instead of reading this field.
     */
    protected final Record record;

    /**
     * The screen this presenter drives; it is also the source of the host activity and fragment
     * used to open other pages.
     */
    private final PayInfoContract.View mView;
    /**
     * Shared payment state: config, counter processor, back-button permission, pay status, saved
     * responses and server-guide mode.
     */
    private final PayData mPayData;
    //view相关的数据
    private LocalPayConfig mPayConfig;
    //model相关数据
    private PayInfoModel mPayInfoModel;

    /**
     * True while a payment attempt is being started or is in flight. The option, installment and
     * coupon taps return early while it is set, updateBtnText uses it to choose biometric button
     * text, and the failure paths of pay and the biometric listeners, finishPay, toSMS and toUPSMS
     * clear it.
     */
    private boolean isLaunched = false;
    /**
     * Becomes true once updateView has shown the recommendation; doPayCheckNext writes the
     * recommend status into the Record only when this is set.
     */
    private boolean isShowRecommend = false;
    /**
     * Last value given to updateChannel; doPayCheckNext turns it into the "1" or "0" recommend
     * status.
     */
    private boolean isSetRecommend = false;
    /**
     * Once true the recommendation block stays hidden for the life of this presenter, because
     * needShowRecommend requires it to be false. It is set by updateChannel, and by
     * updateCurrentChannel(null) when the config's current channel is a BT one.
     */
    private boolean isHasSwitchBaitiao = false;
    /**
     * Set by updateCurrentChannel(null) when the default channel id is "JDP_GOUWUJIN"; it is never
     * cleared.
     */
    private boolean isHasSwitchAllowance = false;
    /**
     * While true, updateBottomMarketing hides the bind-card banner even when the config asks for
     * it; the view sets it through setCloseBindCardRecommend.
     */
    private boolean isCloseBindCardRecommend = false;//close the marketing box

    // 金额滚动时间
    private static int AMOUNT_DURATION_TIME = 400;

    // 默认商品推荐信息 设置的状态
    private static final String DEFAULT_PAYTOOL_RECOMMEND_STATUS_SET = "1";
    /**
     * The two recommend status values doPayCheckNext stores in the Record: "1" when the
     * recommendation was accepted through updateChannel(true), "0" when it was shown but not
     * accepted.
     */
    private static final String DEFAULT_PAYTOOL_RECOMMEND_STATUS_NO_SET = "0";

    /**
     * Values passed to View.setNextClick by updateClickListener: 0 for the add-new-card channel, 1
     * when no channel is selected, 2 for a normal check and pay, 3 for a channel that needs
     * combined payment.
     */
    private static final int CLICK_TYPE_ADD_BANK_CARD = 0;
    private static final int CLICK_TYPE_OPTION = 1;
    private static final int CLICK_TYPE_COMBIN_PAY = 3;
    private static final int CLICK_TYPE_CHECK_PAY = 2;

    /**
     * Only stores its arguments and registers with the view; no view or network work happens until
     * start is called.
     */
    public PayInfoPresenter(int recordKey,
                            @NonNull PayInfoContract.View view,
                            @NonNull PayData payData,
                            @NonNull PayInfoModel payInfoModel) {
        this.recordKey = recordKey;
        // The Record must already exist in RecordStore for this key, because it is fetched here
        // rather than created.
        this.record = RecordStore.getRecord(recordKey);

        mView = view;
        mPayData = payData;
        mPayInfoModel = payInfoModel;

        // Registering last means the view can call back into a presenter whose fields are all
        // assigned.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Without a counter processor the screen is left untouched: nothing is initialised, no
        // channel is chosen and no listeners are set, and the case is only logged.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayInfoFragment start() recommendData == null");
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment start() recommendData == null");
            return;
        }
        // initViewData and updateViewAndListener both write into the view, so they run after
        // initView. updateViewAndListener comes last because it picks the current channel that
        // updateView and updateClickListener then read.
        mView.initView();
        initViewData();
        mView.initListener();
        updateViewAndListener();
    }

    /**
     * The counter processor is the one item start and onPayCheckClick refuse to work without.
     */
    public boolean initPayDataFail() {
        return mPayData.getCounterProcessor() == null;
    }

    /**
     * 初始化fragment数据
     */
    public void initViewData() {
        // Turns on the settings button in the shared control view before the page data is filled
        // in.
        mPayData.getControlViewUtil().setShowSetBtn(true);
//初始化界面数据

        mPayConfig = mPayData.getPayConfig();
        // mPayConfig is cached here and most later methods read the cache rather than
        // mPayData.getPayConfig(), so a config replaced in PayData is only picked up when this
        // method runs again. When the config is null, the title and Lego blocks are skipped and
        // only the "please select" mode is shown.
        if (mPayConfig != null) {
            if (mPayConfig.isPayTopDescNonEmpty()) {//订单名称
                mView.setTitleImageView(mPayConfig.getPayTopDesc());
            }

            if (mPayConfig.getLeGoInfoVo() != null) {   //乐高
                mView.setLego(mPayConfig.getLeGoInfoVo().getLegoDetailInfos());
            }
        }

        // Shows the "please select" payment mode first; updateChannelAndProfit replaces it once a
        // current channel exists.
        mView.setPaymentModePleaseSelect();//默认选择支付方式

    }

    /**
     * Passing null to updateCurrentChannel means "use the config's default channel" rather than a
     * user choice.
     */
    private void updateViewAndListener() {
        //设置默认支付方式
        updateCurrentChannel(null);
        updateView();
        updateClickListener();
    }

    /**
     * Back is allowed only when PayData exists and permits it; the pay and plan-info paths flip
     * that permission while requests run.
     */
    @Override
    public boolean canBack() {
        return mPayData != null && mPayData.isCanBack();
    }

    /**
     * Both cancelPay and finishPay cast the host activity to CounterActivity, so this screen works
     * only inside that activity; any other host throws ClassCastException.
     */
    @Override
    public void cancelPay() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    /**
     * After the activity has handled the response, back is allowed again and isLaunched is cleared
     * so the screen accepts a new attempt.
     */
    @Override
    public void finishPay(LocalPayResponse response) {
        ((CounterActivity) mView.getBaseActivity()).finishPay(response);
        mPayData.setCanBack(true);
        isLaunched = false;
    }

    /**
     * The help icon is offered only when the config carries a non-empty help URL; onHelpImageClick
     * relies on getHelpUrl returning "" otherwise.
     */
    @Override
    public boolean canShowHelpImage() {
        return mPayConfig != null && mPayConfig.isHelpUrlNotEmpty();
    }

    @Override
    public void onHelpImageClick() {
        mView.showHelpWebView(getHelpUrl());
    }

    /**
     * The control info decides what the main error-dialog button does; it gets the fragment,
     * PayData and current pay info so it can act on this payment.
     */
    @Override
    public void onErrorDialogMainClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo) {
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mPayInfoModel.getPayInfo());
    }

    /**
     * getGoodsInfo may hand null to showOrderDetail when the order has no goods block.
     */
    @Override
    public void onOrderDetailImageClick() {
        mView.showOrderDetail(getGoodsInfo());
    }

    /**
     * Saving the displayed amount lets setAmountWithAnimation start from what the user last saw
     * when this screen comes back.
     */
    @Override
    public void onPause() {
        if (mPayInfoModel != null) {
            mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        }
    }

    /**
     * updateChannelAndProfit animates toward the order amount and
     * updateRealPriceAndOriginPriceAndDiscountDescByDefault then toward the channel's real amount,
     * so the channel amount is what stays. Installment info and common coupon info exclude each
     * other: a BT channel shows installments, any other channel shows common coupons, and no
     * channel hides both.
     */
    @Override
    public void updateView() {
        mView.showSureButton();
        updateChannelAndProfit();
        updateAmountAndAccountInfo();
        updateRealPriceAndOriginPriceAndDiscountDescByDefault();
//若是白条支付
        if (mPayInfoModel.getCurPayChannel() != null) {
            if (mPayInfoModel.getCurPayChannel().isBtAll()) {
                updateInstallmentInfo();//更新分期数和折扣率的信息
                mView.hideCommonCouponInfo();
            } else {
                updateCommonCouponInfo();
                mView.hideInstallmentInfo();
            }
        } else {
            mView.hideCommonCouponInfo();
            mView.hideInstallmentInfo();
        }

        // The recommendation is shown only while needShowRecommend holds; once shown,
        // isShowRecommend stays true even if later updates hide the block.
        if (needShowRecommend()) {
            isShowRecommend = true;
            mView.showRecommendInfo(mPayConfig.getRecommendData());
        } else {
            mView.hideRecommendInfo();
        }

        // These four steps depend only on mPayConfig and the current channel, so their order among
        // themselves does not matter.
        updateAllowance();
        updateBtnText();
        updateProtocolStatus();
        updateBottomMarketing();
    }

    /**
     * 获取帮助的url
     */
    private String getHelpUrl() {
        // Returns "" rather than null when the config or its URL block is missing.
        if (mPayConfig != null && mPayConfig.getUrl() != null) {
            return mPayConfig.getUrl().getHelpUrl();
        }
        return "";
    }

    /**
     * 获取订单中的商品信息
     */
    private List<LocalPayConfig.GoodsInfo> getGoodsInfo() {
        // Returns null when there is no config or no order block, and the view receives that null
        // unchanged.
        if (mPayConfig != null && mPayConfig.getOrderDisInfo() != null) {
            return mPayConfig.getOrderDisInfo().getGoodsInfo();
        }
        return null;
    }

    /**
     * Hides both bottom banners, because only one of them may show at a time.
     */
    private void hideBottomMarketing() {
        mView.hideBindCardRecommend();
        mView.hideChannelRecommend();
    }

    /**
     * Priority order: a channel recommendation wins over a bind-card recommendation, and the
     * bind-card banner also needs isCloseBindCardRecommend to be false. Anything else, including a
     * missing config, hides both banners.
     */
    private void updateBottomMarketing() {
        if (mPayConfig == null) {
            hideBottomMarketing();
            return;
        }
        if (mPayConfig.hasBottomRecommend()) {
            if (mPayConfig.isChannelRecommend()) {
                updateChannelRecommend();
            } else if (mPayConfig.isBindCardRecommend() && !isCloseBindCardRecommend) {
                updateBindCardRecommend();
            } else {
                hideBottomMarketing();
            }
        } else {
            hideBottomMarketing();
        }
    }

    /**
     * The channel banner is pointless when the recommended channel is already selected, so it is
     * hidden then, and also when no channel is selected at all.
     */
    private void updateChannelRecommend() {
        if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null) {
            if (mPayConfig.getRecChannelId().equals(mPayInfoModel.getCurPayChannel().getId())) {
                mView.hideChannelRecommend();
            } else {
                mView.showChannelRecommend(mPayConfig.getBottomMarketingDesc(), mPayConfig.getBottomMarketingHighDesc());
            }
        } else {
            mView.hideChannelRecommend();
        }
    }

    /**
     * Shows the plain and highlighted marketing texts from the config unchanged.
     */
    private void updateBindCardRecommend() {
        mView.showBindCardRecommend(mPayConfig.getBottomMarketingDesc(), mPayConfig.getBottomMarketingHighDesc());
    }

    /**
     * 更新是否显示新客礼金的相关信息
     */
    private void updateAllowance() {
        // The allowance label appears only when the default channel id is "JDP_GOUWUJIN" and that
        // channel carries label info. With that id but no label, neither show nor hide is called
        // and the allowance view keeps its previous state.
        if ("JDP_GOUWUJIN".equals(mPayConfig.getDefaultPayChannel())) {
            LocalPayConfig.CPPayChannel channel = mPayConfig.getPayChannel("JDP_GOUWUJIN");
            if (channel != null && channel.getLabelInfo() != null) {
                mView.showAllowanceUseInfo(channel.getLabelInfo().getLabel(), channel.getLabelInfo().getDesc());
            }
        } else {
            mView.hideAllowance();
        }
    }

    /**
     * Four conditions must all hold: the config has recommend data, no BT switch has happened yet,
     * the config's current channel is not BT, and the Record asks for the pay-tool recommendation.
     */
    private boolean needShowRecommend() {
        return mPayConfig != null && mPayConfig.getRecommendData() != null && !isHasSwitchBaitiao && !mPayConfig.isCurrentBt() && RecordStore.getRecord(recordKey).isNeedShowRecommendPayTool();
    }

    private void updateProtocolStatus() {
        // The cross-border protocol row follows the config flag; without a config the row is left
        // as it was and the case is logged.
        if (mPayConfig == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateProtocolStatus() mPayConfig == null");
            return;
        }
        if (mPayConfig.needShowCrossBorderProtocol()) {
            mView.showCrossBorderProtocol();
        } else {
            mView.hideCrossBorderProtocol();
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void updateClickListener() {
        // Rewires the channel row, the installment, coupon and common-coupon rows, and the next
        // button for the current channel; updateChannel and onChannelRecommendClick call it again
        // after switching channels.
        if (mPayInfoModel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateClickListener() mPayInfoModel == null");
            return;
        }
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        // The channel row first gets the option listener and then loses it for the add-new-card
        // channel, so tapping the channel row does nothing while that channel is current.
        mView.setChannelClickListenerToOptionClickListener();
        if (curPayChannel != null && "JDP_ADD_NEWCARD".equals(curPayChannel.getId()))
            mView.setChannelClickListenerNull();

        mView.setChannelClick();
        mView.setInstallmentClick();
        mView.setCouponClick();
        mView.setCommonCouponClick();
        // Choosing the next-button type: id "JDP_ADD_NEWCARD" gives 0; another non-empty id gives
        // 3 when the channel needs combination, otherwise 2; a null channel or empty id gives 1.
        if (curPayChannel != null && !StringUtils.isEmpty(curPayChannel.getId())) {
            if ("JDP_ADD_NEWCARD".equals(curPayChannel.getId())) {
                mView.setNextClick(CLICK_TYPE_ADD_BANK_CARD);
            } else {
                if (curPayChannel.isNeedCombin()) {
                    mView.setNextClick(CLICK_TYPE_COMBIN_PAY);
                } else {
                    mView.setNextClick(CLICK_TYPE_CHECK_PAY);
                }
            }
        } else {
            mView.setNextClick(CLICK_TYPE_OPTION);
        }
    }

    /**
     * Two gates come first: checkQrLimit may open the certificate-install flow and stop here, and
     * a missing counter processor stops silently after logging.
     */
    @Override
    public void onPayCheckClick() {
        if (!checkQrLimit()) {  //验证登录限制是否需要安装数字证书
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPayCheckClick() 需要安装数字证书");
            return;
        }
        if (mPayData.getCounterProcessor() == null) {    //若没上传收银台
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPayCheckClick() mPayData.counterProcessor == null");
            return;
        }
        final LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        if (curPayChannel != null) {
            // A channel with BT collect info must first gather extra factors on their own page.
            // Payment continues only from that page's onNext, and its onCancel does nothing, so
            // the screen stays idle.
            final LocalPayConfig.BtCollectInfo btCollectInfo = curPayChannel.getBtCollectInfo();
            if (btCollectInfo != null) {
                final BTFactorsMakeupFragment fragment = new BTFactorsMakeupFragment(recordKey, mView.getBaseActivity());
                new BTFactorsMakeupPresenter(recordKey, fragment, btCollectInfo, curPayChannel, new BTFactorsMakeupPresenter.Callback() {
                    @Override
                    public void onNext() {
                        doPayCheckNext(curPayChannel);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                fragment.start();

                return;
            }
        }
        doPayCheckNext(curPayChannel);
    }

    /**
     * Continues a pay tap after the gates. It fills the request's extra info with plan and coupon
     * choices, records the recommend status, and handles guide-by-server special channels. It then
     * either starts a biometric or card check, opens the password page, or sends the payment
     * directly.
     */
    public void doPayCheckNext(LocalPayConfig.CPPayChannel curPayChannel) {
        //设置支付信息
        if (curPayChannel != null && !curPayChannel.getPlanInfo().isInvalid()) {
            LocalPayConfig.ChannelInstallment installment = curPayChannel.getChannelInstallment(curPayChannel.getPlanInfo().getDefaultPlanId());
            if (installment != null) {
                mPayInfoModel.getPayInfo().getExtraInfo().setPlanId(installment.getPid());
                mPayInfoModel.getPayInfo().getExtraInfo().setPlanPayInfo(installment.getPlanPayInfo());
            }
            // Whether a coupon is used follows from the default coupon id alone: an id of "" sets
            // useCoupon to false, and the request's coupon id becomes "" as well.
            curPayChannel.setUseCoupon(!StringUtils.isEmpty(curPayChannel.getCouponInfo().getDefaultCouponId()));
            if (curPayChannel.isUseCoupon()) {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponId(curPayChannel.getCouponInfo().getDefaultCouponId());
            } else {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponId("");
            }
        } else {
            mPayInfoModel.getPayInfo().getExtraInfo().setCouponId("");
            mPayInfoModel.getPayInfo().getExtraInfo().setPlanId("");
            mPayInfoModel.getPayInfo().getExtraInfo().setPlanPayInfo("");
        }
        // Runs even for a null channel, which only logs and leaves the common coupon pay info
        // unchanged.
        setCommonCouponPayInfo(curPayChannel);
        // The status is written only when the Record wants the recommendation and this screen
        // actually showed it; otherwise the stored status stays as it was.
        if (RecordStore.getRecord(recordKey).isNeedShowRecommendPayTool()) {
            if (isShowRecommend) {
                if (isSetRecommend) {
                    RecordStore.getRecord(recordKey).setDefaultPaytoolRecommendStatus(DEFAULT_PAYTOOL_RECOMMEND_STATUS_SET);
                } else {
                    RecordStore.getRecord(recordKey).setDefaultPaytoolRecommendStatus(DEFAULT_PAYTOOL_RECOMMEND_STATUS_NO_SET);
                }
            }
        }

        // In server-guide mode, a BT quick channel and a channel with the upgrade flag each hand
        // off to their own flow and return, so no payment request is sent from here. If the
        // CounterPresenter check fails, the tap ends after a log.
        if (mPayData.isGuideByServer() && curPayChannel != null) {
            if (curPayChannel.isBTQuick()) {
                //走下一步流程
                CounterPresenter counterPresenter = new CounterPresenter(recordKey, mView.getBaseActivity(),
                        mPayInfoModel.getPayInfo(), mPayData, true);
                if (counterPresenter.isCheckFail()) {
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPayCheckClick() counterPresenter.isCheckFail()");
                    return;
                }
                counterPresenter.queryBtFastInfo();
                return;
            } else if (curPayChannel.getSxUpgradeXdFlag()) {
                BuryManager.getEllaRia().onEvent("BT_EXTERNAL_UPGRADE_EVOKR");
                BtBrandUpgrade btUpgrade = new BtBrandUpgrade(recordKey, mView.getBaseActivity(), mPayData, mPayInfoModel.getPayInfo(), curPayChannel);
                btUpgrade.upgradeQuery();
                return;
            }
        }
        // Entered only when no attempt is running. For "smallfree" the button is disabled and
        // payment starts, through a risk code first if TD signing is needed, and isLaunched stays
        // true until the pay callbacks clear it. Face and fingerprint also keep it set until their
        // listener reports failure. The card-and-phone check and every other way clear it and,
        // except card-and-phone, fall through to the password or direct-pay step.
        if (!isLaunched) {
            isLaunched = true;
            if (curPayChannel != null && !StringUtils.isEmpty(curPayChannel.getCommendPayWay())) {

                if ("smallfree".equals(curPayChannel.getCommendPayWay())) {
                    if (curPayChannel.isNeedTdSigned()) {
                        mView.setSureButtonDisabled();
                        getJDTDSecurityStringByType();
                    } else {
                        mView.setSureButtonDisabled();
                        pay("");
                    }
                    return;
                }
                if (curPayChannel.isNeedCheckFace()) { // 检测人脸
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() 检测人脸");
                    if (mPayConfig == null) {
                        BuryManager.getEllaRia().e("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() mPayConfig == null");
                        return;
                    }
                    checkFacePay(mPayConfig.getFaceBusinessId(), mPayConfig.getFaceToken());
                    return;
                } else if (curPayChannel.isNeedCheckFingerprint()) { // 检测指纹
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() 检测指纹");
                    checkFingerPay();
                    return;
                } else if (curPayChannel.isNeedCheckCardNumberAndPhone()) { // 无感绑卡卡号和手机号确认
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() 无感绑卡卡号和手机号确认");
                    ((CounterActivity) mView.getBaseActivity()).toCheckCardAndPhone(curPayChannel.getDefaultPayInfo(), mView.getBaseFragment(), false);
                    isLaunched = false;
                    return;
                } else {
                    isLaunched = false;
                }
            }
            isLaunched = false;
        }

        // If isLaunched was already true on entry, the step above is skipped and a direct payment
        // is not started again; only a channel that needs checking still opens the password page.
        if (curPayChannel != null && curPayChannel.needCheck()) {
            //判断是否需要检测小额免密/快捷支付
            BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter onPayCheckClick() 短密验证");
            checkPassword();
        } else {
            if (!isLaunched) {
                //进行支付
                mView.setSureButtonDisabled();
                isLaunched = true;
                // pay and getJDTDSecurityStringByType only start asynchronous work, so isLaunched
                // is cleared again as soon as they return.
                if (curPayChannel != null && curPayChannel.isNeedTdSigned()) {
                    getJDTDSecurityStringByType();
                } else {
                    pay("");
                }
                isLaunched = false;
            }
        }
    }

    /**
     * Ignored while an attempt is running. A missing config shows a toast and stops.
     */
    @Override
    public void onPaymentOptionClick() {
        if (isLaunched) {
            return;
        }
        if (mPayConfig == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onPaymentOptionClick() mPayConfig == null toast = " + "数据错误");
            return;
        }

        // The displayed amount is saved before leaving, so the amount animation on return starts
        // from it.
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());

        ChannelModel model = prepareChannelModel();

        // When the config says the channel list is incomplete, the full list is fetched first; the
        // success path clears the flag, so later taps open the list without a request.
        if (mPayConfig.isNeedFetchMore()) {
            queryPayChannelList(model);
        } else {
            goToSelectPaymentMode(model);

        }
    }

    private ChannelModel prepareChannelModel() {

        // The current channel id stays null when nothing is selected, which lets the list page
        // open without a preselected entry.
        List<LocalPayConfig.CPPayChannel> payChannelList = mPayConfig.getJPPayChannelList();
        String curPayChannelId = null;
        if (mPayInfoModel.getCurPayChannel() != null) {
            curPayChannelId = mPayInfoModel.getCurPayChannel().getId();
        }

        return new ChannelModel(payChannelList, curPayChannelId, mView.getBaseActivity().getString(2131820952));
    }

    /**
     * 查询支付方式列表
     */
    private void queryPayChannelList(ChannelModel model) {

        // A null model shows a toast and makes no request.
        if (model == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryPayChannelList() 数据错误");
            return;
        }

        // Loading callbacks drive the view's progress indicator. Failures and exceptions show the
        // server message as a toast, and no list page opens.
        NetHelper.fetchPayChannel(recordKey, new BusinessCallback<LocalPayChannelList, Void>() {

            @Override
            @MainThread
            public void showLoading() {

                mView.showProgress();

            }

            @Override
            @MainThread
            public void dismissLoading() {

                mView.dismissProgress();

            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayChannelList data, @Nullable String message, @Nullable Void control) {

                // A result that arrives after the view has been detached is dropped, so no page is
                // opened on a dead screen.
                if (!mView.isAdded()) {

                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryPayChannelList() onSuccess() !mView.isViewAdded()");
                    return;
                }

                // An empty or missing list, or a config that is gone, ends quietly: no page opens
                // and needFetchMore stays true, so the next tap fetches again.
                if (data == null || ListUtil.isEmpty(data.getPayChannelList()) || mPayConfig == null) {

                    return;
                }

                // The fetched list replaces the config's list and the model's list together, so
                // the list page and later lookups by id see the same channels.
                mPayConfig.setNeedFetchMore(false);
                mPayConfig.setPayChannelList(data.getPayChannelList());
                model.setChannelList(data.getPayChannelList());

                goToSelectPaymentMode(model);

            }

            @Override
            @MainThread
            public void onFailure(int requestCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {

                // The server message is shown as it arrives, including when it is null.
                ToastUtil.showText(message);

                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryPayChannelList() onFailure()" +
                        " code=" + requestCode +
                        " errorCode=" + errorCode +
                        " msg=" + message +
                        " ");

            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {

                ToastUtil.showText(message);

                BuryManager.getEllaRia().e("PAY_INFO_PRESENTER_QUERY_PAY_CHANNEL_LIST_ON_FAILURE_EX",
                        "PayInfoPresenter queryPayChannelList onFailure 1814 msg=" + message);

            }

        });

    }

    /**
     * 进入选择支付方式页面
     *
     * @param model 选择支付方式 model
     */
    @Override
    public void goToSelectPaymentMode(ChannelModel model) {

        // The list page opens only when ChannelModel.checkModelData accepts the model; otherwise
        // the tap has no visible effect.
        if (ChannelModel.checkModelData(model)) {

            ChannelFragment fragment = ChannelFragment.newInstance(recordKey, mView.getBaseActivity(), mPayData);
            // The presenter is not kept here; it is built for the fragment, which is started right
            // after.
            new ChannelPresenter(recordKey, fragment, mPayData, model, true, false);
            fragment.start();

        }

    }

    /**
     * 去白条的分期选择页面或者折扣率的签订页面
     */
    @Override
    public void onInstallmentClick() {
        // Returns early while an attempt is running. The amount is saved for the return animation
        // and full-installment mode is turned on before the installment page is built.
        if (isLaunched)
            return;
        //在跳转到分期付款的时候保存显示的金额
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        mPayInfoModel.setFullFenQi(true);
        InstallmentFragment fragment = InstallmentFragment.newInstance(recordKey, mView.getBaseActivity());

        new InstallmentPresenter(recordKey, fragment, mPayData, mPayInfoModel);
        //进入下一步
        fragment.start();
    }

    /**
     * Returns early while an attempt is running. Coupons are fetched with the channel token when
     * the channel says they are not loaded yet; otherwise the coupon page opens directly.
     */
    @Override
    public void onCouponClick() {
        if (isLaunched)
            return;
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());
        LocalPayConfig.CPPayChannel payChannel = mPayInfoModel.getCurPayChannel();
        if (payChannel != null && payChannel.isNeedFetchCoupon()) {
            queryCouponList(payChannel.getToken());
        } else {
            goToSelectCoupon();
        }
    }

    /**
     * The coupon page's "more discounts" action goes back through onPaymentOptionClick, so the
     * same isLaunched and config checks apply as for a direct tap.
     */
    @Override
    public void goToSelectCoupon() {
        CouponFragment fragment = CouponFragment.create(recordKey, mView.getBaseActivity());

        new CouponPresenter(recordKey, fragment, mPayData, mPayInfoModel, new CouponPresenter.MoreDisCountListener() {
            @Override
            public void goToSelectPaymentMode() {
                PayInfoPresenter.this.onPaymentOptionClick();
            }
        });

        fragment.start();
    }

    @Override
    public void queryCouponList(final String token) {
        // The request is made with the scene value "payIndex" and the channel token it was given.
        NetHelper.fetchCouponInfo(recordKey, token, "payIndex", new BusinessCallback<LocalChannelCouponList, Void>() {

            @Override
            @MainThread
            public void showLoading() {

                mView.showProgress();

            }

            @Override
            @MainThread
            public void dismissLoading() {

                mView.dismissProgress();

            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalChannelCouponList data, @Nullable String message, @Nullable Void control) {

                // A result arriving after the view is detached is dropped.
                if (!mView.isAdded()) {

                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryCouponList() onSuccess() !mView.isViewAdded()");
                    return;
                }

                // An empty list is turned into a failure with code 1 and "emptyData", so the user
                // sees the server message as a toast and no coupon page opens.
                if (data == null || ListUtil.isEmpty(data.getCouponList())) {

                    onFailure(1, "emptyData", message, null);
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryCouponList() onSuccess() data == null || ListUtil.isEmpty(data.couponList)");
                    return;

                }

                // The channel is looked up again in the config by the current id, filled with the
                // fetched coupons and made current. needFetchCoupon is cleared so the next coupon
                // tap skips the request.
                LocalPayConfig.CPPayChannel channel = mPayConfig.getPayChannel(mPayInfoModel.getCurPayChannel().getId());
                if (channel == null) {
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter queryCouponList() onSuccess() payChannel == null");
                    return;
                }
                channel.getCouponInfo().updateCouponList(data.getCouponList());
                mPayInfoModel.setCurPayChannel(channel);
                channel.setNeedFetchCoupon(false);
                goToSelectCoupon();

            }

            @Override
            @MainThread
            public void onFailure(int requestCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {

                ToastUtil.showText(message);

                BuryManager.getEllaRia().e("PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E", "PayInfoPresenter queryCouponList onFailure 1469" +
                        " code=" + requestCode +
                        " errorCode=" + errorCode +
                        " msg=" + message +
                        " ctrl=" + control +
                        " ");

            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {

                ToastUtil.showText(message);

                BuryManager.getEllaRia().e("PAY_INFO_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX",
                        "PayInfoPresenter queryCouponList onFailure 1486 msg=" + message);

            }

        });
    }

    /**
     * Applies only when the config sets the QR login limit. The certificate check result is stored
     * in the Record; when no certificate exists, the SMS page opens in certificate-install mode
     * with an empty CPPayInfo and a fresh response, and false tells the caller to stop. A null
     * config or no limit returns true.
     */
    private boolean checkQrLimit() {

        if (mPayConfig != null && mPayConfig.isQrCodeLimit()) { //判断快捷验证是否超过登录限制
            Record jdPayRecord = RecordStore.getRecord(recordKey);
            // 证书存在
            boolean isCertExists = CertUtil.checkCertExists(recordKey, mView.getBaseActivity(), true);
            jdPayRecord.setCertExists(isCertExists);
            if (!jdPayRecord.isCertExists()) {
                SMSModel smsModel = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
                smsModel.setUseFullView(true);
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
                new PaySMSPresenterDigitalCer(recordKey, fragment, mPayData, smsModel, "INSTALL_CERT_FOR_PAY");
                fragment.start();
                return false;    //返回false，不执行当前点击事件action
            }
        }
        return true;    //执行当前点击事件action
    }

    /**
     * The shared password tip is cleared before the model is initialised. When model.init returns
     * false, no password page opens and the tap ends there.
     */
    private void checkPassword() {

        PayCheckPasswordModel model = new PayCheckPasswordModel();

        mPayData.clearPwdCommonTip();

        if (model.init(mPayData, mPayInfoModel.getPayInfo())) {
            PayCheckPasswordFragment fragment = new PayCheckPasswordFragment(recordKey, mView.getBaseActivity());
            // 创建Presenter
            new PayCheckPasswordPresenter(recordKey, fragment, model, mPayData);
            fragment.start();
        }
    }

    /**
     * The loading animation starts before the activity runs face verification with the given
     * business id and token. On failure the button is re-enabled and isLaunched cleared, unless
     * the view is detached. On finish, back is blocked and the success animation runs with the
     * response.
     */
    private void checkFacePay(String bid, String token) {
        BioPayListener bioPayListener = new BioPayListener() {
            @Override
            public void failure() {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoFragment checkFacePay() failure() !mView.isViewAdded()");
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
        mView.startLoadingAnimation("jdFacePay");
        ((CounterActivity) mView.getBaseActivity()).toCheckFace(bioPayListener, true, bid, token);
    }

    /**
     * Same contract as checkFacePay, with a different animation tag and the activity's fingerprint
     * check; isLaunched stays set until failure is reported.
     */
    private void checkFingerPay() {
        //检测指纹
        BioPayListener bioPayListener = new BioPayListener() {
            @Override
            public void failure() {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoFragment checkFingerPay() failure() !mView.isViewAdded()");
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
     * 按服务端指导的下一步跳转
     */
    private void guideByServer(LocalPayResponse response, @Nullable LocalControlInfo controlInfo, String message) {
        // Packs the response, its next step, the control info and the error message into a
        // ServerGuideInfo; GuideByServerUtil then opens the fragment that next step calls for,
        // with the current pay info.
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(message);
        serverGuideInfo.setNextStep(response.getNextStep());
        serverGuideInfo.setData(response);
        serverGuideInfo.setControlInfo(controlInfo);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mPayInfoModel.getPayInfo());
    }

    /**
     * 进入风险验证流程
     */
    private void toRiskVerify(@NonNull LocalPayResponse response) {
        // The response is stored in PayData before the risk flow starts so that flow can read it.
        // The flow is opened in non-full view and not as bank-card verification, with the current
        // channel attached. Afterwards the loading animation stops and the button is re-enabled.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " PayInfoPresenter toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(response);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, response, mPayInfoModel.getPayInfo());
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mPayInfoModel.getCurPayChannel());
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
        mView.stopLoadingAnimation(false);
        mView.setSureButtonEnabled();
    }

    /**
     * isLaunched is cleared first, even for a null response. With null, nothing else happens and
     * the loading animation and disabled button are left as they were. Otherwise an SYL response
     * opens the protocol SMS page and any other opens the normal SMS page, both in non-full view.
     */
    private void toSMS(final LocalPayResponse response) {
        isLaunched = false;
        if (response != null) {
            mPayInfoModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);
            if (response.isSYL()) {

                PayProtocolSMSFragment payProtocolSMSFragment = new PayProtocolSMSFragment(recordKey, mView.getBaseActivity(), true);
                PayProtocolSMSMode payProtocolSMSMode = new PayProtocolSMSMode(mPayData, mPayInfoModel.getPayInfo(), response);
                new PayProtocolSMSPresenter(recordKey, payProtocolSMSFragment, mPayData, payProtocolSMSMode);
                ((CounterActivity) mView.getBaseActivity()).toSMS(payProtocolSMSFragment);
            } else {
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
                SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfoModel.getPayInfo(), response);
                smsModel.setUseFullView(false);
                new PaySMSPresenter(recordKey, fragment, mPayData, smsModel);
                ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            }
            mView.stopLoadingAnimation(false);
            mView.setSureButtonEnabled();
        }
    }

    /**
     * 跳到上行短信
     */
    private void toUPSMS(final LocalPayResponse response) {
        // Same shape as toSMS but always opens the upstream SMS page; a null response only clears
        // isLaunched.
        isLaunched = false;
        if (response != null) {
            mPayInfoModel.setUseFullView(false);
            mPayData.getControlViewUtil().setUseFullView(false);
            PayUPSMSFragment fragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfoModel.getPayInfo(), response);
            new PayUPSMSPresenter(recordKey, fragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
            mView.stopLoadingAnimation(false);
            mView.setSureButtonEnabled();
        }
    }

    /**
     * Decides the common-coupon pay info sent with the request. A coupon label with an available
     * default id yields the default coupon's pay info, or the "do not use now" coupon's when that
     * is chosen. Any other case yields "".
     */
    private void setCommonCouponPayInfo(LocalPayConfig.CPPayChannel channel) {
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment setCommonCouponPayInfo() failure() channel == null");
            return;
        }
        if (channel.hasDiscountOffInfo() && channel.getDiscountOffInfo().hasCouponLabel()) {
            LocalPayConfig.CommonCouponInfo commonCouponInfo = channel.getDiscountOffInfo();
            if (commonCouponInfo.hasAvailableDefaultCouponId()) {
                if (!commonCouponInfo.isDoNotUseNow()) {
                    mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo(commonCouponInfo.getDefaultCouponPayInfo());
                } else {
                    mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo(mPayInfoModel.getNotUseNowCommonCoupon().getCouponPayInfo());
                }
            } else {
                mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
            }
        } else {
            mPayInfoModel.getPayInfo().getExtraInfo().setCouponPayInfo("");
        }
    }

    @Override
    public void updateCouponInfo(String planId) {
        // Without a current channel the coupon area is left unchanged and the case is logged.
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateCouponInfo() channel == null");
            return;
        }
        LocalPayConfig.CouponInfo coupon = channel.getCouponInfo();
        // With no coupon label the whole coupon layout is hidden. Otherwise the first nested pass
        // picks one of "please choose", the selected coupon, "do not use now", "not available" or
        // "no coupon".
        if (!StringUtils.isEmpty(coupon.getCouponLabel())) {
            mView.showCouponLabel(coupon.getCouponLabel());
            if (!StringUtils.isEmpty(coupon.getTotalCouponInfo())) {    //查看本支付方式 是否有优惠券或优惠劵数量
                if (!StringUtils.isEmpty(coupon.getCanUseCouponDesc())) {   //查看本支付方式 是否有可用优惠券或可用优惠券数量
                    if (channel.isUseCoupon()) {
                        if (!StringUtils.isEmpty(coupon.getDefaultCouponId()) && coupon.hasCoupon()) {      //是否设置了优惠券 如果设置了
                            LocalPayConfig.ChannelCoupon selectItem = coupon.getSelectedCouponBySelectPlanId(planId);     //选中的优惠券
                            if (selectItem != null && selectItem.hasAvailableInfo()) {      //如果获取不到选中 或者选中的不能使用，就显示‘请选择’
                                mView.showCouponContent(selectItem.getInfo());//否则显示选中优惠券
                            } else {
                                mView.setCouponContentPleaseChoose();
                            }
                        } else { //如果没设置优惠券，就显示‘请选择’
                            mView.setCouponContentPleaseChoose();
                        }
                    } else { //如果不使用优惠券，需要显示不使用现金优惠券
                        mView.setCouponContentDoNotUseNow();
                    }
                } else { //如果没有可用优惠券或可用优惠券数量，显示‘暂无可用优惠券’
                    mView.setCouponContentNotAvailable();
                }
            } else { //如果没有优惠券或优惠券数量，显示‘暂无优惠券’
                mView.setCouponContentNoCoupon();
            }

            // A second pass can overwrite the first. It looks up the default coupon for this plan;
            // when none exists it shows "please choose" and requests plan info for a placeholder
            // coupon with pid "JDPCOUPONDISUSE" marked usable. The checks after it then override
            // in turn, so a channel not using coupons always ends on "do not use now".
            LocalPayConfig.ChannelCoupon channelCoupon = channel.getChannelCoupon(channel.getCouponInfo().getDefaultCouponId(), planId);
            if (channelCoupon == null) {//如果默认channelCoupon为null 显示请选择
                mView.setCouponContentPleaseChoose();
                channelCoupon = LocalPayConfig.ChannelCoupon.create();
                channelCoupon.setPid("JDPCOUPONDISUSE");
                channelCoupon.setCanUse(true);
                getPlanInfo(channelCoupon, mPayData, mPayInfoModel);
            } else {//否则给出优惠券信息
                mView.showCouponContent(channelCoupon.getInfo());//否则显示选中优惠券
            }
            if (StringUtils.isEmpty(coupon.getCanUseCouponDesc())) {
                mView.setCouponContentNotAvailable();
            }

            if (StringUtils.isEmpty(coupon.getTotalCouponInfo())) {
                mView.setCouponContentNoCoupon();
            }
            if (!channel.isUseCoupon()) {
                mView.setCouponContentDoNotUseNow();
                mView.hidePayChannelDiscountInfo();
            }
            // The stored BT plan amounts, written by getPlanInfo's success path, update the real
            // amount, top discount and should-pay texts when present.
            if (mPayInfoModel.getBaiTiaoPlaneAmountInfo() != null) {
                mView.updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(mPayInfoModel.getBaiTiaoPlaneAmountInfo());
            }
            // The total usable-coupon count is sent to the view whenever a coupon label exists,
            // whatever content was chosen above.
            mView.updateCouponTotalCanUse(coupon);  //通知UI优惠券总共数量
        } else {
            mView.hideCouponLayout();
        }
    }

    /**
     * 获取具体分期信息
     */
    private void getPlanInfo(LocalPayConfig.ChannelCoupon item, final PayData payData, final PayInfoModel payInfoModel) {
        // The request goes out only for a usable coupon, a present model and current channel, and
        // a valid plan. It uses the channel token, the coupon's pid and pay info, and the default
        // plan id. Back is blocked while it runs and allowed again when loading ends.
        if (item != null && item.isCanUse() && payInfoModel != null
                && payInfoModel.getCurPayChannel() != null
                && !payInfoModel.getCurPayChannel().getPlanInfo().isInvalid()) {
            final LocalPayConfig.ChannelCoupon optionItem = item;
            NetHelper.fetchPlanInfo(recordKey,
                    payInfoModel.getCurPayChannel().getToken(), item.getPid(), item.getCouponPayInfo(),
                    payInfoModel.getCurPayChannel().getPlanInfo().getDefaultPlanId(),
                    new BusinessCallback<LocalPlaneInfoResult, Void>() {
                        @Override
                        @MainThread
                        public void showLoading() {
                            payData.setCanBack(false);
                        }

                        @Override
                        @MainThread
                        public void dismissLoading() {
                            payData.setCanBack(true);
                        }

                        @Override
                        @MainThread
                        public void onSuccess(@Nullable LocalPlaneInfoResult data, @Nullable String message, @Nullable Void control) {

                            // Back is re-enabled here as well, because a detached view returns
                            // before anything else happens.
                            if (!mView.isAdded()) {

                                payData.setCanBack(true);
                                BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter getPlanInfo() onSuccess() !mView.isViewAdded()");
                                return;
                            }

                            // A missing plan list is turned into failure code 1 with "emptyData",
                            // which shows the server message as a toast.
                            if (data == null || data.getPlanInfo() == null || ListUtil.isEmpty(data.getPlanInfo().getPlanList())) {

                                onFailure(1, "emptyData", message, null);
                                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter getPlanInfo() onSuccess() info == null || info.planInfo == null || ListUtil.isEmpty(info.planInfo.planList)");
                                return;

                            }

                            // The plan amounts are stored, full-installment mode is set and the
                            // selected coupon id reset to "". The placeholder's pid becomes the
                            // channel's default coupon and the channel's plan info is replaced.
                            // The view is not redrawn here; the stored amounts are used on the
                            // next updateCouponInfo.
                            mPayInfoModel.setBaiTiaoPlaneAmountInfo(data);
                            mPayInfoModel.setFullFenQi(true);
                            mPayInfoModel.setSelectCouponId("");
                            if (mPayInfoModel.getCurPayChannel() != null) {
                                mPayInfoModel.getCurPayChannel().getCouponInfo().setDefaultCouponId(optionItem.getPid());
                                mPayInfoModel.getCurPayChannel().updatePlanInfo(data.getPlanInfo());
                            }

                        }

                        @Override
                        @MainThread
                        public void onFailure(int requestCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {

                            ToastUtil.showText(message);

                            BuryManager.getEllaRia().e("PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E", "PayInfoPresenter getPlanInfo onFailure 1567" +
                                    " code=" + requestCode +
                                    " errorCode=" + errorCode +
                                    " msg=" + message +
                                    " ctrl=" + control +
                                    " ");

                        }

                        @Override
                        @MainThread
                        public void onException(@NonNull String message, @NonNull Throwable e) {

                            ToastUtil.showText(message);

                            BuryManager.getEllaRia().e("PAY_INFO_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX",
                                    "PayInfoPresenter getPlanInfo onFailure 1584 msg=" + message);

                        }

                    });
        } else {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter getPlanInfo() optionItem == null || !optionItem.canUse || payInfoModel == null");
        }
    }

    @Override
    public void updateInstallmentInfo() {
        // Hidden first, so every early return below leaves the installment section hidden.
        mView.hideInstallmentInfo();
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateInstallmentInfo() channel == null");
            return;
        }
        LocalPayConfig.PlaneInfo planInfo = channel.getPlanInfo();
        // A channel with invalid plan info shows nothing here, and the coupon section is not
        // refreshed either.
        if (planInfo.isInvalid()) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateInstallmentInfo() planInfo == null || planInfo.isInvalid()");
            return;
        }
        mView.showInstallmentLabel(planInfo.getPlanLabel());
        // The installment matching the default plan id supplies the content text and, after the
        // coupon update, the BT rate and protocol; with no match both are skipped.
        LocalPayConfig.ChannelInstallment installment = channel.getChannelInstallment(planInfo.getDefaultPlanId());
        if (installment != null) {
            mView.showInstallmentContent(installment.getSelectInfo());//说明该支付方式选中了相应的分期。

        }
        // The coupon section is refreshed with the same default plan id, so the coupon shown
        // matches the plan shown.
        updateCouponInfo(planInfo.getDefaultPlanId());

        if (installment != null) {
            mView.updateBtRateAndProtocol(installment);
        }
    }

    @Override
    public void updateCommonCouponInfo() {
        // Common coupons apply only to non-BT channels with discount-off info and a coupon label;
        // every other case hides the section.
        LocalPayConfig.CPPayChannel channel = mPayInfoModel.getCurPayChannel();
        if (channel == null) {
            mView.hideCommonCouponInfo();
            return;
        }
        if (!channel.isBtAll() && channel.hasDiscountOffInfo()) {
            LocalPayConfig.CommonCouponInfo commonCouponInfo = channel.getDiscountOffInfo();
            if (commonCouponInfo.hasCouponLabel()) {
                showCommonCouponInfo(commonCouponInfo);
            } else {
                mView.hideCommonCouponInfo();
            }
        } else {
            mView.hideCommonCouponInfo();
        }
    }

    @Override
    public void showCommonCouponInfo(@NonNull LocalPayConfig.CommonCouponInfo commonCouponInfo) {
        // The label always shows, and the usable-count text shows only when present. With an
        // available default coupon that is in use, the prices and discount follow that coupon.
        // With "do not use now", the real amount comes from the model's not-use coupon and the
        // original price and discount are hidden. Otherwise the section reads "not available".
        mView.showCommonCouponLabel(commonCouponInfo.getCouponLabel());
        if (commonCouponInfo.hasAvailableCouponNumberDesc()) {
            mView.showAvailableCommonCouponNumber(commonCouponInfo.getCanUseCouponDesc());
        } else {
            mView.hideAvailableCommonCouponNumber();
        }
        if (commonCouponInfo.hasAvailableDefaultCouponId()) {
            if (!commonCouponInfo.isDoNotUseNow()) {
                if (commonCouponInfo.hasAvailableCoupon()) {
                    LocalPayConfig.CommonChannelCoupon coupon = commonCouponInfo.getDefaultCommonCoupon();
                    mView.updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(coupon);
                    mView.setCommonCouponContentDesc(commonCouponInfo.getDefaultCouponDesc());
                } else {
                    mView.setCommonCouponContentNotAvailable();
                }
            } else {
                LocalPayConfig.CommonChannelCoupon coupon = mPayInfoModel.getNotUseNowCommonCoupon();
                if (coupon != null) {
                    mView.setRealAmount(coupon.getRealAmount());
                }
                mView.hideOriginPriceAndDiscountDesc();
                mView.setCommonCouponContentDoNotUseNow();
            }
        } else {
            mView.setCommonCouponContentNotAvailable();
        }
    }

    @Override
    public void pay(String tdSign) {
        // Fills the request before sending: the TD sign (possibly ""), pay-way type "freepassword"
        // for small-free channels and null otherwise, the config's business type and PayData's
        // confirm-real-name tag. This assumes a current channel and a config are present.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() mPayData == null");
            return;
        }
        mPayInfoModel.getPayInfo().setTdSignedData(tdSign);
        if (mPayInfoModel.getCurPayChannel().isSmallFree()) {
            mPayInfoModel.getPayInfo().setPayWayType("freepassword");
        } else {
            mPayInfoModel.getPayInfo().setPayWayType(null);
        }
        mPayInfoModel.getPayInfo().setBusinessTypeToPayParam(mPayConfig.getBusinessType());
        mPayInfoModel.getPayInfo().setConfirmRealNameTag(mPayData.getConfirmRealNameTag());
        NetHelper.pay(recordKey, mView.getBaseActivity(), mPayInfoModel.getPayInfo(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                // The loading animation starts with an empty tag; the response branches below end
                // it.
                mView.startLoadingAnimation("");
            }

            @Override
            @MainThread
            public void dismissLoading() {
                // Re-enables the button whenever loading ends on an attached view, whatever the
                // result was.
                if (!mView.isAdded()) {
                    return;
                }
                mView.setSureButtonEnabled();
            }

            @Override
            @MainThread
            public void onSuccess(LocalPayResponse data, String message, ControlInfo control) {
                // A null body counts as a failure: it is reported, isLaunched is cleared and the
                // animation stopped if the view is still attached.
                if (data == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onSuccess() data == null");
                    isLaunched = false;
                    if (mView.isAdded()) {
                        mView.stopLoadingAnimation(false);
                    }
                    return;
                }
                // Next steps are checked in this order: new risk, upstream SMS, downstream SMS or
                // voice, face detect, password downgrade, server guide, and otherwise plain
                // success. Each branch returns, so the first match wins.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onSuccess() !mView.isViewAdded()");
                    return;
                }

                //judge if need update risk
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    isLaunched = false;
                    toRiskVerify(data);
                    return;
                }

                // 如果是服务端指导模式，进行短信校验 需要将LocalPayResponse设置到PayData中，供页面交互过程中使用
                if (mPayData.isGuideByServer() && LocalPayResponse.smsVerify(data.getNextStep())) {
                    // In server-guide mode an SMS-verify step needs the response kept in PayData
                    // for the following pages. The method then continues, because the SMS branches
                    // below still run.
                    mPayData.setPayResponse(data);
                }
                // 上行短信验证
                if ("ConfirmUpSMS".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess() 上行短信");
                    toUPSMS(data);
                    return;
                }
                // 短信校验
                if ("InputRiskDownSMS".equals(data.getNextStep())
                        || "InputRiskDownVoice".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess() 下行短信");
                    toSMS(data);
                    return;
                }
                // 人脸识别校验
                if ("FaceDetect".equals(data.getNextStep())) {
                    // Face detect keeps the response in PayData, opens the guided face page with
                    // the pay info, stops the failure animation, re-enables the button and clears
                    // isLaunched.
                    mPayData.setPayResponse(data);
                    GuideOpenFacePayFragment guideOpenFacePayFragment = GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
                    new GuideVerifyFacePayPresenter(recordKey, guideOpenFacePayFragment, mPayInfoModel.getPayInfo(), mPayData);
                    mPayData.getControlViewUtil().setComePayGuide(false);
                    guideOpenFacePayFragment.start();
                    mView.stopLoadingAnimation(false);
                    mView.setSureButtonEnabled();
                    isLaunched = false;
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess()  人脸验证");
                    return;
                }

                // 统一通过此处的loading结束动画
                mView.stopLoadingAnimation(true);

                // 免密降级
                if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    // The password downgrade runs after the success animation has been stopped:
                    // bury data is reset, the response kept, and the activity opens the password
                    // check with the current pay info.
                    mView.initBury(mPayData);
                    mPayData.setPayResponse(data);
                    ((CounterActivity) mView.getBaseActivity()).toPayCheck(mPayInfoModel.getPayInfo());
                    isLaunched = false;
                    BuryManager.getEllaRia().i("PAYINFOPRESENTER_INFO", "PayInfoPresenter pay() onSuccess() 免密降级");
                    return;
                }
                // 走服务端指导流程
                if (mPayData.isGuideByServer()) {
                    // In server-guide mode the guide info is saved first. A small-free channel
                    // whose step is "JDP_FINISH", "Finish" or "Success" is marked paid and shows
                    // its own success animation; any other step, or a channel that is not
                    // small-free, is handed to guideByServer with the converted control info.
                    isLaunched = false;
                    mPayData.saveServerGuideInfo(data);
                    if (mPayInfoModel.getCurPayChannel().isSmallFree()) {
                        switch (data.getNextStep()) {
                            case "JDP_FINISH":
                            case "Finish":
                            case "Success":
                                mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                mView.startOkAnimation(data, true);//这里是数字免密的特有流程
                                break;
                            default:
                                guideByServer(data, LocalControlInfo.from(control), message);
                                break;
                        }
                        return;
                    }
                    guideByServer(data, LocalControlInfo.from(control), message);
                } else {
                    // Outside server-guide mode any response that reaches this point is treated as
                    // paid, and the small-free flag only selects the success animation variant.
                    mPayData.setPayStatus("JDP_PAY_SUCCESS");
                    mView.startOkAnimation(data, mPayInfoModel.getCurPayChannel().isSmallFree());//这里是数字免密的特有流程
                }
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // A response that asks for SMS goes straight to toSMS; a null response there only
                // clears isLaunched.
                BuryWrapper.onEvent("RISK_REVERSION3");
                toSMS(data);
            }

            @Override
            @MainThread
            public void onFailure(int requestCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {

                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onVerifyFailure()" +
                        " message=" + message +
                        " errorCode=" + errorCode +
                        " control=" + control +
                        " ");
                // A detached view gets no UI work, and isLaunched is then left as it was.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onVerifyFailure() !mView.isViewAdded()");
                    return;
                }

                // 支付中统一通过此处的loading结束动画
                mView.stopLoadingAnimation(false);

                // A control list in the failure turns the message into an error dialog whose
                // buttons come from that control info; otherwise it is a plain toast. Either way
                // the button is re-enabled and isLaunched cleared.
                if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                    mView.showErrorDialog(message, LocalControlInfo.from(control));
                } else {
                    ToastUtil.showText(message);
                }

                mView.setSureButtonEnabled();
                isLaunched = false;
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {

                // An exception marks the payment failed in PayData before the UI is restored.
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mView.stopLoadingAnimation(false);
                ToastUtil.showText(message);
                mView.setSureButtonEnabled();
                isLaunched = false;

                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter pay() onFailure()" +
                        " message=" + message +
                        " ");

            }

        });
    }

    @Override
    public void updateAmountAndAccountInfo() {
        // Each order text is set only when its config check passes, so a missing text leaves the
        // view's earlier value in place.
        if (mPayConfig.isOrderPayDescNotEmpty()) {//支付于主文描述
            mView.setPaymentReminders(mPayConfig.getOrderDisInfo().getOrderPayDesc());
        }
        if (mPayConfig.isOrderPayPromotionNotEmpty()) {//支付活动描述
            mView.setOrderPromotionDesc("" + mPayConfig.getOrderDisInfo().getOrderPromotionDesc());
        }

        if (mPayConfig.isOrderForeignExchangeDescNotEmpty()) {//支付汇率描述
            mView.setOrderForeignExchangeDesc("" + mPayConfig.getOrderDisInfo().getOrderForexDesc());
        }

        if (mPayConfig.isGoodInfoNotEmpty()) {
            mView.showPaymentRemindersImage();
        }
        // Without a current channel the account info is hidden and the method stops; otherwise it
        // shows only when the channel has owner info.
        if (mPayInfoModel.getCurPayChannel() == null) {
            mView.hideAccountInfo();
            return;
        }
        if (mPayInfoModel.getCurPayChannel().isOwnerInfoNotEmpty()) {
            mView.setAccountInfo(mPayInfoModel.getCurPayChannel());
        } else {
            mView.hideAccountInfo();
        }

    }

    @Override
    public String updateBtnText() {
        // Later rules override earlier ones. In rising order: the default text, no channel,
        // add-new-card channel, empty default channel, a biometric channel while launched, BT
        // quick in guide mode, combined payment, cross-border protocol, and last the channel's own
        // button text. For a cross-border order whose channel has its own text, the channel's text
        // wins. The chosen text is set on the button and returned.
        String btnText = mView.getStringResources(2131820948);
        LocalPayConfig.CPPayChannel cpPayChannel = mPayInfoModel.getCurPayChannel();
        if (cpPayChannel == null) {
            btnText = mView.getStringResources(2131822860);
        }
        if (cpPayChannel != null && cpPayChannel.isAddNewCardChannel()) {
            btnText = mView.getStringResources(2131822645);
            // Besides the text, the add-new-card channel changes the button image and amount
            // position and hides the pay-mode row; these view changes are not undone by later
            // rules.
            mView.setSureButtonImageAsAddNewCard();
            mView.setAmountViewPositionWhenNewAddCardPay();
            mView.hidePayModeLayout();
        }

        if (mPayConfig.isDefaultPayChannelEmpty()) {
            btnText = mView.getStringResources(2131822645);
            mView.setSureButtonImageAsAddNewCard();
        }

        if (cpPayChannel != null && isLaunched) {
            if (cpPayChannel.isNeedCheckFingerprint()) {
                btnText = mView.getStringResources(2131822759);
            } else if (cpPayChannel.isNeedCheckFace()) {
                btnText = mView.getStringResources(2131822754);
            }
        }

        if (mPayData != null && mPayData.isGuideByServer() && cpPayChannel != null && cpPayChannel.isBTQuick()) {
            btnText = mView.getStringResources(2131822691);
        }

        if (mPayData != null && cpPayChannel != null && cpPayChannel.isNeedCombin()) {
            btnText = mView.getStringResources(2131823082);

        }

        // 跨境协议
        if (mPayConfig != null && mPayConfig.needShowCrossBorderProtocol()) {
            btnText = mView.getStringResources(2131822859);
        }

        if (cpPayChannel != null && !TextUtils.isEmpty(cpPayChannel.getPayBtnText())) {
            btnText = cpPayChannel.getPayBtnText();
        }

        mView.setSureButton(btnText);
        return btnText;
    }

    @Override
    public void updateCurrentChannel(LocalPayConfig.CPPayChannel payChannel) {
        // Without PayData or its config nothing changes.
        if (mPayData == null || mPayData.getPayConfig() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateCurrentChannel() mPayData == null || mPayData.getPayConfig() == null");
            return;
        }
        // A chosen channel becomes the config's default id and the model's current channel.
        if (payChannel != null) {
            mPayData.getPayConfig().setDefaultPayChannel(payChannel.getId());
            mPayInfoModel.setCurPayChannel(payChannel);
        } else {
            // With null, the current channel is re-resolved from the config's default id. If that
            // id differs from the model's current channel, the confirm-real-name tag is dropped so
            // it is not sent with a different channel. A missing id or missing current channel is
            // only logged, and the lookup still runs and may store null.
            if (TextUtils.isEmpty(mPayConfig.getDefaultPayChannel()) || mPayInfoModel.getCurPayChannel() == null) {
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "defaultPayChannel is null or curPayChannel is null");
            } else if (!mPayConfig.getDefaultPayChannel().equals(mPayInfoModel.getCurPayChannel().getId())) {
                mPayData.setConfirmRealNameTag(null);    //防止支付过程中切换支付方式
            }
            mPayInfoModel.setCurPayChannel(mPayConfig.getPayChannel(mPayConfig.getDefaultPayChannel()));
            // These flags are set on re-resolution only; an explicit channel choice does not touch
            // them.
            if (mPayConfig.isCurrentBt()) {
                isHasSwitchBaitiao = true;
            }
            if ("JDP_GOUWUJIN".equals(mPayConfig.getDefaultPayChannel())) {
                isHasSwitchAllowance = true;
            }
        }
    }

    @Override
    public void updateChannelAndProfit() {
        // Starts the amount animation toward the order total; updateView follows it with the
        // channel's real amount.
        if (mPayConfig != null && mPayConfig.getOrderDisInfo() != null) {
            setAmountWithAnimation(mPayConfig.getOrderDisInfo().getAmount());
        }

        LocalPayConfig.CPPayChannel defaultChannel = mPayInfoModel.getCurPayChannel();
        if (defaultChannel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateChannelAndProfit() curPayChannel == null");
            return;
        }
        // The second argument is true only for a BT quick channel in server-guide mode; a channel
        // with an empty id leaves the payment mode untouched.
        if (!StringUtils.isEmpty(defaultChannel.getId())) {
            if (mPayData.isGuideByServer() && defaultChannel.isBTQuick()) {
                mView.setPaymentMode(defaultChannel, true);
            } else {
                mView.setPaymentMode(defaultChannel, false);
            }
        }
    }

    @Override
    public void getRecDialogInfo() {
        // Opens the recommendation dialog only when recommend data exists.
        if (mPayConfig == null || mPayConfig.getRecommendData() == null) {
            return;
        }
        mView.showRecommendDialog(mPayConfig.getRecommendData());
    }

    @Override
    public void getRefuelInfo() {
        // Extra-quota text appears only for BT channels that have it. The flag is true when alert
        // info exists but its content is empty, and false when the content is set or there is no
        // alert info.
        LocalPayConfig.CPPayChannel defaultChannel = mPayInfoModel.getCurPayChannel();
        if (defaultChannel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment getRefuelInfo() curPayChannel == null");
            return;
        }
        LocalPayConfig.PlaneInfo planInfo = defaultChannel.getPlanInfo();
        if (defaultChannel.isBtAll() && !StringUtils.isEmpty(planInfo.getExtraQuotaDesc())) {
            if (planInfo.getExtraQuotaUsageAlertInfo() != null && StringUtils.isEmpty(planInfo.getExtraQuotaUsageAlertInfo().getContent())) {
                mView.showRefuelInfo(planInfo.getExtraQuotaDesc(), true);
            } else {
                mView.showRefuelInfo(planInfo.getExtraQuotaDesc(), false);
            }
        }
    }

    @Override
    public void getBtRefuelDialogInfo() {
        // The dialog opens whenever the current plan carries extra-quota alert info, whether or
        // not the channel is BT.
        LocalPayConfig.CPPayChannel defaultChannel = mPayInfoModel.getCurPayChannel();
        if (defaultChannel == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment getBtRefuelDialogInfo() curPayChannel == null");
            return;
        }
        LocalPayConfig.PlaneInfo planInfo = defaultChannel.getPlanInfo();
        if (planInfo.getExtraQuotaUsageAlertInfo() != null) {
            mView.showBtRefuelDialog(planInfo.getExtraQuotaUsageAlertInfo());
        }
    }

    @Override
    public void updateRealPriceAndOriginPriceAndDiscountDescByDefault() {
        // Without a channel the original price and discount are hidden. Otherwise they are shown,
        // the amount animates to the channel's real amount, the top discount is set only when
        // non-empty, and the should-pay text is always set.
        LocalPayConfig.CPPayChannel cpPayChannel = mPayInfoModel.getCurPayChannel();
        if (cpPayChannel == null) {
            mView.hideOriginPriceAndDiscountDesc();
            return;
        }
        mView.showOriginPriceAndDiscountDesc();
        setAmountWithAnimation(cpPayChannel.getRealAmount());
        if (!StringUtils.isEmpty(cpPayChannel.getTopDiscountDesc())) {
            mView.setTopDiscountInfo(cpPayChannel.getTopDiscountDesc());
        }
        mView.setTopOriginPriceDesc(cpPayChannel.getShouldPayDesc());
    }

    @Override
    public void setCloseBindCardRecommend(boolean isCloseBindCardRecommend) {
        // The view sets this when the user closes the bind-card banner; it takes effect on the
        // next updateBottomMarketing.
        this.isCloseBindCardRecommend = isCloseBindCardRecommend;
    }

    @Override
    public boolean isCloseBindCardRecommend() {
        return isCloseBindCardRecommend;
    }

    @Override
    public void goToCombinPay() {
        // Needs a current channel with a non-empty id; that id and PayData's business type select
        // the combination offer.
        if (mPayInfoModel == null || mPayInfoModel.getCurPayChannel() == null || TextUtils.isEmpty(mPayInfoModel.getCurPayChannel().getId())) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter goToCombinPay() defaultId is null");
            return;
        }
        final String defaultId = mPayInfoModel.getCurPayChannel().getId();
        NetHelper.getCombinInfo(recordKey, mPayData.getBusinessType(), defaultId, new BusinessCallback<LocalPayCombinationResponse, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayCombinationResponse data, @Nullable String message, @Nullable Void control) {
                if (data != null) {
                    // The combination response is saved in PayData before the model is built, so
                    // the combined-payment page and its presenter can reach it. A null body only
                    // logs.
                    mPayData.setCombinationResponse(data);
                    CombinePaymentModel model = CombinePaymentModel.getModel(data);
                    PayCombinationByFragment fragment = PayCombinationByFragment.getInstance(recordKey, mView.getBaseActivity());
                    new CombinePaymentPresenter(recordKey, mPayData, model, fragment);
                    fragment.start();
                } else
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter goToCombinPay() onSuccess data == null");
            }

            @Override
            @MainThread
            public void onFailure(int requestCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                // Failures and exceptions show the server message in an error dialog rather than a
                // toast.
                mView.showErrorDialog(message);
                BuryManager.getEllaRia().e("PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_E", "PayInfoPresenter goToCombinPay onFailure 2112" +
                        " code=" + requestCode +
                        " errorCode=" + errorCode +
                        " msg=" + message +
                        " ctrl=" + control +
                        " ");
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                mView.showErrorDialog(message);

                BuryManager.getEllaRia().e("PAY_INFO_PRESENTER_GO_TO_COMBIN_PAY_ON_FAILURE_EX",
                        "PayInfoPresenter goToCombinPay onFailure 2129 msg=" + message);
            }

        });

    }

    @Override
    public void updateChannel(boolean isSetRecommend) {
        // Accepting or declining the recommendation needs recommend data.
        if (mPayConfig == null || mPayConfig.getRecommendData() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment updateChannel() mPayConfig == null\n" +
                    "            || mPayConfig.getRecommendData() == null");
            return;
        }
        this.isSetRecommend = isSetRecommend;
        // Setting isHasSwitchBaitiao keeps needShowRecommend false from now on, so the block does
        // not come back after this switch.
        isHasSwitchBaitiao = true;
        String defultId = mPayConfig.getRecommendData().getRecommendChannelId();
        // Switches to the recommended channel as an explicit choice, then redraws and rewires the
        // screen before hiding the block. An id not in the config passes null, which falls back to
        // the default channel.
        updateCurrentChannel(mPayConfig.getPayChannel(defultId));
        updateView();
        updateClickListener();
        mView.hideRecommendInfo();
    }


    /**
     * 点击 常用优惠券
     */
    @Override
    public void goToSelectCommonCoupon() {

        // The amount is saved for the return animation. The common-coupon page's "more discounts"
        // action goes back through onPaymentOptionClick like the normal coupon page.
        mPayInfoModel.setLastShowAmount(mView.getDisplayAmount());

        CommonCouponFragment commonCouponFragment = CommonCouponFragment.newInstance(recordKey, mView.getBaseActivity());
        new CommonCouponPresenter(recordKey, commonCouponFragment, mPayData, mPayInfoModel, new CommonCouponPresenter.MoreDisCountListener() {
            @Override
            public void goToSelectPaymentMode() {
                PayInfoPresenter.this.onPaymentOptionClick();
            }
        });
        commonCouponFragment.start();
    }

    @Override
    public void setAmountWithAnimation(String newAmountText) {

        // The start value is the last shown amount, falling back to the order amount when that is
        // empty.
        String startAmount = mPayInfoModel.getLastShowAmount();
        if (StringUtils.isEmpty(startAmount) && mPayConfig != null && mPayConfig.getOrderDisInfo() != null) {
            startAmount = mPayConfig.getOrderDisInfo().getAmount();
        }

        // A leading "¥" is stripped from both ends of the animation, so "¥12.00" to "10.00"
        // animates from "12.00" to "10.00" over AMOUNT_DURATION_TIME (400).
        if (startAmount != null && startAmount.startsWith("¥")) {
            startAmount = startAmount.substring(1, startAmount.length());
        }

        if (newAmountText != null && newAmountText.startsWith("¥")) {
            newAmountText = newAmountText.substring(1, newAmountText.length());
        }

        // When either value is empty there is nothing to animate from or to, and the new text is
        // set directly, even when it is null.
        if (StringUtils.isEmpty(startAmount) || StringUtils.isEmpty(newAmountText)) {
            mView.setRealAmount(newAmountText);
        } else {
            mView.showAmountAnimation(startAmount, newAmountText, AMOUNT_DURATION_TIME);
        }
    }


    /**
     * 添加新的卡片快捷支付
     */
    @Override
    public void onAddNewCardPayClick() {
        // The same certificate gate as the pay button applies first.
        if (!checkQrLimit()) {  //验证登录限制是否需要安装数字证书
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoFragment onAddNewCardPayClick() !checkQrLimit()");
            return;
        }
        // Quick card binding is tried first when the config supports it, with the config's
        // timeout. If the CounterPresenter check fails, the tap falls through to the
        // card-recommendation page, which opens only when its model passes checkModelData.
        BuryManager.getEllaRia().onEvent("PAYINFOPRESENTER_BIND_ON_ADD_CARD");
        //快捷支付和绑卡支付分开处理
        if (mPayConfig != null && mPayConfig.isSupQuickBindCard()) {
            CounterPresenter counterPresenter = new CounterPresenter(recordKey, mView.getBaseActivity(),
                    mPayData, true, mPayConfig.getQuickBindCardTimeout());

            if (!counterPresenter.isCheckFail()) {
                counterPresenter.queryQuickToCardInfo();
                return;
            }
        }

        CardOptimizeModel cardOptimizeModel = new CardOptimizeModel(recordKey, mPayData, mView.getBaseActivity().getString(2131822728));

        if (CardOptimizeModel.checkModelData(cardOptimizeModel)) {

            // 新的推荐页面首页
            CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey, mView.getBaseActivity(), mPayData);
            new CardOptimizePresenter(recordKey, fragment, mPayData, cardOptimizeModel);
            fragment.start();
        }

    }

    @Override
    public void onProtocolClick() {
        // The protocol page opens only when a cross-border protocol URL is set.
        if (mPayConfig != null && mPayConfig.getUrl() != null && !TextUtils.isEmpty(mPayConfig.getUrl().getCrossBorderProtocol())) {
            mView.onProtocolClick(mPayConfig.getUrl().getCrossBorderProtocol());
        }
    }

    @Override
    public void onBackFromLegoBanner() {
        // Coming back from the Lego banner refreshes the prepared payment through
        // GetRefreshPreparePay for the current fragment.
        GetRefreshPreparePay refreshPreparePay = new GetRefreshPreparePay(recordKey, mView.getBaseActivity(), mPayData, 4);
        refreshPreparePay.refreshPreparePay(mView.getBaseFragment());
    }

    @Override
    public void getJDTDSecurityStringByType() {
        // Requests a risk code and then calls pay with whatever code arrives, whatever the result
        // code is.
        RiskCodeManager.getInstance(mView.getBaseActivity())
                .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int code, String riskCode) {
                        pay(riskCode);
                    }
                });
    }

    @Override
    public void onAllowanceDetailClick() {
        // The detail query needs the counter processor's order pay param. The channel token is
        // attached only when a current channel exists.
        if (mPayData == null || mPayData.getCounterProcessor() == null || mPayData.getCounterProcessor().getCPOrderPayParam() == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onAllowanceDetailClick() mPayData == null " +
                    "\n        || mPayData.counterProcessor == null " +
                    "\n        || mPayData.counterProcessor.getCPOrderPayParam() == null");
            return;
        }
        QueryGoWuJinDisInfoParam goWuJinDisInfoParam = new QueryGoWuJinDisInfoParam(recordKey);
        if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null) {
            goWuJinDisInfoParam.setToken(mPayInfoModel.getCurPayChannel().getToken());
        }
        NetHelper.gouWuJinQueryDetails(recordKey, goWuJinDisInfoParam, new BusinessCallback<QueryShoppingAllowanceResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable QueryShoppingAllowanceResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // A null body only logs. Otherwise the allowance page opens with the response and
                // PayData, and failures and exceptions show a toast.
                if (data == null) {
                    BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onAllowanceDetailClick() onSuccess() data == null");
                    return;
                }
                ShoppingAllowanceMode shoppingAllowanceMode = new ShoppingAllowanceMode(mPayData, data);
                ShoppingAllowanceFragment shoppingAllowanceFragment = new ShoppingAllowanceFragment(recordKey, mView.getBaseActivity());
                new ShoppingAllowancePresenter(shoppingAllowanceFragment, shoppingAllowanceMode);
                shoppingAllowanceFragment.start();
            }

            @Override
            @MainThread
            public void onFailure(int requestCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                ToastUtil.showText(message);

                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onAllowanceDetailClick() onFailure()" +
                        " code=" + requestCode +
                        " errorCode=" + errorCode +
                        " msg=" + message +
                        " ");
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {

                ToastUtil.showText(message);

                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR", "PayInfoPresenter onVerifyFailure() onFailure()" +
                        " msg=" + message +
                        " ");
            }
        });
    }

    @Override
    public void onBindCardRecommendClick() {
        // Without a config the tap is only logged.
        if (mPayConfig == null) {
            BuryManager.getEllaRia().e("PAYINFOPRESENTER_BIND_CARD_NO_DATA", "PayConfig is null");
            return;
        }
        LocalPayConfig.QuickCardSupportBank recommendBank = mPayConfig.getBindCard();
        // 如果没有营销信息, 依旧走原有界面路线
        if (recommendBank != null) {
            LocalQuickToCardResultData data = LocalQuickToCardResultData.create();
            data.setBottomDesc(mPayConfig.getNewBottomDesc());
            if (mPayConfig.getCertInfo() != null) {
                data.setUserMaskInfo(mPayConfig.getCertInfo());
            }
            if (mPayConfig.getAccountInfo() != null) {
                data.setRealName(mPayConfig.getAccountInfo().isRealName());
            }
            final LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
            BuryManager.getEllaRia().onClick("PAY_PAGE_BOTTOM_DISCOUNT",
                    new BankCardInfo(recommendBank.getBankCode(), recommendBank.getDefaultCardType(), recommendBank.getMarketingDesc(), curPayChannel == null ? "" : curPayChannel.getId()),
                    PayInfoFragment.class);
            JPEventManager.post(new QuickToCardSelectType(PayInfoPresenter.class.getName(), recommendBank, data));
        } else {
            onAddNewCardPayClick();
        }
    }

    @Override
    public void onChannelRecommendClick() {
        // Only a config with a channel recommendation does anything here.
        if (mPayConfig == null) {
            return;
        }
        if (mPayConfig.isChannelRecommend()) {
            String recChannelId = mPayConfig.getRecChannelId();
            // Nothing changes when the recommended channel is not in the list. The recommended
            // coupon id becomes the channel's default coupon.
            LocalPayConfig.CPPayChannel payChannel = mPayConfig.getPayChannel(recChannelId);
            if (payChannel == null) {
                return;
            }
            // The channel is set directly instead of through updateCurrentChannel, so the
            // confirm-real-name tag and the switch flags are left unchanged. The screen is then
            // redrawn and rewired for the new channel.
            mPayData.getPayConfig().setDefaultPayChannel(recChannelId);
            mPayInfoModel.setCurPayChannel(payChannel);
            LocalPayConfig.CommonCouponInfo commonCouponInfo = payChannel.getDiscountOffInfo();
            if (commonCouponInfo != null) {
                commonCouponInfo.setDefaultCouponId(mPayConfig.getRecCouponId());
            }
            updateView();
            updateClickListener();
        }
    }
}
