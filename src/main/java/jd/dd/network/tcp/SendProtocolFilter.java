/*
 * Passes every outgoing packet to the monitor store first, then accepts only the single_notice,
 * chat_message and client_heartbeat types.
 */
package jd.dd.network.tcp;

import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

public class SendProtocolFilter {

    public boolean accept(BaseMessage packet) {
        KfBizMonitorHelper.monitorStore(packet);
        if (packet.type.equals("single_notice")) {
            return true;
        } else if (packet.type.equals("chat_message")) {
            return true;
        } else if (packet.type.equals("client_heartbeat")) {
            return true;
        }
        return false;
    }
}
