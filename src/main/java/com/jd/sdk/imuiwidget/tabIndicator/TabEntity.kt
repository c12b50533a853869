package com.jd.sdk.imuiwidget.tabIndicator

/**
 * One tab of a [TabIndicator]: its id and the text it shows.
 */
data class TabEntity(val id: Int, val name: String)
