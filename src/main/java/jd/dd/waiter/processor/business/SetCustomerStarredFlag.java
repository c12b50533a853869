/*
 * Handles "set_customer_starred_flag" packets. When the sender is not the server address from
 * ConfigCenter, the sender pin is taken as the local account and a SetFilterRunnable is posted to
 * ContentDatabaseManager for it. Packets sent by the server are ignored. Success monitoring is
 * recorded for every accepted packet.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.SetFilterRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 设置消息加星消息处理器
 */
public class SetCustomerStarredFlag extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // The owner is the recipient when the server sent the packet, and otherwise the sender.
        // For example, a packet from the server gives to.pin, and one from any other pin gives
        // from.pin.
        if (TextUtils.equals(packet.from.pin, ConfigCenter.getServer())) {
            return packet.to.pin;
        }
        return packet.from.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "set_customer_starred_flag");
    }

    @Override
    public void process(BaseMessage packet) {
        handlePacket(packet);
        KfBizMonitorHelper.monitorTcpBizSuccess(packet);
    }


    private void handlePacket(BaseMessage packet) {
        if (!(packet instanceof down_set_customer_starred_flag)) {
            return;
        }
        if (TextUtils.equals(packet.from.pin, ConfigCenter.getServer())) { /**经过Server的消息**/
            return;
        }
        // Uses from.pin directly; since server-sent packets returned above, this is the same pin
        // pickOutMyPin would give.
        final String myPin = packet.from.pin;
        ContentDatabaseManager.getInstance().post(myPin,
                new SetFilterRunnable(context, myPin, (down_set_customer_starred_flag) packet));
    }
}
