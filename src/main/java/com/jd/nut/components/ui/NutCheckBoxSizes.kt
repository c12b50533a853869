package com.jd.nut.components.ui

/**
 * Holder for checkbox scale and icon size, filled by NutCheckBoxDefaults.sizes.
 */
class NutCheckBoxSizes(
    val scale: Float,
    val iconSize: Int,
)
