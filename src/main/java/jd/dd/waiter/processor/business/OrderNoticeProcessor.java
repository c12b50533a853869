/*
 * Turns "vender_order_msg" packets into stored notices. progressOrderNotice builds a TbNotice from
 * the packet and looks for an existing copy in the notice database. If the notice is new, it saves
 * it, acknowledges receipt and raises a system notification. process then broadcasts the packet
 * only when that method returned true. A repeated message is still acknowledged but produces
 * neither a notification nor a broadcast.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.vender_order_msg;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 订单通知处理器
 */
public class OrderNoticeProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "vender_order_msg");
    }

    @Override
    public void process(BaseMessage packet) {
        if (progressOrderNotice(packet)) {
            sendBroadcast(packet);
        }
    }

    /**
     * 处理订单通知
     *
     * @param packet 消息
     * @return true需要通知业务层进行通知，否则不需要
     */
    private boolean progressOrderNotice(BaseMessage packet) {
        String myPin = pickOutMyPin(packet);
        vender_order_msg.Body body = ((vender_order_msg) packet).body;
        // Type 2 is later used by notifyNotice as the key into AppConfig's mNoticeTypes.
        // createTime is parsed from sendTime using the pattern "yyyy-MM-dd HH:mm:ss".
        TbNotice tbNotice = new TbNotice();
        tbNotice.sender = packet.from.pin;
        tbNotice.messageId = packet.mid;
        tbNotice.noticeId = body.id;
        tbNotice.receiver = myPin;
        // 订单通知标题的字符串资源
        tbNotice.title = context.getString(2131823132);
        tbNotice.content = body.content;
        tbNotice.type = 2;
        tbNotice.createTime = DateUtils.strToDate(body.sendTime, "yyyy-MM-dd HH:mm:ss");

        // The duplicate lookup uses owner pin, sender, message id and receiver. The ack is sent on
        // this path too, so the message is acknowledged even though nothing new is stored.
        TbNotice noticeExist = NoticeDbHelper.findNotice(packet.to.pin, tbNotice.sender, tbNotice.messageId, tbNotice.receiver);
        if (noticeExist != null) {
            sendReceivedAck(packet.id, myPin, packet.from.app, packet.mid, packet.offline);
            return false;
        }

        // Saving comes before the ack and the notification, so a notice is only shown after it has
        // been persisted.
        NoticeDbHelper.saveNotice(packet.to.pin, tbNotice);
        sendReceivedAck(packet.id, myPin, packet.from.app, packet.mid, packet.offline);
        notifyNotice(packet, tbNotice, packet.from.app, packet.from.clientType);
        return true;
    }

    /**
     * 消息状态回执
     *
     * @param packetId 消息id
     * @param myPin    pin
     * @param meApp    app
     * @param mid      mid
     * @param offline  offline
     */
    private void sendReceivedAck(String packetId, String myPin, String meApp, long mid, String offline) {
        // The ack is built by MessageFactory from the account aid looked up for this pin, the
        // original packet id, the sender's app, the mid and the offline flag. It is then sent
        // through WorkBenchCenter's dispatcher.
        String aid = WaiterManager.getInstance().getAidByPin(myPin);
        WorkBenchCenter.getInstance().getDispatcher()
                .sendMessage(MessageFactory.createMessageReceiveAck(packetId, aid, myPin, null, meApp, mid, offline, -1L));
    }

    /**
     * 系统通知栏提醒
     *
     * @param message 消息
     * @param notice  通知
     * @param app     发送方app
     * @param type    发送方clientType
     */
    private void notifyNotice(BaseMessage message, TbNotice notice, String app, String type) {
        String myPin = pickOutMyPin(message);
        // Notifies only when the notice's receiver equals the current pin, ignoring case.
        if (!notice.receiver.equalsIgnoreCase(myPin)) {
            return;
        }
        TbNoticeType noticeType = AppConfig.getInst().mNoticeTypes.get(notice.type);
        // Skips the notification when the type is negative, has no configured entry, or that
        // entry's notify switch is off.
        if (notice.type < 0 || noticeType == null || !AppConfig.getInst().mNoticeTypes.get(noticeType.type).notify) {
            return;
        }
        // The extInfo JSON carries the sender app and client type (each an empty string when
        // null), the sender pin, the message id and the fixed type "140001" for the notifier.
        JsonObject jo = new JsonObject();
        try {
            jo.addProperty("app", app == null ? "" : app);
            jo.addProperty("clientType", type == null ? "" : type);
            jo.addProperty("pin", notice.sender);
            jo.addProperty("id", notice.messageId);
            jo.addProperty("type", "140001");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String extInfo = jo.toString();
        // The notification id is the sender pin's hashCode, so two notices from one sender get the
        // same id. An empty sender uses 0.
        int uid = !TextUtils.isEmpty(notice.sender) ? notice.sender.hashCode() : 0;
        AppConfig.getInst().mNotifier.notify(myPin, uid, notice.title, notice.content, 0L, false, extInfo, 1);
    }
}
