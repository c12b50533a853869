/*
 * Wraps a general coupon list and derives the title from the list state. A usable default coupon
 * supplies the title. Otherwise the title asks the user to choose if any coupon is usable, or
 * reports that none is available. isValid always returns true, and the outer-description check
 * follows the source's current-init flag.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.ICoupons;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

public class CommonCoupons implements ICoupons<LocalPayConfig.CommonCouponInfo> {
    private final LocalPayConfig.CommonCouponInfo origin;

    public CommonCoupons(LocalPayConfig.CommonCouponInfo couponInfo) {
        origin = couponInfo;
    }

    @Nullable
    @Override
    public String getTitle() {
        List<LocalPayConfig.CommonChannelCoupon> coupons = origin.getCouponList();
        // A null or empty list gives an empty title before the default id is even looked at.
        if (coupons == null || coupons.size() == 0) {
            return "";
        }
        // 1. 获取默认券名
        String defaultCouponId = origin.getDefaultCouponId();
        if (!TextUtils.isEmpty(defaultCouponId)) {
            // 暂不使用
            if ("JDPCOUPONDISUSE".equals(defaultCouponId)) {
                return "暂不使用";
            }
            // 遍历列表找到选择的
            for (LocalPayConfig.CommonChannelCoupon coupon : coupons) {
                // getPid() is compared against the default id, so a coupon with a null pid does not match.
                if (defaultCouponId.equals(coupon.getPid())) {
                    if (coupon.isCanUse()) {
                        return coupon.getInfo();
                    }
                    // 若已经选择的券，不能使用，则置为空
                    origin.setDefaultCouponId("");
                    break;
                }
            }
        }
        // 2. 列表中有可用券时提示选择
        for (LocalPayConfig.CommonChannelCoupon coupon : coupons) {
            if (coupon.isCanUse()) {
                return "请选择优惠";
            }
        }
        return "暂无可用";
    }

    @Override
    public boolean needCheckOuterDesc() {
        return origin.isCurrentInitCoupon();
    }

    @Override
    public LocalPayConfig.CommonCouponInfo getOrigin() {
        return origin;
    }

    @Override
    public int getType() {
        return PayChannel.TYPE_COMMON_COUPON;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
