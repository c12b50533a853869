/*
 * Holds one contact's pin, type, role code and role name, all nullable.
 */
package com.obdanor.addressbook

import java.io.Serializable

data class ChatBookData(
    val pin: String?,
    val type : Int?,
    val roleCode: String?,
    val roleName: String?
) : Serializable
