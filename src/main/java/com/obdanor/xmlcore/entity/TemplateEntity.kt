/*
 * Serializable list of TemplateInfo with versionCode and busModuleCode strings.
 */
package com.obdanor.xmlcore.entity

import java.io.Serializable

data class TemplateEntity(
    val templateInfoList: List<TemplateInfo>,
    val versionCode: String,
    val busModuleCode: String
):Serializable
