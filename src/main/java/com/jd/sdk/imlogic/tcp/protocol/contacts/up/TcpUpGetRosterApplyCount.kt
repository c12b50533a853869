/*
 * Builds the outgoing "get_apply_rosters_total" message. The single integer argument becomes the
 * body's ver field.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jd.sdk.imcore.tcp.protocol.BaseMessage
import java.io.Serializable

class TcpUpGetRosterApplyCount(
    app: String?,
    pin: String?,
    token: String?,
    version: String?,
    integer: Int?
) : BaseMessage(
    app,
    pin,
    token,
    version,
    null,
    null,
    "get_apply_rosters_total",
    0,
    null
) {
    class Body : BaseBody(), Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        @SerializedName("ver")
        @Expose
        var ver: Int? = null
    }

    /**
     * The constructor always creates a fresh Body, so a null integer still gives a body, with ver
     * left null.
     */
    init {
        val body = Body()
        body.ver = integer
        this.body = body
    }
}
