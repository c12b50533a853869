package com.talrinor.payment.quanotor.counter.ui.generalguide.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.widget.clip.CouponView;

/**
 * The guide dialog's coupon card: the item's corner mark, amount, use and marketing texts.
 */
public class CouponViewHolder extends JPBaseViewHolder {

    @NonNull
    private final CouponView couponView;

    public CouponViewHolder(@NonNull CouponView itemView) {
        super(itemView);
        this.couponView = itemView;
    }

    /**
     * The card's least height, in dp.
     */
    public void setCouponMinHeight(int heightDp) {
        couponView.setMinHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                couponView.getResources().getDisplayMetrics())));
    }

    @Override
    public void setData(@NonNull Context context, LocalPayResponse.PayAfterShowMode modelInfo) {
        if (modelInfo == null) {
            couponView.setVisibility(View.GONE);
            return;
        }
        couponView.setVisibility(View.VISIBLE);
        couponView.updateText(new CouponView.TextData(modelInfo.getCornerMark(), modelInfo.getAmountTitle(),
                modelInfo.getAmountDesc(), modelInfo.getUseSence(), modelInfo.getMarketDesc1(), modelInfo.getMarketDesc2()));
    }
}
