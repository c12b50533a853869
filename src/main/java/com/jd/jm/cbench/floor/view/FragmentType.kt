package com.jd.jm.cbench.floor.view

/**
 * 切换类型
 */
enum class FragmentType {
    /**
     * 显示店铺经营数据
     */
    SHOW_SHOP_DATA,

    /**
     * 显示营销工具以及推广数据
     */
    SHOW_PROMOTION_DATA,
}
