/*
 * Swaps the session-id separator between "#" and ":", for example "a#b" to "a:b" and back. Null or
 * empty input gives null.
 */
package com.jd.sdk.imlogic.utils

object ChatDataUtils {

    fun getMeSessionId(sessionId: String?): String? = sessionId?.takeIf { it.isNotEmpty() }?.run {
        if (contains("#")) {
            this.replace("#", ":")
        } else {
            this
        }
    }

    fun getSingleSessionId(sessionId: String?): String? = sessionId?.takeIf { it.isNotEmpty() }?.run {
        if (contains(":")) {
            this.replace(":", "#")
        } else {
            this
        }
    }

}
