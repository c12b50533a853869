package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * Contact search results: passed on to the listeners.
 */
public class NetSearchProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "search")
                || TextUtils.equals(packet.type, "search_new")
                || TextUtils.equals(packet.type, "search_universe");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }
}
