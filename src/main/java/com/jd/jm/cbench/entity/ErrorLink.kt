/*
 * Read-only holder for one link's five nullable strings, extending BaseResponse.
 */
package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

data class ErrorLink(
    val name: String?,
    val url: String?,
    val api: String?,
    val param: String?,
    val clstag: String?
) : BaseResponse()
