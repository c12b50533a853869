/*
 * Holds one shop metric split into integer and decimal display parts.
 */
package com.jd.jm.cbench.floor.viewmodel

data class ShopDataItemViewBean(
    val name: String,
    val unit: String,
    val integerValue: String,
    val decimalValue: String,
    val valueYest: String,
    val sort: Int,
    val yestSign: Int = 0
)
