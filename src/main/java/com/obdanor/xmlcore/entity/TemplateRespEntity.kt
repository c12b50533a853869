/*
 * Serializable response holding an optional TemplateInfo list, versionCode and busModuleCode, all
 * nullable.
 */
package com.obdanor.xmlcore.entity

import java.io.Serializable

data class TemplateRespEntity(
    val templateInfoList: List<TemplateInfo>?,
    //版本号
    val versionCode: String?,
    val busModuleCode: String?
) : Serializable
