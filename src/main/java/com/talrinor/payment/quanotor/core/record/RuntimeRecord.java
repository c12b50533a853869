package com.talrinor.payment.quanotor.core.record;

/**
 * What every pay flow of the process shares: the channel that the host app gave at setup.
 */
public final class RuntimeRecord {

    private volatile String channel;

    RuntimeRecord() {
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
