package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * A session transferred in from another waiter: passed on to the listeners.
 */
public class ChatTransferInProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_transfer_in");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }
}
