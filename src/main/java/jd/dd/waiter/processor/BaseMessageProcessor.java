package jd.dd.waiter.processor;

import android.content.Context;
import android.content.Intent;

import jd.dd.DDApp;
import jd.dd.network.tcp.RecvProcessor;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;

/**
 * A link of the packet pipeline: accepts the packets of its types, works out which signed-in
 * account (pin) a packet belongs to, and passes a handled packet on to the UI listeners as the
 * "packet.received" broadcast.
 */
public abstract class BaseMessageProcessor extends RecvProcessor.IRecvProcesser<BaseMessage> {

    protected String TAG = getClass().getSimpleName();

    /**
     * The application; the pipeline makes its processors when the first packet comes in.
     */
    protected final Context context = DDApp.getApplication();

    /**
     * The pin of the signed-in account that the packet is for.
     */
    protected abstract String pickOutMyPin(BaseMessage packet);

    /**
     * Hands the packet to the UI listeners (DDServiceBroadcastHelper) as "obj1" of a
     * "packet.received" broadcast.
     */
    protected void sendBroadcast(BaseMessage packet) {
        if (packet == null) {
            return;
        }
        Intent intent = new Intent(TcpConstant.BROADCAST_PACKET_RECEIVED);
        intent.putExtra("obj1", packet);
        AppConfig.getInst().sendExBroadcast(intent);
    }
}
