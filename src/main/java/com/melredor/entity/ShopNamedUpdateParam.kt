/*
 * Carries a new shop name and its detail entries for an update request.
 */
package com.melredor.entity

import com.obdanor.login.db.PinUserCache
import java.io.Serializable

data class ShopNamedUpdateParam(
    val shopName: String,
    val shopNameDetailDtos: List<ShopNameDetailDto>
) : Serializable {
    /**
     * Declared in the body, so it is read from PinUserCache at construction and excluded from
     * equals, copy and toString.
     */
    val venderId: Long = PinUserCache.getInstance().currentUserInfo?.belongBizId?.toLong()
        ?: 0L
}
