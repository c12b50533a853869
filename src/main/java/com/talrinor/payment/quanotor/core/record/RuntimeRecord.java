package com.talrinor.payment.quanotor.core.record;

import android.content.res.Resources;

/**
 * What every pay flow of the process shares: the channel that the host app gave at setup, and the
 * screen's size.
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

    /**
     * The screen's size in pixels.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
