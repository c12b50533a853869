/*
 * Serializable tool entry where only name has no default value.
 */
package com.melredor.shopManagement.floors

import java.io.Serializable

/**
 * showRedDot is the only var, so it can change after the object is built.
 */
data class HfTool(
    val name: String?,
    val icon: String? = null,
    val api: String? = null,
    val param: String? = null,
    val tag: String? = null,
    val authCode: String? = null,
    val hasAuth: Boolean? = false,
    var showRedDot: Boolean? = false,
) : Serializable
