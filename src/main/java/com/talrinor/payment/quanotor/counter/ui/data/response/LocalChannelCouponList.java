package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.ChannelCouponList;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's coupons as the coupon pages read them; entries the server left empty are dropped.
 */
public class LocalChannelCouponList {

    @NonNull
    private final List<LocalPayConfig.ChannelCoupon> couponList = new ArrayList<>();

    private LocalChannelCouponList(@NonNull ChannelCouponList data) {
        List<CPPayConfig.ChannelCoupon> list = data.getCouponList();
        if (list != null) {
            for (CPPayConfig.ChannelCoupon coupon : list) {
                LocalPayConfig.ChannelCoupon local = LocalPayConfig.ChannelCoupon.from(coupon);
                if (local != null) {
                    couponList.add(local);
                }
            }
        }
    }

    @NonNull
    public static LocalChannelCouponList create(@NonNull ChannelCouponList data) {
        return new LocalChannelCouponList(data);
    }

    @NonNull
    public List<LocalPayConfig.ChannelCoupon> getCouponList() {
        return couponList;
    }
}
