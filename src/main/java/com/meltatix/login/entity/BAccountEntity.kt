/*
 * Serializable account record holding a pin, status codes, registration type, Identities list and
 * extra string properties, all nullable.
 */
package com.meltatix.login.entity

import java.io.Serializable

data class BAccountEntity(
    val pin: String?,
    val bizStatus: Int?,
    val identities: List<Identities?>?,
    val regType: Int?,
    val identityStatus: Int?,
    val identityStatusName: String? = "",
    val extPropertyMap: Map<String, String?>?
) : Serializable
