/*
 * Handles a "group_set" packet by checking its body, running
 * CommonUtil.interruptSynergyGroupMessage on the recipient pin and group, and broadcasting the
 * unchanged packet when it is not stopped; nothing is stored here.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.down_get_group_set;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * @brief 群编辑
 */
public class GroupSetProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("group_set");
    }

    @Override
    public void process(BaseMessage msg) {
        down_get_group_set packet = msg != null && msg instanceof down_get_group_set ? (down_get_group_set) msg : null;
        if (null == packet || null == packet.body) {
            LogUtils.e("group set, empty result");
            return;
        }

        // With no recipient, pin is null and is passed to the filter as it is.
        String pin = msg.to != null ? msg.to.pin : null;
        String gid = msg.gid;
        // The header gid comes first, with the body gid as fallback when it is empty.
        if (TextUtils.isEmpty(gid) && packet != null && packet.body != null) {
            gid = packet.body.gid;
        }

        if (CommonUtil.interruptSynergyGroupMessage(pin, gid)) {
            LogUtils.d(TAG, ">>>> 拦截营销群聊之外的 群聊系统消息 [group_set] ");
            return;
        }

        // Listeners receive the original packet; this handler reads no group fields beyond the
        // gid.
        sendBroadcast(msg);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }
}
