/*
 * Holds one serializable key/value entry with optional api, param and copyable flag.
 */
package com.melredor.model

import java.io.Serializable

data class AccountInfoBody(
    val key: String?,
    val value: String?,
    val mtaId: String?,
    val api: String?,
    val param: String?,
    val copyable: Boolean?
) : Serializable
