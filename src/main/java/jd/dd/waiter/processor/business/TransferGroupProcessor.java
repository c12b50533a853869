package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * The groups a chat can be transferred to (the answer to chat_get_transfer_group): passed on to the listeners.
 */
public class TransferGroupProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_get_transfer_group");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }
}
