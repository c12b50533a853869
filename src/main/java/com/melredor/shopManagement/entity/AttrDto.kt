/*
 * Serializable name, value and key triple; every field may be null.
 */
package com.melredor.shopManagement.entity

import java.io.Serializable

data class AttrDto(
    val attrName: String?,
    val attrValue: String?,
    val attrKey: String?,
) : Serializable
