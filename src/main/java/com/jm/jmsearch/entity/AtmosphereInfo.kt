/*
 * Serializable data class holding optional background and foreground image URLs and three nullable
 * colour strings.
 */
package com.jm.jmsearch.entity

import java.io.Serializable

data class AtmosphereInfo(
    val backGroundPicUrl: String?,
    val forceGroundPicUrl: String?,
    val selectColorNum: String?,
    val unSelectColorNum: String?,
    val underLineColorNum: String?
) : Serializable
