/*
 * Backs a list of payment-channel rows built from a LocalPayCombinationResponse, recycling row
 * views through ViewHolder and filling them in showItem. Only the row whose pid equals
 * getCommendChannel() shows the installment and coupon sections. Tapping those sections opens
 * InstallmentFragment or CouponFragment through presenters whose callbacks write the chosen plan
 * id or coupon id back into the getCommendChannelInfo() data. Coupon lists and plan info can first
 * be fetched through NetHelper, keyed by recordKey and the channel token, and results are dropped
 * once baseFragment is no longer added. The response object is shared mutable state that the
 * selections change, and a successful plan fetch calls notifyDataSetChanged so every row is bound
 * again from it.
 */
package com.talrinor.payment.quanotor.counter.ui.continuetopay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayPlan;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.ContinueCouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.installment.ContinueInstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.NinePatchUtil;
import com.talrinor.payment.quanotor.util.ProtocolUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

/**
 * Each list position maps to the entry at the same index of getCombinList(). Every collaborator is
 * fixed at construction and never reassigned.
 */
public class ContinuePaymentAdapter extends BaseAdapter {

    /**
     * Stores the given references as they are. recordKey is passed on to every NetHelper call,
     * fragment factory and ProtocolUtil.apply call made by this adapter.
     */
    public ContinuePaymentAdapter(
            int recordKey, @NonNull BaseActivity baseActivity, @NonNull BaseFragment baseFragment,
            @NonNull LocalPayCombinationResponse response, @NonNull PayData payData) {
        super();
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.baseFragment = baseFragment;
        this.mCombinationResponse = response;
        this.mPayData = payData;
    }

    /**
     * Drives the progress indicator during the coupon-list fetch, and its isAdded() check decides
     * whether fetch results are still applied.
     */
    private final BaseFragment baseFragment;
    @NonNull
    private final BaseActivity baseActivity;
    /**
     * Source of the rows for getCount and getItem. The selection callbacks and getPlanInfo also
     * change its nested coupon and plan data in place.
     */
    private final LocalPayCombinationResponse mCombinationResponse;
    /**
     * Its canBack flag is set to false while a plan-info request is loading and back to true when
     * loading ends.
     */
    @NonNull
    private final PayData mPayData;
    /**
     * Opaque key forwarded unchanged to network calls, fragment creation and protocol links.
     */
    private final int recordKey;

    //region 优惠券

    private interface CouponSelectListener {
        /**
         * Lets the two coupon flows apply a chosen coupon differently: the local-list flow stores
         * only the pid, and the fetched-list flow also replaces the stored coupon list.
         */
        void onSelect(LocalPayConfig.ChannelCoupon coupon);
    }

    /**
     * Picks the coupon row text from couponInfo without touching the click listener. An empty
     * default id shows one of three texts, the "JDPCOUPONDISUSE" id shows its own text, and any
     * other id resolves a ChannelCoupon by coupon id plus the current default plan id. Nothing is
     * written when the default id is a real id but hasCoupon() is false.
     */
    private void updateCoupon(
            ViewHolder holder, @NonNull LocalPayCombinationResponse.CombineChannelInfo combineChannel, @NonNull LocalPayConfig.CouponInfo couponInfo) {

        // Case for no default coupon: the text depends first on whether getTotalCouponInfo() is
        // empty, then on whether getCanUseCouponDesc() is empty.
        if (TextUtils.isEmpty(couponInfo.getDefaultCouponId())) {

            if (TextUtils.isEmpty(couponInfo.getTotalCouponInfo())) {
                holder.couponContent.setText(baseActivity.getText(2131822801));
                holder.couponContent.setTextColor(baseActivity.getResources().getColor(2131101312));

            } else if (TextUtils.isEmpty(couponInfo.getCanUseCouponDesc())) {
                holder.couponContent.setText(baseActivity.getText(2131822821));
                holder.couponContent.setTextColor(baseActivity.getResources().getColor(2131101312));

            } else {
                holder.couponContent.setText(baseActivity.getText(2131822803));
                holder.couponContent.setTextColor(baseActivity.getResources().getColor(2131101312));
            }

        } else if ("JDPCOUPONDISUSE".equals(couponInfo.getDefaultCouponId())) {
            holder.couponContent.setText(baseActivity.getText(2131822824));
            holder.couponContent.setTextColor(baseActivity.getResources().getColor(2131101312));

        } else {

            // The lookup needs a plan id as well, so a missing PlaneInfo leaves coupon null and
            // falls through to the no-coupon branch below.
            if (couponInfo.hasCoupon()) {

                LocalPayConfig.ChannelCoupon coupon = null;
                LocalPayConfig.PlaneInfo planInfo = combineChannel.getPlanInfo();

                if (planInfo != null) {
                    // Coupons are matched on the pair of coupon id and plan id, so the same coupon
                    // id can resolve differently after the default plan changes.
                    coupon = combineChannel.getChannelCoupon(couponInfo.getDefaultCouponId(), planInfo.getDefaultPlanId());
                }

                // Only a found coupon with available info gets its own text and the highlight
                // color; every other case uses the shared default color.
                if (coupon != null && coupon.hasAvailableInfo()) {
                    holder.couponContent.setText(coupon.getInfo());
                    holder.couponContent.setTextColor(baseActivity.getResources().getColor(2131101304));

                } else {
                    // Builds a placeholder coupon with the "JDPCOUPONDISUSE" pid and canUse true
                    // so it passes getPlanInfo's guard. Example: the default id resolves to
                    // nothing, so plan info is fetched for this placeholder. On success the
                    // default coupon id becomes "JDPCOUPONDISUSE" and notifyDataSetChanged binds
                    // the row again, and that bind takes the branch above.
                    coupon = LocalPayConfig.ChannelCoupon.create();
                    coupon.setPid("JDPCOUPONDISUSE");
                    coupon.setCanUse(true);
                    getPlanInfo(coupon, mPayData, combineChannel);

                    // Shown at once, while the plan-info request started just above is still
                    // running.
                    holder.couponContent.setText(baseActivity.getText(2131822803));
                    holder.couponContent.setTextColor(baseActivity.getResources().getColor(2131101312));
                }
            }
        }
    }

    /**
     * Opens the coupon picker for the tapped channel. It either fetches the list first or uses the
     * list already held in couponInfo, and returns silently when the channel has no CouponInfo.
     */
    private void onCouponClick(@NonNull final LocalPayCombinationResponse.CombineChannelInfo combineChannel) {

        final LocalPayConfig.CouponInfo couponInfo = combineChannel.getCouponInfo();
        if (couponInfo == null) return;

        // The current default coupon id is passed along so the fetched list can open with it
        // preselected.
        if (couponInfo.isNeedFetchCouponList()) {
            BuryManager.getEllaRia().i("CONTINUE_PAYMENT_ADAPTER_ON_COUPON_CLICK_I", "ContinuePaymentAdapter onCouponClick 248 查询优惠券信息");
            queryCouponPassiveList(couponInfo.getDefaultCouponId(), combineChannel.getToken());

        } else {
            BuryManager.getEllaRia().i("CONTINUE_PAYMENT_ADAPTER_ON_COUPON_CLICK_I", "ContinuePaymentAdapter onCouponClick 254 不查询，直接选择优惠券");

            final List<LocalPayConfig.ChannelCoupon> couponList = couponInfo.getCouponList();
            // With an empty local list the picker is not opened; the click is only logged.
            if (couponList.size() < 1) {
                BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_ON_COUPON_CLICK_E", "ContinuePaymentAdapter onCouponClick 273 couponList == null");
                return;
            }

            goToSelectCouponPassive(couponList, couponInfo.getDefaultCouponId(), new CouponSelectListener() {

                @Override
                public void onSelect(LocalPayConfig.ChannelCoupon coupon) {
                    // The choice is written to the CouponInfo of getCommendChannelInfo(), not to
                    // the combineChannel argument, and only the pid changes. No
                    // notifyDataSetChanged is issued here.
                    LocalPayConfig.CouponInfo coupongInfo = mCombinationResponse.getCommendChannelInfo().getCouponInfo();
                    if (coupongInfo != null) {
                        coupongInfo.setDefaultCouponId(coupon.getPid());
                    }
                }
            });
        }
    }

    /**
     * Fetches the coupon list for the given channel token under the "combinPay" type. On a
     * non-empty result it opens the picker, preselected with currentCouponId. Loading callbacks
     * show and hide baseFragment's progress indicator.
     */
    private void queryCouponPassiveList(final String currentCouponId, final String commeChannelToken) {

        NetHelper.fetchCouponInfo(recordKey, commeChannelToken, "combinPay", new BusinessCallback<LocalChannelCouponList, Void>() {

            @Override
            @MainThread
            public void dismissLoading() {
                baseFragment.dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull final String msg, @NonNull final Throwable e) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().onException("CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_EXCEPTION_EX", "ContinuePaymentAdapter queryCouponPassiveList onException 351 msg=" + msg + " ", e);
            }

            @Override
            @MainThread
            public void showLoading() {
                baseFragment.showProgress();
            }

            @Override
            @MainThread
            public void onFailure(final int code, @Nullable final String jsonCode, @Nullable final String msg, @Nullable final Void ctrl) {
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_FAILURE_E", "ContinuePaymentAdapter queryCouponPassiveList onFailure 334 code=" + code + " errorCode=" + jsonCode + " msg=" + msg + " ctrl=" + ctrl + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable final LocalChannelCouponList data, @Nullable final String msg, @Nullable final Void ctrl) {

                // Once the fragment is detached the result is discarded, so no picker is started
                // for a screen that is gone.
                if (!baseFragment.isAdded()) {
                    BuryManager.getEllaRia().w("CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_SUCCESS_W", "ContinuePaymentAdapter queryCouponPassiveList onSuccess 287 !mView.isViewAdded()");
                    return;
                }

                // A null or empty list is treated as a failure: it is routed through onFailure
                // with code 1 and "local_001", which toasts the server message.
                if (data == null || ListUtil.isEmpty(data.getCouponList())) {
                    onFailure(1, "local_001", msg, null);
                    BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_SUCCESS_E", "ContinuePaymentAdapter queryCouponPassiveList onSuccess 294 data=" + data + " msg=" + msg + " ctrl=" + ctrl + " ");
                    return;
                }

                // Stops when getCommendChannelInfo() or its CouponInfo is null, because the
                // selection callback below would have nowhere to store the choice.
                if (isPassiveChannelCouponInfoEmpty()) {
                    BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_QUERY_COUPON_PASSIVE_LIST_ON_SUCCESS_E", "ContinuePaymentAdapter queryCouponPassiveList onSuccess 309 isPassiveChannelCouponInfoEmpty()");
                    return;
                }

                // The fetched list is stored together with the chosen pid, so the CouponInfo list
                // holds the entries the pid was picked from.
                goToSelectCouponPassive(data.getCouponList(), currentCouponId, new CouponSelectListener() {

                    @Override
                    public void onSelect(LocalPayConfig.ChannelCoupon coupon) {

                        LocalPayCombinationResponse.CombineChannelInfo commendChannel = mCombinationResponse.getCommendChannelInfo();
                        if (commendChannel == null) return;

                        LocalPayConfig.CouponInfo couponInfo = commendChannel.getCouponInfo();
                        if (couponInfo == null) return;

                        couponInfo.setDefaultCouponId(coupon.getPid());
                        couponInfo.updateCouponList(data.getCouponList());
                    }
                });
            }
        });
    }

    /**
     * Creates the coupon fragment and a ContinueCouponPresenter seeded with the commend channel's
     * token, the candidate coupons, the current coupon pid and the default plan id. When the
     * commend channel has no PlaneInfo it logs and returns, and the fragment is never started.
     */
    private void goToSelectCouponPassive(@NonNull final List<LocalPayConfig.ChannelCoupon> couponList,
                                         String currentPid, @NonNull final CouponSelectListener selectListener) {

        CouponFragment couponFragment = CouponFragment.create(recordKey, baseActivity);

        LocalPayCombinationResponse.CombineChannelInfo commendChannel = mCombinationResponse.getCommendChannelInfo();
        LocalPayConfig.PlaneInfo planInfo = commendChannel.getPlanInfo();

        if (planInfo == null) {
            BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_GO_TO_SELECT_COUPON_PASSIVE_E", "ContinuePaymentAdapter goToSelectCouponPassive 302 planInfo==null");
            return;
        }

        String defaultPlanId = planInfo.getDefaultPlanId();
        // The presenter's callbacks act on getCommendChannelInfo(): plan-info updates replace its
        // PlaneInfo, installment choices set its default plan id, coupon choices go to
        // selectListener, and cancel changes nothing.
        ContinueCouponPresenter presenter = new ContinueCouponPresenter(recordKey, couponFragment,
                commendChannel.getToken(), couponList, currentPid, defaultPlanId, new ContinueCouponPresenter.Callback() {

            @Override
            public void onPlaneInfoUpdate(LocalPayConfig.PlaneInfo planeInfo) {
                LocalPayCombinationResponse.CombineChannelInfo channel = mCombinationResponse.getCommendChannelInfo();
                if (channel != null) {
                    channel.setPlanInfo(planeInfo);
                }
            }

            @Override
            public void onSelectCoupon(@NonNull LocalPayConfig.ChannelCoupon coupon) {
                selectListener.onSelect(coupon);
            }

            @Override
            public void onSelectInstallment(@NonNull LocalPayConfig.ChannelInstallment installment) {
                LocalPayCombinationResponse.CombineChannelInfo channel = mCombinationResponse.getCommendChannelInfo();
                // The default plan id is set only when a PlaneInfo is present; otherwise the
                // installment choice is dropped.
                if (channel.getPlanInfo() != null) {
                    channel.getPlanInfo().setDefaultPlanId(installment.getPid());
                }
            }

            @Override
            public void onCancel() {
            }
        });

        // Started only after the presenter has been built around the fragment.
        couponFragment.start();
    }

    /**
     * Returns true when either getCommendChannelInfo() or its CouponInfo is null. The
     * fetched-coupon flow uses it to abort before opening the picker.
     */
    public boolean isPassiveChannelCouponInfoEmpty() {
        return mCombinationResponse.getCommendChannelInfo() == null || mCombinationResponse.getCommendChannelInfo().getCouponInfo() == null;
    }

    /**
     * Requests plan info for a candidate coupon, sending the channel token, the coupon pid, its
     * pay info and the current default plan id. On a valid reply it makes that coupon the default,
     * replaces the channel's PlaneInfo and re-renders the list. A null or unusable coupon, null
     * paydata or a channel without PlaneInfo is logged and nothing is requested.
     */
    private void getPlanInfo(LocalPayConfig.ChannelCoupon optionItem, PayData paydata, LocalPayCombinationResponse.CombineChannelInfo combineChannel) {

        if (optionItem == null || !optionItem.isCanUse() || paydata == null || combineChannel.getPlanInfo() == null) {

            BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_E", "ContinuePaymentAdapter getPlanInfo 475 optionItem=" + optionItem + " paydata=" + paydata + " channel=" + combineChannel + " ");
            return;
        }

        NetHelper.fetchPlanInfo(recordKey, combineChannel.getToken(), optionItem.getPid(), optionItem.getCouponPayInfo(), combineChannel.getPlanInfo().getDefaultPlanId(),
                new BusinessCallback<LocalPlaneInfoResult, Void>() {

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        // Back navigation is allowed again when loading ends, whether the request
                        // succeeded or not.
                        paydata.setCanBack(true);
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull final String msg, @NonNull final Throwable e) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().onException("CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_EXCEPTION_EX", "ContinuePaymentAdapter getPlanInfo onException 551 msg=" + msg + " ", e);
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        // Back navigation is blocked while the request is in flight.
                        paydata.setCanBack(false);
                    }

                    @Override
                    @MainThread
                    public void onFailure(final int code, @Nullable final String jsonCode, @Nullable final String msg, @Nullable final Void ctrl) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_FAILURE_E", "ContinuePaymentAdapter getPlanInfo onFailure 534 code=" + code + " errorCode=" + jsonCode + " msg=" + msg + " ctrl=" + ctrl + " ");
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable final LocalPlaneInfoResult data, @Nullable final String msg, @Nullable final Void ctrl) {

                        if (!baseFragment.isAdded()) {
                            BuryManager.getEllaRia().w("CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_SUCCESS_W", "ContinuePaymentAdapter getPlanInfo onSuccess 502 !mView.isViewAdded()");
                            return;
                        }

                        // A reply without a plan list counts as a failure through onFailure with
                        // code 1 and "emptyData", so neither the coupon nor the plan state
                        // changes.
                        if (data == null || data.getPlanInfo() == null || ListUtil.isEmpty(data.getPlanInfo().getPlanList())) {
                            onFailure(1, "emptyData", msg, null);
                            BuryManager.getEllaRia().e("CONTINUE_PAYMENT_ADAPTER_GET_PLAN_INFO_ON_SUCCESS_E", "ContinuePaymentAdapter getPlanInfo onSuccess 510 data=" + data + " msg=" + msg + " ctrl=" + ctrl + " ");
                            return;
                        }

                        // The coupon id is committed only after valid plan data arrives. This
                        // keeps the default coupon and its matching plan list updated together.
                        if (combineChannel.getCouponInfo() != null) {
                            combineChannel.getCouponInfo().setDefaultCouponId(optionItem.getPid());
                        }

                        combineChannel.setPlanInfo(data.getPlanInfo());
                        // Binds all rows again so updateCoupon and updateInstallment read the new
                        // ids and plan list.
                        ContinuePaymentAdapter.this.notifyDataSetChanged();
                    }
                });
    }
    //endregion

    //region 分期
    private void onInstallmentClick() {

        // Opens the installment picker for getCommendChannelInfo(), starting from its current
        // PlaneInfo.
        BuryManager.getEllaRia().i("CONTINUE_PAYMENT_ADAPTER_ON_INSTALLMENT_CLICK_I", "ContinuePaymentAdapter onInstallmentClick 232 ");
        LocalPayCombinationResponse.CombineChannelInfo mCurPayChannel = mCombinationResponse.getCommendChannelInfo();

        InstallmentFragment installmentFragment = InstallmentFragment.newInstance(recordKey, baseActivity);
        // On selection the choice is logged as a PayPlan click and written to the PlaneInfo's
        // default plan id. A null installment skips both steps, and no re-render is triggered
        // here.
        ContinueInstallmentPresenter installmentPresenter = new ContinueInstallmentPresenter(
                recordKey, installmentFragment, mCurPayChannel.getPlanInfo(), new ContinueInstallmentPresenter.Callback() {
            @Override
            public void onSelect(LocalPayConfig.ChannelInstallment installment) {
                if (installment != null) {
                    BuryManager.getEllaRia().onClick("PAY_CONTINUE_INSTALLMENT_CHOOSE", new PayPlan(installment.getPid(), installment.getInfo()), InstallmentFragment.class);
                }
                LocalPayConfig.PlaneInfo planInfo = mCurPayChannel.getPlanInfo();
                if (planInfo != null && installment != null) {
                    planInfo.setDefaultPlanId(installment.getPid());
                }
            }

            @Override
            public void onCancel() {
            }
        });

        // Started after the presenter has been built with this fragment.
        installmentFragment.start();
    }

    /**
     * Fills the installment row: the label comes from PlaneInfo, and the content comes from the
     * installment matching the default plan id. If no installment matches, it returns after
     * setting the label and leaves the content and protocol views unchanged.
     */
    private void updateInstallment(ViewHolder holder, @NonNull LocalPayCombinationResponse.CombineChannelInfo combineChannel, @NonNull LocalPayConfig.PlaneInfo planInfo) {

        holder.installmentLabel.setText(planInfo.getPlanLabel());

        LocalPayConfig.ChannelInstallment installment = combineChannel.getChannelInstallment(planInfo.getDefaultPlanId());
        if (installment == null) return;

        holder.installmentContent.setText(installment.getSelectInfo());

        String name = installment.getAgreementName();
        // The protocol link is shown only when the installment carries an agreement name, and it
        // is then bound to that name and the agreement URL.
        if (TextUtils.isEmpty(name)) {
            holder.btProtocol.setVisibility(View.GONE);

        } else {
            holder.btProtocol.setVisibility(View.VISIBLE);

            ProtocolUtil.Protocol protocol = new ProtocolUtil.Protocol(name, installment.getAgreementUrl(), false);
            ProtocolUtil.apply(recordKey, baseActivity, holder.btProtocol, 2131820829, protocol);
        }
    }

    //endregion
    //region 数据展示

    public static class ViewHolder {
        /**
         * One instance is created per inflated row in getView and found again through the view's
         * tag when the row is reused.
         */
        private CPImageView logoImg = null;
        private TextView mainTxt = null;            //主标题

        private CPImageView subImg = null;
        private TextView secondTxt = null;          //副标题
        private ImageView tipImg = null;            //推荐通道标识

        private TextView promationTxt = null;       //优惠信息

        private View includeLayout = null;          //优惠信息和选择二次协议的联栏
        private View installmentLayout = null;      //付款通道横向分期布局
        private TextView installmentLabel = null;   //分期支付文字
        private TextView installmentContent = null; //分期支付内容
        private View divider = null;                //优惠与分期之间的分割线
        private TextView btProtocol = null;         //分期二次协议
        private View commonLayout = null;           //普通选择二次协议

        private LinearLayout couponLayout;          //优惠券通道竖向布局
        private TextView couponLabel;               //优惠券通道标题
        private TextView couponContent;             //优惠券通道内容

    }

    /**
     * A null or empty combination list yields zero rows, so getView is never asked for a position.
     */
    @Override
    public int getCount() {
        return ListUtil.isEmpty(mCombinationResponse.getCombinList()) ? 0 : mCombinationResponse.getCombinList().size();
    }

    @Override
    public LocalPayCombinationResponse.CombineChannelInfo getItem(final int i) {
        // Returns null only for an empty list. Otherwise the position must be a valid index of
        // getCombinList().
        return ListUtil.isEmpty(mCombinationResponse.getCombinList()) ? null : mCombinationResponse.getCombinList().get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    /**
     * Reuses convertView when one is supplied and inflates a new row only when it is null. In both
     * cases showItem binds every visible field from the item at this position.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // Inflated with attachToRoot false, so the list attaches the row itself while the
            // parent's layout params still apply.
            convertView = LayoutInflater.from(baseActivity).inflate(2131494268, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.logoImg = convertView.findViewById(R.id.jdpay_logo_ahead_img);
            viewHolder.mainTxt = convertView.findViewById(R.id.jdpay_main_txt);
            viewHolder.subImg = convertView.findViewById(R.id.jdpay_sub_img);
            viewHolder.secondTxt = convertView.findViewById(R.id.jdpay_second_txt);
            viewHolder.tipImg = convertView.findViewById(R.id.jdpay_tip_img);
            viewHolder.promationTxt = convertView.findViewById(R.id.jdpay_promotion_info);
            // The coupon-style background is applied once, when the row is created, not on every
            // bind.
            NinePatchUtil.setCouponBackground(viewHolder.promationTxt);

            viewHolder.commonLayout = convertView.findViewById(R.id.jdpay_common_layout);
            viewHolder.includeLayout = convertView.findViewById(R.id.jdpay_include_layout);

            viewHolder.installmentLayout = convertView.findViewById(R.id.jdpay_installment_pay_layout);
            viewHolder.installmentLabel = convertView.findViewById(R.id.jdpay_installment_label);
            viewHolder.installmentContent = convertView.findViewById(R.id.jdpay_installment_content);
            viewHolder.divider = convertView.findViewById(R.id.jdpay_divider);
            viewHolder.btProtocol = convertView.findViewById(R.id.jdpay_bt_protocol);

            viewHolder.couponLayout = convertView.findViewById(R.id.jdpay_coupon_pay_layout);
            viewHolder.couponLabel = convertView.findViewById(R.id.jdpay_coupon_label);
            viewHolder.couponContent = convertView.findViewById(R.id.jdpay_coupon_content);

            // Caching the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LocalPayCombinationResponse.CombineChannelInfo combinChannelInfo = getItem(i);
        showItem(viewHolder, combinChannelInfo);

        return convertView;
    }

    /**
     * Binds a row, and only the commend channel's row gets the installment and coupon sections
     * with their click listeners. Returns with the row unbound when the holder or item is null,
     * the list is empty, or getCommendChannel() is null.
     */
    protected void showItem(ViewHolder viewHolder, final LocalPayCombinationResponse.CombineChannelInfo combinChannelInfo) {

        if (viewHolder == null || combinChannelInfo == null || ListUtil.isEmpty(mCombinationResponse.getCombinList())
                || mCombinationResponse.getCommendChannel() == null) {
            return;
        }

        // Alpha is set first, from isCanUse().
        setUseful(viewHolder, combinChannelInfo.isCanUse());

        // Logo and title are written only when non-empty; otherwise the views keep whatever an
        // earlier bind left in them.
        if (!TextUtils.isEmpty(combinChannelInfo.getLogo())) {
            viewHolder.logoImg.setImageUrl(combinChannelInfo.getLogo());
        }

        if (!TextUtils.isEmpty(combinChannelInfo.getDesc())) {
            viewHolder.mainTxt.setText(combinChannelInfo.getDesc());
        }

        // The sub logo is hidden when empty, so a recycled row does not show an earlier channel's
        // image.
        String subLogo = combinChannelInfo.getSubLogo();
        if (TextUtils.isEmpty(subLogo)) {
            viewHolder.subImg.setVisibility(View.GONE);

        } else {
            viewHolder.subImg.setVisibility(View.VISIBLE);
            viewHolder.subImg.setImageUrl(subLogo);
        }

        if (!TextUtils.isEmpty(combinChannelInfo.getPromotionInfo())) {
            viewHolder.promationTxt.setVisibility(View.VISIBLE);
            viewHolder.promationTxt.setText(combinChannelInfo.getPromotionInfo());

        } else {
            viewHolder.promationTxt.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(combinChannelInfo.getRemark())) {
            viewHolder.secondTxt.setVisibility(View.VISIBLE);
            viewHolder.secondTxt.setText(combinChannelInfo.getRemark());

        } else {
            viewHolder.secondTxt.setVisibility(View.GONE);
        }

        // Rows other than the commend channel get one tip image and have includeLayout hidden. The
        // commend row gets the other tip image and shows the installment and coupon sections.
        if (!mCombinationResponse.getCommendChannel().equals(combinChannelInfo.getPid())) {
            viewHolder.tipImg.setImageResource(2131233885);
            viewHolder.includeLayout.setVisibility(View.GONE);

        } else {
            viewHolder.tipImg.setImageResource(2131233899);
            viewHolder.includeLayout.setVisibility(View.VISIBLE);

            boolean showInstallment = false;
            boolean showCoupon = false;

            LocalPayConfig.PlaneInfo planInfo = combinChannelInfo.getPlanInfo();
            // The installment section needs a PlaneInfo that isInvalid() does not reject.
            if (planInfo != null && !planInfo.isInvalid()) {
                showInstallment = true;
            }

            if (showInstallment) {
                viewHolder.installmentLayout.setVisibility(View.VISIBLE);
                // The listener is set on every bind because the row view may have been recycled
                // from another position.
                viewHolder.installmentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onInstallmentClick();
                    }
                });

                updateInstallment(viewHolder, combinChannelInfo, planInfo);

            } else {
                viewHolder.installmentLayout.setVisibility(View.GONE);
                // The listener is cleared along with hiding, so a recycled row cannot start the
                // picker from a hidden layout.
                viewHolder.installmentLayout.setOnClickListener(null);
            }

            final LocalPayConfig.CouponInfo couponInfo = combinChannelInfo.getCouponInfo();
            // The coupon section appears only when CouponInfo exists and carries a non-empty
            // label.
            if (couponInfo != null && !TextUtils.isEmpty(couponInfo.getCouponLabel())) {
                showCoupon = true;
            }

            if (showCoupon) {
                viewHolder.couponLayout.setVisibility(View.VISIBLE);
                viewHolder.couponLabel.setText(couponInfo.getCouponLabel());

                viewHolder.couponLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onCouponClick(combinChannelInfo);
                    }
                });

                updateCoupon(viewHolder, combinChannelInfo, couponInfo);

            } else {
                viewHolder.couponLayout.setVisibility(View.GONE);
                viewHolder.couponLayout.setOnClickListener(null);
            }

            // The divider separates the two sections, so it is shown only when both are visible;
            // with one or none it is hidden.
            if (showInstallment && showCoupon) {
                viewHolder.divider.setVisibility(View.VISIBLE);

            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dims commonLayout and includeLayout to alpha 0.2 for unusable channels and restores 1
     * otherwise. Only the look changes, and the click listeners set in showItem stay in place.
     */
    private void setUseful(final ViewHolder viewHolder, final boolean isUseful) {

        if (isUseful) {
            viewHolder.commonLayout.setAlpha(1);
            viewHolder.includeLayout.setAlpha(1);

        } else {
            viewHolder.commonLayout.setAlpha(0.2F);
            viewHolder.includeLayout.setAlpha(0.2F);
        }
    }

    //endregion
}
