/*
 * Handles the push that a roster apply was confirmed by running the base processing, then
 * forwarding Body with the message id as the notify_confirm_roster_apply event.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel
import com.jd.sdk.imcore.tcp.protocol.BaseMessage
import com.jd.sdk.imlogic.utils.BundleUtils
import java.io.Serializable

/**
 * 通知同意好友申请消息
 */
public class TcpDownConfirmRoster : BaseMessage() {
    override fun doProcess(model: AbstractCoreModel?) {
        super.doProcess(model)
        // The cast throws if body is null or any other type, so the event goes out only for this
        // Body.
        val b = (body as Body)
        sendEventNotify(
            model,
            "notify_confirm_roster_apply",
            BundleUtils.getEventBundle(mMyKey, b, id)
        )
    }

    /**
     * Gson fills these from JSON; a missing key leaves empty strings and status 1.
     */
    public class Body : BaseBody(), Serializable {
        //好友用户pin
        @Expose
        @SerializedName("pin")
        public var pin: String = ""

        //好友用户的app
        @Expose
        @SerializedName("app")
        public var app: String = ""

        //好友的标签ID
        @Expose
        @SerializedName("labelId")
        public var labelId: String = ""

        //申请是否是同意的
        @Expose
        @SerializedName("status")
        public var status = 1
    }
}
