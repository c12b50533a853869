/*
 * Serializable summary of one SKU: image URL, id, name and deal price, all nullable strings.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class SkuBaseInfo(
        val skuImageUrl:String?,
        val skuId: String?,
        val skuName: String?,
        val dealPrice:String?
): Serializable
