/*
 * Wraps one payment channel from the pay config and builds what its list row needs: a logo image
 * target, an installment plan, a coupon model and extra info. Construction picks the coupon model
 * and the initial selection; after that, selection is a local flag. Changes reported by the logo
 * load, or by callers of notifyDataChanged, reach the IDataChange last bound, under a shared lock.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.ICoupons;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IDataChange;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPayChannel;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.ImageTarget;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.PayChannelListener;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.util.SubTitleUtil;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public class PayChannel implements IPayChannel<LocalPayConfig.CPPayChannel> {
    /**
     * Type codes returned by getType of the bill, general and no-coupon models.
     */
    public static final int TYPE_BT_COUPON = 1;
    public static final int TYPE_COMMON_COUPON = 2;
    public static final int TYPE_NONE_COUPON = 0;
    /**
     * Guards dataChange so that bind and notifyDataChanged do not interleave.
     */
    private final Object changeLock = new Object();
    private final LocalPayConfig.ExtInfo extInfo;
    @Nullable
    private final ImageTarget logo;
    private final LocalPayConfig.CPPayChannel origin;
    private final PlatChannel platChannel;
    @NonNull
    private final Plan plan;
    @NonNull
    private final ICoupons<?> coupons;
    @Nullable
    private IDataChange dataChange;
    private boolean isSelected;

    public PayChannel(@NonNull PlatChannel platChannel, @NonNull LocalPayConfig.CPPayChannel channel) {
        this.platChannel = platChannel;
        origin = channel;
        // init logo
        String targetUrl = channel.getLogo();
        if (!TextUtils.isEmpty(targetUrl)) {
            // Each change from the image target goes through notifyDataChanged, so a change
            // reported before bind is called reaches no one.
            logo = new ImageTarget(targetUrl, new ImageTarget.DataChangeListener() {
                @Override
                public void onChange() {
                    notifyDataChanged();
                }
            });
            logo.init();
        } else {
            logo = null;
        }
        // init plan
        plan = new Plan(this, channel.getPlanInfo());
        // Selected when the platform channel's current id matches this channel's id;
        // TextUtils.equals also counts two null ids as a match.
        isSelected = TextUtils.equals(platChannel.getCurrentPayChannelId(), getId());
        // init coupons
        LocalPayConfig.PlaneInfo planInfo = channel.getPlanInfo();
        // A plan with coupons wins even when discount-off info is also present. Otherwise
        // discount-off info gives general coupons, and failing both the channel gets no coupons.
        // getPlanInfo must be non-null here.
        if (planInfo.hasCoupon()) {
            coupons = new Coupons(channel.getCouponInfo(), planInfo);
        } else if (channel.getDiscountOffInfo() != null) {
            coupons = new CommonCoupons(channel.getDiscountOffInfo());
        } else {
            coupons = new NoneCoupons();
        }
        extInfo = channel.getExtInfo();
    }

    @Override
    public void applyLogo(@NonNull ImageView logoView) {
        if (logo != null) {
            logo.setImageTo(logoView);
        }
    }

    @Override
    public void applySubTip(@NonNull TextView tv, @NonNull final PayChannelListener listener) {
        // Builds "remark，quota", adding the full-width comma only when both parts are present.
        // Remark "A" and quota "B" give "A，B", while an empty remark gives just "B".
        StringBuilder sb = new StringBuilder();
        boolean addPunctuation = false;
        // 0. 添加渠道remark
        String remark = this.origin.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            addPunctuation = true;
            sb.append(remark);
        }
        // 1. 添加额度信息
        LocalPayConfig.PlaneInfo planInfo = origin.getPlanInfo();
        String extraQuota = planInfo.getExtraQuotaDesc();
        if (!TextUtils.isEmpty(extraQuota)) {
            if (addPunctuation) {
                sb.append("，");
            }
            sb.append(extraQuota);
        }
        // When both parts are empty, the view is hidden and no dialog info is read.
        if (TextUtils.isEmpty(sb)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // The alert info is preferred, and the detail info is used only when the alert is
            // null. A dialog that is present but invalid falls back to plain text.
            LocalPayConfig.JPDialogResponseData dialogInfo = planInfo.getExtraQuotaUsageAlertInfo();
            if (dialogInfo == null) {
                dialogInfo = planInfo.getExtraQuotaUsageDetailInfo();
            }
            if (dialogInfo == null || !dialogInfo.isValid()) {
                tv.setText(sb);
            } else {
                // With a valid dialog, the text gets an icon whose tap reports this channel to the
                // listener.
                SubTitleUtil
                    .apply(tv, sb, 2131233887, 4f, 4f, new SubTitleUtil.IconClickListener() {
                        @Override
                        public void onClick() {
                            listener.onSubTipClick(PayChannel.this);
                        }
                    });
            }
        }
    }

    @Override
    public void bind(IDataChange dataChange) {
        synchronized (changeLock) {
            this.dataChange = dataChange;
        }
    }

    @Override
    public void clearDefaultExpand() {
        plan.clearDefaultExpand();
    }

    @Override
    @NonNull
    public ICoupons<?> getCoupons() {
        return coupons;
    }

    @Override
    public String getId() {
        return origin.getId();
    }

    @Nullable
    @Override
    public String getRecommendBtnText() {
        return extInfo != null ? extInfo.getBtnText() : null;
    }

    @Override
    public String getSelectCouponDesc() {
        return origin.getSelectCouponDesc();
    }

    @Override
    public final String getTitle() {
        return origin.getDesc();
    }

    @Override
    public boolean isCanUse() {
        return origin.isCanUse();
    }

    @Override
    public boolean isDefaultExpand() {
        return plan.isDefaultExpand();
    }

    @Override
    public boolean isJump() {
        return origin.isQuickBindCard();
    }

    @Override
    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean needShowRecommendBtn() {
        return origin.isActivePay();
    }

    @Override
    public void notifyDataChanged() {
        // The outer check skips the lock when nothing is bound. The inner check re-reads under the
        // lock in case bind changed the listener in between.
        if (dataChange != null) {
            synchronized (changeLock) {
                if (dataChange != null) {
                    dataChange.onChange();
                }
            }
        }
    }

    @Override
    public final void setSelected(boolean isSelected) {
        // Only the local flag changes; the platform channel's current id is left as it was.
        this.isSelected = isSelected;
    }

    @Override
    public final LocalPayConfig.CPPayChannel getOrigin() {
        return origin;
    }

    @NonNull
    @Override
    public Plan getPlantModels() {
        return plan;
    }
}
