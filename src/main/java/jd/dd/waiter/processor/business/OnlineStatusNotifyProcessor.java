/*
 * Hands online-status notifications to PcStatusChangeUtils. accept matches the
 * "online_status_notify" type. process checks the packet with isValidPacket, then passes the
 * status list and the receiving pin to handleOnlineStatus. No broadcast is sent from here.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_online_status_notify;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.PcStatusChangeUtils;

/**
 * 在线状态处理器
 */
public class OnlineStatusNotifyProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    /**
     * Returns true only when the packet is non-null, has a recipient, is a
     * down_online_status_notify with a body, and that body's sts list is non-empty; in any other
     * case process returns without doing anything.
     */
    private boolean isValidPacket(BaseMessage packet) {
        if (packet == null) {
            return false;
        }
        if (packet.to == null) {
            return false;
        }
        down_online_status_notify statusNotity = null;
        if (packet instanceof down_online_status_notify) {
            statusNotity =
                    (down_online_status_notify) packet;
        }
        if (statusNotity == null) {
            return false;
        }
        down_online_status_notify.Body body = statusNotity.body;
        if (body == null) {
            return false;
        }
        return !CollectionUtils.isListEmpty(body.sts);
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "online_status_notify");
    }

    @Override
    public void process(BaseMessage packet) {
        if (!isValidPacket(packet)) {
            return;
        }
        // The recipient pin is the local account. The cast below cannot fail because isValidPacket
        // already checked the type.
        final String myPin = packet.to.pin;
        down_online_status_notify paket = (down_online_status_notify) packet;

        PcStatusChangeUtils.handleOnlineStatus(
                paket.body.sts,
                myPin);
    }
}
