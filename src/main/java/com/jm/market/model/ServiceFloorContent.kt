/*
 * Holds the same nullable service fields as PopularFloorResponse, except that logoType here is Int
 * rather than Number.
 */
package com.jm.market.model

import java.io.Serializable

data class ServiceFloorContent(
    val score: String?,
    val userCount: String?,
    val serviceCode: String?,
    val iconUrlList: List<String>?,
    val price: String?,
    val serviceLogo: String?,
    val api: String?,
    val serviceName: String?,
    val logoType: Int?,
    val params: String?
) : Serializable
