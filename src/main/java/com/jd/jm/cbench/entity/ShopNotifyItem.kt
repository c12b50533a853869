/*
 * Describes one shop notification entry with its display, ordering and bubble flags, and extends
 * BaseResponse so it is handled like a response.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class ShopNotifyItem(
    val itemId: String?,
    val name: String?,
    val value: String?,
    val moveAble: Int?,
    val api: String?,
    val param: String?,
    val showNew: Boolean?,
    val display: Boolean?,
    val sort: Int?,
    val displayBubble: Boolean?
) : BaseResponse()
