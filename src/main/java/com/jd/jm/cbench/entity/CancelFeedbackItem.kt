/*
 * Serializable feedback option with a numeric id defaulting to 0, plus nullable name and icon.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class CancelFeedbackItem(
    val id: Int = 0,
    val name: String?,
    val iconUrl: String?
):Serializable
