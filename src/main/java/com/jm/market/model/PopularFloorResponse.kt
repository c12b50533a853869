/*
 * Carries one service entry's score, price, logo, icons and call details; every field is nullable
 * and Java-serializable.
 */
package com.jm.market.model

import java.io.Serializable

/**
 * logoType is typed as Number, so reading it as an int needs a conversion.
 */
data class PopularFloorResponse(
    val score: String?,
    val userCount: String?,
    val serviceCode: String?,
    val iconUrlList: List<String>?,
    val price: String?,
    val serviceLogo: String?,
    val api: String?,
    val serviceName: String?,
    val logoType: Number?,
    val params: String?
) : Serializable
