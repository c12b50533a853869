/*
 * Collects string constants used as event identifiers, one for each tracked page view, card click,
 * card exposure or popup button, so callers use a named constant instead of repeating the literal.
 * Each is a const val, so its value is inlined into calling code at compile time, and an edit
 * takes effect only where callers are recompiled.
 */
package com.ixvono.constant

object AnalyticsEventNames {

    const val PAGE_VIEW = "AppforC_ChengZhang_ShouYe_PageView"

    const val CARD_FASHION_PRODUCT_CLICK = "jmapp_chengzhangzhongxin_sj_card_fashangpin_click"

    const val CARD_APPLY_CATEGORY_CLICK = "jmapp_chengzhangzhongxin_sj_card_shenqingleimu_click"

    const val CARD_COLLECT_CLICK = "jmapp_chengzhangzhongxin_sj_card_shoucang_click"

    const val CARD_CANCEL_CLICK = "jmapp_chengzhangzhongxin_sj_card_quxiao_click"

    const val CARD_DETAIL_CLICK = "jmapp_chengzhangzhongxin_sj_card_xiangqing_click"

    const val CARD_SOURCING_AGENT_CLICK = "jmapp_chengzhangzhongxin_sj_card_zhaohuoyuan_click"

    const val CARD_CONTACT_SALES_CLICK = "jmapp_chengzhangzhongxin_sj_card_contactCaiXiao_click"

    /**
     * Differs from CARD_CONTACT_SALES_CLICK only in its suffix.
     */
    const val CARD_CONTACT_SALES_EXPOSURE = "jmapp_chengzhangzhongxin_sj_card_contactCaiXiao_expo"

    const val MORE_CLICK ="jmapp_chengzhangzhongxin_sj_more_click"

    const val POPUP_APPLY_CATEGORY_CANCEL_CLICK = "jmapp_chengzhangzhongxin_sj_popShenqingleimu_quxiao_click"

    const val POPUP_APPLY_CATEGORY_CONFIRM_CLICK = "jmapp_chengzhangzhongxin_sj_popShenqingleimu_queren_click"

    const val CARD_EXPOSURE = "jmapp_chengzhangzhongxin_sj_card_exposure"

    const val CARD_THEME_CONFIG_CLICK = "jmapp_chengzhangzhongxin_sj_card_peizhiTheme_click"

    const val CARD_THEME_CONFIG_EXPOSURE = "jmapp_chengzhangzhongxin_sj_card_peizhiTheme_exposure"


    /**
     * Most values here share a leading prefix, but this one lacks it, and AI_USER_CLICK below
     * follows yet another pattern.
     */
    const val FEED_CARD_EXPLORE = "chengzhangzhongxin_jihuishangpin_feedcard_explore"

    const val CARD_AI_REASON_CLICK = "jmapp_chengzhangzhongxin_sj_card_aiReason_click"

    const val AI_USER_CLICK = "JM_AIuser_click"

}
