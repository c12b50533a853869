package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * Whether the customer read the session: passed on to the listeners.
 */
public class DownCheckSessionRead extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "check_session_read_result");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }
}
