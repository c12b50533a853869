/*
 * Serializable response carrying a single nullable url field.
 */
package com.jm.message.model

import java.io.Serializable

data class MobileAliveResponse(

    val url: String?

):Serializable
