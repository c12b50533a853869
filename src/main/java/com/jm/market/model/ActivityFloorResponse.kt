/*
 * Holds six nullable string fields in an immutable data class that implements
 * java.io.Serializable, with value-based equality.
 */
package com.jm.market.model

import java.io.Serializable

data class ActivityFloorResponse(
        val code: String?,
        val title: String?,
        val content: String?,
        val imageUrl: String?,
        val api: String?,
        val params: String?,
) : Serializable
