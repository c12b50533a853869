/*
 * Handles "set_label" packets. For a down_set_label it wraps the body in a LabelRunnable and posts
 * it to ContentDatabaseManager keyed by the recipient pin, so the label write runs as a queued
 * task. Success monitoring is recorded for every accepted packet, whatever its class.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.LabelRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_label;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 通用标签设置
 */
public class SetLablesMessageProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "set_label");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_set_label) {
            final String myPin = pickOutMyPin(packet);
            down_set_label.Body body = ((down_set_label) packet).body;
            LabelRunnable task = new LabelRunnable(context, myPin, body);
            ContentDatabaseManager.getInstance().post(myPin, task);
        }
        KfBizMonitorHelper.monitorTcpBizSuccess(packet);
    }
}
