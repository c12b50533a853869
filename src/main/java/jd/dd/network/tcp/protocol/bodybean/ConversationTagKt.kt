/*
 * Lets callers ask for a tag on a ConversationTag that may be null, returning false when it is
 * null.
 */
package jd.dd.network.tcp.protocol.bodybean

fun ConversationTag?.hasTag(type: Int): Boolean = this?.contains(type) ?: false
