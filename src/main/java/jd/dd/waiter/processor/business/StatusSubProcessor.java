package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * Presence of subscribed contacts: kept by the core's income processor (the contacts' status in the
 * account's store, which the transfer list reads) and passed on to the listeners.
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
        WorkBenchCenter.getInstance().getDispatcher().putIncomeGlobalMsg(packet);
        sendBroadcast(packet);
    }
}
