/*
 * Describes one banner's icon, text, button and link values, all nullable, and nests child banners
 * of the same type through subBannerList.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Serializing a banner also serializes its nested subBannerList entries.
 */
data class ThreeStepBanner(
    val rightIcon: String?,
    val rightIconType: String?,
    val phaseId: String?,
    val rightAppUrl: String?,
    val bannerType: String?,
    val bannerTypeUrl: String?,
    val rightStatus: Int?,
    val rightButtonName: String?,
    val rightProfit: String?,
    val rightId: Long?,
    val rightDesc: String?,
    val rightImg: String?,
    val rightAppDefaultUrl: String?,
    val rightIconLeftUnit: String?,
    val rightAppProfit: String?,
    val rightAppButtonName: String?,
    val subBannerList: List<ThreeStepBanner>?,
) : Serializable
