/*
 * A banner record in which every field is nullable, describing a right-side icon, button, profit
 * and link in default and app variants.
 */
package com.jd.jm.workbench.entity

/**
 * subBannerList holds further Banner records, so banners can nest.
 */
data class Banner(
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
    val subBannerList: List<Banner>?,
)
