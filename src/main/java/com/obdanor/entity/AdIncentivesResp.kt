/*
 * Serializable response: show flag, SPU list, two labels, URL; all nullable.
 */
package com.obdanor.entity

import java.io.Serializable

data class AdIncentivesResp(
    val canShow: Boolean?,
    val spuList: List<SpuData>?,
    val label1: String?,
    val label2: String?,
    val url: String?
): Serializable {
}
