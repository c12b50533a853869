/*
 * Abstract base for the TCP protocol layer. Subclasses decide how messages become socket text and
 * back, how authentication and heartbeats work, and which packets are sent or kept for resend. The
 * constructor creates a timeout monitor, an incoming-message processor, a resend buffer and a
 * single-thread executor, passing this model to the first three. The concrete methods here only
 * forward to those helpers. Framing bytes, buffer size and charset are static, so every instance
 * shares them.
 */
package jd.dd.network.tcp;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.ICoreContext;
import jd.dd.waiter.UserInfo;

public abstract class CoreModel {
    protected ICoreContext mCoreContext;
    protected NetCoreManager mNetCoreMgr;
    protected TimeoutHandle mMonitorMsgTimeout;
    protected IncomeMsgProcessor mIncomeMsgProcessor;
    protected ResendPackets mResendPendingPackets; // 重新发送失败的包
    protected ExecutorService mCoreTaskRunner;
    public static final String HEARTBEAT_MSG_ID = "C4A3E5E3-FBAD-4361-89E9-67E492921F74";

    /**
     * Static and shared across instances; nothing in this class writes it.
     */
    public static long RECV_HEARTBEAT_ACK_TIME;

    /**
     * Bytes 35 and 10 are the characters '#' and '\n', used as the packet start and end markers.
     */
    public static byte PACKET_BEGIN = 35; // '#'
    public static byte PACKET_END = 10; // '\n'

    /**
     * 3 * 1024 = 3072 bytes.
     */
    public static int BUFFER_SIZE = 3 * 1024;

    public static String CHARSET = "utf-8";

    /**
     * 格式化消息
     */
    public abstract String castToSocketStream(Object msg);

    /**
     * 解析消息
     */
    public abstract BaseMessage castToLocalObject(String stream);

    /**
     * 启动鉴权请求
     */
    public abstract void startAuth();

    public abstract void doWaitForAction(Object e);

    public abstract boolean checkWaitForAction(Object stream);

    public abstract void processRecvPacket(BaseMessage localMsg);

    public abstract void processSendPacket(BaseMessage localMsg);

    public abstract void processTimeoutMsg(BaseMessage localMsg);

    /**
     * 是否缓存要发送的包
     */
    public abstract boolean filterResendPacket(BaseMessage localMsg);

    /**
     * 是否发送当前的包
     */
    public abstract boolean filterSendPacket(BaseMessage localMsg);

    public abstract boolean filterSendProtocol(BaseMessage localMsg);

    /**
     * 建立HeartbeatMessage
     */

    public abstract BaseMessage createHeartbeatObject(UserInfo userInfo);

    /**
     * 停止鉴权
     */
    public abstract void stopAuth();

    public abstract void clearAuthTask();

    public abstract void startLogout();

    public abstract void stop();

    public abstract void processDelayGlobalMsg(Map<String, Object> sessionStatus);

    public abstract void processIncomeLastMsg(HashMap<String, TbChatMessages> hashMap);

    /**
     * Each helper receives this before any subclass constructor has run, so subclass fields are
     * still unset if a helper calls back into the model while being built.
     */
    public CoreModel(NetCoreManager core) {
        mNetCoreMgr = core;
        mMonitorMsgTimeout = new TimeoutHandle(this);
        mIncomeMsgProcessor = new IncomeMsgProcessor(this);
        mResendPendingPackets = new ResendPackets(this);
        // A single worker thread runs tasks from executeTask one at a time, in the order they were
        // submitted.
        mCoreTaskRunner = Executors.newSingleThreadExecutor();
    }

    public void sendTimeoutHandleMessage(BaseMessage msg) {
        mMonitorMsgTimeout.trigger(msg);
    }

    public BaseMessage removeTimeoutHandleMessage(String ackId) {
        return mMonitorMsgTimeout.leave(ackId);
    }

    public void startIncomeMsgProcesser() {
        mIncomeMsgProcessor.start();
    }

    public void stopIncomeMsgProcesser() {
        mIncomeMsgProcessor.stop();
    }

    public TbChatMessages putToIncomeMsgProcesser(TbChatMessages msg) {
        return mIncomeMsgProcessor.putMsg(msg);
    }

    public abstract void putIncomeGlobalMsg(BaseMessage msg);

    public abstract void putIncomeGlobalMsg(String ackId, Object content);

    public abstract HashMap<String, TbChatMessages> batchSaveChatMsg(BlockingQueue<TbChatMessages> blockingQueue,
                                                                     Vector<TbChatMessages> suitableCollection);

    public void addResendPacket(BaseMessage msg) {
        mResendPendingPackets.add(msg);
    }

    public void removeResendPacket(BaseMessage msg) {
        mResendPendingPackets.remove(msg);
    }

    public void sendResendPackets() {
        mResendPendingPackets.resend();
    }

    public void clearResendPackets() {
        mResendPendingPackets.clear();
    }

    public NetCoreManager CoreMgr() {
        return mNetCoreMgr;
    }

    public void executeTask(Runnable command) {
        // A null command, or any command after shutdown, is dropped without notice.
        if (!mCoreTaskRunner.isShutdown() && command != null) {
            try {
                mCoreTaskRunner.execute(command);
            } catch (RejectedExecutionException e) {
                // A rejected task, for example when shutdown happens between the check and
                // execute, runs on a new thread instead, outside the executor's ordering.
                new Thread(command).start();
            }
        }
    }

    public void shutdownTaskRunner(boolean now) {
        // shutdownNow interrupts the running task and drops queued ones, while shutdown lets
        // queued tasks finish; either way executeTask ignores later tasks.
        if (now) {
            mCoreTaskRunner.shutdownNow();
        } else {
            mCoreTaskRunner.shutdown();
        }
    }
}
