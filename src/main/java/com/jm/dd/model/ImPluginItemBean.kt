/*
 * Holds one plugin entry; every field is nullable and the class is Serializable.
 */
package com.jm.dd.model

import java.io.Serializable

data class ImPluginItemBean(
    val pluginCode: String?,
    val pluginName: String?,
    val iconUrl: String?,
    val isDefault: Int?,
    val checkOrder: Int?,
    val pluginLabel: Int?
) : Serializable
