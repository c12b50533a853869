/*
 * Builds the outgoing "confirm_roster" message, whose body is a caller-filled Body holding app,
 * pin, status and labelId. The constructor attaches that body in init.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jd.sdk.imcore.tcp.protocol.BaseMessage
import java.io.Serializable

class TcpUpConfirmRoster(
    app: String?,
    pin: String?,
    token: String?,
    version: String?,
    body: Body?
) : BaseMessage(
    app,
    pin,
    token,
    version,
    null,
    null,
    "confirm_roster",
    0,
    null
) {
    class Body : BaseBody(), Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        @SerializedName("app")
        @Expose
        var app: String? = null

        @SerializedName("pin")
        @Expose
        var pin: String? = null

        @SerializedName("status")
        @Expose
        var status: Int? = null

        /**
         * A Body whose labelId is never set still carries "1", not null.
         */
        @SerializedName("labelId")
        @Expose
        var labelId: String? = "1"
    }

    init {
        this.body = body
    }
}
