/*
 * Declares the callbacks a conversation list raises when a row is tapped, pinned, deleted or
 * marked, or when the list needs refreshing.
 */
package jd.dd.waiter.listener

import jd.dd.model.ConversationModel

interface ConversationOptionListener {
  fun onItemClick(conversationModel: ConversationModel)
  fun onPin(targetPin: String, myPin: String, pinned: Boolean)
  fun onDelete(targetPin: String, myPin: String)
  fun onMark(targetPin: String, myPin: String, mark: Int)
  fun onRefresh()
}
