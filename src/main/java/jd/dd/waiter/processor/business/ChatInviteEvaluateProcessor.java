/*
 * Forwards each "chat_invite_evaluate" packet unchanged through the base class broadcast, then
 * records it as a successful TCP business message; nothing is parsed or stored here.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * Invite消息转化为广播处理
 */
public class ChatInviteEvaluateProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packetData) {
        return null;
    }

    @Override
    public boolean accept(final BaseMessage packetData) {
        return TextUtils.equals(packetData.type, "chat_invite_evaluate");
    }

    @Override
    public void process(final BaseMessage packetData) {
        sendBroadcast(packetData);

        KfBizMonitorHelper.monitorTcpBizSuccess(packetData);
    }
}
