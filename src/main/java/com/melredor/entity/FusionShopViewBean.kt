/*
 * Carries five nullable strings that describe one shop entry as a single value.
 */
package com.melredor.entity

data class FusionShopViewBean(
    val head: String?,
    val shopName: String?,
    val param: String?,
    val api: String?,
    val shopType: String?
)
