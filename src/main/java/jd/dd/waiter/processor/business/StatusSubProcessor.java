package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * Presence of subscribed contacts: passed on to the listeners.
 */
public class StatusSubProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "status_sub")
                || TextUtils.equals(packet.type, "status_sub_single");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }
}
