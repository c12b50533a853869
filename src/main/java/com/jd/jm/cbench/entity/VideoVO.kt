/*
 * Serializable holder for three nullable URLs: video, start and picture.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class VideoVO(
    val videoUrl: String?,
    val startUrl: String?,
    val pictureUrl: String?
) : Serializable
