/*
 * Serializable value record of five nullable, read-only action fields, compared by value.
 */
package com.melredor.shopManagement.entity

import java.io.Serializable

data class ActionDto(
    val action: Int?,
    val url: String?,
    val api: String?,
    val param: String?,
    val tips: String?,
) : Serializable
