/*
 * Declares one call that reports a do-read request for chat messages.
 */
package com.jd.sdk.imlogic.api

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage

interface MessageDoReadApi {

    fun reportDoReadRequest(pin: String, sessionType: Int, list: List<TbChatMessage>, needDelete: Boolean)
}
