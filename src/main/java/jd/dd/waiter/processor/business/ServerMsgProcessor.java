/*
 * Routes "server_msg" packets by their body code. Codes 5 and 110 are handed to WorkBenchCenter as
 * handler Messages and are not broadcast. Any other code, or a packet with no body, is broadcast
 * unchanged. The monitor event is logged for every accepted packet, whichever route it takes.
 */
package jd.dd.waiter.processor.business;

import android.os.Message;
import android.text.TextUtils;

import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 自定义（服务器控制）消息处理器
 */
public class ServerMsgProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "server_msg");
    }

    @Override
    public void process(BaseMessage packet) {
        boolean value = progressServerMsg(packet);
        if (value) {
            sendBroadcast(packet);
        }
        KfBizMonitorHelper.monitorTcpBizEvent(packet);
    }

    /**
     * 处理server_msg消息
     *
     * @param packet 消息
     * @return 是否需要发送广播
     */
    private boolean progressServerMsg(BaseMessage packet) {
        down_server_msg serverMsg = (down_server_msg) packet;
        down_server_msg.Body serverMsgBody = serverMsg.body;
        if (serverMsgBody != null) {
            // code 5 和 110 交给 WorkBenchCenter 的 handler 处理
            if (5 == serverMsgBody.code) {
                // Message.obtain takes a Message from Android's pool. obj holds the whole packet
                // so the handler reads the body itself. For example, code 5 gives what 1040 and
                // code 110 gives what 1095; both return false, so no broadcast follows.
                Message handlerMessage = Message.obtain();
                handlerMessage.what = 1040;
                handlerMessage.obj = serverMsg;
                WorkBenchCenter.getInstance().sendHandlerMessage(handlerMessage);
                return false;
            }
            if (110 == serverMsgBody.code) {
                Message handlerMessage = Message.obtain();
                handlerMessage.what = 1095;
                handlerMessage.obj = serverMsg;
                WorkBenchCenter.getInstance().sendHandlerMessage(handlerMessage);
                return false;
            }
        }

        // This line is also reached when the body is null, so a packet without a body is still
        // broadcast.
        return true;
    }
}
