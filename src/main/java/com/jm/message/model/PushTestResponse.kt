/*
 * Serializable response whose nullable success flag defaults to null when omitted.
 */
package com.jm.message.model

import java.io.Serializable

data class PushTestResponse(
    val success: Boolean? = null

):Serializable
