/*
 * Declares clearUnreadAll, which takes a ChatService and a type string.
 */
package app.event

import com.obdanor.router.service.ChatService

interface UnreadService {
    fun clearUnreadAll(chatService: ChatService, type: String)
}
