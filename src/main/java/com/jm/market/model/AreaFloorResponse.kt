/*
 * Groups three nullable strings with a nullable list of Serializable AreaContent entries in one
 * immutable record.
 */
package com.jm.market.model

import java.io.Serializable

data class AreaFloorResponse(
        val areaCode: String?,
        val iconUrl: String?,
        val title: String?,
        val contentList: List<AreaContent>?,
) : Serializable
