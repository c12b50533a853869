/*
 * Post-processes outgoing packets. preprocessPacket updates the stored chat message state and
 * decides whether the packet is reported. processPacket announces each accepted packet as a
 * packet.send broadcast carrying the packet under obj1.
 */
package jd.dd.network.tcp;

import android.content.Intent;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.client_heartbeat;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

public class SendProcesser {
    private static final String TAG = "SendProcesser";

    private boolean preprocessPacket(BaseMessage packet) {
        boolean res = true;

        // Returns true for every type except a broadcast whose client_heartbeat type field reads
        // client_heartbeat.
        if (packet.type.equals("single_notice")) {
            // single_notice 直接放行
        } else if (packet.type.equals("broadcast")) {
            if (((client_heartbeat) packet).type.equals("client_heartbeat")) {
                res = false;
            } else {
                res = true;
            }
        } else if (packet.type.equals("chat_message") || packet.type.equals("staff_message")) { // 根据不同的消息状态更新自己数据库的消息状态
            // Maps sendState 3 to stored state 4 and sendState 4 to stored state 3, keyed by the
            // sender's pin and the message id. Any other state leaves the database unchanged.
            int status = packet.sendState;
            if (3 == status) {
                LogUtils.log("SendProcesser preprocessPacket() 更新消息状态 id:" + packet.id + ",status : fail");
                ChatDbHelper.updateChatMessageState(packet.from.pin, packet.id, 4);
            } else if (4 == status) {
                LogUtils.log("SendProcesser preprocessPacket() 更新消息状态 id:" + packet.id + ",status : send");
                ChatDbHelper.updateChatMessageState(packet.from.pin, packet.id, 3);
            }
        }
        return res;
    }

    public void processPacket(BaseMessage packet) {
        if (!preprocessPacket(packet)) {
            return;
        }

        // 通过ExBroadcast广播通知发送状态
        Intent intent = new Intent("packet.send");
        intent.putExtra("obj1", packet);
        AppConfig.getInst().sendExBroadcast(intent);
    }
}
