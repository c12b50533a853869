/*
 * Carries six nullable string fields as one immutable, java.io.Serializable data class whose
 * equality compares every field.
 */
package com.jm.market.model

import java.io.Serializable

data class AreaContent(
        val code: String?,
        val title: String?,
        val content: String?,
        val imageUrl: String?,
        val api: String?,
        val params: String?,
) : Serializable
