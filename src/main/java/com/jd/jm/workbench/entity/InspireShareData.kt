/*
 * Immutable holder of four nullable strings for shared content, not Serializable.
 */
package com.jd.jm.workbench.entity

data class InspireShareData(
    val title:String?,
    val content:String?,
    val detailUrl:String?,
    val mainImageUrl:String?
)
