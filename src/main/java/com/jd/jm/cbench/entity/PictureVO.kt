/*
 * Serializable holder of two nullable URLs, a start URL and an image URL.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class PictureVO(
    val startUrl: String?,
    val imageUrl: String?
): Serializable
