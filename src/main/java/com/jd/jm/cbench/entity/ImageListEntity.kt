/*
 * Immutable serializable record; every field, including the video Boolean, may be null.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class ImageListEntity(
    val img: String?,
    val video: Boolean?,
    val url: String?
) : Serializable
