package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * A unified notice: passed on to the listeners.
 */
public class UnifiedNoticeMsgProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "unified_notice_message");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }
}
