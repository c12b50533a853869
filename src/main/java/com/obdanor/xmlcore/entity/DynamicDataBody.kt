/*
 * Serializable list of DynamicData with versionCode and busModuleCode strings.
 */
package com.obdanor.xmlcore.entity

import java.io.Serializable

data class DynamicDataBody(
    val dynamicDataList: List<DynamicData>,
    val versionCode: String,
    val busModuleCode: String
):Serializable
