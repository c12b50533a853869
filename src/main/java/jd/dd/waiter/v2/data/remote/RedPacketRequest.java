package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.HashMap;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * A red packet tapped in the chat is grabbed with an event message (type redPack, sub-type grab), as the
 * red packet details ask theirs (sub-type query): the packet's id, its sender as packRaiser, and the chat
 * message's id as payload, which the answer (redPack_grab, read by SingleChatRemoteLoader) hands back to
 * mark that message.
 */
public class RedPacketRequest {

    private static final String TAG = "RedPacketRequest";

    /** False when nothing was sent: no packet id, no sender, or the account has no waiter. */
    public static boolean grabRedPacket(String myPin, String msgId, String redPacketId,
                                        RedPacketData.RedpacketBean.SenderBean sender) {
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(redPacketId) || sender == null
                || TextUtils.isEmpty(sender.getPin())) {
            LogUtils.e(TAG, "grab: missing packet id or sender, packet " + redPacketId);
            return false;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null) {
            LogUtils.e(TAG, "grab: no waiter for " + myPin);
            return false;
        }
        String senderApp = TextUtils.isEmpty(sender.getApp()) ? ConfigCenter.getClientApp(sender.getPin()) : sender.getApp();
        BaseMessage.Uid raiser = new BaseMessage.Uid();
        raiser.pin = sender.getPin();
        raiser.app = senderApp;
        raiser.clientType = "android";

        TcpUpEvent.Body body = new TcpUpEvent.Body();
        body.type = TcpUpEvent.TYPE_RED_PACKET;
        body.subType = TcpUpEvent.SUBTYPE_GRAB;
        body.vendorId = waiter.getMallId();
        body.data = new HashMap<>();
        body.data.put("packId", redPacketId);
        body.data.put("packRaiser", raiser);
        body.data.put("payload", msgId);
        ServiceManager.getInstance().sendEventMessage(myPin, sender.getPin(), senderApp, body);
        return true;
    }
}
