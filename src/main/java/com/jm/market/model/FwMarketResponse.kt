/*
 * Holds two nullable strings in an immutable Serializable data class with value-based equality.
 */
package com.jm.market.model

import java.io.Serializable

data class FwMarketResponse(
        val floorName: String?,
        val floorCode: String?,
) : Serializable
