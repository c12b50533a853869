/*
 * Holds one theme's settings, time window, excluded versions and image and color maps as a mutable
 * Serializable object. clear resets the styling fields and the collections in place, while copy
 * builds a separate instance whose lists and maps can change without affecting the source.
 */
package com.obdanor.theme.entity

import com.obdanor.theme.DefaultThemeColor
import java.io.Serializable

/**
 * 主题详细信息
 */
class ThemeData @JvmOverloads constructor(val id: String = "") : Serializable {
    var name = ""
    var verCode = 0
    var enable = false
    //是否是亮色主题
    var isLightTheme = false
    //是否是亮色价格主题
    var isLightThemeC = false
    var isGrayTheme = false
    var tintColor = DefaultThemeColor.defaultColor

    var startTime: Long = -1//主题开始时间
    var endTime: Long = -1//主题结束时间
    val exceptVersions: MutableList<String> = mutableListOf()
    val images: MutableMap<String, String> = mutableMapOf()
    val colors: MutableMap<String, String> = mutableMapOf()
    /**
     * 主题主体下载地址
     */
    var resourceUrl: String? = null

    /**
     * Leaves id, name, verCode, enable and resourceUrl unchanged, and sets tintColor to -1 rather
     * than to the default color.
     */
    fun clear() {
        isLightTheme = false
        isGrayTheme = false
        isLightThemeC = false
        tintColor = -1
        startTime = -1//主题开始时间
        endTime = -1//主题结束时间
        exceptVersions.clear()
        images.clear()
        colors.clear()
    }

    /**
     * Fills the new instance's own collections with addAll and putAll, so its containers are
     * separate from this one's while the strings inside them are shared.
     */
    fun copy(): ThemeData {
        return ThemeData(id).also {
            it.name = name
            it.verCode = verCode
            it.enable = enable
            it.isLightTheme = isLightTheme
            it.isLightThemeC = isLightThemeC
            it.isGrayTheme = isGrayTheme
            it.tintColor = tintColor
            it.startTime = startTime
            it.endTime = endTime
            it.resourceUrl = resourceUrl
            it.exceptVersions.addAll(exceptVersions)
            it.images.putAll(images)
            it.colors.putAll(colors)
        }
    }

}
