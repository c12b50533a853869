/*
 * Immutable result holding a success flag with optional userPin and userApp strings.
 */
package com.jd.sdk.imui

data class GroupChatPermissionResponse(val success: Boolean, val userPin: String?, val userApp: String?)
