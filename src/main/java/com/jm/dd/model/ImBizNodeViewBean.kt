/*
 * Display node: id and name non-null, plus chatType and chatLabel; hasCustomParam is stored.
 */
package com.jm.dd.model

data class ImBizNodeViewBean(
    val uniqueId: String,
    val name: String,
    val iconUrl: String?,
    val api: String?,
    val param: String?,
    val chatType: Int,
    val chatLabel: Int,
    val hasCustomParam: Boolean
)
