/*
 * Owns one LongLinkConnection and drives its lifecycle: initConnection or injectConnection must
 * run first, then startConnect makes one connect attempt, startKeepAlive starts a heartbeat
 * thread, and release tears everything down. Every packet received or sent over the connection is
 * forwarded to the core model through two inner listeners, which are registered on a successful
 * connect or on injection. Methods guard against a missing connection by returning false, null or
 * DISCONNECTED. cancelConnect sets a stop flag that no code here clears, so once it runs, later
 * startConnect calls return false before connecting.
 */
package com.jd.sdk.imcore.tcp.core.connection;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.model.IPacketParser;
import com.jd.sdk.imcore.tcp.core.writer.KeepAliveTask2;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.List;

/**
 * TCP连接
 *
 */
public class ConnectionPanel {

    private static final String TAG = ConnectionPanel.class.getSimpleName();
    private final ICoreContext mCoreContext;
    private final IPacketParser mPacketParser;
    /**
     * Null until initConnection or injectConnection runs.
     */
    private LongLinkConnection mConnection;
    // 停止连接标志位
    private volatile boolean mStopConnect = false;
    // 线程
    private volatile Thread mKeepAliveThread;
    private volatile KeepAliveTask2 mKeepLiveTask;
    // 监听
    private final IConnectionListener mConnectionListener;
    private final IPacketListener mReaderPacketListener;
    private final IPacketListener mWriterPacketListener;

    public ConnectionPanel(ICoreContext coreContext, IConnectionListener connectionListener) {

        this.mCoreContext = coreContext;
        this.mPacketParser = coreContext.getCoreModel();
        this.mConnectionListener = connectionListener;

        this.mReaderPacketListener = new PacketRecvProcessListener();
        this.mWriterPacketListener = new PacketSendProcessListener();
    }

    /**
     * Without a connection there is no state to change, so only an error is logged.
     */
    private void changeState(ConnectionState state) {
        if (mConnection != null) {
            mConnection.setConnectionState(state);
        } else {
            LogUtils2.error(TAG, "ERROR: Change connection status error! Connection is null !");
        }
    }

    private void disconnect() {
        if (mConnection != null) {
            // The state is set to DISCONNECTED before the connection is asked to disconnect.
            changeState(ConnectionState.DISCONNECTED);
            mConnection.disconnect();
        } else {
            LogUtils2.error(TAG, "ERROR: Change connection status error! Connection is null !");
        }
    }

    private void interruptKeepAliveThread()// 打断心跳
    {
        try {
            if (mKeepAliveThread != null) {
                LogUtils2.debug(TAG, "PacketWriter 打断心跳线程() 1。。。");
                mKeepAliveThread.interrupt();
                mKeepAliveThread = null;
            }
        } catch (Throwable e) {
            LogUtils2.error(TAG, "打断心跳线程异常, e:" + e.toString());
        }
    }

    private void stopKeepAliveTask()// 结束心跳任务
    {
        try {
            if (mKeepLiveTask != null) {
                LogUtils2.debug(TAG, "PacketWriter 打断心跳线程() 2。。。");
                mKeepLiveTask.stop();
                mKeepLiveTask = null;
            }
        } catch (Throwable e) {
            LogUtils2.error(TAG, "结束心跳任务异常, e:" + e.toString());
        }
    }

    /**
     * Also calls stop on a connection that is already in progress.
     */
    public void cancelConnect() {
        mStopConnect = true;
        if (mConnection != null) {
            mConnection.stop();
        }
        LogUtils2.debug(TAG, "Connection is going to be canceled ...");
    }

    /**
     * 创建PacketCollector，注意，用完后要销毁
     *
     * @param packetFilter 过滤
     */
    public PacketCollector createPacketCollector(IPacketFilter packetFilter) {
        if (mConnection == null) {
            return null;
        }

        // A connection that is not connected gets no collector; callers must handle null.
        if (!mConnection.isConnected()) {
            LogUtils2.error(TAG, "ERROR: connection is disconnected !tcp不在线！");
            return null;
        }

        return mConnection.createPacketCollector(packetFilter);
    }

    public ConnectionState getConnectState() {
        if (mConnection == null) {
            return ConnectionState.DISCONNECTED;
        }

        return mConnection.getConnectionState();
    }

    public ICoreContext getCoreContext() {
        return this.mCoreContext;
    }

    //长链
    public void initConnection() {
        // Registers only the connection listener; the packet listeners wait until startConnect
        // succeeds.
        this.mConnection = new LongLinkConnection();
        this.mConnection.setPacketParser(this.mPacketParser);
        this.mConnection.addConnectionListener(mConnectionListener);// 添加开关长链的监听
    }

    /**
     * The reverse of initConnection: packet listeners are added at once, but the connection
     * listener is not added.
     */
    public void injectConnection(LongLinkConnection connection) {
        if (connection != null) {
            this.mConnection = connection;
            this.mConnection.addPacketRecvListener(mReaderPacketListener, null);// 收包监听
            this.mConnection.addPacketSendListener(mWriterPacketListener, null);// 发包监听
        }
    }

    public boolean isConnected() {
        return mConnection != null && mConnection.isConnected();
    }

    public void notifyStatusChanged() {
        if (mConnection == null) {
            return;
        }
        mConnection.notifyStatusChanged();
    }

    /**
     * Synchronized so two releases do not run at once; order is disconnect, stop the heartbeat
     * task, then interrupt its thread.
     */
    public synchronized void release() {
        disconnect();
        stopKeepAliveTask();
        interruptKeepAliveThread();
    }

    public boolean sendPacket(Packet packet) {
        if (mConnection == null) {
            return false;
        }

        if (!mConnection.isConnected()) {
            LogUtils2.error(TAG, "ERROR: connection is disconnected !tcp不在线！");
            return false;
        }

        return mConnection.sendPacket(packet);
    }

    /**
     * 进行TCP连接
     */
    public boolean startConnect(List<TcpHostAddress> hosts) {
        if (ListUtils.isEmpty(hosts)) {
            LogUtils2.error(TAG, "ERROR: start connect , host list is empty !");
            return false;
        }

        if (mConnection == null) {
            LogUtils2.error(TAG, "ERROR: start connect , mConnection is empty !");
            return false;
        }

        changeState(ConnectionState.CONNECTING);
        // With retry set to 1, the loop tries once: 1 > 0 enters and leaves retry at 0, so the
        // sleep is skipped and the next check 0 > 0 ends the loop.
        int retry = 1;
        TcpHostAddress.Error error = null;
        // If the connection already reports connected, the loop is skipped and error stays null,
        // so the result depends on how TcpHostAddress.isSucceed treats null.
        while (!mConnection.isConnected() && retry-- > 0) {
            if (mStopConnect) {
                return false;
            }
            // connect
            error = mConnection.connect(hosts);
            if (TcpHostAddress.isSucceed(error)) {

                break;
            } else {

                // 等待
                if (retry > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Adding the listeners again on a later success replaces the earlier entries, because the
        // maps are keyed by listener.
        if (TcpHostAddress.isSucceed(error)) {
            mConnection.addPacketRecvListener(mReaderPacketListener, null);// 收到包
            mConnection.addPacketSendListener(mWriterPacketListener, null);// 发送包
            changeState(ConnectionState.CONNECTED);
            return true;
        } else {
            changeState(ConnectionState.DISCONNECTED);
            return false;
        }
    }

    /**
     * The task and thread are built only while no thread exists, so repeat calls reuse them; the
     * task gets 60000, written as 60 * 1000, as its third argument.
     */
    public void startKeepAlive() {
        //创建心跳任务
        try { // 创建心跳线程
            if (mKeepAliveThread == null) {
                mKeepLiveTask = new KeepAliveTask2(mCoreContext, mConnection, 60 * 1000);
                mKeepAliveThread = ThreadUtils2.newThread(mKeepLiveTask);
                // NORM_PRIORITY + 2 is 7.
                mKeepAliveThread.setPriority(Thread.NORM_PRIORITY + 2); //提升心跳的线程优先级
                // As a daemon, this thread does not keep the process alive on its own.
                mKeepAliveThread.setDaemon(true);// 设为守护线程
                // The name carries the connection's counter value, such as Keep Alive (0) for the
                // first connection.
                mKeepAliveThread.setName("Keep Alive (" + mConnection.getConnectionCounterValue() + ")");
                LogUtils2.info(TAG, "创建心跳线程 create keep-alive thread : " + mKeepAliveThread.getName() + ", in :" + ConnectionPanel.this.hashCode());
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }

        // 启动心跳包
        try {
            // A thread that has already run and ended is not alive, so start throws
            // IllegalThreadStateException, which the catch logs.
            if (mKeepAliveThread != null && !mKeepAliveThread.isAlive()) {// 启动心跳

                mKeepAliveThread.start();
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    /**
     * Looks up the core model through the core context on each packet instead of using the stored
     * mPacketParser.
     */
    public class PacketSendProcessListener implements IPacketListener {

        /**
         * 发包
         */
        @Override
        public void processPacket(Object packet) {
            ConnectionPanel.this.getCoreContext().getCoreModel().processSendPacket(packet);
        }
    }

    public class PacketRecvProcessListener implements IPacketListener {
        /**
         * 收包
         */
        @Override
        public void processPacket(Object packet) {
            ConnectionPanel.this.getCoreContext().getCoreModel().processReceivedPacket(packet);
        }
    }
}
