/*
 * Fills in the cashier order header: the payable amount, an order tip that can open a goods
 * dialog, a foreign-exchange note, a struck-through text line and a top discount line. init binds
 * the views and then runs initPrice, which writes the fixed texts from orderDisInfo and calls the
 * one-argument refreshPrice with the model's current channel. Each public refreshPrice tries its
 * sources in turn, and the first source with a non-empty real amount is shown; if none has one,
 * the order amount is used. Every source ends in the private three-string refreshPrice, which
 * writes all three price views.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.order;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.util.UdcUtil;
import com.talrinor.payment.quanotor.widget.CPTextView;
import com.talrinor.payment.quanotor.widget.dialog.TipInfoDialog;

import java.util.List;

public final class CashierOrderDelegate implements ICashierOrderDelegate {

    @NonNull
    private final BaseActivity baseActivity;
    /**
     * May be null: initPrice then leaves the tip and forex views alone, and the order fallback has
     * no amount to show.
     */
    @Nullable
    private final LocalPayConfig.OrderDisInfo orderDisInfo;
    @NonNull
    private final PayInfoModel payInfoModel;
    /**
     * The view fields stay null until init runs, so no refreshPrice overload may be called before
     * init.
     */
    private CPTextView mPayTipTxt;
    /**
     * Kept after the first load, so later initPrice runs reuse the same arrow drawable instead of
     * loading it again.
     */
    private Drawable mPayTipDrawable;
    private TextView mAmountUnitTxt;
    private TextView mAmountTxt;
    private CPTextView mPayChannelDiscountInfoOrigin;
    private CPTextView mPayChannelDiscountInfo;
    private CPTextView mPayChannelForeignExchangeDesc;

    public CashierOrderDelegate(@NonNull BaseActivity baseActivity, @Nullable LocalPayConfig.OrderDisInfo orderDisInfo, @NonNull PayInfoModel payInfoModel) {
        this.baseActivity = baseActivity;
        this.orderDisInfo = orderDisInfo;
        this.payInfoModel = payInfoModel;
    }

    @Override
    public final void init(@NonNull View root) {
        mPayTipTxt = root.findViewById(R.id.jdpay_cashier_order_tip);
        mAmountUnitTxt = root.findViewById(R.id.jdpay_cashier_yuan_unit);
        mAmountTxt = root.findViewById(R.id.jdpay_cashier_order_amounts);
        mPayChannelDiscountInfoOrigin = root.findViewById(R.id.jdpay_pay_channel_discount_origin);
        mPayChannelDiscountInfoOrigin.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's whole flag set, so this text is drawn struck through and
        // fake-bold, with anti-aliasing kept.
        mPayChannelDiscountInfoOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mPayChannelDiscountInfo = root.findViewById(R.id.jdpay_pay_channel_discount);
        mPayChannelForeignExchangeDesc = root.findViewById(R.id.jdpay_cashier_order_foreign_exchange_desc);
        mPayChannelForeignExchangeDesc.getPaint().setAntiAlias(true);
        UdcUtil.apply(root.getContext(), mAmountTxt, mAmountUnitTxt);

        // Runs last because initPrice writes into the views bound just above.
        initPrice();
    }

    /**
     * Reached only through the tip's right-side click listener, and initPrice sets that listener
     * only when the goods list is non-empty.
     */
    private void onOrderDetailImageClick() {
        if (orderDisInfo != null) {
            showOrderDetail(orderDisInfo.getGoodsInfo());
        }
    }

    /**
     * The || chain stops at the first step that shows a price. With a null channel it goes
     * straight to the order amount. Example: the default plan is not usable, but the default
     * coupon is usable and has real amount "90.00", so 90.00 is shown with that coupon's texts.
     */
    @Override
    public final void refreshPrice(@Nullable final LocalPayConfig.CPPayChannel channel) {
        // Priority: installment plan, then channel coupon, then channel amount, then order amount
        if (channel != null && (refreshPriceByPlane(channel.getPlanInfo(), payInfoModel.getBaiTiaoPlaneAmountInfo())
                || refreshPriceByCommonCouponInfo(channel.getDiscountOffInfo())
                || refreshPriceByPayChannel(channel))) {
            return;
        }

        refreshPriceByOrder();
    }

    /**
     * Skips the coupon step and checks the plan against a result passed in by the caller. A null
     * channel still reaches refreshPriceByPayChannel, which returns false and leads to the order
     * amount.
     */
    @Override
    public final void refreshPrice(@Nullable final LocalPayConfig.CPPayChannel channel, @Nullable final LocalPlaneInfoResult planeInfoResult) {
        if ((channel != null && refreshPriceByPlane(channel.getPlanInfo(), planeInfoResult))
                || refreshPriceByPayChannel(channel)) {
            return;
        }

        refreshPriceByOrder();
    }

    @Override
    public final void refreshPrice(@Nullable final LocalPayConfig.CPPayChannel channel, @Nullable final LocalPayConfig.CommonChannelCoupon couponInfo) {
        if (refreshPriceByCommonCoupon(couponInfo) || refreshPriceByPayChannel(channel)) {
            return;
        }

        refreshPriceByOrder();
    }

    /**
     * The promotion text is used first and the pay text only when the promotion text is empty. If
     * both are empty, the tip view keeps the text it already had.
     */
    private void initPrice() {
        if (orderDisInfo != null) {
            String orderTip = orderDisInfo.getOrderPromotionDesc();
            if (TextUtils.isEmpty(orderTip)) {
                orderTip = orderDisInfo.getOrderPayDesc();
            }
            if (!TextUtils.isEmpty(orderTip)) {
                this.mPayTipTxt.setText(orderTip);
                if (orderDisInfo.getGoodsInfo() != null && orderDisInfo.getGoodsInfo().size() > 0) {
                    if (mPayTipDrawable == null) {
                        mPayTipDrawable = AppCompatResources.getDrawable(baseActivity, R.drawable.jdpay_cashier_discount_right_arrow);

                        if (mPayTipDrawable != null) {
                            // setCompoundDrawables draws a drawable only if it has bounds, so they
                            // are set once, from its minimum size, when it is created.
                            mPayTipDrawable.setBounds(0, 0, mPayTipDrawable.getMinimumWidth(), mPayTipDrawable.getMinimumHeight());
                        }
                    }

                    mPayTipTxt.setCompoundDrawables(null, null, mPayTipDrawable, null);
                    // This value is in pixels, not dp.
                    this.mPayTipTxt.setCompoundDrawablePadding(10);
                    this.mPayTipTxt.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onOrderDetailImageClick();
                        }
                    });
                }
            }

            String exchangeString = orderDisInfo.getOrderForexDesc();
            if (!TextUtils.isEmpty(exchangeString)) {
                this.mPayChannelForeignExchangeDesc.setVisibility(View.VISIBLE);
                this.mPayChannelForeignExchangeDesc.setText(exchangeString);
            } else {
                this.mPayChannelForeignExchangeDesc.setVisibility(View.GONE);
            }
        }

        // Runs even when orderDisInfo is null, so the amount view is always filled in on init.
        refreshPrice(this.payInfoModel.getCurPayChannel());
    }

    /**
     * Returns true only if the default plan id is non-empty, the result is non-null, the first
     * list entry with that id is usable, and the result's real amount is non-empty. Example:
     * default id "3", with entries "1" and "3"; if "3" can be used and the real amount is "33.30",
     * then 33.30 is shown.
     */
    private boolean refreshPriceByPlane(@Nullable final LocalPayConfig.PlaneInfo planeInfo, @Nullable final LocalPlaneInfoResult planeInfoResult) {
        if (planeInfo == null) {
            return false;
        }
        final String planId = planeInfo.getDefaultPlanId();
        if (TextUtils.isEmpty(planId)) {
            return false;
        }

        if (planeInfoResult == null) {
            return false;
        }

        List<LocalPayConfig.ChannelInstallment> channelInstallments = planeInfoResult.getPlanInfo().getPlanList();
        if (channelInstallments == null) {
            return false;
        }

        // Only the first entry with a matching id decides; later entries with the same id are
        // never checked.
        for (LocalPayConfig.ChannelInstallment channelInstallment : channelInstallments) {
            if (channelInstallment != null && planId.equals(channelInstallment.getPid())) {
                if (channelInstallment.isCanUse()) {
                    final String realAmount = planeInfoResult.getRealAmount();
                    if (!TextUtils.isEmpty(realAmount)) {
                        // shouldPayDesc goes into the struck-through view and topDiscountDesc into
                        // the discount view.
                        refreshPrice(realAmount, planeInfoResult.getShouldPayDesc(), planeInfoResult.getTopDiscountDesc());
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    private boolean refreshPriceByPayChannel(@Nullable final LocalPayConfig.CPPayChannel channel) {
        if (channel == null) {
            return false;
        }
        final String realAmount = channel.getRealAmount();
        if (TextUtils.isEmpty(realAmount)) {
            return false;
        }

        // Empty strings hide both discount lines, so only the channel's amount is shown.
        refreshPrice(realAmount, "", "");
        return true;
    }

    /**
     * Only the default common coupon is considered here.
     */
    private boolean refreshPriceByCommonCouponInfo(@Nullable final LocalPayConfig.CommonCouponInfo couponInfo) {
        if (couponInfo != null) {
            final LocalPayConfig.CommonChannelCoupon defaultCoupon = couponInfo.getDefaultCommonCoupon();
            return refreshPriceByCommonCoupon(defaultCoupon);
        } else {
            return false;
        }
    }

    private boolean refreshPriceByCommonCoupon(@Nullable final LocalPayConfig.CommonChannelCoupon couponInfo) {
        // The coupon must be usable and carry a non-empty real amount. Otherwise the caller moves
        // on to the next source.
        if (couponInfo != null && couponInfo.isCanUse()) {
            final String realAmount = couponInfo.getRealAmount();
            if (TextUtils.isEmpty(realAmount)) {
                return false;
            } else {
                refreshPrice(realAmount, couponInfo.getShouldPayDesc(), couponInfo.getTopDiscountDesc());
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * This is the last fallback: the order amount with both discount lines hidden. If there is no
     * amount, the amount text stays as it was, but the unit is still shown and the discount lines
     * are hidden.
     */
    private void refreshPriceByOrder() {
        if (orderDisInfo != null) {
            final String amount = orderDisInfo.getAmount();
            if (!TextUtils.isEmpty(amount)) {
                refreshPrice(amount, null, null);
                return;
            }
        }
        refreshPrice(null, null, null);
    }

    /**
     * The three setters write separate views, so their order does not matter.
     */
    private void refreshPrice(@Nullable final String amount, @Nullable final String payChannelDiscountInfoOrigin, @Nullable final String payChannelDiscountInfo) {
        setRealAmount(amount);
        setTopDiscountInfo(payChannelDiscountInfo);
        setTopOriginPriceDesc(payChannelDiscountInfoOrigin);
    }

    private void setRealAmount(String amount) {
        // The unit is always made visible, even when amount is empty, and in that case the
        // previous amount text is left in place.
        mAmountUnitTxt.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(amount)) {
            final String CONSTANT = "¥";
            // Only one leading "¥" is stripped, so "¥12.50" shows as "12.50" next to the separate
            // unit view.
            if (amount.startsWith(CONSTANT)) {
                amount = amount.substring(1);
            }
            mAmountTxt.setText(amount);
        }
    }

    private void setTopDiscountInfo(String payChannelDiscountInfo) {
        if (!TextUtils.isEmpty(payChannelDiscountInfo)) {
            this.mPayChannelDiscountInfo.setVisibility(View.VISIBLE);
            this.mPayChannelDiscountInfo.setText(payChannelDiscountInfo);
        } else {
            this.mPayChannelDiscountInfo.setVisibility(View.GONE);
            // Clearing the text as well as hiding it leaves no stale discount text behind for a
            // later refresh.
            this.mPayChannelDiscountInfo.setText(null);
        }
    }

    private void setTopOriginPriceDesc(String payChannelDiscountInfoOrigin) {
        if (!TextUtils.isEmpty(payChannelDiscountInfoOrigin)) {
            this.mPayChannelDiscountInfoOrigin.setVisibility(View.VISIBLE);
            this.mPayChannelDiscountInfoOrigin.setText(payChannelDiscountInfoOrigin);
        } else {
            this.mPayChannelDiscountInfoOrigin.setVisibility(View.GONE);
            // Hidden and cleared for the same reason as the discount line above.
            this.mPayChannelDiscountInfoOrigin.setText(null);

        }
    }

    /**
     * The dialog gets the whole goods list, with its title taken from a string resource.
     */
    private void showOrderDetail(List<LocalPayConfig.GoodsInfo> goodsInfo) {
        final String tipOrderTitle = baseActivity.getString(R.string.jdpay_tip_order_title);

        new TipInfoDialog(baseActivity, tipOrderTitle, goodsInfo).show();
    }

}
