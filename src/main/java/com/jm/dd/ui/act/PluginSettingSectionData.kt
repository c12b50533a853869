/*
 * Groups plugin setting items under one category code and title.
 */
package com.jm.dd.ui.act

data class PluginSettingSectionData(
    val categoryCode: String,
    val title: String,
    val items: List<PluginSettingItemData>
)
