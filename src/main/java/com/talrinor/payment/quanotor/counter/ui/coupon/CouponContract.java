package com.talrinor.payment.quanotor.counter.ui.coupon;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

/**
 * The coupon choice of a credit channel: the page lists the channel's coupons with a "no coupon"
 * and a "more discount" footer; its presenters (the cashier's, the combined pay's) apply the
 * choice.
 */
public interface CouponContract {

    interface View extends BaseView<Presenter> {

        void setNotUseStatus(boolean isSelect);

        void showCoupon(@NonNull List<LocalPayConfig.ChannelCoupon> couponList, LocalPayConfig.ChannelCoupon selectCoupon,
                        String moreDiscountDesc, boolean needShowMoreDiscount);

        void showCouponTitleBar();

        void notifyDataSetChanged();
    }

    interface Presenter extends BasePresenter {

        void onCreate();

        void initTitleInfo();

        void loadCouponList();

        void onDestroy();

        void cancelSelect();

        void onMoreDiscountClick();

        void selectCoupon(LocalPayConfig.ChannelCoupon coupon);

        void setNotUseCouponNow();
    }
}
