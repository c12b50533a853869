package com.talrinor.payment.quanotor.counter.ui.data.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.CommonCouponResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The common coupons fetched for a channel, as the screens read them; null when the answer has no
 * list.
 */
public class LocalCommonCouponResult {

    @Nullable
    private final List<LocalPayConfig.CommonChannelCoupon> commonCouponList;

    private LocalCommonCouponResult(@NonNull CommonCouponResult result) {
        List<CPPayConfig.CommonChannelCoupon> list = result.getCommonCouponList();
        if (list == null) {
            commonCouponList = null;
            return;
        }
        commonCouponList = new ArrayList<>();
        for (CPPayConfig.CommonChannelCoupon coupon : list) {
            LocalPayConfig.CommonChannelCoupon local = LocalPayConfig.CommonChannelCoupon.from(coupon);
            if (local != null) {
                commonCouponList.add(local);
            }
        }
    }

    @NonNull
    public static LocalCommonCouponResult create(@NonNull CommonCouponResult result) {
        return new LocalCommonCouponResult(result);
    }

    @Nullable
    public List<LocalPayConfig.CommonChannelCoupon> getCommonCouponList() {
        return commonCouponList;
    }
}
