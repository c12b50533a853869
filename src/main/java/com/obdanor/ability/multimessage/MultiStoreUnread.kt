package com.obdanor.ability.multimessage

import java.io.Serializable

/**
 * One signed-in shop (account) and whether it has unread messages.
 */
data class MultiStoreUnread(
    val pin: String? = null,
    val unreadMark: Boolean? = false
) : Serializable
