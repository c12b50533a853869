package com.jd.push;

/**
 * The promotion list's actions (sent with PromotionBasicActivity.sendAction, answered by
 * {@link PromotionActionHandler}) and their extras (absent from the tree, written with the names
 * the screens use).
 */
public final class PromotionConstants {
    public static final String ACTION_PROMOTION_LIST = "com.jd.jm.workbench.action.PROMOTION_LIST";
    public static final String ACTION_PROMOTION_SINGLE_COUNT = "com.jd.jm.workbench.action.PROMOTION_SINGLE_COUNT";
    public static final String ACTION_UPDATE_PROMOTION_STATE = "com.jd.jm.workbench.action.UPDATE_PROMOTION_STATE";
    public static final String ACTION_COUPON_PRODUCT_DETAIL = "com.jd.jm.workbench.action.COUPON_PRODUCT_DETAIL";

    /** The PromotionCount the list opens with; in the state change's answer, the promotion's id. */
    public static final String KEY_PROMOTION = "promotion";
    public static final String KEY_TYPE = "type";
    public static final String KEY_FAVOE_MODE = "favorMode";
    public static final String KEY_PROMOTION_STATE = "promoStatus";
    public static final String KEY_PAGE = "page";
    public static final String KEY_PROMO_ID = "promoId";
    public static final String KEY_COUPON_ITEM = "couponItem";

    private PromotionConstants() {
    }
}
