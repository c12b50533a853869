/*
 * Rebroadcasts "out_result" packets. It first checks that the packet has a recipient, that offline
 * sync is switched on for that recipient pin in WorkBenchGreyRepo, and that the down_out_result
 * body exists. Nothing is stored.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import com.jd.sdk.libbase.log.LogUtils2;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_out_result;
import jd.dd.repository.WorkBenchGreyRepo;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 退出消息处理器
 */
public class OutResultProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "out_result");
    }

    @Override
    public void process(BaseMessage packet) {
        handleResult(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    /**
     * 处理有效的退出消息
     *
     * @param packet 消息
     */
    private void handleResult(BaseMessage packet) {
        if (packet == null) {
            return;
        }
        if (packet.to == null) {
            return;
        }
        // When the grey switch is off for this pin, the packet is dropped with no broadcast.
        if (!WorkBenchGreyRepo.isOpenSyncOffline(packet.to.pin))
            return;
        if (packet instanceof down_out_result) {
            down_out_result.Body body = (((down_out_result) packet).body);
            if (body == null) {
                return;
            }
            // sysOfflineStatus is only logged; the broadcast carries the whole packet.
            LogUtils2.debug(TAG, "OutResultProcessor handleResult sysOfflineStatus: " + body.sysOfflineStatus);
            sendBroadcast(packet);
        }
    }

}
