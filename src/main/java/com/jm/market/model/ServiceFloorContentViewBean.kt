/*
 * Serializable data holder for one service entry in a floor: score, user count, price, logo, icon
 * URLs and request parameters.
 */
package com.jm.market.model

import java.io.Serializable

data class ServiceFloorContentViewBean(
    val score: String,
    val userCount: String,
    val serviceCode: String,
    val iconUrlList: List<String>,
    val price: String,
    val serviceLogo: String,
    val api: String,
    val serviceName: String,
    val logoType: Int,
    val params: String
) : Serializable
