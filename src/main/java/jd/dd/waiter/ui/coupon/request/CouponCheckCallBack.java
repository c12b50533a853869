package jd.dd.waiter.ui.coupon.request;

import java.util.List;

/**
 * The coupon check's answer (CouponCheckColorRequest): the coupons asked about with the state of
 * each, or the failure.
 */
public interface CouponCheckCallBack {

    void onResponse(List<CouponListItem> couponItems, List<CouponCheckItem> checkItems);

    void onFail(Exception exception);
}
