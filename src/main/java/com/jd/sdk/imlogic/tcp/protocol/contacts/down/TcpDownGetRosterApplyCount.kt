/*
 * Handles the roster-apply count reply: doProcess runs the base processing, casts the payload to
 * Body and emits it with the message id as notify_get_roster_apply_count.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel
import com.jd.sdk.imcore.tcp.protocol.BaseMessage
import com.jd.sdk.imlogic.utils.BundleUtils
import java.io.Serializable

/**
 * 获取好友申请的未读数量
 */
public class TcpDownGetRosterApplyCount : BaseMessage() {
    override fun doProcess(model: AbstractCoreModel?) {
        super.doProcess(model)
        val b = (body as Body)
        sendEventNotify(
            model,
            "notify_get_roster_apply_count",
            BundleUtils.getEventBundle(mMyKey, b, id)
        )
    }

    /**
     * Both counters start at 0, which listeners see when a key is missing.
     */
    public class Body : BaseBody(), Serializable {

        /**
         * 当前好友申请消息总数量
         */
        @Expose
        @SerializedName("nums")
        public var nums = 0

        /**
         * 最新好友申请消息版本
         */
        @Expose
        @SerializedName("ver")
        public var ver = 0
    }

}
