/*
 * Pairs a nullable PageResult with a nullable ServiceFloorContent list in one Serializable data
 * class.
 */
package com.jm.market.model

import java.io.Serializable

data class DiscoveryFloorResponse(
        val pageResult: PageResult?,
        val serviceFloorContentList: List<ServiceFloorContent>?,
) : Serializable
