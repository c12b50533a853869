/*
 * Runs a combined-payment page that shows a top channel and a passive (commend) channel from the
 * model's combination response and pays for both in one request. start loads that response, has
 * the view build itself, then fills the promotion line, both channel sections, their coupon and
 * installment rows, and the bottom text. Taps open coupon lists (fetched first when the coupon
 * info asks for it), installment pages, the channel list or the pay flow. Paying builds a
 * CPPayInfo from the model and the passive channel, may first get a password check or a risk code,
 * then branches on the response's next step. Most child presenters receive the same recordKey,
 * PayData and model, so what they change is what this presenter later reads.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepayment;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.combinepaymentmethods.CombinePaymentMethodsFragment;
import com.talrinor.payment.quanotor.counter.ui.combinepaymentmethods.CombinePaymentMethodsPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CombineCouponPassivePresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CombineCouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.CombineInstallmentPassivePresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.CombineInstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterCombine;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenterCombine;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

/**
 * Class description：CombinePaymentPresenter
 * 定义这个页面的行为
 * 所有的交互事件定义在这里
 */
public class CombinePaymentPresenter implements CombinePaymentContract.Presenter {

    /**
     * Key for the current payment record, passed to every network call, fragment factory, guide
     * helper and most child presenters so they all act on the same record.
     */
    final private int recordKey;

    final private CombinePaymentContract.View mView;

    final private PayData mPayData;

    /**
     * Model shared with child presenters: it supplies the pay info and combination response, and
     * stores the full-installment flag, selected coupon id, plan amount result and current
     * channel.
     */
    private CombinePaymentModel mCombinePaymentModel;

    /**
     * Null until start reads it from the model, which is why the public coupon checks and back
     * handling test it before use.
     */
    private LocalPayCombinationResponse mCombinationResponse;

    /**
     * Parameters built by the most recent getCPPayInfo call; risk verification, face check,
     * password check and control-button clicks reuse this object, so they see what the latest pay
     * attempt sent.
     */
    CPPayInfo payParam;


    /**
     * 主动支付方式
     */
    private LocalPayCombinationResponse.CombineChannelInfo mTopChannel;
    /**
     * Commend channel set by updatePassiveChannel; its CPPayChannel decides how the pay button
     * pays, and onPayClick does nothing while it is still null.
     */
    private LocalPayCombinationResponse.CombineChannelInfo mPassiveChannel;
    /**
     * Kept in a field so the success-animation listener, which runs after the pay callback has
     * returned, can still hand the response to finishPay.
     */
    private LocalPayResponse mPayResponse;

    /**
     * Only wires the presenter to the view; no data is loaded until start runs.
     */
    public CombinePaymentPresenter(int recordKey, PayData payData, CombinePaymentModel combinePaymentModel, CombinePaymentContract.View view) {
        this.recordKey = recordKey;
        mPayData = payData;
        mCombinePaymentModel = combinePaymentModel;
        mView = view;
        view.setPresenter(this);
    }

    /**
     * 组装支付参数
     *
     * @return 支付参数
     */


    private CPPayInfo getCPPayInfo() {


        // The model's pay info is marked "freepassword" only for a small-free combine passive
        // channel; otherwise the pay way type is set to null, so a value left by an earlier pass
        // does not carry over if the model returns the same object.
        payParam = mCombinePaymentModel.getPayInfo();

        if (mPassiveChannel.isCombineSmallFree()) {
            payParam.setPayWayType("freepassword");
        } else {
            payParam.setPayWayType(null);
        }
        // The object returned by setCombinePayParam replaces payParam, so that returned object,
        // with the business type from the pay config added, is what gets sent.
        payParam = mCombinationResponse.setCombinePayParam(payParam);
        payParam.setBusinessTypeToPayParam(mPayData.getPayConfig().getBusinessType());
        return payParam;
    }


    /**
     * 检查plane info 是否有效
     *
     * @param channelInfo 拼接列表渠道
     * @return plane info 是否有效
     */


    private boolean isPlanInfoValid(LocalPayCombinationResponse.CombineChannelInfo channelInfo) {
        // The installment row is shown only when plan info exists and reports itself valid; a null
        // plan info counts as invalid.
        LocalPayConfig.PlaneInfo planInfo = channelInfo.getPlanInfo();
        return planInfo != null && planInfo.isValid();
    }


    /**
     * @return 被动支付渠道优惠券信息是否为空
     */

    public boolean isPassiveChannelCouponInfoEmpty() {
        // True when the response, the commend channel or its coupon info is missing; the passive
        // coupon fetch uses it before writing a new list into that coupon info.
        return mCombinationResponse == null || mCombinationResponse.getCommendChannelInfo() == null || mCombinationResponse.getCommendChannelInfo().getCouponInfo() == null;
    }

    /**
     * @return 主动支付渠道优惠券信息是否为空
     */

    public boolean isTopChannelCouponInfoEmpty() {
        // Same check for the top channel, used by the top coupon fetch before it writes the
        // fetched list.
        return mCombinationResponse == null || mCombinationResponse.getTopChannel() == null || mCombinationResponse.getTopChannel().getCouponInfo() == null;
    }

    private boolean initPayDataFail() {
        // Returning true makes start stop before any view setup, so the page stays unbuilt when
        // the model has no combination response.
        mCombinationResponse = mCombinePaymentModel.getCombinationResponse();
        return mCombinationResponse == null;
    }

    public void guideByServer(LocalPayResponse payResponse, @Nullable LocalControlInfo control, String errorMsg) {
        // The response goes into PayData first so the guided page can read it; GuideByServerUtil
        // then chooses that page from the next step, control info and error message packed into
        // ServerGuideInfo.
        mPayData.setPayResponse(payResponse);
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(errorMsg);
        serverGuideInfo.setNextStep(payResponse.getNextStep());
        serverGuideInfo.setData(payResponse);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mCombinePaymentModel.getPayInfo());
    }


    /**
     * 初始化页面数据
     */

    private void initViewData() {
        // Order matters: updatePassiveChannel also installs the pay button listener, so the button
        // works only after this sequence has run.
        mView.setTopPromotion(mCombinationResponse.getCombineTips());

        updateTopChannel();
        updatePassiveChannel();
        updateBottomLogo();

    }


    /**
     * 失败弹窗退出
     */

    @Override
    public void onAbandonPayDialogCancelListenerClick() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }


    /**
     * 返回按钮
     */

    @Override
    public boolean onBackPressedClick() {
        // The return value tells the caller whether the press was consumed. goBack "TOPAYCASHIER"
        // shows the exit dialog and returns true; "TOSELECTPAYCHANNEL" returns false so default
        // back handling runs; any other value, null included, also shows the exit dialog and
        // returns true. A missing response returns false after logging.
        if (mCombinationResponse == null) {
            BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter onBackPressedClick() mCombinationResponse == null");
            return false;
        }
        if ("TOPAYCASHIER".equals(mCombinationResponse.getGoBack())) {
            mView.showExitDialog();
            return true;
        } else
            if ("TOSELECTPAYCHANNEL".equals(mCombinationResponse.getGoBack())) {
            return false;
        }
        mView.showExitDialog();
        return true;
    }

    /**
     * 优惠券点击
     */

    @Override
    public void onCouponClick() {
        // When the top channel's coupon info says the list must be fetched, the selection page
        // opens only from the fetch's success callback; otherwise it opens at once with the list
        // already held.
        if (mTopChannel.getCouponInfo().isNeedFetchCouponList()) {
            BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter onCouponClick() 查询优惠券信息");
            queryCouponList(mTopChannel.getToken());
        } else {
            BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter onCouponClick() 不查询，直接选择优惠券");
            goToSelectCoupon();
        }
    }

    /**
     * 分期付款点击
     */

    @Override
    public void onInstallmentClick() {
        // The full-installment flag is set on the shared model before the installment page opens;
        // the new presenter is not kept here and is reached only through the fragment.
        mCombinePaymentModel.setFullFenQi(true);
        InstallmentFragment installmentFragment = InstallmentFragment.newInstance(recordKey, mView.getBaseActivity());
        new CombineInstallmentPresenter(recordKey, installmentFragment, mPayData, mCombinePaymentModel);
        installmentFragment.start();
    }

    /**
     * 被动支付优惠券
     */

    @Override
    public void onCouponPassiveClick() {
        // Same decision as onCouponClick, but for the passive channel's coupon info and token,
        // ending at the passive selection page.
        if (mPassiveChannel.getCouponInfo().isNeedFetchCouponList()) {
            BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter onCouponPassiveClick() 查询优惠券信息");
            queryCouponPassiveList(mPassiveChannel.getToken());
        } else {
            BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter onCouponPassiveClick() 不查询，直接选择优惠券");
            goToSelectCouponPassive();
        }
    }

    /**
     * 被动支付分期付款
     */

    @Override
    public void onInstallmentPassiveClick() {
        // Same as onInstallmentClick, but with the passive installment presenter, so the choice
        // applies to the passive channel.
        mCombinePaymentModel.setFullFenQi(true);
        InstallmentFragment installmentFragment = InstallmentFragment.newInstance(recordKey, mView.getBaseActivity());
        new CombineInstallmentPassivePresenter(recordKey, installmentFragment, mPayData, mCombinePaymentModel);
        installmentFragment.start();
    }

    private void queryCouponList(String token) {
        // Fetches the top channel's coupons with the "combinPay" scene; the view's progress
        // indicator is shown and hidden around the request.
        NetHelper.fetchCouponInfo(recordKey, token, "combinPay", new BusinessCallback<LocalChannelCouponList, Void>() {

            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onException(@NonNull String responseCode, @NonNull Throwable error) {
                // On exception the toast shows the response code string, and the selection page is
                // not opened.
                ToastUtil.showText(responseCode);
                BuryManager.getEllaRia().e("COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_EX", "CombinePaymentPresenter queryCouponList onFailure 495 msg=" + responseCode + " ");

            }

            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @MainThread
            @Override
            public void onFailure(int rpcType, @Nullable String responseCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_LIST_ON_FAILURE_E", "CombinePaymentPresenter queryCouponList onFailure 478 code=" + rpcType + " errorCode=" + responseCode + " msg=" + message + " ctrl=" + control + " ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalChannelCouponList data, @Nullable String responseCode, @Nullable Void control) {
                // A result that arrives after the page is detached is dropped, so nothing is
                // pushed onto a view that is gone.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter queryCouponList() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // An empty or missing list is routed through this callback's own onFailure, so the
                // user gets the same toast path as a server failure, and an event is recorded.
                if (data == null || ListUtil.isEmpty(data.getCouponList())) {
                    onFailure(1, "emptyData", responseCode, null);
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_GET_COUPON_LIST", "getCouponList");
                    BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter queryCouponList() onSuccess() data == null || ListUtil.isEmpty(data.couponList)");
                    return;
                }

                if (isTopChannelCouponInfoEmpty()) {
                    BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter queryCouponList() onSuccess() isTopChannelCouponInfoEmpty()");
                    return;
                }
                // The fetched list is written into the top channel coupon info held by the
                // combination response, then the selection page opens with it.
                mCombinationResponse.getTopChannel().getCouponInfo().updateCouponList(data.getCouponList());
                goToSelectCoupon();
            }
        });
    }

    private void queryCouponPassiveList(String token) {
        // Passive twin of queryCouponList: same scene, same guards, but the list is written into
        // the commend channel's coupon info.
        NetHelper.fetchCouponInfo(recordKey, token, "combinPay", new BusinessCallback<LocalChannelCouponList, Void>() {

            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @MainThread
            @Override
            public void onException(@NonNull String responseCode, @NonNull Throwable error) {
                ToastUtil.showText(responseCode);
                BuryManager.getEllaRia().e("COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_EX", "CombinePaymentPresenter queryCouponPassiveList onFailure 617 msg=" + responseCode + " ");

            }

            @MainThread
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @MainThread
            @Override
            public void onFailure(int rpcType, @Nullable String responseCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("COMBINE_PAYMENT_PRESENTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_E", "CombinePaymentPresenter queryCouponPassiveList onFailure 600 code=" + rpcType + " errorCode=" + responseCode + " msg=" + message + " ctrl=" + control + " ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalChannelCouponList data, @Nullable String responseCode, @Nullable Void control) {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter queryCouponPassiveList() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // Empty data is handled as a failure, exactly as in the top-channel fetch.
                if (data == null || ListUtil.isEmpty(data.getCouponList())) {
                    onFailure(1, "emptyData", responseCode, null);
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_GET_COUPON_LIST", "getCouponList");
                    BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter queryCouponPassiveList() onSuccess() data == null || ListUtil.isEmpty(data.couponList)");
                    return;
                }

                if (isPassiveChannelCouponInfoEmpty()) {
                    BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter queryCouponPassiveList() onSuccess() isPassiveChannelCouponInfoEmpty()");
                    return;
                }
                // The commend channel's coupon info receives the list before the passive selection
                // page is opened.
                mCombinationResponse.getCommendChannelInfo().getCouponInfo().updateCouponList(data.getCouponList());
                goToSelectCouponPassive();
            }
        });
    }

    private void getPlanInfo(final LocalPayConfig.ChannelCoupon optionItem, final PayData paydata, final LocalPayCombinationResponse.CombineChannelInfo channelInfo) {
        // Requires a usable coupon choice and PayData; without them no request is made and only a
        // log entry is written.
        if (optionItem == null || !optionItem.isCanUse() || paydata == null) {
            BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter getPlanInfo() optionItem == null || !optionItem.canUse || paydata == null");
            return;
        }

        // Requests new installment plans for the channel using its token, the coupon pid and pay
        // info, and the channel's current default plan id.
        NetHelper.fetchPlanInfo(recordKey, channelInfo.getToken(), optionItem.getPid(), optionItem.getCouponPayInfo(), channelInfo.getPlanInfo().getDefaultPlanId(), new BusinessCallback<LocalPlaneInfoResult, Void>() {


            @MainThread
            @Override
            public void dismissLoading() {
                // Instead of a progress indicator, this request blocks back navigation through
                // PayData while loading and allows it again here.
                paydata.setCanBack(true);
            }

            @MainThread
            @Override
            public void onException(@NonNull String responseCode, @NonNull Throwable error) {
                ToastUtil.showText(responseCode);
                BuryManager.getEllaRia().e("COMBINE_PAYMENT_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX", "CombinePaymentPresenter getPlanInfo onFailure 974 msg=" + responseCode + " ");
            }

            @MainThread
            @Override
            public void showLoading() {
                paydata.setCanBack(false);
            }

            @MainThread
            @Override
            public void onFailure(int rpcType, @Nullable String responseCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("COMBINE_PAYMENT_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E", "CombinePaymentPresenter getPlanInfo onFailure 957 code=" + rpcType + " errorCode=" + responseCode + " msg=" + message + " ctrl=" + control + " ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPlaneInfoResult data, @Nullable String responseCode, @Nullable Void control) {
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter getPlanInfo() onSuccess() !mView.isViewAdded()");
                    return;
                }
                // A missing plan list is reported as a failure and leaves the channel's existing
                // plan info untouched.
                if (data == null || data.getPlanInfo() == null || ListUtil.isEmpty(data.getPlanInfo().getPlanList())) {
                    onFailure(1, "emptyData", responseCode, null);
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "getPlanInfo");
                    BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter getPlanInfo() onSuccess() info == null || info.planInfo == null || ListUtil.isEmpty(info.planInfo.planList)");
                    return;
                }
                // Stores the result in the model, marks full installment and clears the selected
                // coupon id. The chosen pid becomes the channel's default coupon id and the plan
                // info is replaced. Example: with the "JDPCOUPONDISUSE" placeholder, the next
                // updateCoupon lands on the do-not-use branch instead of requesting plans again.
                mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(data);
                mCombinePaymentModel.setFullFenQi(true);
                mCombinePaymentModel.setSelectCouponId("");
                if (channelInfo != null) {
                    if (channelInfo.getCouponInfo() != null) {
                        channelInfo.getCouponInfo().setDefaultCouponId(optionItem.getPid());
                    }
                    channelInfo.setPlanInfo(data.getPlanInfo());
                    // Identity comparison with mTopChannel picks which section's layout is
                    // re-initialized; any other channel object is treated as the passive one.
                    mView.initCouponAndInstallmentResources(channelInfo == mTopChannel ? mView.getTopIncludeLayout() : mView.getPassiveIncludeLayout());
                    updateInstallmentAndCoupon(channelInfo);
                }


            }
        });
    }

    @Override
    public void onPayClick() {

        // Nothing can be paid before updatePassiveChannel has set the passive channel.
        if (mPassiveChannel == null) {
            return;
        }
        // Built here so the password-check model can receive the same parameters the pay request
        // would use.
        payParam = getCPPayInfo();

        final LocalPayConfig.CPPayChannel cpPayChannel = mPassiveChannel.getCPPayChannel();
        // Three paths: a channel needing a check opens the password page, which opens only if its
        // model initializes, otherwise just a log; a channel needing TD signing fetches a risk
        // code first; any other pays at once with an empty signed string.
        if (cpPayChannel.needCheck()) {
            PayCheckPasswordModel payCheckPasswordModel = new PayCheckPasswordModel();
            payCheckPasswordModel.setCombineChannelInfo(mPassiveChannel);
            payCheckPasswordModel.setTopChannel(mTopChannel);
            if (payCheckPasswordModel.init(mPayData, payParam)) {
                PayCheckPasswordFragment payCheckPasswordFragment = new PayCheckPasswordFragment(recordKey, mView.getBaseActivity());
                new PayCheckPasswordPresenter(recordKey, payCheckPasswordFragment, payCheckPasswordModel, mPayData);
                payCheckPasswordFragment.start();
            } else {
                BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter onPayClick() data is null");
            }
        } else if (cpPayChannel.isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            pay("");
        }
    }

    /**
     * Asks the risk code manager for the "TDSDK_TYPE_NOTHING_PAYWAY" type and passes whatever
     * signed data arrives to pay; errCode is not checked.
     */
    public void getJDTDSecurityStringByType() {
        // 获取风控参数后再发起支付
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(
                recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int errCode, String tdSignedData) {
                        pay(tdSignedData);
                    }
                }
        );
    }

    @Override
    public void pay(String tdSignedData) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter pay() mPayData == null");
            return;
        }
        // Rebuilt here because pay is also reached from the risk-code callback and through the
        // contract, and the signed data is set on this fresh result.
        payParam = getCPPayInfo();
        payParam.setTdSignedData(tdSignedData);
        // showLoading starts the loading animation while dismissLoading does nothing, so the
        // animation keeps running until a branch below stops it or switches to the success
        // animation.
        NetHelper.pay(recordKey, mView.getBaseActivity(), payParam, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void dismissLoading() {
            }

            @MainThread
            @Override
            public void showLoading() {
                mView.startLoadingAnimation();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String responseCode, @Nullable ControlInfo control) {
                // A null response is only logged here; the detached-view check comes next and the
                // null check below ends the callback.
                if (data == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay-onSuccess");
                    BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter pay() onSuccess() data == null");
                }
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter pay() onSuccess() !mView.isViewAdded()");
                    return;
                }
                mPayResponse = data;

                if (mPayResponse == null || mView == null) {
                    BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter pay() onSuccess() mPayResponse == null || mView == null");
                    return;
                }

                // New-style risk verification takes priority over every next-step branch below.
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    toRiskVerify(data);
                    return;
                }

                // Under server guidance an SMS-verify next step also stores the response in
                // PayData before the branch that handles it.
                if (mPayData.isGuideByServer() && LocalPayResponse.smsVerify(data.getNextStep())) {
                    mPayData.setPayResponse(data);
                }
                // Branch by next step: "ConfirmUpSMS" goes to up SMS, "InputRiskDownSMS" or
                // "InputRiskDownVoice" to SMS, "FaceDetect" to the face page, "JDP_CHECKPWD" to
                // CounterActivity's password check, and anything else to server guidance or
                // success.
                if ("ConfirmUpSMS".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter pay() onSuccess() UNION_CONTROL_CONFIRMUPSMS 上行短信");
                    toUPSMS(data);
                } else if ("InputRiskDownSMS".equals(data.getNextStep()) || "InputRiskDownVoice".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter pay() onSuccess() UNION_CONTROL_RISKDOWNSMS||UNION_CONTROL_RISKDOWNVOICE 下行短信");
                    toSMS(data);
                } else if ("FaceDetect".equals(data.getNextStep())) {
                    mPayData.setPayResponse(data);
                    // The face page gets the current payParam and PayData, and comePayGuide is
                    // turned off before it starts.
                    GuideOpenFacePayFragment guideOpenFacePayFragment = GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
                    new GuideVerifyFacePayPresenter(recordKey, guideOpenFacePayFragment, payParam, mPayData);
                    mPayData.getControlViewUtil().setComePayGuide(false);
                    guideOpenFacePayFragment.start();
                    BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter pay() onSuccess() UNION_CONTROL_FACEDETECT 人脸加验");
                } else if ("JDP_CHECKPWD".equals(mPayResponse.getNextStep())) {
                    mPayData.setPayResponse(mPayResponse);
                    // The animation is stopped before handing payParam to the activity's password
                    // check, which takes over the flow.
                    mView.stopLoadingAnimation();
                    ((CounterActivity) mView.getBaseActivity()).toPayCheck(payParam);
                    BuryManager.getEllaRia().i("COMBINEPAYMENTPRESENTER_INFO", "CombinePaymentPresenter pay() onSuccess() JDP_CHECKPWD 免密降级");
                } else {
                    // Server-guided pages stop the animation and let guideByServer route the
                    // response; otherwise the success animation plays and its finish listener
                    // records "JDP_PAY_SUCCESS", stores the response and finishes the pay. The
                    // isFinished argument is not checked.
                    if (mPayData.isGuideByServer()) {
                        mView.stopLoadingAnimation();
                        guideByServer(data, LocalControlInfo.from(control), responseCode);
                    } else {
                        mView.startAnimationOk();
                        mView.setCircleFinishListener(new IJdPayCircleListener() {
                            @Override
                            public void isFinished(boolean isFinished) {
                                mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                mPayData.setPayResponse(mPayResponse);
                                ((CounterActivity) mView.getBaseActivity()).finishPay(mPayResponse);
                            }
                        });
                    }
                }
            }

            @MainThread
            @Override
            public void onFailure(int rpcType, @Nullable String responseCode, @Nullable String message, @Nullable ControlInfo control) {
                // Detached pages only log. Otherwise the commend channel is saved as the default
                // pay channel before the error dialog shows, whose buttons lead to controlBtnClick
                // or onAbandonPayDialogCancelListenerClick.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter pay() onVerifyFailure() !mView.isAdded() message= " + message + " errorCode=" + responseCode + " control=" + control);
                    return;
                }
                saveCombineChannelToDefaultPayChannel();
                mView.stopLoadingAnimation();
                mView.showErrorDialog(message, LocalControlInfo.from(control));
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String responseCode, @Nullable ControlInfo control) {
                // toSMS itself handles a null response by stopping the animation and recording an
                // event.
                toSMS(data);
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable tr) {
                // An exception stops the animation, shows the message as a toast and marks the pay
                // status "JDP_PAY_FAIL"; no error dialog is shown.
                mView.stopLoadingAnimation();
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter pay() onFailure() message=" + message + " ");
                mPayData.setPayStatus("JDP_PAY_FAIL");
            }
        });
    }

    /**
     * 将推荐渠道保存为默认支付渠道
     */

    private void saveCombineChannelToDefaultPayChannel() {
        // Gives up with a log entry when PayData, its pay config or the combination response is
        // missing.
        if (mPayData == null || mPayData.isPayConfigEmpty() || mCombinationResponse == null) {
            BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter saveCombineChannelToDefaultPayChannel() mPayData == null || mPayData.isPayConfigEmpty() || mCombinationResponse == null");
            return;
        }
        LocalPayCombinationResponse.CombineChannelInfo commendChannel = mCombinationResponse.getCommendChannelInfo();
        // The commend channel's pid becomes the config default; the model's pay info takes the
        // config's default channel, falling back to the commend channel's own CPPayChannel when
        // that lookup yields null.
        mPayData.getPayConfig().setDefaultPayChannel(commendChannel.getPid());
        mCombinePaymentModel.getPayInfo().setPayChannel(mPayData.getPayConfig().getDefaultChannel());
        if (mCombinePaymentModel.getPayInfo().getPayChannel() == null) {
            mCombinePaymentModel.getPayInfo().setPayChannel(commendChannel.getCPPayChannel());
        }
        mPayData.getPayConfig().setDefaultPayChannel(commendChannel.getPid());
    }


    /**
     * 因为要走风控，这里设置一些参数用来决定风控界面样式
     */

    private void toRiskVerify(@NonNull LocalPayResponse data) {
        // The response is stored in PayData before RiskVerifyInfo is built, and the risk page uses
        // a non-full view without bank card verification.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " CombinePaymentPresenter toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(data);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, payParam);
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        if (mPassiveChannel != null) {
            // Both channels are passed along, and the passive one is the current channel only when
            // it is set; the loading animation stops only after the risk page has been handed off.
            riskVerifyInfo.setCurrentChannel(mPassiveChannel.getCPPayChannel());
        }
        riskVerifyInfo.setCombineChannelInfo(mPassiveChannel);
        riskVerifyInfo.setTopChannel(mTopChannel);
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
        mView.stopLoadingAnimation();
    }

    /**
     * 点击更多支付方式
     */

    @Override
    public void onChangeChannelClick() {
        // The channel list presenter receives only the fragment and the shared model, not
        // recordKey or PayData directly.
        CombinePaymentMethodsFragment fragment = CombinePaymentMethodsFragment.newInstance(recordKey, mView.getBaseActivity(), mPayData);
        new CombinePaymentMethodsPresenter(fragment, mCombinePaymentModel);
        fragment.start();
    }

    private void goToSelectCoupon() {
        // A fresh coupon fragment and presenter are made on every call; the presenter works
        // through the shared PayData and model.
        CouponFragment mCouponFragment = CouponFragment.create(recordKey, mView.getBaseActivity());
        new CombineCouponPresenter(recordKey, mCouponFragment, mPayData, mCombinePaymentModel);
        mCouponFragment.start();
    }

    private void goToSelectCouponPassive() {
        // Passive twin of goToSelectCoupon, wired with the passive coupon presenter.
        CouponFragment mCouponFragmentPassive = CouponFragment.create(recordKey, mView.getBaseActivity());

        new CombineCouponPassivePresenter(recordKey, mCouponFragmentPassive, mPayData, mCombinePaymentModel);
        mCouponFragmentPassive.start();

    }

    /**
     * 跳转短信验证页
     *
     * @param data 短信验证信息
     */

    private void toSMS(LocalPayResponse data) {
        // The animation stops in both branches. With data, an SMSModel built from PayData, pay
        // info and response gets both channels and a non-full view, and the fragment is handed to
        // CounterActivity.toSMS.
        mView.stopLoadingAnimation();
        if (data != null) {
            PaySMSFragment paySMSFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel model = SMSModel.getSMSModel(mPayData, mCombinePaymentModel.getPayInfo(), data);
            model.setCombineChannelInfo(mPassiveChannel);
            model.setTopChannel(mTopChannel);
            model.setUseFullView(false);
            new PaySMSPresenterCombine(recordKey, paySMSFragment, mPayData, model);
            ((CounterActivity) mView.getBaseActivity()).toSMS(paySMSFragment);
        } else {
            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay-onSMS");
        }
    }


    /**
     * 跳转上行短信验证
     *
     * @param data 上行短信验证信息
     */

    private void toUPSMS(LocalPayResponse data) {
        // Same as toSMS but with the up-SMS fragment and presenter, and setUseFullView is not
        // called on the model.
        mView.stopLoadingAnimation();
        if (data != null) {
            PayUPSMSFragment paySMSFragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
            SMSModel model = SMSModel.getSMSModel(mPayData, mCombinePaymentModel.getPayInfo(), data);
            model.setCombineChannelInfo(mPassiveChannel);
            model.setTopChannel(mTopChannel);
            new PayUPSMSPresenterCombine(recordKey, paySMSFragment, mPayData, model);
            ((CounterActivity) mView.getBaseActivity()).toSMS(paySMSFragment);
        } else {
            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay-onSMS");
        }
    }


    /**
     * 更新优惠券和优惠券下分期
     *
     * @param itemChannelCombinationPay 拼接支付列表渠道
     */

    private void updateInstallmentAndCoupon(@NonNull LocalPayCombinationResponse.CombineChannelInfo itemChannelCombinationPay) {
        // Each row shows only when it has content, and the divider only when both do. Example:
        // valid plan info but an empty coupon label shows installment, hides coupon and passes
        // false for the divider.
        boolean isPlanInfoValid = isPlanInfoValid(itemChannelCombinationPay);
        if (isPlanInfoValid) {
            mView.showInstallmentLayout();
            updateInstallment(itemChannelCombinationPay);
        } else {
            mView.hideInstallmentLayout();
        }
        LocalPayConfig.CouponInfo couponInfo = itemChannelCombinationPay.getCouponInfo();
        boolean couponHaveLabel = couponInfo != null && !TextUtils.isEmpty(couponInfo.getCouponLabel());
        if (couponHaveLabel) {
            mView.showCouponLayout();
            updateCoupon(itemChannelCombinationPay, couponInfo);
        } else {
            mView.hideCouponLayout();
        }
        // Runs after both rows, so a plan result stored by getPlanInfo overrides the installment
        // label set above.
        updateChannelInstallmentInfo(itemChannelCombinationPay);
        mView.showInstallmentAndCouponDivider(isPlanInfoValid && couponHaveLabel);
    }

    private void updatePlanInfoWhenNoAvailableCoupon(LocalPayCombinationResponse.CombineChannelInfo itemChannelCombinationPay) {
        // A placeholder "JDPCOUPONDISUSE" coupon marked usable passes getPlanInfo's guard, so
        // plans are requested as if no coupon were used.
        LocalPayConfig.ChannelCoupon channelCoupon = LocalPayConfig.ChannelCoupon.create();
        channelCoupon.setPid("JDPCOUPONDISUSE");
        channelCoupon.setCanUse(true);
        getPlanInfo(channelCoupon, mPayData, itemChannelCombinationPay);
    }

    /**
     * 更新分期信息
     *
     * @param itemChannelCombinationPay 组合支付渠道列表item
     */

    private void updateInstallment(@NonNull LocalPayCombinationResponse.CombineChannelInfo itemChannelCombinationPay) {
        // The label comes from the plan info, and the default plan id picks the installment entry;
        // a missing entry leaves the view's installment content unchanged.
        mView.setInstallmentLabel(itemChannelCombinationPay.getPlanInfo().getPlanLabel());
        LocalPayConfig.ChannelInstallment channelInstallment = itemChannelCombinationPay.getChannelInstallment(itemChannelCombinationPay.getPlanInfo().getDefaultPlanId());
        if (channelInstallment != null) {
            mView.updateInstallment(channelInstallment);
        }
    }

    /**
     * 更新小白条渠道分期信息（刷新数据之后）
     *
     * @param itemChannelCombinationPay 拼接支付列表渠道
     */

    private void updateChannelInstallmentInfo(LocalPayCombinationResponse.CombineChannelInfo itemChannelCombinationPay) {
        // Does anything only after getPlanInfo stored a result, whose plan info was checked
        // non-null there; the label then comes from that result.
        if (mCombinePaymentModel.getBaiTiaoPlaneAmountInfo() != null) {
            mView.setInstallmentLabel(mCombinePaymentModel.getBaiTiaoPlaneAmountInfo().getPlanInfo().getPlanLabel());
            LocalPayConfig.ChannelInstallment channelInstallment = itemChannelCombinationPay.getChannelInstallment(itemChannelCombinationPay.getPlanInfo().getDefaultPlanId());
            if (channelInstallment != null) {
                mView.updateInstallment(channelInstallment);
            }
        }
    }

    /**
     * 更新优惠信息，包括内容和下边更新文案
     *
     * @param itemChannelCombinationPay 拼接支付列表渠道
     * @param couponInfo                优惠信息
     */

    private void updateCoupon(@NonNull LocalPayCombinationResponse.CombineChannelInfo itemChannelCombinationPay, @NonNull LocalPayConfig.CouponInfo couponInfo) {
        // Branches are tried in order and the first match wins. An empty default id with empty
        // total info means no coupon; with total info but an empty can-use description it means
        // none available; otherwise it asks the user to choose. "JDPCOUPONDISUSE" means do not use
        // now.
        mView.setCouponLabel(couponInfo.getCouponLabel());
        boolean isDefaultCouponIdEmpty = TextUtils.isEmpty(couponInfo.getDefaultCouponId());
        if (isDefaultCouponIdEmpty && TextUtils.isEmpty(couponInfo.getTotalCouponInfo())) {
            mView.setCouponContentNoCoupon();
        } else if (isDefaultCouponIdEmpty && TextUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
            mView.setCouponContentNotAvailable();
        } else if (TextUtils.isEmpty(couponInfo.getDefaultCouponId())) {
            mView.setCouponContentPleaseChoose();
        } else if ("JDPCOUPONDISUSE".equals(couponInfo.getDefaultCouponId())) {
            mView.setCouponContentDoNotUseNow();
        } else if (couponInfo.hasCoupon()) {
            LocalPayConfig.ChannelCoupon channelCoupon = itemChannelCombinationPay.getChannelCoupon(couponInfo.getDefaultCouponId(), itemChannelCombinationPay.getPlanInfo().getDefaultPlanId());
            boolean hasAvailableInfo = channelCoupon != null && channelCoupon.hasAvailableInfo();
            if (hasAvailableInfo) {
                mView.setCouponContent(channelCoupon.getInfo());
            } else {
                updatePlanInfoWhenNoAvailableCoupon(itemChannelCombinationPay);
                mView.setCouponContentPleaseChoose();
            }
        }
    }


    /**
     * 更新主动支付渠道
     */

    private void updateTopChannel() {
        // A missing top channel stops here with a log, leaving mTopChannel unset.
        if (mCombinationResponse.getTopChannel() == null) {
            BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter updateTopChannel() mCombinationResponse.topChannel == null");
            return;
        }
        LocalPayCombinationResponse.CombineChannelInfo topChannel = mCombinationResponse.getTopChannel();
        mTopChannel = topChannel;
        if (mTopChannel != null) {
            BuryWrapper.onEvent("COMBINATION_OF_PAY2", mTopChannel.getPid());
            BuryManager.getEllaRia().onClick("PAY_COMBINATION_PAGE_PAYCHOOSE", PayChannel.create(mTopChannel.getPid(), mTopChannel.getDesc()), PayCombinationByFragment.class);
        }
        mView.updateTopChannelInfo(mTopChannel);
        // Only a btAll channel gets coupon and installment rows with listeners; any other channel
        // hides them.
        if (mTopChannel.isBtAll()) {
            mView.initCouponAndInstallmentResources(mView.getTopIncludeLayout());
            mView.setCouponAndInstallmentLayoutListener();
            updateInstallmentAndCoupon(mTopChannel);
        } else {
            mView.hideCouponAndInstallmentLayout();
        }
    }

    /**
     * 更新被动支付渠道，（底部渠道）
     */

    private void updatePassiveChannel() {
        // The commend channel becomes the passive channel, and its pid is recorded as an event and
        // a click.
        mPassiveChannel = mCombinationResponse.getCommendChannelInfo();
        BuryWrapper.onEvent("COMBINATION_OF_PAY2", mPassiveChannel.getPid());
        BuryManager.getEllaRia().onClick("PAY_COMBINATION_PAGE_PAYCHOOSE", PayChannel.create(mPassiveChannel.getPid(), mPassiveChannel.getDesc()), PayCombinationByFragment.class);
        mView.updatePassiveChannelInfo(mPassiveChannel);
        // Same btAll rule as the top channel, applied to the passive section's layout and
        // listeners.
        if (mPassiveChannel.isBtAll()) {
            mView.initCouponAndInstallmentResources(mView.getPassiveIncludeLayout());
            mView.setCouponAndInstallmentLayoutPassiveListener();
            updateInstallmentAndCoupon(mPassiveChannel);
        } else {
            mView.hidePassiveCouponAndInstallmentLayout();
        }
        // The model's current channel, the pay button text and the discount text all follow the
        // passive channel, and only here is the pay button listener installed.
        mCombinePaymentModel.setCurPayChannel(mPassiveChannel.getCPPayChannel());
        mView.setPayButtonText(mPassiveChannel.getPayBtnText());
        mView.setDiscountAmount(mPassiveChannel.getPromotionDesc());
        mView.setPayButtonOnClickListener();
    }

    /**
     * 更新文案
     */
    private void updateBottomLogo() {
        // The bottom text is replaced only when PayData reports a non-empty bottom description.
        if (mPayData != null && mPayData.isPayBottomDescNonEmpty()) {
            mView.updateBottomLogo(mPayData.getPayConfig().getNewBottomDesc());
        }
    }


    @Override
    public void start() {
        // Without a combination response the page is left unbuilt and only a log entry is written.
        if (initPayDataFail()) {
            BuryManager.getEllaRia().e("COMBINEPAYMENTPRESENTER_ERROR", "CombinePaymentPresenter start() mCombinationResponse==null");
            return;
        }
        // The title bar, views and listeners are set up before initViewData so the data has views
        // to fill.
        mView.initTitleBar();
        mView.initView();
        mView.initListener();
        initViewData();
    }

    @Override
    public void controlBtnClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo errorInfo) {
        // Delegates the error-dialog button to the control info along with the fragment, PayData
        // and whatever payParam the last pay attempt built.
        localControlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, payParam);
    }

}
