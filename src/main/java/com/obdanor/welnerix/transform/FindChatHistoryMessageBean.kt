/*
 * Serializable pair of trace ID and message text for chat history, both nullable.
 */
package com.obdanor.welnerix.transform

import java.io.Serializable

data class FindChatHistoryMessageBean(
    val traceId: String?,
    val message: String?,
):Serializable
