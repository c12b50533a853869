/*
 * Gson target for the conversation-id reply read by fetchConvId.
 */
package com.meltatix.net.dsm.util

import java.io.Serializable

data class ConvIDResponse(
    val traceId: String?,
    val data: String,
    val code: Int?,
    val message: String?,
    val success: Boolean?
):Serializable
