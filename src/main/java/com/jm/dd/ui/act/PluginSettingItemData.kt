/*
 * Immutable row data for one plugin setting entry.
 */
package com.jm.dd.ui.act

data class PluginSettingItemData(
    val serviceCode: String,
    val categoryCode: String,
    val name: String,
    val iconUrl: String,
    val label: Int,
    val isExpired: Boolean,
    val isChecked: Boolean
)
