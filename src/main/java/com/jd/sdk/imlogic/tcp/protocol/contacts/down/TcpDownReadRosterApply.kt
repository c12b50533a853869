/*
 * Turns the roster-apply read receipt into a notify_read_roster_apply event carrying the message
 * id and an empty string in place of a body.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down

import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel
import com.jd.sdk.imcore.tcp.protocol.BaseMessage
import com.jd.sdk.imlogic.utils.BundleUtils

/**
 * 新的好友申请消息已读回执
 */
public class TcpDownReadRosterApply : BaseMessage() {
    override fun doProcess(model: AbstractCoreModel?) {
        super.doProcess(model)
        sendEventNotify(
            model,
            "notify_read_roster_apply",
            BundleUtils.getEventBundle(mMyKey, "", id)
        )
    }
}
