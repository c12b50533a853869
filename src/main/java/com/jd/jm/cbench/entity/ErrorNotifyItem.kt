/*
 * Data holder for a notice with its ErrorLink list; closeable defaults to true, id 0, type 1.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class ErrorNotifyItem(
    val closeable: Boolean = true,
    val id: Int = 0,
    val text: String?,
    val iconUrl: String?,
    val type: Int = 1,
    val links: List<ErrorLink>?,
    val code: String?
) : BaseResponse()
