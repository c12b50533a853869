/*
 * Wraps a nullable list of tool items in a Serializable holder.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowToolsAuthEntity(
        val toolList: List<GrowToolsItem>?
) : Serializable
