/*
 * Presenter for a coupon-picking screen tied to the current pay channel in PayInfoModel. The
 * constructor binds the presenter to its view, and start() then caches the channel, shows the
 * title and coupon list, and sets the "not use" toggle. Picking a coupon, or choosing to use none,
 * flags the channel and calls NetHelper.fetchPlanInfo. On success the coupon either becomes the
 * channel default and the view goes back, or the installment screen opens. Failures and empty
 * replies clear the selected coupon id and the amount info on the shared model.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.Coupon;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class CouponCashierPresenter implements CouponContract.Presenter {

    private final int recordKey;
    private final CouponContract.View mCouponView;
    private final PayData mPayData;
    private PayInfoModel mPayInfoModel;

    private LocalPayConfig.CPPayChannel mCurPayChannel;

    /**
     * Holds the amount info that was current just before a successful fetch replaced it; only
     * saveTempAmountInfo writes it.
     */
    private LocalPlaneInfoResult mTempPlaneInfoResult; // 临时存放以免回退时没有原数据

    private MoreDisCountListener mMoreDisCountListener;

    public interface MoreDisCountListener {
        void goToSelectPaymentMode();
    }

    /**
     * The view gets this presenter through setPresenter here, so view callbacks such as
     * selectCoupon can reach it once construction ends.
     */
    public CouponCashierPresenter(int recordKey, @NonNull CouponContract.View couponView, @NonNull PayData payData,
                                  @NonNull PayInfoModel payInfoModel, MoreDisCountListener moreDisCountListener) {
        this.recordKey = recordKey;
        mCouponView = couponView;
        mPayData = payData;
        mPayInfoModel = payInfoModel;
        mMoreDisCountListener = moreDisCountListener;
        mCouponView.setPresenter(this);
    }

    @Override
    public void onCreate() {
        // In elder mode an extra page event is logged, and the normal open event below is logged
        // as well.
        if (ElderHelper.isElderMode()) {
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_BT_COUPON_OPEN", CouponFragment.class);
        }
        BuryManager.getEllaRia().onPage("PAY_PAGE_BT_COUPON_OPEN", CouponFragment.class);
    }

    @Override
    public void start() {
        // Title and list are shown only when the model and its current channel exist. The not-use
        // check below runs on its own, with its own null checks.
        if (initDataSuccess()) {
            initTitleInfo();
            loadCouponList();
        }
        // 根据当前默认券是否为"不使用"设置状态
        if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null
                && mPayInfoModel.getCurPayChannel().getCouponInfo() != null
                && !TextUtils.isEmpty(mPayInfoModel.getCurPayChannel().getCouponInfo().getDefaultCouponId())) {
            // The sentinel id here is the same pid setNotUseCouponNow gives its synthetic coupon.
            // Any other non-empty default id clears the not-use status, and an empty or null id
            // leaves the view untouched.
            if (mPayInfoModel.getCurPayChannel().getCouponInfo().getDefaultCouponId().equals("JDPCOUPONDISUSE")) {
                mCouponView.setNotUseStatus(true);
            } else {
                mCouponView.setNotUseStatus(false);
            }
        }
    }

    /**
     * 保证数据加载成功
     */
    private boolean initDataSuccess() {
        // Besides checking, this caches the channel in mCurPayChannel, which loadCouponList and
        // getSelectCoupon read without a null check. Those methods therefore need start() to have
        // run first.
        if (mPayInfoModel == null) {
            return false;
        }

        // 白条支付
        mCurPayChannel = mPayInfoModel.getCurPayChannel();
        return mCurPayChannel != null;
    }

    @Override
    public void initTitleInfo() {
        mCouponView.showCouponTitleBar();
    }

    @Override
    public void loadCouponList() {
        // The selected coupon is looked up from both the default coupon id and the default plan
        // id, so both plan info and coupon info must be present before anything is shown.
        if (mCurPayChannel.getPlanInfo() != null && mCurPayChannel.getCouponInfo() != null) {
            // 获取选中的白条优惠券
            LocalPayConfig.ChannelCoupon selectCoupon =
                    getSelectCoupon(mCurPayChannel.getCouponInfo().getDefaultCouponId(), mCurPayChannel.getPlanInfo().getDefaultPlanId());
            mCouponView.showCoupon(mCurPayChannel.getCouponInfo().getCouponList(), selectCoupon,
                    mCurPayChannel.getMoreDiscountDesc(),true);
        }
    }

    /**
     * 获取选中的优惠券对象
     */
    private LocalPayConfig.ChannelCoupon getSelectCoupon(String couponId, String curPlanId) {
        return mCurPayChannel.getChannelCoupon(couponId, curPlanId);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_CLOSE", CouponFragment.class);
    }//页面关闭事埋点

    @Override
    public void cancelSelect() {
    }

    @Override
    public void onMoreDiscountClick() {
        if (mMoreDisCountListener != null) {
            mMoreDisCountListener.goToSelectPaymentMode();
        }
    }

    /**
     * 发起优惠券
     */
    @Override
    public void selectCoupon(LocalPayConfig.ChannelCoupon coupon) {
        // The click is logged with the coupon's pid and info before the channel check, so it is
        // recorded even when the selection is then dropped.
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_CHOOSE", new Coupon(coupon.getPid(), coupon.getInfo()), CouponFragment.class); //优惠券卡券id带入序列号点击事埋点

        // 点击后返回并重新获取新数据
        if (mPayInfoModel.getCurPayChannel() == null) {
            return;
        }
        // useCoupon is set before the request, and both failure callbacks also leave it true.
        mPayInfoModel.getCurPayChannel().setUseCoupon(true);
        getPlanInfo(coupon);
    }

    /**
     * 立即不使用
     */
    @Override
    public void setNotUseCouponNow() {
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_NOTUSED", CouponFragment.class);

        // 点击后返回并重新获取新数据
        if (mPayInfoModel.getCurPayChannel() == null) {
            return;
        }
        // A "not use" choice goes through the same getPlanInfo path as a real coupon. The
        // synthetic coupon carries the sentinel pid and is marked usable so it passes
        // getPlanInfo's canUse check.
        mPayInfoModel.getCurPayChannel().setUseCoupon(false);

        // 处理立即不使用的逻辑
        LocalPayConfig.ChannelCoupon coupon = LocalPayConfig.ChannelCoupon.create();
        coupon.setPid("JDPCOUPONDISUSE");
        coupon.setCanUse(true);

        getPlanInfo(coupon);
    }

    /**
     * @param coupon 优惠券
     */
    private void getPlanInfo(final LocalPayConfig.ChannelCoupon coupon) {
        // A null or unusable coupon is skipped silently: no request is made and no progress is
        // shown. Missing plan info also stops the call, because the request needs the default plan
        // id.
        if (coupon != null && coupon.isCanUse()) {
            if (mPayInfoModel == null || mPayInfoModel.getCurPayChannel() == null
                    || mPayInfoModel.getCurPayChannel().getPlanInfo() == null) {
                return;
            }

            // The request is keyed by record key, channel token, coupon pid, coupon pay info and
            // default plan id. The callback's showLoading and dismissLoading drive the view's
            // progress indicator.
            NetHelper.fetchPlanInfo(recordKey, mPayInfoModel.getCurPayChannel().getToken(), coupon.getPid(),
                    coupon.getCouponPayInfo(),
                    mPayInfoModel.getCurPayChannel().getPlanInfo().getDefaultPlanId(),
                    new BusinessCallback<LocalPlaneInfoResult, Void>() {
                        @Override
                        @MainThread
                        public void dismissLoading() {
                            mCouponView.dismissProgress();
                        }

                        @Override
                        @MainThread
                        public void onException(@NonNull String msg, @NonNull Throwable e) {
                            // 如果获取失败,不可使用
                            ToastUtil.showText(msg);
                            // On an exception the user sees a toast, the selected coupon id
                            // becomes an empty string and the amount info is cleared. onFailure
                            // below resets the model in the same way and logs the codes too.
                            if (mPayInfoModel.getCurPayChannel() != null) {
                                mPayInfoModel.getCurPayChannel().setUseCoupon(true);
                            }
                            mPayInfoModel.setSelectCouponId("");// 使用为空,系统设置为""
                            mPayInfoModel.setBaiTiaoPlaneAmountInfo(null);
                            BuryManager.getEllaRia()
                                    .e("COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX",
                                            "CouponCashierPresenter getPlanInfo onFailure 271 msg=" + msg + " ");
                        }

                        @Override
                        @MainThread
                        public void showLoading() {
                            mCouponView.showProgress();
                        }

                        @Override
                        @MainThread
                        public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrl) {
                            // 如果获取失败,不可使用
                            ToastUtil.showText(msg);
                            if (mPayInfoModel.getCurPayChannel() != null) {
                                mPayInfoModel.getCurPayChannel().setUseCoupon(true);
                            }
                            mPayInfoModel.setSelectCouponId("");// 使用为空,系统设置为""
                            mPayInfoModel.setBaiTiaoPlaneAmountInfo(null);
                            BuryManager.getEllaRia()
                                    .e("COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E",
                                            "CouponCashierPresenter getPlanInfo onFailure 248 code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ctrl=" + ctrl + " ");
                        }

                        @Override
                        @MainThread
                        public void onSuccess(@Nullable LocalPlaneInfoResult response, @Nullable String msg, @Nullable Void ctrl) {
                            // A reply that arrives after the view is detached is dropped, and the
                            // model is left unchanged.
                            if (!mCouponView.isAdded()) {
                                return;
                            }

                            // A null or empty reply goes through onFailure with code 1 and
                            // "emptyData", so it resets the model just as a server failure does.
                            if (response != null && !response.isPlanInfoEmpty()) {
                                // The old amount info is copied before the response overwrites it.
                                saveTempAmountInfo();// 保存曾经数据以免回退失败时没有原数据，导致选择问题
                                mPayInfoModel.setBaiTiaoPlaneAmountInfo(response);
                                // If the current default plan id is "A" and the reply's is also
                                // "A", the coupon fits the full plan. fullFenQi becomes true, the
                                // coupon becomes the channel default, the plan info is updated and
                                // the view goes back. If the reply's is "B", fullFenQi becomes
                                // false, the coupon id is kept in selectCouponId and the
                                // installment screen opens instead.
                                if (mPayInfoModel.getCurPayChannel().getPlanInfo().getDefaultPlanId().equals(response.getPlanInfo().getDefaultPlanId())) {
                                    mPayInfoModel.setFullFenQi(true);
                                    mPayInfoModel.setSelectCouponId("");//重置初始化状态
                                    // 还是全额消费使用优惠券，回到支付页
                                    mPayInfoModel.getCurPayChannel().getCouponInfo().setDefaultCouponId(coupon.getPid());

                                    mPayInfoModel.getCurPayChannel().updatePlanInfo(response.getPlanInfo());

                                    mCouponView.back();
                                } else {
                                    mPayInfoModel.setFullFenQi(false);
                                    mPayInfoModel.setSelectCouponId(coupon.getPid()); //存储单分期选择的优惠券id

                                    // 需要申请分期，选择白条分期付款
                                    InstallmentFragment installmentFragment = InstallmentFragment.newInstance(recordKey, mCouponView.getBaseActivity());
                                    // The installment presenter gets the same record key, pay data
                                    // and model, so it works on the state just updated. The
                                    // fragment is started right after.
                                    new InstallmentPresenter(recordKey, installmentFragment, mPayData, mPayInfoModel);
                                    installmentFragment.start();
                                }

                                // The view is refreshed in both branches after the model changes.
                                mCouponView.notifyDataSetChanged();
                            } else {
                                onFailure(1, "emptyData", msg, null);
                            }
                        }
                    });
        }
    }

    /**
     * 保存旧数据
     */
    private void saveTempAmountInfo() {
        // Copies the reference held by the model; it is called only just before a new amount info
        // is set.
        mTempPlaneInfoResult = mPayInfoModel.getBaiTiaoPlaneAmountInfo();
    }

}
