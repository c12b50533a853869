/*
 * Serializable pair of a template download URL and its template id.
 */
package com.obdanor.xmlcore.entity

import java.io.Serializable

data class TemplateInfo(
    //模板下载地址
    val templateUrl: String,
    //模板id
    val templateID: String
) : Serializable
