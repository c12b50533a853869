/*
 * Keeps event name strings as compile-time constants so every caller shares one spelling. The
 * shangji entries name one expose event and three click events of the same popup.
 */
package com.ixvono.growth.strategy

object StrategyTrackKeys {
    const val supplyReadyEvent = "supplyReady"
    const val moreEvent = "more"
    const val findSupplyEvent = "findSupply"
    const val cShopHomepageEvent: String = "jmapp_cshophomepage"

    // 商机弹窗
    const val shangjiPopupExposeEvent: String = "jmapp_homepage_shangjiPopup_expose"
    const val shangjiZhaoHuoYuanClickEvent: String = "jmapp_homepage_shangjiPopup_zhaoHuoYuan_click"
    const val shangjiContactCaiXiaoClickEvent: String = "jmapp_homepage_shangjiPopup_contactCaiXiao_click"
    const val shangjiMoreClickEvent: String = "jmapp_homepage_shangjiPopup_more_click"

}
