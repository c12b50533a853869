/*
 * Immutable record of one message's display fields; equality covers all nine properties.
 */
package app.model

data class MessagesViewBean(
    val activityName: String,
    val firstIndex: String,
    val secondIndex: String,
    val protocolId: String,
    val showTap: Boolean,
    val showPoint: Int,
    val api: String,
    val param: String,
    val sortTime: String
)
