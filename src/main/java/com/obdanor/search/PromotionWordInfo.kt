/*
 * Nullable, serializable record for one promotion word, its icon, type and routing target.
 */
package com.obdanor.search

import java.io.Serializable

data class PromotionWordInfo(
    val routerApi: String?, //跳转api
    val routerParam: String?, //跳转参数
    val iconUrl: String?,
    val promotionWord: String?,
    val type: Int?
) : Serializable
