/*
 * Drives coupon choice for the current pay channel held in a PayInfoModel, shared with the
 * installment screen and changed in place. start caches the channel, fills the view, and sets the
 * not-use check from the channel's default coupon id. Both choosing a coupon and choosing not to
 * use one go through getPlanInfo, which fetches plan info for that coupon pid and the channel's
 * default plan id. On success the model is updated and the screen either closes or opens an
 * installment fragment, depending on whether the returned default plan matches. On failure or
 * exception the coupon flag and chosen id are reset.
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

public class CouponPresenter implements CouponContract.Presenter{

    private final int recordKey;
    private final CouponContract.View mCouponView;
    private final PayData mPayData;

    private LocalPayConfig.CPPayChannel mCurPayChannel;
    private PayInfoModel mPayInfoModel;
    private MoreDisCountListener mMoreDisCountListener;

    private LocalPlaneInfoResult mTempPlaneInfoResult;

    /**
     * Called when the more-discount footer is tapped, letting the caller move to choosing a
     * payment mode.
     */
    public interface MoreDisCountListener {
        void goToSelectPaymentMode();
    }

    /**
     * Registers itself with the view here, so the view has its presenter as soon as this
     * constructor returns.
     */
    public CouponPresenter(int recordKey, @NonNull CouponContract.View view , @NonNull PayData pd
            ,@NonNull PayInfoModel pim,MoreDisCountListener moreDisCountListener) {
        this.recordKey = recordKey;
        mCouponView = view;
        mPayData = pd;
        mPayInfoModel = pim;
        mMoreDisCountListener = moreDisCountListener;
        mCouponView.setPresenter(this);
    }

    @Override
    public void cancelSelect() {
        // do nothing
    }


    /**
     * initDataSuccess must run before loadCouponList, because it sets mCurPayChannel, which
     * loadCouponList reads without a null check.
     */
    @Override
    public void start() {
        if( initDataSuccess() ){
            initTitleInfo();
            loadCouponList();
        }
        // Reads the model directly rather than the cached channel. A default coupon id equal to
        // the pid that setNotUseCouponNow sends ticks the not-use row; any other non-empty id
        // clears it, and an empty id leaves the image unchanged.
        if(mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null
                && !TextUtils.isEmpty(mPayInfoModel.getCurPayChannel().getCouponInfo().getDefaultCouponId())){
            if(mPayInfoModel.getCurPayChannel().getCouponInfo().getDefaultCouponId().equals("JDPCOUPONDISUSE")){
                mCouponView.setNotUseStatus(true);
            } else {
                mCouponView.setNotUseStatus(false);
            }
        }
    }

    @Override
    public void initTitleInfo() {
        mCouponView.showCouponTitleBar();
    }

    /**
     * Shows nothing when the plan info is invalid or the channel has no coupons, so an earlier
     * adapter, if any, stays. The selected coupon is matched on both the default coupon id and the
     * default plan id.
     */
    @Override
    public void loadCouponList() {
        if( mCurPayChannel.getPlanInfo().isInvalid() || !mCurPayChannel.getCouponInfo().hasCoupon() ){
            return ;
        }
        LocalPayConfig.ChannelCoupon selectChannelCoupon = getSelectCoupon(mCurPayChannel.getCouponInfo().getDefaultCouponId(), mCurPayChannel.getPlanInfo().getDefaultPlanId());
        mCouponView.showCoupon(mCurPayChannel.getCouponInfo().getCouponList(),selectChannelCoupon ,mCurPayChannel.getMoreDiscountDesc(), true );

    }


    /**
     * In elder mode an extra page event is sent before the standard one, so that page logs two
     * events.
     */
    @Override
    public void onCreate() {
        if(ElderHelper.isElderMode()){
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_BT_COUPON_OPEN", CouponFragment.class);
        }
        BuryManager.getEllaRia().onPage("PAY_PAGE_BT_COUPON_OPEN", CouponFragment.class);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_CLOSE", CouponFragment.class);
    }

    @Override
    public void onMoreDiscountClick() {
        if( mMoreDisCountListener != null ){
            mMoreDisCountListener.goToSelectPaymentMode();
        }
    }

    /**
     * May return null when no coupon matches the given ids.
     */
    @Nullable
    private LocalPayConfig.ChannelCoupon getSelectCoupon(@Nullable String couponId, @Nullable String defaultPlanId){
        return mCurPayChannel.getChannelCoupon(couponId,defaultPlanId);
    }


    /**
     * The channel is re-read from the model on each call, so a channel changed elsewhere is picked
     * up at the next start.
     */
    private boolean initDataSuccess(){
        if(mPayInfoModel == null){
            return false;
        }
        mCurPayChannel = mPayInfoModel.getCurPayChannel();
        if( mCurPayChannel == null ){
            return false;
        }
        return true;
    }

    /**
     * The channel is marked as using a coupon before the fetch; the failure paths set it true as
     * well.
     */
    @Override
    public void selectCoupon(LocalPayConfig.ChannelCoupon coupon) {
        BuryManager.getEllaRia()
                .onClick("PAY_WHITEBAR_DISCOUNT_PAGE_CHOOSE",
                        new Coupon(coupon.getPid(),coupon.getInfo()),
                        CouponFragment.class);
        if(mPayInfoModel.getCurPayChannel() == null){
            return;
        }
        mPayInfoModel.getCurPayChannel().setUseCoupon(true);
        getPlanInfo(coupon);
    }


    /**
     * A coupon is built with the not-use pid and canUse true so that it passes getPlanInfo's
     * checks and the server is asked for plan info with no coupon.
     */
    @Override
    public void setNotUseCouponNow() {
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_NOTUSED", CouponFragment.class);
        if(mPayInfoModel.getCurPayChannel() == null){
            return;
        }
        mPayInfoModel.getCurPayChannel().setUseCoupon(false);
        LocalPayConfig.ChannelCoupon coupon = LocalPayConfig.ChannelCoupon.create();
        coupon.setPid("JDPCOUPONDISUSE");
        coupon.setCanUse(true);
        getPlanInfo(coupon);
    }

    /**
     * No request is sent for a null or unusable coupon, a missing model or channel, or invalid
     * plan info. The request carries the channel token, coupon pid, coupon pay info and the
     * channel's current default plan id.
     */
    private void getPlanInfo(LocalPayConfig.ChannelCoupon coupon) {
        if (coupon == null || !coupon.isCanUse() || mPayInfoModel == null || mPayInfoModel.getCurPayChannel() == null ||
                mPayInfoModel.getCurPayChannel().getPlanInfo().isInvalid()) {
            return;
        }
        NetHelper.fetchPlanInfo(recordKey, mPayInfoModel.getCurPayChannel().getToken(),
                coupon.getPid(),coupon.getCouponPayInfo(), mPayInfoModel.getCurPayChannel().getPlanInfo().getDefaultPlanId(),
                new BusinessCallback<LocalPlaneInfoResult, Void>() {
                    @MainThread
                    @Override
                    public void onSuccess(@Nullable LocalPlaneInfoResult data, @Nullable String message, @Nullable Void control) {
                        // A reply that arrives after the fragment is detached is dropped, leaving
                        // the model unchanged.
                        if(!mCouponView.isAdded()) return;
                        // An empty reply takes the failure path with code 1, so the model is reset
                        // just as on a server error.
                        if(data == null || data.isPlanInfoEmpty()){
                            onFailure(1, "emptyData", message, null);
                            return;
                        }
                        // The earlier amount info is kept before the reply overwrites it.
                        saveTempAmountInfo();
                        mPayInfoModel.setBaiTiaoPlaneAmountInfo(data);
                        // If the channel's default plan is "A" and the reply's is also "A", the
                        // coupon becomes the channel's default, the plan info is replaced and the
                        // screen closes. If the reply's is "B", the pid is only stored as the
                        // selected coupon id and the installment fragment opens so a plan can be
                        // picked.
                        if (TextUtils.equals(mPayInfoModel.getCurPayChannel().getPlanInfo().getDefaultPlanId(), data.getPlanInfo().getDefaultPlanId())) {
                            mPayInfoModel.setFullFenQi(true);
                            mPayInfoModel.setSelectCouponId("");
                            mPayInfoModel.getCurPayChannel().getCouponInfo().setDefaultCouponId(coupon.getPid());
                            mPayInfoModel.getCurPayChannel().updatePlanInfo(data.getPlanInfo());
                            mCouponView.back();
                        } else {
                            mPayInfoModel.setFullFenQi(false);
                            mPayInfoModel.setSelectCouponId(coupon.getPid());
                            InstallmentFragment fragment = InstallmentFragment.newInstance(recordKey, mCouponView.getBaseActivity());
                            // The presenter is not kept here; it is built for the fragment before
                            // fragment.start().
                            new InstallmentPresenter(recordKey, fragment, mPayData, mPayInfoModel);
                            fragment.start();
                        }
                        // Runs in both branches, so rows redraw whether the screen closes or the
                        // installment screen opens.
                        mCouponView.notifyDataSetChanged();
                    }

                    @MainThread
                    @Override
                    public void onFailure(int code, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                        // The channel's coupon flag is set back to true even after
                        // setNotUseCouponNow had set it false, and the chosen id and amount info
                        // are cleared.
                        ToastUtil.showText(message);
                        if(mPayInfoModel.getCurPayChannel() != null){
                            mPayInfoModel.getCurPayChannel().setUseCoupon(true);
                        }
                        mPayInfoModel.setSelectCouponId("");
                        mPayInfoModel.setBaiTiaoPlaneAmountInfo(null);
                        BuryManager.getEllaRia().e("COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E","CouponPresenter getPlanInfo onFailure 248 code="+code+" errorCode="+errorCode+" msg="+message+" ctrl="+control+" ");
                    }
                    @MainThread
                    @Override
                    public void onException(@NonNull String message, @NonNull Throwable tr) {
                        // Exceptions reset the model the same way as failures.
                        ToastUtil.showText(message);
                        if(mPayInfoModel.getCurPayChannel() != null){
                            mPayInfoModel.getCurPayChannel().setUseCoupon(true);
                        }
                        mPayInfoModel.setSelectCouponId("");
                        mPayInfoModel.setBaiTiaoPlaneAmountInfo(null);
                        BuryManager.getEllaRia().e("COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX","CouponPresenter getPlanInfo onFailure 271 msg="+message+" ");
                    }
                    // Loading state is shown through the view, so progress is bound to this
                    // fragment.
                    @MainThread
                    @Override
                    public void showLoading() {
                        mCouponView.showProgress();
                    }

                    @MainThread
                    @Override
                    public void dismissLoading() {
                        mCouponView.dismissProgress();
                    }
                });
    }

    /**
     * Holds the amount info as it was before the latest successful fetch.
     */
    private void saveTempAmountInfo() {
        mTempPlaneInfoResult = mPayInfoModel.getBaiTiaoPlaneAmountInfo();
    }

}
