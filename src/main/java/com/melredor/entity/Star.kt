/*
 * Carries a Double rating, two Int flags and six nullable strings; being Serializable, it can be
 * put into a Bundle.
 */
package com.melredor.entity

import java.io.Serializable

data class Star(
    val star: Double,
    val isShow: Int,
    val isGoodShop: Int,
    val api: String?,
    val param: String?,
    val desc: String?,
    val title: String?,
    val tips:String?
) : Serializable
