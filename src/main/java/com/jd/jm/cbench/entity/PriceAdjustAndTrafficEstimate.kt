/*
 * Serializable holder for a price and a traffic start and end range, all kept as nullable strings.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class PriceAdjustAndTrafficEstimate(
    val price: String?,
    val trafficStartNum: String?,
    val trafficEndNum: String?
): Serializable
