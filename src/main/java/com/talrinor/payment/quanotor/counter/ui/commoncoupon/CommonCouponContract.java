package com.talrinor.payment.quanotor.counter.ui.commoncoupon;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the CommonCoupon page and its presenter call on each other.
 */
public class CommonCouponContract {

    public interface Presenter extends BasePresenter {
        void initTitleInfo();
        void loadCommonCouponList();
        void onCreate();
        void onMoreDiscountClick();
        void selectCommonCoupon(LocalPayConfig.CommonChannelCoupon couponInfo);
        void setNotUseCouponNow();
    }

    public interface View extends BaseView<Presenter> {
        void setNotUseStatus(boolean isSelect);
        void showCommonCouponTitleBar();
        void showCommonCoupon(LocalPayConfig.CPPayChannel payChannel, boolean needShowMoreDiscount);
    }
}
