package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * The notice types: passed on to the listeners.
 */
public class GetNewNoticeTypeProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_new_notice_type")
                || TextUtils.equals(packet.type, "get_notice_type");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }
}
