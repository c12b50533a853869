/*
 * Keeps packets waiting to be resent in a copy-on-write list, with at most one entry per id, and
 * pushes them through the Dispatcher. add keeps only packets that pass the Dispatcher's filter and
 * replaces any older entry with the same id. remove drops one entry, and resend sends the head of
 * the list repeatedly.
 */
package jd.dd.network.tcp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

public class ResendPackets {
    private static final String TAG = "ResendPackets";
    /**
     * Copy-on-write lets add and remove change the list during a for-each, because each loop walks
     * a snapshot.
     */
    private List<BaseMessage> mPackets = new CopyOnWriteArrayList<BaseMessage>();
    private Dispatcher mDispatcher;

    public ResendPackets(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public void add(BaseMessage packet) {
        if (mDispatcher.filterResendPacket(packet)) { // 过滤掉不需要重发的包
            for (BaseMessage element : mPackets) {
                if (element != null) {
                    if (element.id.equals(packet.id)) {
                        LogUtils.log(TAG + " add() 重发中有相同的包,为避免重发重复消息,移除重复的包。packet.id : " + packet.id);
                        mPackets.remove(element);
                        break;
                    }
                }
            }
            LogUtils.log(TAG + " add() 加入重发list。packet.id : " + packet.id + ", type ： " + packet.type + ", 重发次数：" + packet.resendTime);
            mPackets.add(packet);
        }
    }

    public void clear() {
        mPackets.clear();
    }

    /**
     * Removes at most one entry: the first one that is either null or has the same id. It then
     * stops.
     */
    public void remove(BaseMessage packet) {
        if (packet != null && packet.id != null) {
            for (BaseMessage element : mPackets) {
                // 空元素同样被移除
                if (element != null && !element.id.equals(packet.id)) {
                    continue;
                }
                LogUtils.log(TAG + " remove() 移除重发list中的消息。packet.id : " + packet.id + ", type ： " + packet.type + ", 重发次数：" + packet.resendTime);
                mPackets.remove(element);
                break;
            }
        }
    }

    /**
     * Stops at the first failed send, leaving that packet and the rest queued. Because it always
     * reads index 0, it relies on a successful send taking that packet out of this list; otherwise
     * the same packet is sent again.
     */
    public void resend() {
        while (!mPackets.isEmpty()) {
            BaseMessage packet = mPackets.get(0);
            LogUtils.log(TAG + " resend() 重发消息。packet.id:" + packet.id + ",packet.type : " + packet.type + ",重发次数：" + packet.resendTime);
            if (!mDispatcher.sendMessage(packet)) {
                break;
            }
        }
    }
}
