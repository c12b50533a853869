/*
 * Holds a material's titles, picture and video lists, description and icon URL; serializing it
 * also requires PictureVO and VideoVO to be Serializable.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class MaterialInfoVO(
    val pointTitle: String?,
    val longTitle: String?,
    val shortTitle: String?,
    val guideTitle: String?,
    val pictureVOList: MutableList<PictureVO>?,
    val videoVOList: MutableList<VideoVO>?,
    val description: String?,
    val iconUrl: String?
) : Serializable
