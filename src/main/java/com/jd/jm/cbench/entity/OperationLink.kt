/*
 * Immutable, serializable link record; every field is nullable, and disabled defaults to false
 * unless passed.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class OperationLink(
    val url: String?,
    val urlName: String?,
    val code: String?,
    val description: String?,
    val name: String?,
    val descriptionType: Int?,
    val disabled: Boolean? = false,
    val properties: OperationProp?
): Serializable
