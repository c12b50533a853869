/*
 * Holds one plugin category with its items; every field is nullable and the class is Serializable.
 */
package com.jm.dd.model

import java.io.Serializable

data class ImPluginResponse(
    val categoryCode: String?,
    val categoryName: String?,
    val iconUrl: String?,
    val sortIndex: Int?,
    val imPluginList: List<ImPluginItemBean>?
) : Serializable
