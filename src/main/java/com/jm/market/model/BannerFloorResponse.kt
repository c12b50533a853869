/*
 * Bundles six nullable string fields into an immutable data class with generated equals, hashCode
 * and copy, serializable through java.io.Serializable.
 */
package com.jm.market.model

import java.io.Serializable

data class BannerFloorResponse(
        val code: String?,
        val title: String?,
        val content: String?,
        val imageUrl: String?,
        val api: String?,
        val params: String?,
) : Serializable
