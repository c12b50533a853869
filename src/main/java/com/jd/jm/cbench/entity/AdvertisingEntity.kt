/*
 * Serializable data holding an optional more-link URL and a nullable, mutable list of image
 * entries.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class AdvertisingEntity(
    val moreUrl: String?,
    val imageList: MutableList<ImageListEntity>?
) : Serializable
