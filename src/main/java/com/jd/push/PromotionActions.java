package com.jd.push;

/** The promotion goods' actions and their extras (absent from the tree, written with the names the goods screen uses). */
public final class PromotionActions {
    public static final String GET_PROMOTION_GOODS = "com.jd.jm.workbench.action.PROMOTION_GOODS";
    public static final String GET_PROMOTION_GOODS_IMAGE = "com.jd.jm.workbench.action.PROMOTION_GOODS_IMAGE";
    public static final String GET_PROMOTION_GOODS_NUM = "com.jd.jm.workbench.action.PROMOTION_GOODS_NUM";
    public static final String PROMOTION_TYPE = PromotionConstants.KEY_TYPE;
    public static final String PROMO_ID = PromotionConstants.KEY_PROMO_ID;
    public static final String PAGE = PromotionConstants.KEY_PAGE;
    public static final String WARE_IDS = "wareIds";
    /** The goods' images or stock, in order of the ware ids asked for. */
    public static final String MULTI_REQUEST = "multiRequest";

    private PromotionActions() {
    }
}
