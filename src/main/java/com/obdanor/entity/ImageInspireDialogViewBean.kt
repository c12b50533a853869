/*
 * Immutable Serializable dialog model: imageUrl and clickUrl are non-null, the three ids nullable.
 */
package com.obdanor.entity

import java.io.Serializable

data class ImageInspireDialogViewBean(
    val instanceId:String?,
    val finesseId:String?,
    val inspireId:String?,
    val imageUrl:String,
    val clickUrl:String
):Serializable
