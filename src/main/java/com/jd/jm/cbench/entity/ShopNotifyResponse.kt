/*
 * Pairs a red-point flag with a nullable list of ShopNotifyItem entries.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class ShopNotifyResponse(
    val displayRedPoint: Boolean?,
    val itemList: ArrayList<ShopNotifyItem>?
) : BaseResponse()
