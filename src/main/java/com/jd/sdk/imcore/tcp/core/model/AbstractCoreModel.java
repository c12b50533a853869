/*
 * Base of the core model: the constructor builds a timeout monitor, an inbound message pool and a
 * resend queue, and gives each one this object as its listener, so their callbacks come back into
 * the subclass. Subclasses use the accept filters to decide which packets enter the timeout
 * monitor or the resend queue. They also supply heartbeat creation, parsing, dispatch and the
 * actual send. start, stop and incomePacketNotifyStart drive only the inbound pool, while the
 * other two helpers are reached through the add, remove and send methods.
 */
package com.jd.sdk.imcore.tcp.core.model;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.TcpConstants;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.util.Map;

public abstract class AbstractCoreModel implements UtilsIncomePacket.DownMessageListener
        , UtilsTimeoutPacket.ITimeoutListener
        , UtilsResendPacket.IResendListener
        , IPacketParser
        , IInOutPacketFilter {

    public static final String HEARTBEAT_MSG_ID = "C4A3E5E3-FBAD-4361-89E9-67E492921F74";

    protected ICoreContext mCoreContext;

    /**
     * 消息管理
     */
    protected UtilsTimeoutPacket mMonitorMsgTimeout;
    /**
     * 下行消息管理
     */
    protected UtilsIncomePacket mUtilsIncomePacket;
    /**
     * 待重发的消息包队列，重连后会重发
     */
    protected UtilsResendPacket mResendPendingPackets;

    /**
     * 表明最新的一条心跳响应的时间
     */
    public static long RECV_HEARTBEAT_ACK_TIME = 0;


    public AbstractCoreModel(ICoreContext coreContext) {
        mCoreContext = coreContext;
        // Every packet that acceptTimeoutPacket lets through is watched with this single request
        // timeout from TcpConstants.
        mMonitorMsgTimeout = new UtilsTimeoutPacket(this, TcpConstants.TCP_PROTOCOL_REQUEST_TIMEOUT);
        mUtilsIncomePacket = new UtilsIncomePacket(this);
        mResendPendingPackets = new UtilsResendPacket(this);
    }

    /**
     * 将数据包加入待重发区域（在网络断开后，这里的数据包将会被重发）
     */
    public boolean addResendPacket(Packet packet) {
        // acceptResendPacket is the subclass's filter; a packet it rejects is not queued and the
        // caller gets false.
        if (acceptResendPacket(packet)) {
            mResendPendingPackets.add(packet);
            return true;
        }
        return false;
    }

    public ICoreContext getCoreContext() {
        return mCoreContext;
    }

    public UtilsTimeoutPacket getMonitorMsgTimeout() {
        return mMonitorMsgTimeout;
    }

    public Object getNormalMessageMapValue(String tag) {
        return mUtilsIncomePacket.getNormalMessageMapValue(tag);
    }

    public void incomePacketNotifyStart() {
        mUtilsIncomePacket.notifyStart();
    }

    /**
     * 将指定消息包从待重发区域移除
     */
    public void removeResendPacket(Packet packet) {
        // A null packet is ignored here and is not passed on to the resend queue.
        if (null != packet) {
            mResendPendingPackets.remove(packet);
        }
    }

    /**
     * 移除一个消息入口
     *
     * @return Packet 移除的对象
     */
    public Packet removeTimeoutHandleMessage(String msgId) {
        // Hands back whatever the timeout monitor returns for this id; the reply path and the
        // failed-send path both call it to stop watching a packet.
        return mMonitorMsgTimeout.leave(msgId);
    }


    public void resetStartTimeStamp() {
        mUtilsIncomePacket.resetStartTimeStamp();
    }

    /**
     * 重连后尝试重发待重发区域的消息包（重发前会做有效性检测）
     */
    public void sendResendPackets() {
        mResendPendingPackets.resend();
    }

    /**
     * 将指定消息包加入消息管理，用于检测超时
     */
    public boolean sendTimeoutHandleMessage(Packet packet) {
        // Only packets allowed by acceptTimeoutPacket reach the monitor, and the return value
        // tells the caller whether monitoring started.
        if (acceptTimeoutPacket(packet)) {
            mMonitorMsgTimeout.trigger(packet);
            return true;
        }
        return false;
    }

    public void start() {
        mUtilsIncomePacket.start();
    }

    /**
     * 停止消息包的监控辅助工具
     */
    public void stop() {
        // Only the inbound pool stops; pending timeouts and the resend queue stay as they are, and
        // clearing timeouts is a separate call to removeAllTimeoutHandlerMessage.
        mUtilsIncomePacket.stop();
    }


    public void removeAllTimeoutHandlerMessage() {
        if (null != mMonitorMsgTimeout) {
            mMonitorMsgTimeout.removeAllHandlerMessage();
        }
    }

    /**
     * 创建心跳
     */
    public abstract BaseMessage createHeartbeat();

    /**
     * 消息分发
     */
    public abstract void processReceivedPacket(Object chatMessage);

    public abstract void processReceivedPacket(String jsonStream);

    public abstract void processSendPacket(Object chatMessage);


    public abstract void putIncomeMsg(String type, BaseMessage object);

    public abstract void putIncomeMsg(String type, Map<String, ?> msg);

    public abstract boolean sendMessage(Packet packet);

}
