/*
 * A dated entry that holds its list of messages.
 */
package app.model

/**
 * messageList can be null and is mutable, so changing it in place changes equals and hashCode.
 */
data class ItemsViewBean(
    val dateTime: String,
    val weekTime: String,
    val messageList: MutableList<MessagesViewBean>?,
    val showMore: Boolean,
    val descMessage: String,
    val protocolId: String,
    val day: String,
    val api: String,
    val param: String
)
