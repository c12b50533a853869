/*
 * Builds the outgoing "read_roster_apply" message. It carries a list of ApplyItem entries, each
 * naming an app, pin and id, under the body's "applys" key.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jd.sdk.imcore.tcp.protocol.BaseMessage
import java.io.Serializable

class TcpUpReadRosterApply(
    app: String?,
    pin: String?,
    token: String?,
    version: String?,
    list: List<ApplyItem>?
) : BaseMessage(
    app,
    pin,
    token,
    version,
    null,
    null,
    "read_roster_apply",
    0,
    null
) {
    class Body : BaseBody(), Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        @SerializedName("applys")
        @Expose
        var applys: List<ApplyItem>? = null
    }

    /**
     * Each entry names an app, pin and numeric id, serialized as "app", "pin" and "id".
     */
    class ApplyItem : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        @Expose
        @SerializedName("app")
        var app: String? = null

        @Expose
        @SerializedName("pin")
        var pin: String? = null

        /**
         * id starts at 0, not null, when the caller leaves it unset.
         */
        @Expose
        @SerializedName("id")
        var id: Long? = 0
    }

    /**
     * The list is assigned as given, so a null list gives a body whose applys is null.
     */
    init {
        val body = Body()
        body.applys = list
        this.body = body
    }
}
