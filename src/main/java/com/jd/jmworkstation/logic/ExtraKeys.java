package com.jd.jmworkstation.logic;

import com.jd.push.PromotionConstants;

/**
 * The extras the coupon screens open each other with (absent from the tree, written with the names
 * they use): the coupon's kind (1 shop, 2 goods) and how many there are for the list, and the coupon
 * for its detail and its products (the name the product list reads).
 */
public final class ExtraKeys {
    public static final String COUPON_TYPE_KEY = "couponType";
    public static final String COUPON_COUNT_KEY = "couponCount";
    public static final String COUPON_ITEM_KEY = PromotionConstants.KEY_COUPON_ITEM;

    private ExtraKeys() {
    }
}
