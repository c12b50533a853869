/*
 * Fragment that shows a checkout screen: merchant name, payable amount with optional discount and
 * exchange rate, a list of pay channels, a protocol link, and a confirm button with a loading
 * circle. It is the View side of CashierOptimizeContract. The presenter is injected through
 * setPresenter; lifecycle callbacks are forwarded to it, and it pushes display data back through
 * the setter methods. Taps in the channel list arrive through CashierPayChannelDelegate at a
 * PayChannelListener. That listener writes choices into the CPPayChannel and the
 * CashierOptimizeModel, then asks the presenter to refresh price and button. When a payment
 * succeeds, startOkAnimation arms a listener that the circle view's finish callback fires, which
 * calls finishPay.
 */
package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.CashierCouponInfo;
import com.talrinor.payment.quanotor.bury.PayCashierChannel;
import com.talrinor.payment.quanotor.bury.btbothcheck.BTPlan;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.CashierPayChannelDelegate;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.ICoupons;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IInstallment;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPayChannel;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPlatChannel;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.PayChannelListener;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.cashier.CouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.CPPayChannel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.ChannelCoupon;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.CommonChannelCoupon;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.CouponInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.GoodsInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.JPDialogResponseData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.PlaneInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.util.CheckUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.dialog.AlertInfoDialog;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.TipInfoDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

/**
 * The view fields stay null until initView runs from onViewCreated. That is why nearly every
 * setter and listener here checks its view for null before touching it.
 */
public class CashierOptimizeFragment extends CPFragment implements CashierOptimizeContract.View {

    private static final String TAG = "CashierOptimizeFragment";

    /**
     * The freeze overlay and isFreeze work as a pair. isFreeze holds the state even before the
     * overlay view exists, and initView applies it once the view is bound.
     */
    private View mFreezeView;
    private ConstraintLayout mRootLayout;
    private Guideline guideline;
    private boolean isFreeze;

    private ImageView mBack;
    private ImageView mHelp;

    private TextView mMerchant;
    private ImageView mMerchantInfoIcon;

    private TextView mAmountUnit;
    private TextView mAmount;
    private TextView mOriginalAmount;
    private TextView mDiscountsAmount;
    private TextView mExchangeRate;

    private RecyclerView mRecyclerView;

    private TextView mBenefit;
    private View mBenefitClose;

    private ConstraintLayout mProtocolLayout;
    private TextView mProtocol;

    /**
     * The confirm button is built from three views: the clickable container, its caption, and the
     * SmallCircleView that plays the loading and success animation.
     */
    private TextView mSureBtn;
    private TextView mSureTxt;
    private SmallCircleView mSureImg;

    /**
     * Set only by setPresenter. The lifecycle hooks and several click handlers do nothing while it
     * is still null.
     */
    private CashierOptimizeContract.Presenter mPresenter;
    /**
     * Created once per fragment with the hosting activity. It is bound to the RecyclerView and the
     * pay config in initPayChannel.
     */
    @NonNull
    private final CashierPayChannelDelegate payChannelDelegate;

    /**
     * Private, so instances come only from newInstance. The delegate needs the activity, so it is
     * built here rather than after the view exists.
     */
    private CashierOptimizeFragment(int key, @NonNull BaseActivity baseActivity) {
        super(key, baseActivity, true);
        payChannelDelegate = new CashierPayChannelDelegate(baseActivity);
    }

    /**
     * Builds the abandon-payment confirmation. The continue button only reports clicks and
     * dismisses the dialog. The abandon button leaves the page through onFinalBackPressed, reports
     * the click, interrupts FidoManager, and asks the presenter to cancel the payment.
     */
    private void exitDialog() {
        final CPDialog canceDialog = new CPDialog(getBaseActivity());
        canceDialog.setMsg(getBaseActivity().getResources().getString(R.string.jpay_dialog_exit_msg));
        // The dialog is not cancelable, so the user cannot dismiss it with back or an outside tap;
        // they must pick continue or abandon.
        canceDialog.setCancelable(false);
        canceDialog.setOkButton(getBaseActivity().getResources().getString(R.string.jpay_dialog_pay_continue),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryManager.getEllaRia().onClick("JDPAY_CASHIER_CONTINUE", CashierOptimizeFragment.class);
                        BuryManager.getEllaRia().onClick("CP_FRAGMENT_ABANDON_PAY_DIALOG_OK_CLICK_C", CPFragment.class);
                        canceDialog.dismiss();
                    }
                });
        canceDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.jpay_dialog_exit_abandon),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The abandon path does not call dismiss on the dialog itself. It runs
                        // onFinalBackPressed first, then FidoManager.interrupt and cancelPay.
                        onFinalBackPressed();
                        BuryManager.getEllaRia().onClick("CP_FRAGMENT_ABANDON_PAY_DIALOG_CANCEL_CLICK_C", CPFragment.class);
                        FidoManager.interrupt();
                        mPresenter.cancelPay();
                    }
                });
        canceDialog.show();
    }

    /**
     * Attaches click handlers to the header, merchant icon and confirm button, plus a finish
     * callback on the loading circle. It must run after initView, because it reads the fields that
     * initView binds. Any view the layout did not provide is skipped.
     */
    private void initListener() {
        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (mHelp != null) {
            mHelp.setOnClickListener(new View.OnClickListener() {

                // Each anonymous listener owns its own DuplicateUtil, so rapid taps are filtered
                // per button rather than across the whole screen.
                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) return;
                    // Help uses the same canBack gate as the back button, so it is ignored
                    // whenever the presenter refuses to leave the page.
                    if (mPresenter == null || !mPresenter.canBack()) {
                        return;
                    }
                    // 埋点：帮助中心
                    BuryManager.getEllaRia().onClick("JDPAY_CASHIER_HELP");
                    mPresenter.onHelpClick();
                }
            });
        }
        if (mMerchantInfoIcon != null) {
            mMerchantInfoIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPresenter == null) {
                        return;
                    }
                    // 埋点：订单明细
                    BuryManager.getEllaRia().onClick("JDPAY_CASHIER_ORDER_INFO");
                    mPresenter.onMerchantInfoClick();
                }
            });
        }
        if (mSureBtn != null) {
            mSureBtn.setOnClickListener(new View.OnClickListener() {

                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) return;
                    if (mPresenter == null) {
                        return;
                    }
                    // Repeated taps are dropped by the listener's own DuplicateUtil; the presenter
                    // decides what the next step is.
                    mPresenter.onNextClick();
                }
            });
        }
        if (mSureImg != null) {
            mSureImg.setCircleListener(new CircleListener() {
                @Override
                public void finish() {
                    // mFinishListener is set only by startOkAnimation. Until then, a finished
                    // circle animation triggers nothing.
                    if (mFinishListener != null) {
                        mFinishListener.isFinished(true);
                    }
                }
            });
        }
    }

    /**
     * Binds every view field, sets up the freeze overlay, hands the compliance footer views to
     * UiUtil, and applies fonts. The overlay's own click listener keeps it from passing taps
     * through. A tap hides the overlay only when the fragment is not frozen.
     */
    private void initView(@NonNull View root) {
        mFreezeView = root.findViewById(R.id.jd_pay_fl_freeze);
        mFreezeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFreeze) {
                    mFreezeView.setVisibility(View.GONE);
                }
            }
        });
        // onFreeze or onUnfreeze may have run while mFreezeView was still null. Re-reading
        // isFreeze here makes the overlay match the recorded state.
        if (isFreeze) {
            mFreezeView.setVisibility(View.VISIBLE);
        } else {
            mFreezeView.setVisibility(View.GONE);
        }

        mRootLayout = root.findViewById(R.id.cl_cashier_optimize);
        guideline = root.findViewById(R.id.jd_cashier_optimize_gl);
        mBack = root.findViewById(R.id.jpay_iv_back);
        mHelp = root.findViewById(R.id.jpay_iv_help);
        mMerchant = root.findViewById(R.id.tv_merchant);
        mMerchantInfoIcon = root.findViewById(R.id.tv_merchant_info_icon);
        mAmountUnit = root.findViewById(com.talrinor.payment.quanotor.R.id.jpay_tv_pay_amount_unit);
        mAmount = root.findViewById(com.talrinor.payment.quanotor.R.id.jpay_tv_pay_amount_integer);
        mOriginalAmount = root.findViewById(R.id.tv_amount_original);
        mDiscountsAmount = root.findViewById(R.id.tv_amount_discounts);
        mExchangeRate = root.findViewById(R.id.tv_exchange_rate);
        mRecyclerView = root.findViewById(R.id.jd_cashier_optimize_rv);
        mBenefit = root.findViewById(R.id.tv_benefit);
        mBenefitClose = root.findViewById(R.id.tv_benefit_close);
        mProtocolLayout = root.findViewById(R.id.cl_protocol_container);
        mProtocol = root.findViewById(R.id.tv_protocol);
        mSureBtn = root.findViewById(R.id.fl_sure_btn);
        mSureTxt = root.findViewById(R.id.tv_sure_btn_txt);
        mSureImg = root.findViewById(R.id.tv_sure_btn_img);

        // These compliance views are kept only as locals. UiUtil.setBottomSafeView receives them
        // together with recordKey, and the fragment keeps no reference afterwards.
        ConstraintLayout mEaseWayLayout = root.findViewById(R.id.cl_other_ways_container_for_compliance);
        CPImageView close = root.findViewById(R.id.iv_close_for_compliance);
        TextView seeOtherWays = root.findViewById(R.id.tv_other_ways_for_compliance);
        UiUtil.setBottomSafeView(recordKey, mEaseWayLayout, close, seeOtherWays);

        FontUtil.applyMedium(mBenefit, mSureBtn);
        FontUtil.applyBold(mAmountUnit, mAmount);
    }

    public static CashierOptimizeFragment newInstance(int key, @NonNull BaseActivity baseActivity) {
        return new CashierOptimizeFragment(key, baseActivity);
    }

    /**
     * Replaced on each startOkAnimation call, so only the most recent result is delivered when the
     * circle finishes.
     */
    private IJdPayCircleListener mFinishListener;

    private void setCircleFinishListener(IJdPayCircleListener circleListener) {
        mFinishListener = circleListener;
    }

    /**
     * Moves the guideline to the fraction taken from the pay config, which sets how tall the page
     * is. The call does nothing if the layout has no guideline.
     */
    private void setPageHeight(float ratio) {
        if (guideline != null) {
            guideline.setGuidelinePercent(ratio);
        }
    }

    /**
     * Shows a single AlertInfoDialog built from the title, content and button text. It skips the
     * dialog when the activity is finishing or no data was given.
     */
    private void showBtRefuelDialog(LocalPayConfig.JPDialogResponseData alertInfo) {
        if (getBaseActivity().isFinishing()) return;
        if (alertInfo == null) return;
        final AlertInfoDialog dialog = new AlertInfoDialog(getBaseActivity(),
                alertInfo.getTitle(), alertInfo.getContent(), alertInfo.getBtnText());
        dialog.show();
    }

    @Override
    public void finishPay(LocalPayResponse result) {
        if (mPresenter != null) {
            mPresenter.finishPay(result);
        }
    }

    @Override
    public String getDisplayAmount() {
        if (mAmount != null) {
            return mAmount.getText().toString().trim();
        }
        return "";
    }

    @Override
    public void hideDisCountInfo() {
        if (mOriginalAmount != null) {
            mOriginalAmount.setVisibility(View.GONE);
        }
        if (mDiscountsAmount != null) {
            mDiscountsAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProtocol() {
        if (mProtocolLayout != null) {
            mProtocolLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPayChannel(@NonNull final CashierOptimizeModel model) {
        final LocalPayConfig payConfig = model.getPayConfig();
        if (payConfig != null) {
            setPageHeight(payConfig.getCashierScreenRatio());
            payChannelDelegate.init(mRecyclerView, payConfig, new PayChannelListener() {
                // Each event kind has its own throttle. Item clicks and plan clicks use
                // constructor arguments that differ from the default one.
                private final DuplicateUtil itemClickDuplicateUtil = new DuplicateUtil(50);
                private final DuplicateUtil headerClickDuplicateUtil = new DuplicateUtil();
                private final DuplicateUtil footerClickDuplicateUtil = new DuplicateUtil();
                private final DuplicateUtil couponClickDuplicateUtil = new DuplicateUtil();
                private final DuplicateUtil planClickDuplicateUtil = new DuplicateUtil(400);
                private final DuplicateUtil recommendDuplicateUtil = new DuplicateUtil();

                // Throttled coupon entry. The channel origin must be a CPPayChannel; if it is not,
                // the method logs, shows a toast and cancels. Coupon type 1 opens the
                // CouponCashierPresenter flow through gotoBtCoupon, type 2 opens the common coupon
                // flow, and any other type cancels straight away.
                @Override
                public void onCouponClick(
                        @NonNull IPayChannel<?> channel,
                        @NonNull ICoupons<?> coupons,
                        @NonNull final SelectListener selectListener) {

                    if (couponClickDuplicateUtil.isDuplicate()) return;
                    BuryManager.getEllaRia().onClick("JDPAY_CASHIER_COUPON_CLICK", new CashierCouponInfo(channel.getId()), CashierOptimizeFragment.class);

                    Object channelOrigin = channel.getOrigin();
                    if (channelOrigin instanceof CPPayChannel) {

                        final CPPayChannel cpPayChannel = (CPPayChannel) channelOrigin;

                        switch (coupons.getType()) {
                            // 白条优惠券
                            case 1: {
                                // The current default plan is read here only to report the
                                // coupon-list entrance. When it is null, the report is skipped and
                                // the picker still opens.
                                ChannelInstallment targetPlan = cpPayChannel.getPlanInfo().getDefaultPlan();

                                if (targetPlan != null) {
                                    BuryManager.getEllaRia().onClick("BT_COUPON_LIST_ENTRANCE", new BTPlan(targetPlan.getSelectInfo(), channel.getTitle(), targetPlan.getBillCouponInfo()), CashierOptimizeFragment.class);
                                }
                                // The coupon origin is captured before the picker opens, so
                                // onSelect can store the chosen coupon's pid as the new default
                                // coupon id.
                                CouponInfo couponInfo = (CouponInfo) coupons.getOrigin();
                                mPresenter.gotoBtCoupon(new CouponCashierPresenter.Callback() {
                                    @Override
                                    public void onSelect(@NonNull ChannelCoupon coupon, @NonNull LocalPlaneInfoResult planeInfoResponse) {
                                        PlaneInfo cpPlaneInfo = planeInfoResponse.getPlanInfo();
                                        if (cpPlaneInfo == null) {
                                            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_COUPON_CLICK_E", "CashierOptimizeFragment initPayChannel onCouponClick 383 planInfo is null");
                                            ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                            selectListener.onCancel();
                                            return;
                                        }
                                        ChannelInstallment targetPlan = cpPlaneInfo.getDefaultPlan();
                                        if (targetPlan == null) {
                                            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_COUPON_CLICK_E", "CashierOptimizeFragment initPayChannel onCouponClick 393 targetPlan is null");
                                            ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                            selectListener.onCancel();
                                            return;
                                        }

                                        BuryManager.getEllaRia().onClick("BT_COUPON_LIST_CLICK", new BTPlan(targetPlan.getSelectInfo(), channel.getTitle(), targetPlan.getBillCouponInfo()), CashierOptimizeFragment.class);

                                        if (!targetPlan.isCanUse()) {
                                            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_COUPON_CLICK_E", "CashierOptimizeFragment initPayChannel onCouponClick 401 targetPlan.isCanUse() is false");
                                            ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                            selectListener.onCancel();
                                        } else {
                                            cpPayChannel.updatePlanInfo(planeInfoResponse.getPlanInfo());
                                            couponInfo.setDefaultCouponId(coupon.getPid());
                                            model.setSelectPlaneInfo(planeInfoResponse);
                                            mPresenter.refreshPriceWithBTCoupon(planeInfoResponse);
                                            selectListener.onConfirm();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        selectListener.onCancel();
                                    }

                                    @Override
                                    public void onFailure(@Nullable String str) {
                                        BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_COUPON_CLICK_E", "CashierOptimizeFragment initPayChannel onCouponClick 420 onFailure");
                                        ToastUtil.showText(TextUtils.isEmpty(str) ? "\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5" : str);
                                        selectListener.onCancel();
                                    }
                                });
                            }
                            break;
                            // 通用优惠券
                            case 2:
                                // Applies the chosen common coupon to the channel and the model
                                // and refreshes the price. notifyDataChanged then lets the list
                                // redraw that channel row before the selection is confirmed.
                                mPresenter.gotoCommonCoupon(new CommonCouponCashierPresenter.Callback() {
                                    @Override
                                    public void onSelect(CommonChannelCoupon coupon) {
                                        cpPayChannel.selectCommonCoupon(coupon);
                                        model.setSelectCommonCoupon(coupon);
                                        mPresenter.refreshPriceWithCommonCoupon(coupon);
                                        channel.notifyDataChanged();
                                        selectListener.onConfirm();
                                    }

                                    @Override
                                    public void gotoPayChannel() {

                                    }
                                });
                                break;
                            // Coupon types other than 1 and 2 are not handled and simply cancel
                            // the selection.
                            default:
                                selectListener.onCancel();
                                break;
                        }
                    } else {
                        BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_COUPON_CLICK_E",
                                "CashierOptimizeFragment initPayChannel onCouponClick 365 origin is not LocalPayConfig.CPPayChannel");
                        ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                        selectListener.onCancel();
                    }
                }

                // The behaviour splits on the plan throttle. Outside the throttle, the target plan
                // id is validated, then compared with the channel's current default plan id:
                // tapping the already-selected plan calls onCancel and sends no request. For
                // example, with default plan "A", tapping "A" cancels, while tapping "B" calls
                // changePlan.
                @Override
                public void onInstalmentClick(
                        @NonNull IPayChannel<?> channel,
                        @NonNull IInstallment<?> instalment,
                        @NonNull final SelectListener selectListener) {

                    if (!planClickDuplicateUtil.isDuplicate()) {
                        Object channelOrigin = channel.getOrigin();
                        if (channelOrigin instanceof CPPayChannel) {
                            CPPayChannel curPayChannel = (CPPayChannel) channelOrigin;

                            String targetPlanId = instalment.getId();
                            if (TextUtils.isEmpty(targetPlanId)) {
                                BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E",
                                        "CashierOptimizeFragment initPayChannel onInstalmentClick onChange 467 targetPlanId is empty");
                                ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                selectListener.onCancel();
                                return;
                            }

                            String recordPlaneId = curPayChannel.getPlanInfo().getDefaultPlanId();

                            // 判断是否与上次选择的默认分期一致，一致就不刷新
                            if (TextUtils.equals(recordPlaneId, targetPlanId)) {
                                selectListener.onCancel();
                                return;
                            }

                            Object planOrigin = instalment.getOrigin();
                            if (planOrigin instanceof ChannelInstallment) {
                                final ChannelInstallment origin = (ChannelInstallment) planOrigin;

                                BuryManager.getEllaRia().onClick("BT_INSTALLMENT_NUMBER", new BTPlan(origin.getSelectInfo(), channel.getTitle(), origin.getBillCouponInfo()), CashierOptimizeFragment.class);

                                // The callback validates the plan in the same way as the coupon
                                // flow. On success it also moves the channel's default coupon to
                                // match the new plan and updates the confirm button, because the
                                // payable amount and button text can both change with the plan.
                                mPresenter.changePlan(curPayChannel, origin, new PlanCallback() {
                                    @Override
                                    public void onChange(@NonNull LocalPlaneInfoResult result) {
                                        PlaneInfo cpPlaneInfo = result.getPlanInfo();
                                        if (cpPlaneInfo == null) {
                                            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E", "CashierOptimizeFragment initPayChannel onInstalmentClick onChange 492 planInfo is null");
                                            ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                            selectListener.onCancel();
                                            return;
                                        }
                                        ChannelInstallment targetPlan = cpPlaneInfo.getDefaultPlan();
                                        if (targetPlan == null) {
                                            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E", "CashierOptimizeFragment initPayChannel onInstalmentClick onChange 502 targetPlan is null");
                                            ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                            selectListener.onCancel();
                                            return;
                                        }
                                        if (!targetPlan.isCanUse()) {
                                            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E",
                                                    "CashierOptimizeFragment initPayChannel onInstalmentClick onChange 510 targetPlan.isCanUse() is false");
                                            ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                            selectListener.onCancel();
                                        } else {
                                            curPayChannel.updatePlanInfo(cpPlaneInfo);
                                            // The coupon is updated after updatePlanInfo, so the
                                            // default coupon is derived from the newly applied
                                            // plan rather than the old one.
                                            curPayChannel.getCouponInfo().updateDefaultCoupon(targetPlan);
                                            model.setSelectPlaneInfo(result);
                                            mPresenter.refreshPriceWithBTCoupon(result);
                                            mPresenter.updateOkBtn(curPayChannel);
                                            selectListener.onConfirm();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@Nullable String str) {
                                        BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E",
                                                "CashierOptimizeFragment initPayChannel onInstalmentClick onFailure 535 msg is " + str);
                                        ToastUtil.showText(TextUtils.isEmpty(str) ? "\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5" : str);
                                        selectListener.onCancel();
                                    }
                                });
                            } else {
                                BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E",
                                        "CashierOptimizeFragment initPayChannel onInstalmentClick onChange 477 originInstallment is not LocalPayConfig.ChannelInstallment");
                                ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                                selectListener.onCancel();
                            }
                        } else {
                            BuryManager.getEllaRia().e("CASHIER_OPTIMIZE_FRAGMENT_INSTALMENT_CLICK_E",
                                    "CashierOptimizeFragment initPayChannel onInstalmentClick onChange 457 origin is not LocalPayConfig.CPPayChannel");
                            ToastUtil.showText("\u6682\u65e0\u6cd5\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u4e0e\u5206\u671f\uff0c\u8bf7\u91cd\u8bd5");
                            selectListener.onCancel();
                        }
                    } else {
                        // 点击过快：若点的是当前默认分期则直接忽略，否则提示
                        Object channelOrigin = channel.getOrigin();
                        if (channelOrigin instanceof CPPayChannel) {
                            CPPayChannel curPayChannel = (CPPayChannel) channelOrigin;
                            String recordPlaneId = curPayChannel.getPlanInfo().getDefaultPlanId();
                            String targetPlanId = instalment.getId();
                            // 判断是否与上次选择的默认分期一致，一致就不刷新
                            if (TextUtils.equals(recordPlaneId, targetPlanId)) {
                                return;
                            }
                        }
                        ToastUtil.showText("\u64cd\u4f5c\u592a\u5feb\uff0c\u8bf7\u7a0d\u7b49\u7247\u523b");
                    }
                }

                // Header taps only consume the throttle; no other action is taken.
                @Override
                public void onHeaderClick(@NonNull IPlatChannel<?> platChannel) {
                    if (headerClickDuplicateUtil.isDuplicate()) return;
                }

                @Override
                public void onFooterClick(@NonNull IPlatChannel<?> platChannel) {
                    // Opens the full pay-channel list for this group, passing the group type of
                    // the tapped platform block.
                    if (footerClickDuplicateUtil.isDuplicate()) return;
                    // 埋点：查看更多支付方式
                    BuryManager.getEllaRia().onClick("JDPAY_CASHIER_MORE_CHANNEL", CashierOptimizeFragment.class);
                    mPresenter.gotoPayChannel(platChannel.getGroupType());
                }

                @Override
                public void onItemClick(@Nullable final IPayChannel<?> payChannel, boolean checked) {
                    if (!checked && itemClickDuplicateUtil.isDuplicate()) return;
                    if (payChannel == null) return;
                    // 埋点：切换其他支付方式
                    BuryManager.getEllaRia().onClick("JDPAY_CASHIER_CHANG_CHANNEL", PayCashierChannel.create(payChannel.getId(), payChannel.getTitle()), CashierOptimizeFragment.class);

                    Object payChannelOrigin = payChannel.getOrigin();
                    if (payChannelOrigin instanceof CPPayChannel) {
                        CPPayChannel channel = (CPPayChannel) payChannelOrigin;

                        if (TextUtils.isEmpty(channel.getId())) {
                            return;
                        }

                        if (checked) {
                            model.setCurrentPayChannel(channel);
                        }

                        // This check runs after setCurrentPayChannel. A checked quick-bind channel
                        // therefore stays recorded in the model even though the method returns
                        // before the price refresh.
                        if (channel.isQuickBindCard()) {
                            mPresenter.gotoQuickBindCard(channel);
                            return;
                        }

                        if (checked) {
                            mPresenter.updateOkBtn(channel);
                            mPresenter.refreshPriceWithChannel(channel);
                        }
                    }
                }

                @Override
                public void onRecommendClick(@NonNull IPayChannel<?> payChannel) {
                    // The recommend button is throttled, and it only acts on CPPayChannel origins
                    // while a presenter is set.
                    if (recommendDuplicateUtil.isDuplicate()) return;
                    Object payChannelOrigin = payChannel.getOrigin();
                    if (payChannelOrigin instanceof CPPayChannel) {
                        CPPayChannel channel = (CPPayChannel) payChannelOrigin;
                        if (mPresenter != null) {
                            mPresenter.onRecommendBtnClick(channel);
                        }
                    }
                }

                @Override
                public void onSubTipClick(@NonNull IPayChannel<?> payChannel) {
                    Object payChannelOrigin = payChannel.getOrigin();
                    if (payChannelOrigin instanceof CPPayChannel) {
                        CPPayChannel channel = (CPPayChannel) payChannelOrigin;
                        JPDialogResponseData extraQuotaUsageAlertInfo = channel.getPlanInfo().getExtraQuotaUsageAlertInfo();
                        if (extraQuotaUsageAlertInfo == null) {
                            extraQuotaUsageAlertInfo = channel.getPlanInfo().getExtraQuotaUsageDetailInfo();
                        }
                        if (extraQuotaUsageAlertInfo != null) {
                            showBtRefuelDialog(extraQuotaUsageAlertInfo);
                        } else if ("JDP_GOUWUJIN".equals(channel.getId())) {
                            mPresenter.onAllowanceDetailClick(channel);
                        }
                    }
                }

                @Override
                public void onProtocolClick(String url) {
                    JPBrowserFragment.startNew(recordKey, getBaseActivity(), false, url, false);
                }
            });
        }
    }

    @Override
    protected boolean onBackPressed() {
        if (getBaseActivity().isFinishing()) {
            return true;
        }

        if (mPresenter == null || !mPresenter.canBack()) {
            return true;
        }

        exitDialog();
        return true;
    }

    @CallSuper
    @MainThread
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs before the presenter hook, and the hook is skipped when no presenter
        // has been set.
        super.onCreate(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void extra) {
        return inflater.inflate(R.layout.jpay_fragment_cashier_optimize, container, false);
    }

    @CallSuper
    @MainThread
    @Override
    public void onDestroy() {
        // The presenter's onDestroy runs after super.onDestroy and is skipped when no presenter
        // was set.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onFreeze() {
        isFreeze = true;
        if (mFreezeView != null) {
            mFreezeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUnfreeze() {
        isFreeze = false;
        if (mFreezeView != null) {
            mFreezeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void setExchangeRate(String str) {
        if (mExchangeRate == null) {
            return;
        }

        if (!TextUtils.isEmpty(str)) {
            mExchangeRate.setVisibility(View.VISIBLE);
            mExchangeRate.setText(str);
        } else {
            mExchangeRate.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHelpInfo(String url) {
        if (mHelp == null) {
            return;
        }

        if (CheckUtil.isURL(url)) {
            mHelp.setVisibility(View.VISIBLE);
        } else {
            mHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMerchant(String merchantName, boolean enabled) {
        if (mMerchant == null) {
            return;
        }

        if (!TextUtils.isEmpty(merchantName)) {
            mMerchant.setVisibility(View.VISIBLE);
            mMerchant.setText(merchantName);
            mMerchantInfoIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        } else {
            mMerchant.setVisibility(View.GONE);
            mMerchantInfoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNextBtnTxt(String str) {
        if (mSureTxt != null && !TextUtils.isEmpty(str)) {
            mSureTxt.setText(str);
        }
    }

    @Override
    public void setPresenter(CashierOptimizeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setRealAmount(String str) {
        if (mAmount != null && !TextUtils.isEmpty(str)) {
            if (str.startsWith("¥")) {
                mAmount.setText(str.substring(1));
            } else {
                mAmount.setText(str);
            }
        }
    }

    @Override
    public void showDiscountInfo(String originalAmountStr, String discountAmountStr) {
        if (mDiscountsAmount == null || mOriginalAmount == null) {
            return;
        }
        if (!TextUtils.isEmpty(discountAmountStr)) {
            mDiscountsAmount.setVisibility(View.VISIBLE);
            mDiscountsAmount.setText(discountAmountStr);
            if (!TextUtils.isEmpty(originalAmountStr)) {
                mOriginalAmount.setVisibility(View.VISIBLE);
                mOriginalAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                mOriginalAmount.setText(originalAmountStr);
            } else {
                mOriginalAmount.setVisibility(View.GONE);
            }
        } else {
            mOriginalAmount.setVisibility(View.GONE);
            mDiscountsAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderDetailDialog(List<GoodsInfo> goodsInfoList) {
        if (getBaseActivity().isFinishing()) {
            BuryManager.getEllaRia().w("CASHIER_OPTIMIZE_FRAGMENT_E",
                    "CashierOptimizeFragment showOrderDetailDialog() getBaseActivity().isFinishing()");
            return;
        }
        String title = getBaseActivity().getString(R.string.jd_pay_goods_detailed);
        TipInfoDialog tipInfoDialog = new TipInfoDialog(getBaseActivity(), title, goodsInfoList);
        tipInfoDialog.show();
    }

    @Override
    public void showPayAfterBenefit(final LocalPayConfig payConfig) {
        if (payConfig == null || mBenefit == null || mBenefitClose == null) {
            return;
        }

        final String benefit = payConfig.getPayAfterDesc();
        if (!TextUtils.isEmpty(benefit)) {
            mBenefitClose.setVisibility(View.VISIBLE);
            mBenefitClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payConfig.clearPayAfterDesc();
                    mBenefitClose.setVisibility(View.GONE);
                    mBenefit.setVisibility(View.GONE);
                }
            });
            mBenefit.setVisibility(View.VISIBLE);
            mBenefit.setText(benefit);
        } else {
            mBenefitClose.setVisibility(View.GONE);
            mBenefit.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProtocol(final String url) {
        if (mProtocolLayout == null) {
            return;
        }

        if (CheckUtil.isURL(url)) {
            mProtocolLayout.setVisibility(View.VISIBLE);
            mProtocol.setOnClickListener(new View.OnClickListener() {
                final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(View v) {
                    if (duplicateUtil.isDuplicate()) return;
                    ((CounterActivity) getBaseActivity()).openUrl(url, false);
                }
            });
        } else {
            mProtocolLayout.setVisibility(View.GONE);
            BuryManager.getEllaRia().w("CASHIER_OPTIMIZE_FRAGMENT_E", "CashierOptimizeFragment showProtocol() url = " + url);
        }
    }

    @Override
    public void startLoadingAnimation(String faceType) {
        mSureImg.setVisibility(View.VISIBLE);
        mSureImg.startAnimation();
        if ("fingerprint".equals(faceType)) {
            mSureTxt.setText(R.string.jdpay_check_state_fp_loading_txt);
        } else if ("jdFacePay".equals(faceType)) {
            mSureTxt.setText(R.string.jdpay_check_state_fa_loading_txt);
        } else {
            mSureTxt.setText(R.string.counter_loading);
        }
    }

    @Override
    public void startOkAnimation(final LocalPayResponse result, boolean isFpAuth) {
        mSureImg.completeAnimation();
        if (isFpAuth) {
            mSureTxt.setText(R.string.jdpay_check_state_fp_completed_txt);
        } else {
            mSureTxt.setText(R.string.counter_pay_success);
        }
        setCircleFinishListener(new IJdPayCircleListener() {
            @Override
            public void isFinished(boolean isFinished) {
                finishPay(result);
            }
        });
    }

    @Override
    public void stopLoadingAnimation(boolean isFpAuth) {
        mSureImg.stopAnimation();
        mSureImg.setVisibility(View.GONE);
        if (!isFpAuth) {
            mSureTxt.setText(R.string.counter_check_init_fail);
        }
    }

    @Override
    public void updateBtnEnabled(boolean enabled) {
        if (mSureBtn != null) {
            mSureBtn.setEnabled(enabled);
        }
    }
}
