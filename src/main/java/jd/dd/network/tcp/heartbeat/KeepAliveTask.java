/*
 * Runs the heartbeat loop for one connection on its own thread and raises a connection error when
 * no packet has arrived for too long. run() installs a packet collector whose filter only records
 * arrival times. Then, every resolvedDelay ms until stop() sets the volatile flag, it either sends
 * a heartbeat, if a packet was seen within 90 s, or reports an error. The heartbeat content is
 * rebuilt from the online waiters each round: changed content is sent at once, unchanged content
 * at most every 30 s. From construction until stop() the task is also a network listener, and that
 * callback resends the last built heartbeat on QUIC connections.
 */
package jd.dd.network.tcp.heartbeat;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.network.quic.QuicConnection;
import jd.dd.network.tcp.AbstractConnection;
import jd.dd.network.tcp.IPacketFilter;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.PacketReader;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.platform.NetworkListener;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 心跳任务：定时发送心跳包；长时间没有收到任何数据时，回调连接错误。
 * 网络状态变化时，若通道为 QuicConnection，则立即发送一次心跳。
 */
public class KeepAliveTask implements Runnable, NetworkListener {

    public final static String TAG = KeepAliveTask.class.getSimpleName();


    private final AbstractConnection connection;
    private final int resolvedDelay;

    /**
     * Elapsed realtime of the last heartbeat send, 0 until then. The first send never waits on it,
     * because the first built package never equals the null mPackage.
     */
    private long lastActive = 0L;

    /**
     * Written by stop() on another thread and read by the loop, hence volatile.
     */
    private volatile boolean isStop = false;

    /**
     * Last heartbeat content sent; read both by the loop thread and by the network callback.
     */
    private Package mPackage = null;

    public KeepAliveTask(AbstractConnection connection, int delay) {
        this.connection = connection;
        // With the 30000 passed by KeepAliveHandler this is 6000 ms, so liveness and send timing
        // are checked five times per heartbeat period.
        this.resolvedDelay = delay / 5;
        // Registration happens here, before the thread starts, and is undone only by stop().
        DDApp.getInstance().getConnectivityStateListener().addNetworkListener(this);
    }

    // 保存上次收到数据的时间
    private long mLastReceivedPacketTime = System.currentTimeMillis();

    private boolean isConnectionAlive() {
        // Alive means a packet arrived less than 90000 ms ago. Example: a last packet at t=0 is
        // still alive at 89 s; from 90 s on every round reports an error until a packet comes.
        return 90000 > System.currentTimeMillis() - mLastReceivedPacketTime;
    }

    private boolean isRunning() {
        return !isStop;
    }

    private void notifyError() {
        LogUtils.e(TAG, "A packet has NOT arrived for a long time in the connection (" + connection + ").");
        Exception reason = new Exception("Maybe the connection is NOT available now.");
        // Only reports the error: the loop keeps running and reports again each round while the
        // connection stays silent.
        connection.notifyConnectionError(reason);
    }

    private void onPacketReady() {
        mLastReceivedPacketTime = System.currentTimeMillis();
        LogUtils.d(PacketReader.TAG, "onPacketReady :" + mLastReceivedPacketTime);
    }

    private boolean sendPackage() {
        if (null == connection) {
            LogUtils.e(TAG, "BUG: A connection was NOT set yet.");
            return false;
        }

        Package mPackageTemp = new Package();

        // 更新packet数据
        if (!mPackageTemp.update()) {
            // With no online waiter or no waiter info, nothing is sent and the send timer is left
            // as it is.
            return false;
        }

        // 数据更新时，立即发送
        if (!mPackageTemp.equals(mPackage)) {
            // Changed content replaces the stored package and is sent right away, whatever the
            // time since the last send.
            mPackage = mPackageTemp;
            LogUtils.d(TAG, "Heartbeat parameters are changed to " + mPackageTemp.toString());
        } else {
            // 心跳时间没有到就不执行发送
            if (SystemClock.elapsedRealtime() - lastActive < 30000L) {
                // Unchanged content is resent only after 30000 ms of elapsed realtime since the
                // last send; with 6000 ms rounds that is about every fifth round.
                LogUtils.d(TAG, "Heartbeat time has NOT arrived yet.");
                return false;
            }
        }

        BaseMessage message = mPackage.toMessage();
        if (message != null) {
            LogUtils.d(TAG, "Send heartbeat message:" + message.toJson());
        } else {
            LogUtils.e(TAG, "ERROR: Send heartbeat message: null ");
        }
        connection.sendSyncPacket(message);
        // Taken after the send, so both a timed send and a changed-content send restart the 30 s
        // spacing.
        lastActive = SystemClock.elapsedRealtime();
        HeartBeatStatics.getInstance().beat();
        LogUtils.d(TAG, "sendPackage finish");
        return true;
    }

    /**
     * 网络状态发生改变时，若通道为 QuicConnection，立即发送心跳
     *
     * @param connected 网络状态，仅用于日志
     */
    @Override
    public void onNetworkStateChanged(boolean connected) {
        try {
            LogUtils.w(TAG, "KeepAliveTask[" + this.hashCode() + "] onNetworkStateChanged = " + connected);
            // Only QUIC connections get the immediate resend, and it reuses the stored package
            // rather than rebuilding it; other connections wait for the next loop round.
            if (connection instanceof QuicConnection) {
                BaseMessage message = mPackage.toMessage();
                LogUtils.d(TAG, "when network state changed , immediately send heartbeat message : " + message);
                connection.sendSyncPacket(message);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "KeepAliveTask[" + this.hashCode() + "] onNetworkStateChanged ERROR : " + e.getMessage());
        }
    }

    @Override
    public void run() {
        LogUtils.i(TAG, "A task is running ...");
        // 开始前，先更新一下接受数据包的时间，防止一开始就判定连接超时
        mLastReceivedPacketTime = System.currentTimeMillis();
        // 过滤器不接收任何包，仅用于更新收到数据的时间
        PacketCollector collector = connection.createPacketCollector(new IPacketFilter() {
            @Override
            public boolean accept(BaseMessage packet) {
                // 收到数据，即更新收到数据包的时间
                onPacketReady();
                // Returning false keeps every packet out of this collector, so it never fills; it
                // only serves as a hook on each incoming packet.
                return false;
            }
        });

        while (isRunning()) {
            if (isConnectionAlive()) {
                sendPackage();
            } else {
                notifyError();
            }
            try {
                // An interrupt from KeepAliveHandler.destroy() ends this sleep early, so the flag
                // set by stop() is seen without waiting a full round.
                Thread.sleep(resolvedDelay);
            } catch (InterruptedException e) {
                // don't restore the interrupted status because we can expect isRunning() to return false
                LogUtils.d(TAG, "Sleeping is interrupted.");
            }
        }

        connection.removePacketCollector(collector);
        if (isRunning()) {
            notifyError();
            LogUtils.e(TAG, "keep alive thread finished by error");
        }
        LogUtils.i(TAG, "The task ends.");
    }

    public void stop() {
        LogUtils.i(TAG, "Trying to stop the task.");
        isStop = true;
        // Unregistering here means a network change after stop no longer triggers a heartbeat.
        DDApp.getInstance().getConnectivityStateListener().removeNetworkListener(this);
    }

    /**
     * Snapshot of heartbeat parameters: the first online waiter's aid and pin, plus the other
     * online pins.
     */
    private class Package {

        private String aid = null;
        private String from = null;
        private String attaches = null;

        public Package() {
        }

        /**
         * Compares field by field with TextUtils.equals, so two null fields count as equal; a null
         * argument never does.
         */
        public boolean equals(Package others) {
            if (others == null) {
                return false;
            }

            if (!TextUtils.equals(others.getAid(), this.aid)) {
                return false;
            }

            if (!TextUtils.equals(others.getFrom(), this.from)) {
                return false;
            }

            if (!TextUtils.equals(others.getAttaches(), this.attaches)) {
                return false;
            }

            return true;
        }

        public final String getAid() {
            return aid;
        }

        public final String getAttaches() {
            return attaches;
        }

        public final String getFrom() {
            return from;
        }

        public BaseMessage toMessage() {
            // Without an aid or a sender pin no heartbeat message can be built, so null is
            // returned.
            if (null == aid) {
                return null;
            }

            if (null == from) {
                return null;
            }

            return MessageFactory.createHeartbeatMsg(aid, from, attaches);
        }

        @Override
        public final String toString() {
            return "aid = " + aid + ", from = " + from + ", attaches = " + attaches;
        }

        public boolean update() {
            WaiterManager waiterManager = WaiterManager.getInstance();
            List<Waiter> onlineWaiters = waiterManager.getOnlineWaiter();
            Waiter onlineWaiter = null;
            if (onlineWaiters != null && !onlineWaiters.isEmpty()) {
                // The first online waiter is the sender; every other online waiter's pin goes into
                // attaches.
                onlineWaiter = onlineWaiters.get(0);
            }

            if (onlineWaiter == null || onlineWaiter.getMyInfo() == null) {
                LogUtils.e(TAG, "NOT a waiter exists.");
                return false;
            }

            this.aid = onlineWaiter.getMyInfo().aid;
            this.from = onlineWaiter.getMyPin();

            // Gather the other pins of Waiters.
            StringBuffer attaches = new StringBuffer();
            for (int i = 0; i < onlineWaiters.size(); i++) {
                Waiter tempWaiter = onlineWaiters.get(i);
                String pin = tempWaiter.getMyPin();
                // comparePins decides which entries match the sender, and those are left out of
                // attaches.
                if (waiterManager.comparePins(pin, from)) {
                    continue;
                }

                // Example: online pins A, B, C with A first. A is skipped, B gets a trailing comma
                // and C does not, giving "B,C".
                if (i < onlineWaiters.size() - 1) {
                    attaches.append(pin);
                    attaches.append(",");
                } else {
                    attaches.append(pin);
                }
            }

            this.attaches = attaches.toString();

            return true;
        }
    }
}
