/*
 * Holds one promotion text entry, with its icon and the route it jumps to.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class PromotionWordListItem(
        val promotionWord: String?,  // 促销文案
        val routerApi: String?,   // 跳页类型
        val routerParam: String?, // 跳页参数
        val type: Int?,
        val show: Boolean?,
        val iconUrl: String?  // 文案icon
) : Serializable
