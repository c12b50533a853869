/*
 * Supplies the vendor id for a naming-rule query, taken from the cached current user's
 * belongBizId, or 0L when absent.
 */
package com.melredor.entity

import com.obdanor.login.db.PinUserCache
import java.io.Serializable

data class ShopNamedRuleQueryParam(
    val venderId: Long = PinUserCache.getInstance().currentUserInfo?.belongBizId?.toLong()
        ?: 0L,
) : Serializable
