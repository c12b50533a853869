/*
 * Serializable link record in which every field, including the nested properties and the
 * left-button flag, may be null.
 */
package com.obdanor.entity

import java.io.Serializable

data class OperationLink(
    val url: String?,
    val urlName: String?,
    val code: String?,
    val description: String?,
    val descriptionType: Int?,
    val properties: OperationProp?,
    val isLeftButton: Boolean?
):Serializable
