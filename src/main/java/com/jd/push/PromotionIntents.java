package com.jd.push;

/** The promotion detail's action and its extras (absent from the tree, written with the names the detail uses). */
public final class PromotionIntents {
    public static final String ACTION = "com.jd.jm.workbench.action.PROMOTION_DETAIL";
    public static final String EXTRA_TYPE = PromotionConstants.KEY_TYPE;
    public static final String EXTRA_PROMO_ID = PromotionConstants.KEY_PROMO_ID;

    private PromotionIntents() {
    }
}
