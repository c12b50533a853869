/*
 * Holds the API name used to request shop notifications.
 */
package com.jd.jm.cbench.floor.viewmodel

object ShopNotifyApi {
    /**
     * 获取店铺通知
     */
    const val MOBILE_SHOP_NOTIFY_API = "dsm.jm.appData.shopNotify.getMobileShopNotify"
}
