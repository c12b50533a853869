/*
 * Drives the cashier screen: start() has the model pick the current pay channel, then pushes help,
 * merchant, price, exchange rate, post-pay benefit, protocol and button text into the view. View
 * actions come back here. Some start NetHelper requests whose callbacks drive the view's progress
 * indicator and a caller-supplied callback. Others create a fragment, attach a new presenter to it
 * and start it. The model's current pay channel is the shared state: it decides which amount and
 * discount the price area shows and which CashierDistribute route onNextClick takes.
 */
package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.CashierPageInfo;
import com.talrinor.payment.quanotor.bury.CashierPayInfo;
import com.talrinor.payment.quanotor.bury.btbothcheck.BTPlan;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceFragment;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceMode;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowancePresenter;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.cashier.CouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryGoWuJinDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.crypto.CertUtil;

import java.util.List;

/**
 * The constructor registers the instance with its view, so the view can call back into it as soon
 * as construction ends.
 */
public class CashierOptimizePresenter implements CashierOptimizeContract.Presenter {

    private static final String TAG = "CashierOptimizePresenter";

    /**
     * Passed to RecordStore, NetHelper and every fragment and presenter created here, so all of
     * them act on the same record.
     */
    protected final int recordKey;
    @NonNull
    private final CashierOptimizeContract.View mView;
    @NonNull
    private final CashierOptimizeModel mModel;

    /**
     * Read once from the model in the constructor and used instead of the model's getter
     * afterwards; start() only sets up the view when both this and mPayConfig are non-null.
     */
    private final PayData mPayData;
    private final LocalPayConfig mPayConfig;

    /**
     * Forwards freeze and unfreeze to the view. It is handed to CashierDistribute for the
     * collect-info and pay-check routes, so those flows can block and release the screen.
     */
    @NonNull
    private final UiFreezeListener uiFreezeListener = new UiFreezeListener() {
        @Override
        public void onFreeze() {
            mView.onFreeze();
        }

        @Override
        public void onUnfreeze() {
            mView.onUnfreeze();
        }
    };

    /**
     * setPresenter is called only after every field is assigned, so the view never sees a
     * half-built presenter.
     */
    public CashierOptimizePresenter(int recordKey,
            @NonNull CashierOptimizeContract.View view,
            @NonNull CashierOptimizeModel model) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        this.mPayData = model.getPayData();
        this.mPayConfig = model.getPayConfig();
        mView.setPresenter(this);
    }

    /**
     * Fills the pay info's extra info with plan id, plan pay info, coupon id and coupon pay info
     * from the chosen channel. onNextClick calls it just before dispatching, so every payment
     * route receives these fields.
     */
    private void getExtraInfo(@NonNull LocalPayConfig.CPPayChannel curPayChannel,
            @NonNull CPPayInfo payInfo) {
        // 填充支付信息extraInfo-PlanId InstallmentInfo
        // 判断是否有有效的分期计划
        if (!curPayChannel.getPlanInfo().isInvalid()) {
            // Looks up the installment by the default plan id. If none matches, plan id and plan
            // pay info keep whatever values the pay info already held.
            LocalPayConfig.ChannelInstallment channelInstallment = curPayChannel.getChannelInstallment(curPayChannel.getPlanInfo().getDefaultPlanId());
            if (channelInstallment != null) {
                payInfo.getExtraInfo().setPlanId(channelInstallment.getPid());
                payInfo.getExtraInfo().setPlanPayInfo(channelInstallment.getPlanPayInfo());
            }

            // Side effect on the channel: its use-coupon flag is recomputed here, and
            // setPriceWithBTCoupon reads it later. Example: default coupon id "" gives use-coupon
            // false, so the coupon id is sent as "".
            curPayChannel.setUseCoupon(!TextUtils.isEmpty(curPayChannel.getCouponInfo().getDefaultCouponId()));
            if (curPayChannel.isUseCoupon()) {
                payInfo.getExtraInfo().setCouponId(curPayChannel.getCouponInfo().getDefaultCouponId());
            } else {
                payInfo.getExtraInfo().setCouponId("");
            }
        } else {
            // Without a valid installment plan, coupon id, plan id and plan pay info are all reset
            // to empty strings.
            payInfo.getExtraInfo().setCouponId("");
            payInfo.getExtraInfo().setPlanId("");
            payInfo.getExtraInfo().setPlanPayInfo("");
        }
        //填充支付信息extraInfo-CouponPayInfo
        if (curPayChannel.hasDiscountOffInfo() && curPayChannel.getDiscountOffInfo().hasCouponLabel()) {
            // 有折扣，则填充couponPayInfo
            LocalPayConfig.CommonCouponInfo couponInfo = curPayChannel.getDiscountOffInfo();
            // With an available default coupon, coupon pay info is written only when the discount
            // is not flagged do-not-use-now. Without an available coupon it is cleared.
            if (couponInfo.hasAvailableDefaultCouponId()) {
                if (!couponInfo.isDoNotUseNow()) {
                    payInfo.getExtraInfo().setCouponPayInfo(couponInfo.getDefaultCouponPayInfo());
                }
            } else {
                payInfo.getExtraInfo().setCouponPayInfo("");
            }
        } else {
            payInfo.getExtraInfo().setCouponPayInfo("");
        }
    }

    /**
     * Reads the pay data flag; finishPay sets it back to true.
     */
    @Override
    public boolean canBack() {
        return mPayData.isCanBack();
    }

    /**
     * Requires the view to be hosted by a CounterActivity, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void cancelPay() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    /**
     * Requests plan info for the chosen installment, using that installment's default coupon and
     * sending the trade map of the channel's current default plan. When no default plan exists,
     * the map is sent as null and the case is logged. A non-null result goes to callback.onChange.
     * A null result reports errorCode, while failure and exception report the message.
     */
    @Override
    public void changePlan(@NonNull LocalPayConfig.CPPayChannel channel,
            @NonNull LocalPayConfig.ChannelInstallment installment,
            @NonNull final PlanCallback callback) {

        JsonObject mapData = null;
        LocalPayConfig.ChannelInstallment plan = channel.getPlanInfo().getDefaultPlan();
        if (plan != null) {
            mapData = plan.getTradeMap();
        } else {
            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_CHANGE_PLAN_E", "" + TAG + " changePlan 775 defaultPlan == null");
        }

        NetHelper.fetchPlanInfo(recordKey, channel.getToken(),
                installment.getDefaultCouponId(), installment.getDefaultCouponPayInfo(),
                installment.getPid(), mapData, "1",
                new BusinessCallback<LocalPlaneInfoResult, Void>() {
                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalPlaneInfoResult result, @Nullable String errorCode, @Nullable Void ctrlInfo) {
                        if (result == null) {
                            callback.onFailure(errorCode);
                        } else {
                            callback.onChange(result);
                        }
                    }

                    @Override
                    @MainThread
                    public void onFailure(int state, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrlInfo) {
                        callback.onFailure(msg);
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull Throwable e) {
                        callback.onFailure(msg);
                    }

                    // Loading state from the request is mirrored by the view's progress indicator.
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
                });
    }

    /**
     * When the config imposes the QR limit, certificate presence is checked again and stored on
     * the record on every call. If the certificate is missing, a full-view SMS screen for
     * installing it is opened and false tells the caller to stop. Returns true when there is no
     * limit or the certificate exists.
     */
    public boolean checkQrLimit() {
        //qr证书是否安装
        if (mPayConfig.isQrCodeLimit()) {
            Record record = RecordStore.getRecord(recordKey);
            record.setCertExists(CertUtil.checkCertExists(recordKey, mView.getBaseActivity(), true));
            if (!record.isCertExists()) {
                // The SMS model is built from a new empty pay info and a newly created response,
                // not from the model's pay info.
                SMSModel model = SMSModel.getSMSModel(mPayData, new CPPayInfo(), LocalPayResponse.create());
                model.setUseFullView(true);
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
                // The presenter is not kept in a field; the fragment is started right after it is
                // constructed.
                new PaySMSPresenterDigitalCer(recordKey, fragment, mPayData, model, "INSTALL_CERT_FOR_PAY");
                fragment.start();
                return false;
            }
        }
        return true;
    }

    /**
     * The response goes to the activity first; back navigation is re-enabled afterwards.
     */
    @Override
    public void finishPay(LocalPayResponse payResponse) {
        ((CounterActivity) mView.getBaseActivity()).finishPay(payResponse);
        mPayData.setCanBack(true);
    }

    /**
     * The current channel's token is needed to query coupons. Without a current channel, the
     * callback fails with a null code and no request is sent.
     */
    @Override
    public void gotoBtCoupon(@NonNull final CouponCashierPresenter.Callback callback) {
        if (mModel.getCurrentPayChannel() != null) {
            queryCouponList(mModel.getCurrentPayChannel().getToken(), callback);
        } else {
            callback.onFailure(null);
        }
    }

    /**
     * The coupon screen receives this presenter's model, so its presenter works on the same model
     * this screen reads prices from.
     */
    @Override
    public void gotoCommonCoupon(@NonNull CommonCouponCashierPresenter.Callback callback) {
        CommonCouponFragment fragment = CommonCouponFragment.newInstance(recordKey, mView.getBaseActivity());
        new CommonCouponCashierPresenter(recordKey, fragment, mPayData, mModel, callback);
        fragment.start();
    }

    /**
     * The channel list is opened only when checkModelData accepts the prepared model; otherwise
     * the attempt is only logged.
     */
    @Override
    public void gotoPayChannel(String select) {
        ChannelModel channelModel = prepareChannelModel(select);
        if (ChannelModel.checkModelData(channelModel)) {
            ChannelFragment channelFragment = ChannelFragment.newInstance(recordKey, mView.getBaseActivity(), mModel.getPayData());
            new ChannelPresenter(recordKey, channelFragment, mModel.getPayData(), channelModel, true, false);
            channelFragment.start();
        } else {
            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_GOTO_PAY_CHANNEL_E", "" + TAG + " gotoPayChannel 377 dataReady is flase");
        }
    }

    /**
     * The certificate gate runs first. If it fails, the install screen is already open and this
     * method returns without querying card types.
     */
    @Override
    public void gotoQuickBindCard(LocalPayConfig.CPPayChannel cpPayChannel) {
        //qr证书是否安装
        if (!checkQrLimit()) {
            BuryManager.getEllaRia().w("CASHIER_OPTIMIZE_PRESENTER_E", "CashierOptimizePresenter gotoQuickBindCard() !checkQrLimit()");
            return;
        }
        if (cpPayChannel != null) {
            new QuickCardTypeQyery(recordKey, mView.getBaseActivity(), mPayData).queryQuickCardTypeInfo(cpPayChannel.getToken());
        } else {
            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_E", "CashierOptimizePresenter gotoQuickBindCard() cpPayChannel == null");
        }
    }

    /**
     * Called only from queryCouponList, after the channel's coupon list was updated and set as
     * current, so the coupon screen reads fresh coupons from the model.
     */
    private void goToSelectCoupon(@NonNull CouponCashierPresenter.Callback callback) {
        CouponFragment fragment = CouponFragment.create(recordKey, mView.getBaseActivity());
        new CouponCashierPresenter(recordKey, fragment, mModel, callback);
        fragment.start();
    }

    /**
     * The order matters: initPayChannel must run first because the view's channel setup, setPrice
     * and setBtnText all read the model's current pay channel.
     */
    private void initViewData() {
        // 先设置当前选择的支付工具
        mModel.initPayChannel();
        // 打开按钮总开关
        mPayData.getControlViewUtil().setShowSetBtn(true);
        // The view gets the whole model and reads the current channel from it.
        mView.initPayChannel(mModel);
        setHelp();
        setMerchant();
        setPrice();
        setExchangeRateInfo();
        setPayAfterBenefit();
        setProtocol();
        setBtnText();
    }

    /**
     * Combines the config's channel list for the action (null without config), the current channel
     * id (null when none is selected) and a title string from the activity's resources.
     */
    private ChannelModel prepareChannelModel(String action) {

        final List channelArray = mPayConfig != null ? mPayConfig.getChannelList(action) : null;
        String currentId = mModel.getCurrentPayChannel() != null ? mModel.getCurrentPayChannel().getId() : null;
        return new ChannelModel(channelArray, currentId, mView.getBaseActivity().getString(2131820952), action);
    }

    /**
     * On success it checks, in order, that the view is still attached, the list is non-empty, a
     * current channel exists, config exists and the config contains that channel. The first check
     * that fails logs, fails the callback with errorCode and stops. Only when all pass does the
     * coupon screen open.
     */
    private void queryCouponList(String token, @NonNull final CouponCashierPresenter.Callback callback) {
        NetHelper.fetchCouponInfo(recordKey, token, "payIndex", new BusinessCallback<LocalChannelCouponList, Void>() {
            @Override
            @MainThread
            public void onSuccess(@Nullable LocalChannelCouponList couponList, @Nullable String errorCode, @Nullable Void ctrlInfo) {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_SUCCESS_E", "" + TAG + " queryCouponList onSuccess 414 !mView.isAdded()");
                    callback.onFailure(errorCode);
                    return;
                }
                if (couponList == null || ListUtil.isEmpty(couponList.getCouponList())) {
                    BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_SUCCESS_E", "" + TAG + " queryCouponList onSuccess 422 ");
                    callback.onFailure(errorCode);
                    return;
                }
                if (mModel.getCurrentPayChannel() == null) {
                    BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_SUCCESS_E", "" + TAG + " queryCouponList onSuccess 429 ");
                    callback.onFailure(errorCode);
                    return;
                }
                if (mPayConfig == null) {
                    BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_SUCCESS_E", "" + TAG + " queryCouponList onSuccess 437 ");
                    callback.onFailure(errorCode);
                    return;
                }
                // The current channel is looked up again in the config by id. The coupon list is
                // written onto the config's channel object, which is then made current.
                LocalPayConfig.CPPayChannel curPayChannel = mPayConfig.getPayChannel(mModel.getCurrentPayChannel().getId());
                if (curPayChannel == null) {
                    BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_SUCCESS_E", "" + TAG + " queryCouponList onSuccess 446 ");
                    callback.onFailure(errorCode);
                    return;
                }

                List<LocalPayConfig.ChannelCoupon> couponInfoList = couponList.getCouponList();

                // The fresh list replaces the coupon info before the channel is set as current, so
                // the coupon screen opened next sees it.
                curPayChannel.getCouponInfo().updateCouponList(couponInfoList);
                mModel.setCurrentPayChannel(curPayChannel);
                goToSelectCoupon(callback);
            }

            @Override
            @MainThread
            public void onFailure(int state, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrlInfo) {
                // Failure and exception both show the message as a toast, log it, and fail the
                // callback with the message rather than the error code.
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E", "" + TAG + " queryCouponList onFailure 465 code=" + state + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + ctrlInfo + " ");
                callback.onFailure(msg);
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().onException("CASHIER_OPTIMIZE_PRESENTER_QUERY_COUPON_LIST_ON_EXCEPTION_EX", "" + TAG + " queryCouponList onException 482 msg=" + msg + " ", e);
                callback.onFailure(msg);
            }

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

        });
    }

    /**
     * Queries shopping allowance details with the channel token and, for a non-null response,
     * opens the allowance screen. This flow never notifies the caller: a null response is only
     * logged, and failures show a toast.
     */
    @Override
    public void onAllowanceDetailClick(@NonNull LocalPayConfig.CPPayChannel channel) {

        QueryGoWuJinDisInfoParam param = new QueryGoWuJinDisInfoParam(recordKey);
        param.setToken(channel.getToken());

        NetHelper.gouWuJinQueryDetails(recordKey, param, new BusinessCallback<QueryShoppingAllowanceResponse, ControlInfo>() {
            @Override
            @MainThread
            public void onSuccess(@Nullable QueryShoppingAllowanceResponse queryShoppingAllowanceResponse, @Nullable String errorCode, @Nullable ControlInfo ctrlInfo) {
                if (queryShoppingAllowanceResponse == null) {
                    BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_SUCCESS_E", "" + TAG + " onAllowanceDetailClick onSuccess 317 queryShoppingAllowanceResponse == null");
                    return;
                }
                // The allowance screen gets its own model built from the shared pay data and the
                // response.
                ShoppingAllowanceMode model = new ShoppingAllowanceMode(mPayData, queryShoppingAllowanceResponse);
                ShoppingAllowanceFragment fragment = new ShoppingAllowanceFragment(recordKey, mView.getBaseActivity());
                new ShoppingAllowancePresenter(fragment, model);
                fragment.start();
            }

            @Override
            @MainThread
            public void onFailure(int state, @Nullable String errorCode, @Nullable String msg, @Nullable ControlInfo ctrlInfo) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_FAILURE_E", "" + TAG + " onAllowanceDetailClick onFailure 336 code=" + state + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + ctrlInfo + " ");
            }

            @Override
            @MainThread
            public void onException(@NonNull String s, @NonNull Throwable throwable) {
                ToastUtil.showText(s);
                BuryManager.getEllaRia().onException("CASHIER_OPTIMIZE_PRESENTER_ON_ALLOWANCE_DETAIL_CLICK_ON_EXCEPTION_EX", "" + TAG + " onAllowanceDetailClick onException 353 message=" + s + " ", throwable);
            }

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
        });
    }

    /**
     * The argument is not read; the price is recomputed from the model's current channel.
     */
    @Override
    public void refreshPriceWithChannel(LocalPayConfig.CPPayChannel payChannel) {
        setPrice();
    }

    /**
     * A null result leaves the amount and discount text as they were.
     */
    @Override
    public void refreshPriceWithBTCoupon(LocalPlaneInfoResult planeResult) {
        if (planeResult != null) {
            setAmount(planeResult.getRealAmount());
            mView.showDiscountInfo(planeResult.getShouldPayDesc(), planeResult.getTopDiscountDesc());
        }
    }

    /**
     * Same as the installment case: a null coupon leaves the display unchanged.
     */
    @Override
    public void refreshPriceWithCommonCoupon(LocalPayConfig.CommonChannelCoupon commonCoupon) {
        if (commonCoupon != null) {
            setAmount(commonCoupon.getRealAmount());
            mView.showDiscountInfo(commonCoupon.getShouldPayDesc(), commonCoupon.getTopDiscountDesc());
        }
    }

    /**
     * Every amount shown by the coupon and plan paths passes through here.
     */
    private void setAmount(String s) {
        mView.setRealAmount(s);
    }

    /**
     * The default text comes from a string resource and is replaced by the channel's own button
     * text when that text is non-empty.
     */
    private void setBtnText() {
        String keyNextTxt = mView.getBaseActivity().getString(2131822719);
        LocalPayConfig.CPPayChannel curPayChannel = mModel.getCurrentPayChannel();
        if (curPayChannel != null && !TextUtils.isEmpty(curPayChannel.getPayBtnText())) {
            keyNextTxt = curPayChannel.getPayBtnText();
        }
        mView.setNextBtnTxt(keyNextTxt);
    }

    /**
     * When the description is empty, the view is not touched, so any exchange rate already shown
     * stays.
     */
    private void setExchangeRateInfo() {
        if (mPayConfig.isOrderForeignExchangeDescNotEmpty()) {
            mView.setExchangeRate(mPayConfig.getOrderDisInfo().getOrderForexDesc());
        }
    }

    /**
     * Passes null when the config has no url object.
     */
    private void setHelp() {
        mView.setHelpInfo(mPayConfig.getUrl() != null ? mPayConfig.getUrl().getHelpUrl() : null);
    }

    /**
     * The promotion description overrides the pay description. Example: both non-empty shows the
     * promotion; only the pay description shows that; neither gives null. The flag tells the view
     * whether goods info exists.
     */
    private void setMerchant() {
        String merchant = mPayConfig.isOrderPayDescNotEmpty() ? mPayConfig.getOrderDisInfo().getOrderPayDesc() : null;
        if (mPayConfig.isOrderPayPromotionNotEmpty()) {
            merchant = mPayConfig.getOrderDisInfo().getOrderPromotionDesc();
        }
        String promotionInfo = merchant;
        mView.setMerchant(promotionInfo, mPayConfig.isGoodInfoNotEmpty());
    }

    //支付后享受权益模块
    private void setPayAfterBenefit() {
        // The view receives the whole config and decides what to show.
        mView.showPayAfterBenefit(mPayConfig);
    }

    /**
     * Without a current channel, the order amount is shown (if order info exists) and the discount
     * area is hidden. With one, the channel amount and its discount texts are shown first, then
     * the installment or coupon logic may override them.
     */
    private void setPrice() {
        if (mModel.getCurrentPayChannel() == null) {
            if (mPayConfig.getOrderDisInfo() != null) {
                mView.setRealAmount(mPayConfig.getOrderDisInfo().getAmount());
            }
            mView.hideDisCountInfo();
            BuryManager.getEllaRia().w("CASHIER_OPTIMIZE_PRESENTER_E", "CashierOptimizePresenter setPrice() mModel.getCurrentPayChannel() == null");
        } else {
            // 默认显示配置支付工具需要支付的金额
            mView.setRealAmount(mModel.getChannelAmount());
            mView.showDiscountInfo(mModel.getCurrentPayChannel().getShouldPayDesc(), mModel.getCurrentPayChannel().getTopDiscountDesc());
            // Installment-type channels take the plan/coupon path; all others take the
            // common-coupon path.
            if (mModel.getCurrentPayChannel().isBtAll()) {
                setPriceWithBTCoupon(mModel.getCurrentPayChannel());
            } else {
                setPriceWithCoupon(mModel.getCurrentPayChannel());
            }
        }
    }

    /**
     * Overrides amount and discount only when the plan is valid, has a coupon, the channel uses
     * coupons and the model holds a selected plan result. If no selected plan result exists, the
     * channel values set by setPrice stay. Every other case hides discount info and keeps the
     * channel amount.
     */
    private void setPriceWithBTCoupon(@NonNull LocalPayConfig.CPPayChannel payChannel) {

        LocalPayConfig.PlaneInfo planInfo = payChannel.getPlanInfo();
        if (planInfo.isInvalid()) { // 无分期计划
            mView.hideDisCountInfo();
        } else {
            if (!planInfo.hasCoupon()) {  // 无券
                mView.hideDisCountInfo();
            } else {
                // 当前支付工具对应券是否使用
                if (!payChannel.isUseCoupon()) { // 券不可使用/或者不使用券
                    mView.hideDisCountInfo();
                } else {
                    if (mModel.getSelectPlaneInfo() != null) {
                        setAmount(mModel.getSelectPlaneInfo().getRealAmount());
                        mView.showDiscountInfo(mModel.getSelectPlaneInfo().getShouldPayDesc(), mModel.getSelectPlaneInfo().getTopDiscountDesc());
                    }
                }
            }
        }
    }

    /**
     * When the discount is usable now, the default coupon's amount and texts are shown if a coupon
     * is available and resolvable. When it is flagged do-not-use-now, only the selected coupon's
     * amount (if any) is shown and the discount area is hidden.
     */
    private void setPriceWithCoupon(@NonNull LocalPayConfig.CPPayChannel payChannel) {

        if (payChannel.hasDiscountOffInfo()) {
            LocalPayConfig.CommonCouponInfo commonCouponInfo = payChannel.getDiscountOffInfo();
            if (!commonCouponInfo.isDoNotUseNow()) {
                //有可用券
                if (commonCouponInfo.hasAvailableCoupon()) {
                    LocalPayConfig.CommonChannelCoupon coupon = commonCouponInfo.getDefaultCommonCoupon();
                    if (coupon != null) {
                        setAmount(coupon.getRealAmount());
                        mView.showDiscountInfo(coupon.getShouldPayDesc(), coupon.getTopDiscountDesc());
                    }
                }
            } else {
                if (mModel.getSelectCommonCoupon() != null) {
                    setAmount(mModel.getSelectCommonCoupon().getRealAmount());
                }
                mView.hideDisCountInfo();
            }
        } else {
            //无折扣信息，不显示券
            mView.hideDisCountInfo();
        }
    }

    /**
     * Reads the config url object only when the cross-border protocol must be shown.
     */
    private void setProtocol() {

        if (mPayConfig.needShowCrossBorderProtocol()) {
            mView.showProtocol(mPayConfig.getUrl().getCrossBorderProtocol());
        } else {
            mView.hideProtocol();
        }
    }

    /**
     * Sends the confirm-click event with the channel id, the default plan id and that
     * installment's info. The info stays null when the plan id is empty or no installment matches
     * it.
     */
    private void sureBtnBury(@NonNull LocalPayConfig.CPPayChannel curPayChannel) {
        String extInfo = null;
        //获取分期计划id
        String planId = curPayChannel.getPlanInfo().getDefaultPlanId();
        if (!TextUtils.isEmpty(planId)) {
            LocalPayConfig.ChannelInstallment installment = curPayChannel.getChannelInstallment(planId);
            if (installment != null) {
                extInfo = installment.getInfo();
            }
        }
        //埋点
        BuryManager.getEllaRia().onClick("JDPAY_CASHIER_CONFIRM", CashierPayInfo.create(curPayChannel.getId(), planId, extInfo), CashierOptimizeFragment.class);
    }

    @Override
    public void onCreate() {
        // Page-open event: merchant from the record, the show count of a named group channel (0
        // without config or group) and the after-pay description.
        String merchant = RecordStore.getRecord(recordKey).getMerchant();
        LocalPayConfig.CPPlatChannel outList = mPayConfig != null ? mPayConfig.getGroupChannel("JDPAY") : null;
        int outListNum = outList != null ? outList.getShowCount() : 0;
        String afterPay = mPayConfig != null ? mPayConfig.getPayAfterDesc() : null;

        BuryManager.getEllaRia().onPage("JDPAY_CASHIER_OPEN", CashierPageInfo.create(merchant, "0.9", outListNum, afterPay), CashierOptimizeFragment.class);
    }

    /**
     * Counterpart of the page-open event sent in onCreate.
     */
    @Override
    public void onDestroy() {
        //埋点
        BuryManager.getEllaRia().onPage("JDPAY_CASHIER_BACK", CashierOptimizeFragment.class);
    }

    /**
     * Does nothing when the config has no url object; otherwise the activity opens the help url
     * with false as its flag.
     */
    @Override
    public void onHelpClick() {
        // 帮助
        if (mPayConfig.getUrl() != null) {
            ((CounterActivity) mView.getBaseActivity()).openUrl(mPayConfig.getUrl().getHelpUrl(), false);
        }
    }

    /**
     * The dialog is shown only when order info exists.
     */
    @Override
    public void onMerchantInfoClick() {
        if (mPayConfig.getOrderDisInfo() != null) {
            mView.showOrderDetailDialog(mPayConfig.getOrderDisInfo().getGoodsInfo());
        }
    }

    /**
     * The steps run in a fixed order: certificate gate, channel check, click events, extra-info
     * filling, then dispatch. Any early return skips everything after it, including the events.
     */
    @Override
    public void onNextClick() {
        //qr证书是否安装
        if (!checkQrLimit()) {
            BuryManager.getEllaRia().w("CASHIER_OPTIMIZE_PRESENTER_E", "CashierOptimizePresenter onNextClick() !checkQrLimit()");
            return;
        }

        // A missing channel or an empty id stops here, after logging, before any event is sent.
        LocalPayConfig.CPPayChannel curPayChannel = mModel.getCurrentPayChannel();
        if (curPayChannel == null || TextUtils.isEmpty(curPayChannel.getId())) {
            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_E", "CashierOptimizePresenter onNextClick() 支付工具异常：curPayChannel = " + curPayChannel);
            return;
        }

        //收银台确定按钮的点击埋点
        sureBtnBury(curPayChannel);
        //公共埋点-组装白条的所有信息
        if (curPayChannel.isBtAll()) {
            // The extra installment event is sent only when a default plan exists.
            LocalPayConfig.ChannelInstallment plan = curPayChannel.getPlanInfo().getDefaultPlan();
            if (plan != null) {
                BuryManager.getEllaRia().onClick("BT_PAYMENT_BOTTUM_CLICK", new BTPlan(plan.getSelectInfo(), curPayChannel.getDesc(), plan.getBillCouponInfo()), CashierOptimizeFragment.class);
            }
        }

        // The model's pay info is filled in place, so each route below receives plan and coupon
        // fields.
        CPPayInfo payInfo = mModel.getPayInfo();
        getExtraInfo(curPayChannel, payInfo);

        // A new distributor is created on each click.
        CashierDistribute distribute = CashierDistribute.newInstance(recordKey, mView, mPayData, mPayConfig);

        // Routes are tried in order and the first match returns. The add-new-card id wins over
        // every flag, and doPayCheck is the fallback. Example: a channel that needs combined pay
        // and is also a quick installment goes to combined pay.
        if ("JDP_ADD_NEWCARD".equals(curPayChannel.getId())) {
            distribute.toAddNewCard();
            return;
        }
        if (curPayChannel.isNeedCombin()) {
            distribute.toComBinPay(curPayChannel.getId());
            return;
        }
        if (curPayChannel.getBtCollectInfo() != null) {
            distribute.toBtCollectInfo(curPayChannel, payInfo, uiFreezeListener);
            return;
        }
        if (curPayChannel.isBTQuick()) {
            distribute.toBtQuick(payInfo);
            return;
        }
        // 白条闪银升级
        if (curPayChannel.getSxUpgradeXdFlag()) {
            distribute.toBtBrandUpgrade(payInfo, curPayChannel);
            return;
        }
        if (curPayChannel.isQuickBindCard()) {
            distribute.toQuickCard(curPayChannel);
            return;
        }
        distribute.doPayCheck(curPayChannel, payInfo, uiFreezeListener);
    }

    @Override
    public void onRecommendBtnClick(LocalPayConfig.CPPayChannel cpPayChannel) {
        // Needs both the channel and its ext info; otherwise the click is only logged.
        if (cpPayChannel == null || cpPayChannel.getExtInfo() == null) {
            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_E", "CashierOptimizePresenter"
                    + "onRecommendBtnClick() cpPayChannel == null || cpPayChannel.getExtInfo() == null");
            return;
        }
        String actUrl = cpPayChannel.getExtInfo().getActUrl();
        // Only active-pay channels act. An empty url is logged but still passed to openUrl with a
        // request code.
        if (cpPayChannel.isActivePay()) {
            if (TextUtils.isEmpty(actUrl)) {
                BuryManager.getEllaRia().w("BT_ACTIVATE_URL_NULL", " actUrl = " + actUrl);
            }
            // The event name ends with the ext type, so each banner type gets its own event.
            String eventName = "CASHIER_PAY_BANNER_ACTION_" + cpPayChannel.getExtInfo().getExtType();
            BuryManager.getEllaRia().onEvent(eventName);
            ((CounterActivity) mView.getBaseActivity()).openUrl(actUrl, true, 10020);
        }
    }

    /**
     * When pay data or config is missing, the view is not set up and the case is logged.
     */
    @Override
    public void start() {

        if (mPayData != null && mPayConfig != null) {
            initViewData();
        } else {
            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_PRESENTER_E", "CashierOptimizePresenter start() mPayData == null || mPayConfig == null");
        }
    }

    /**
     * The argument is not read; the text is recomputed from the model's current channel.
     */
    @Override
    public void updateOkBtn(LocalPayConfig.CPPayChannel payChannel) {
        setBtnText();
    }
}
