/*
 * Wraps a raw combination-payment response for the counter UI. The constructor converts the
 * recommended channel id, the channel list and the top channel into local CombineChannelInfo
 * wrappers once; tips, description and go-back are read from the wrapped response on each call.
 * getCommendChannelInfo finds the channel whose pid equals the recommended id. setCombinePayParam
 * writes the top channel's pid, plan and coupon defaults and then the recommended channel into a
 * CPPayInfo. CombineChannelInfo wraps one raw channel the same way, converting its coupon, plan
 * and bank card sections once and building a new LocalPayConfig.CPPayChannel whenever one is asked
 * for.
 */
package com.talrinor.payment.quanotor.counter.ui.data.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayCombinationResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalPayCombinationResponse {

    /**
     * Raw response, expected non-null, read on each call by the getters that are not cached in
     * fields.
     */
    @NonNull
    private final CPPayCombinationResponse response;

    /**
     * Recommended channel id, taken from the response and replaceable through setCommendChannel;
     * getCommendChannelInfo compares it with each channel's pid.
     */
    private String commendChannel;

    /**
     * Stays null when the raw list is null, which is not the same as an empty list; when present
     * it holds only non-null wrappers.
     */
    private List<CombineChannelInfo> combinList;

    /**
     * Null when the response has no top channel, so setCombinePayParam checks it before every
     * read.
     */
    private CombineChannelInfo topChannel;

    private LocalPayCombinationResponse(@NonNull CPPayCombinationResponse response) {
        this.response = response;

        commendChannel = response.getCommendChannel();

        // Converting each entry through CombineChannelInfo.from drops null entries, so a raw list
        // [a, null, b] becomes two wrappers.
        final List<CPPayCombinationResponse.CombineChannelInfo> combinList = response.getCombinList();
        if (combinList != null) {
            this.combinList = new ArrayList<>();
            for (CPPayCombinationResponse.CombineChannelInfo combineChannelInfo : combinList) {
                final CombineChannelInfo from = CombineChannelInfo.from(combineChannelInfo);
                if (from != null) {
                    this.combinList.add(from);
                }
            }
        }

        topChannel = CombineChannelInfo.from(response.getTopChannel());
    }

    /**
     * Wraps a newly constructed raw response, so callers get a usable object instead of null.
     */
    @NonNull
    public static LocalPayCombinationResponse create() {
        return create(new CPPayCombinationResponse());
    }

    /**
     * Unlike create, maps a null response to null, so callers must check the result.
     */
    @Nullable
    public static LocalPayCombinationResponse from(@Nullable CPPayCombinationResponse response) {
        if (null == response) {
            return null;
        }

        return new LocalPayCombinationResponse(response);
    }

    public List<CombineChannelInfo> getCombinList() {
        return combinList;
    }

    public String getCombineTips() {
        return response.getCombineTips();
    }

    public String getCommendChannel() {
        return commendChannel;
    }

    public void setCommendChannel(String commendChannelId) {
        commendChannel = commendChannelId;
    }

    /**
     * Returns the first channel whose pid equals commendChannel. When there is no id, no list or
     * no match, it returns a placeholder wrapping an empty raw channel, so the result is never
     * null. The placeholder is built on every call, even when a match is found.
     */
    public CombineChannelInfo getCommendChannelInfo() {
        final CombineChannelInfo commendChannelInfo = CombineChannelInfo.from(new CPPayCombinationResponse.CombineChannelInfo());

        if (commendChannel == null) {
            return commendChannelInfo;
        }

        if (ListUtil.isEmpty(getCombinList())) {
            return commendChannelInfo;
        }

        for (CombineChannelInfo combineChannelInfo : combinList) {
            if (combineChannelInfo == null) {
                continue;
            }

            if (combineChannelInfo.getPid().equals(commendChannel)) {
                return combineChannelInfo;
            }
        }

        return commendChannelInfo;
    }

    public String getDesc() {
        return response.getDesc();
    }

    public String getGoBack() {
        return response.getGoBack();
    }

    public CombineChannelInfo getTopChannel() {
        return topChannel;
    }

    /**
     * Mutates the extra info of cpPayInfo in place and returns the same object. The order of steps
     * matters: plan values from the top channel are written first and are overwritten when the
     * recommended channel is bt-all with a valid plan.
     */
    public CPPayInfo setCombinePayParam(CPPayInfo cpPayInfo) {
        final CPPayInfo.ExtraInfo extraInfo = cpPayInfo.getExtraInfo();

        if (topChannel != null) {
            extraInfo.setCombinId(topChannel.getPid());
        }

        // Plan and coupon defaults come from the top channel only when its pid marks it as bt-all,
        // as decided by LocalPayConfig.CPPayChannel.isBtAll.
        if (topChannel != null && topChannel.isBtAll()) {
            if (topChannel.getPlanInfo() != null) {
                extraInfo.setPlanId(topChannel.getPlanInfo().getDefaultPlanId());
                extraInfo.setPlanPayInfo(topChannel.getPlanInfo().getPlanPayInfoByPlanId(topChannel.getPlanInfo().getDefaultPlanId()));
            }

            LocalPayConfig.CouponInfo couponInfo = topChannel.getCouponInfo();
            if (couponInfo != null) {
                extraInfo.setCouponId(couponInfo.getDefaultCouponId());
            }
        }

        // Without a pid match this is the placeholder channel, which still goes through
        // getCPPayChannel below.
        final CombineChannelInfo commendChannelInfo = getCommendChannelInfo();
        if (commendChannelInfo == null) {
            return cpPayInfo;
        }

        final LocalPayConfig.CPPayChannel cpPayChannelInfo = commendChannelInfo.getCPPayChannel();
        if (null == cpPayChannelInfo) {
            return cpPayInfo;
        }

        // The pay channel is set before the plan check, so it is replaced even when the plan
        // written from the top channel is kept.
        cpPayInfo.setPayChannel(cpPayChannelInfo);
        if (cpPayChannelInfo.isBtAll() && !cpPayChannelInfo.getPlanInfo().isInvalid()) {
            extraInfo.setPlanId(cpPayChannelInfo.getPlanInfo().getDefaultPlanId());
            extraInfo.setPlanPayInfo(cpPayChannelInfo.getPlanInfo().getPlanPayInfoByPlanId(cpPayChannelInfo.getPlanInfo().getDefaultPlanId()));
        }

        return cpPayInfo;
    }

    /**
     * Wraps without a null check; use from when the response may be null.
     */
    @NonNull
    public static LocalPayCombinationResponse create(@NonNull CPPayCombinationResponse cpPayCombinationResponse) {
        return new LocalPayCombinationResponse(cpPayCombinationResponse);
    }

    public static final String GO_BACK_TYPE_TO_SELTCT_PAY_CHANNEL="TOSELECTPAYCHANNEL";
    public static final String GO_BACK_TYPE_TO_PAY_CASHIER="TOPAYCASHIER";

    /**
     * Local view of one raw combination channel. Coupon, plan and bank card are converted once and
     * held in fields, so setPlanInfo changes what getPlanInfo, getChannelInstallment and
     * getCPPayChannel see, but not the raw channel.
     */
    public static class CombineChannelInfo {
        @NonNull
        final private CPPayCombinationResponse.CombineChannelInfo channelInfo;

        private LocalPayConfig.CouponInfo couponInfo;
        private LocalPayConfig.PlaneInfo planInfo;
        private LocalPayConfig.BankCardInfo bankCardInfo;

        private CombineChannelInfo(@NonNull CPPayCombinationResponse.CombineChannelInfo channelInfo) {
            this.channelInfo = channelInfo;

            couponInfo = LocalPayConfig.CouponInfo.from(channelInfo.getCouponInfo());
            planInfo = LocalPayConfig.PlaneInfo.from(channelInfo.getPlanInfo());
            bankCardInfo = LocalPayConfig.BankCardInfo.from(channelInfo.getBankCardInfo());
        }

        @Nullable
        public static CombineChannelInfo from(@Nullable CPPayCombinationResponse.CombineChannelInfo channelInfo) {
            if (null == channelInfo) {
                return null;
            }

            return new CombineChannelInfo(channelInfo);
        }

        public String getAmountDesc() {
            return channelInfo.getAmountDesc();
        }

        public LocalPayConfig.BankCardInfo getBankCardInfo() {
            return bankCardInfo;
        }

        public String getBizMethod() {
            return channelInfo.getBizMethod();
        }

        /**
         * Builds a new pay channel on every call, so changes made to the returned object are not
         * kept here. It passes on the current planInfo field, including a value set through
         * setPlanInfo.
         */
        public LocalPayConfig.CPPayChannel getCPPayChannel() {
            final LocalPayConfig.CPPayChannel cpPayChannelInfo = LocalPayConfig.CPPayChannel.from(new CPPayConfig.CPPayChannel());
            LocalPayConfig.BankCardInfo bankCardInfo = getBankCardInfo();
            if (bankCardInfo == null) {
                // 没有银行卡信息时使用空的银行卡信息
                bankCardInfo = LocalPayConfig.BankCardInfo.from(new CPPayConfig.BankCardInfo());
            }
            cpPayChannelInfo.setBankCardInfo(bankCardInfo);

            cpPayChannelInfo.setBizMethod(getBizMethod());
            cpPayChannelInfo.setCanUse(isCanUse());
            cpPayChannelInfo.setDesc(getDesc());

            // 组合支付中 pid 和 id 等效
            cpPayChannelInfo.setId(getPid());

            cpPayChannelInfo.setChannelSign(getChannelSign());
            cpPayChannelInfo.setNeedCheckPwd(isNeedCheckPwd());
            cpPayChannelInfo.setPayEnum(getPayEnum());
            cpPayChannelInfo.updatePlanInfo(getPlanInfo());
            cpPayChannelInfo.setToken(getToken());
            cpPayChannelInfo.setCommendPayWay(getCommendPayWay());

            return cpPayChannelInfo;
        }

        @Nullable
        public LocalPayConfig.ChannelCoupon getChannelCoupon(@Nullable String pid, @Nullable String planId) {
            if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(planId)) {
                return null;
            }

            final LocalPayConfig.CouponInfo couponInfo = this.couponInfo;
            if (couponInfo == null || ListUtil.isEmpty(couponInfo.getCouponList())) {
                return null;
            }

            LocalPayConfig.ChannelCoupon channelCoupon = null;
            for (LocalPayConfig.ChannelCoupon coupon : couponInfo.getCouponList()) {
                if (TextUtils.isEmpty(coupon.getPid()) || !coupon.getPid().equals(pid)) {
                    continue;
                }

                // 只检查第一个 pid 匹配的优惠券
                if (ListUtil.isEmpty(coupon.getApplyPlanIds())) {
                    break;
                }

                for(String applyPlanId : coupon.getApplyPlanIds()) {
                    if (TextUtils.isEmpty(applyPlanId) || !applyPlanId.equals(planId)) {
                        continue;
                    }

                    channelCoupon = coupon;

                    break;
                }

                // Leaves the outer loop after the first pid match, whether or not a plan matched.
                break;
            }

            return channelCoupon;
        }

        /**
         * Returns the first installment in the converted plan list with a non-empty pid equal to
         * pid. The result is null for an empty pid, a missing or empty plan list, or no match.
         */
        public LocalPayConfig.ChannelInstallment getChannelInstallment(String pid) {
            if (TextUtils.isEmpty(pid)) {
                return null;
            }

            if (planInfo == null || ListUtil.isEmpty(planInfo.getPlanList())) {
                return null;
            }

            // The loop variable shadows the planInfo field; inside the loop the name refers to one
            // installment.
            for (LocalPayConfig.ChannelInstallment planInfo : planInfo.getPlanList()) {
                if (TextUtils.isEmpty(planInfo.getPid())) {
                    continue;
                }

                if (planInfo.getPid().equals(pid)) {
                    return planInfo;
                }
            }

            return null;
        }

        public String getChannelSign() {
            return channelInfo.getChannelSign();
        }

        public String getCommendPayWay() {
            return channelInfo.getCommendPayWay();
        }

        public LocalPayConfig.CouponInfo getCouponInfo() {
            return couponInfo;
        }

        public String getDesc() {
            return channelInfo.getDesc();
        }

        public String getLogo() {
            return channelInfo.getLogo();
        }

        public String getPayBtnText() {
            return channelInfo.getPayBtnText();
        }

        public String getPayEnum() {
            return channelInfo.getPayEnum();
        }

        public String getPid() {
            return channelInfo.getPid();
        }

        public LocalPayConfig.PlaneInfo getPlanInfo() {
            return planInfo;
        }

        public String getPromotionDesc() {
            return channelInfo.getPromotionDesc();
        }

        public String getPromotionInfo() {
            return channelInfo.getPromotionInfo();
        }

        public String getRemark() {
            return channelInfo.getRemark();
        }

        public String getSubLogo() {
            return channelInfo.getSubLogo();
        }

        public String getToken() {
            return channelInfo.getToken();
        }

        /**
         * Decided from the pid alone, by LocalPayConfig.CPPayChannel.isBtAll.
         */
        public boolean isBtAll() {
            return LocalPayConfig.CPPayChannel.isBtAll(getPid());
        }

        public boolean isCanUse() {
            return channelInfo.isCanUse();
        }

        public boolean isCombineSmallFree() {
            // Reads the recommended pay way from a newly built pay channel. Calling equals on the
            // literal means a null pay way gives false.
            return "smallfree".equals(getCPPayChannel().getCommendPayWay());
        }

        public boolean isNeedCheckPwd() {
            return channelInfo.isNeedCheckPwd();
        }

        /**
         * Replaces only the local converted plan. Later calls to getCPPayChannel, and to
         * setCombinePayParam when this is the top channel, read the new value.
         */
        public void setPlanInfo(LocalPayConfig.PlaneInfo planInfo) {
            this.planInfo = planInfo;
        }
    }
}
