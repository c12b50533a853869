/*
 * Holds one plugin entry with non-null fields and a Boolean isDefault.
 */
package com.jm.dd.model

data class ImPluginItemViewBean(
    val pluginCode: String,
    val pluginName: String,
    val iconUrl: String,
    val isDefault: Boolean,
    val checkOrder: Int,
    val pluginLabel: Int
)
