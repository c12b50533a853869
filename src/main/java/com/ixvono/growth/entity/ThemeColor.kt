/*
 * Holds a screen theme as nullable start and end gradient integers for the background, hot area,
 * wrapper and button, plus text fields.
 */
package com.ixvono.growth.entity

import java.io.Serializable

/**
 * Every property is nullable, so readers must handle missing values; Serializable lets the whole
 * object go through standard Java serialization.
 */
data class ThemeColor(
    val bgStartGradient: Int?,
    val bgEndGradient: Int?,
    val title: String?,
    val subTitle: String?,
    val hotBgStartGradient: Int?,
    val hotBgEndGradient: Int?,
    val hotWrapperStartGradient: Int?,
    val hotWrapperEndGradient: Int?,
    val hotBtnBgStartGradient: Int?,
    val hotBtnBgEndGradient: Int?,
    val hotBtn: String?,
    val hotBtnArrow: String?
) : Serializable
