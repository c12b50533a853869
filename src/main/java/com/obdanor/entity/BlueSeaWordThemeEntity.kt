/*
 * Immutable Serializable theme record; being a data class, it gets equality, hashing and copy over
 * all ten fields.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Only themeRemainDays is non-null; every other field, the ext-data list included, may be absent.
 */
data class BlueSeaWordThemeEntity(
    val themeId: String?,
    val themeTitle: String?,
    val themeSubTitle: String?,
    val themeType: Int?,
    val themeValidDate: String?,
    val themeInvalidDate: String?,
    val themeRemainDays: Int,
    val themeJumpUrl: String?,
    val recSourceType: String?,
    val blueSeaWordExtDataList: ArrayList<BlueSeaWordExtData>?
) : Serializable
