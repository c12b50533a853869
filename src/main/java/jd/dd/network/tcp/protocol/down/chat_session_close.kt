/*
 * Gson-mapped downlink message about a chat session, whose body carries pin, appId, venderId, sid
 * and type, and verifyChattingUser checks that body against the ids it is given.
 */
package jd.dd.network.tcp.protocol.down

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.utils.anyNullOrEmpty
import jd.dd.waiter.util.eqIgnoreCase

/**
 * 下行指令
 * 用来通知会话状态变化
 */
data class chat_session_close(
        @Expose
        @SerializedName("body")
        val body: Body? = null
) : BaseMessage() {
    fun verifyChattingUser(openId: String?, appId: String?, vendorId: String?): Boolean {
        // Returns false if anyNullOrEmpty flags any argument or body field; when body is missing,
        // body?. passes null for all three body values.
        if (
                anyNullOrEmpty(appId, openId, vendorId,
                        body?.appId, body?.pin, body?.venderId)
        ) return false
        // All three pairs must match through eqIgnoreCase; openId is checked against pin, and
        // vendorId against the JSON field venderId.
        return appId.eqIgnoreCase(body!!.appId)
                && openId.eqIgnoreCase(body!!.pin)
                && vendorId.eqIgnoreCase(body!!.venderId)
    }

    /**
     * type defaults to 1 when a Body is built in Kotlin without it.
     */
    data class Body(
            @Expose
            @SerializedName("pin")
            var pin: String?,
            @Expose
            @SerializedName("appId")
            var appId: String?,
            @Expose
            @SerializedName("type")
            var type: Int = 1,
            @Expose
            @SerializedName("venderId")
            var venderId: String?,
            @Expose
            @SerializedName("sid")
            var sid: String?
    ) : Serializable
}
