/*
 * Drives one QUIC-backed chat connection through states 1 (connecting), 2 (connected), 5 (closing)
 * and 4 (closed), and adapts it to the AbstractConnection API. connect() makes up to three
 * realConnect attempts. Each attempt builds a fresh QuicExecutor, then a DataReader and DataWriter
 * on it, then a KeepAliveHandler. Reader, writer and executor callbacks come back into this
 * object: received messages go to packet collectors and listeners, while read, write and close
 * errors all end in shutdown(), which destroys the pieces and settles at state 4. Every state
 * change goes through setConnectionState, so listeners hear of it in one place.
 */
package jd.dd.network.quic;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.AbstractConnection;
import jd.dd.network.tcp.IConnectionListener;
import jd.dd.network.tcp.PacketCollector;
import jd.dd.network.tcp.heartbeat.KeepAliveHandler;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

public class QuicConnection extends AbstractConnection implements
        DataWriter.OnWriteListener, DataReader.OnReadListener,
        QuicExecutor.OnClosedListener {
    private static final String TAG = "QuicConnection";
    /**
     * Replaced on each realConnect attempt and set to null by shutdown or by a failed
     * reader/writer setup.
     */
    private QuicExecutor mExecutor;

    private DataReader mDataReader;

    private DataWriter mDataWriter;

    // 1 = connecting, 2 = connected, 4 = closed, 5 = closing
    private volatile int mState = 4;

    private KeepAliveHandler mKeepAliveHandler;
    /**
     * Random id made once per connect() call and shared by all of its attempts in the MTA report;
     * retryCount is the zero-based index of the current attempt.
     */
    private String batchId;
    private int retryCount;
    /**
     * Host of the latest attempt, used in monitor events and in the heartbeat failure statistics.
     */
    private String mCurrentAddress;

    private QuicConnection() {
    }

    public static QuicConnection createInstance() {
        QuicConnection connection = new QuicConnection();
        return connection;
    }

    public static void initConnection() {
    }

    /**
     * Runs after the reader and writer are up; if the keep-alive fails to start, the connection is
     * shut down and state moves to 4.
     */
    private void initKeepAlive() {
        try {
            // mConnectionCounterValue comes from AbstractConnection and is passed as it stands to
            // the handler.
            mKeepAliveHandler = new KeepAliveHandler(this, mConnectionCounterValue);
            mKeepAliveHandler.startup();
        } catch (Exception e) {
            LogUtils.e(TAG, "An exception occurs when initializing keep alive task : "
                    + e.getMessage());
            // The handler may already exist here if its constructor succeeded and startup() threw.
            if (null != mKeepAliveHandler) {
                mKeepAliveHandler.destroy();
                mKeepAliveHandler = null;
            }

            shutdown();
        }
    }

    /**
     * The reader and writer are both bound to the current executor. On failure the partial pieces
     * and the executor are destroyed, and the state is set to 4 directly rather than through
     * shutdown().
     */
    private void initReaderAndWriter() {
        try {
            LogUtils.d(TAG, "Will initialize the reader and the writer ...");
            mDataReader = new DataReader(mExecutor, this);
            mDataReader.startup();

            mDataWriter = new DataWriter(mExecutor, this);
            mDataWriter.startup();
            LogUtils.d(TAG, "The reader and the writer are initialized .");

        } catch (Exception e) {
            LogUtils.e(TAG, "An exception occurs when initializing reader and writer : "
                    + e.toString());
            if (null != mDataWriter) {
                mDataWriter.destroy();
                mDataWriter = null;
            }

            if (null != mDataReader) {
                mDataReader.destroy();
                mDataReader = null;
            }

            if (null != mExecutor) {
                mExecutor.destroy();
                mExecutor = null;
            }

            setConnectionState(4);
        }
    }

    /**
     * Cost is measured on the elapsed-realtime clock. On failure the executor's error message is
     * added as failReason. Any exception from reporting is logged and swallowed, so monitoring
     * does not change the connect result.
     */
    private void monitor(boolean isSuccess, long startTime) {
        try {
            long cost = SystemClock.elapsedRealtime() - startTime;
            Map<String, String> extra = null;
            if (!isSuccess) {
                extra = new HashMap<>();
                extra.put("failReason", mExecutor.getConnectErrorMsg());
            }
            KfBizMonitor.connectEvent("dd_real_connect", isSuccess ? "success" : "quicError", mCurrentAddress, "quic", cost, extra);
        } catch (Exception e1) {
            LogUtils.e(TAG, e1.getMessage());
        }
    }

    private void monitorBreak(Exception e) {
        try {
            Map<String, String> extra = new HashMap<>();
            extra.put("failReason", e.getMessage());
            // A break has no duration, so cost is passed as null.
            KfBizMonitor.connectEvent("dd_net_break", "failure", mCurrentAddress, "quic", null, extra);
        } catch (Exception e1) {
            LogUtils.e(TAG, e1.getMessage());
        }
    }

    /**
     * Synchronized on the same monitor as shutdown(), so a teardown cannot interleave with a setup
     * on this object. The return value only says whether the executor connected, even if the later
     * reader, writer or keep-alive setup failed.
     */
    private synchronized boolean realConnect(String host, int port) {
        long connectStart = SystemClock.elapsedRealtime();
        // Two clocks: elapsed realtime for durations, wall-clock time for the MTA start and end
        // timestamps.
        long __connectStart = System.currentTimeMillis();
        mCurrentAddress = host;
        LogUtils.d(TAG, "Quic---> Will start a connection to " + host);
        StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Start", "", "");
        setConnectionState(1);
        // The local copy keeps this attempt's executor for the final MTA call, because a failed
        // reader/writer setup or a shutdown can set mExecutor to null before then.
        final QuicExecutor executor = mExecutor = new QuicExecutor();
        mExecutor.setOnClosedListener(this);

        // 10 s connect timeout, 120 s idle timeout
        boolean isSuccess = mExecutor.connect(host, port, 10000, 120000);

        monitor(isSuccess, connectStart);

        // State becomes 2 only after the reader and writer exist, so listeners told of success
        // can send packets right away.
        if (isSuccess) {
            LogUtils.d(TAG, "Connected to " + host);

            AppConfig.getInst().setConnectIp(host);
            initReaderAndWriter();
            // A failed initReaderAndWriter has already moved the state to 4, and this check stops
            // that attempt from being reported as connected.
            if (mState == 1) {
                setConnectionState(2);
            }
            // If the keep-alive fails, shutdown() runs and the state ends at 4, yet realConnect
            // still returns true.
            initKeepAlive();
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Success", Long.toString(SystemClock.elapsedRealtime() - connectStart), "");

        } else {
            LogUtils.e(TAG, "An exception occurred in connection: " + mExecutor.getConnectErrorMsg());
            setConnectionState(4);
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", mExecutor.getConnectErrorMsg(), "");
            HeartBeatStatics.getInstance().recordLoginFail(host);
        }
        //上传连接服务器结果监控MTA
        MtaService.sendQuicConnectPoint(host, isSuccess ? 1 : 0, __connectStart, System.currentTimeMillis(), "" + executor.getConnectErrorCode(), executor.getConnectErrorMsg(), batchId, retryCount);
        return isSuccess;
    }

    private void setConnectionState(int newState) {
        // Repeating the current state is a no-op, so listeners hear each transition only once.
        if (mState == newState) {
            return;
        }

        LogUtils.i(TAG, "Change state " + mState + " to " + newState);
        mState = newState;
        notifyStatusChanged();
    }

    @Override
    public boolean connect() {
        // The UUID with dashes removed gives a 32-character id.
        batchId = UUID.randomUUID().toString().replace("-", "");
        retryCount = 0;
        try {
            // at most three attempts
            do {
                realConnect(ConfigCenter.QuicConfig.HOST(), ConfigCenter.QuicConfig.PORT());
                // Trace: the first failure raises retryCount to 1, the second raises it to 2, and
                // after the third attempt retryCount >= 2 ends the loop whatever the result.
                if (mState == 2 || retryCount >= 2) {
                    break;
                }
                retryCount++;
            } while (true);
        } catch (Exception e) {
            // An exception from realConnect or the config lookup ends the loop early; the result
            // still comes from the state.
            LogUtils.e(TAG, "Connection error: " + e.getMessage());
        }

        return mState == 2;
    }

    @Override
    public void cancelConnect() {

    }

    @Override
    public void disconnect() {
        LogUtils.i(TAG, "disconnect() with state: " + getState());
        shutdown();
    }

    @Override
    public String getState() {
        return getStatus(mState);
    }

    @Override
    public boolean isConnected() {
        return 2 == mState;
    }

    @Override
    public boolean isConnectionClosed() {
        // A connection in state 5 (closing) is reported as not closed.
        return 4 == mState;
    }

    @Override
    public void notifyAuthFailed() {
    }

    @Override
    public void notifyConnectionError(Exception e) {
        LogUtils.e(TAG, "Connection Error:" + e + ", socket closed = "
                + isConnectionClosed() + ", state = " + getState());
        // shutdown() runs first, so listeners get connectionClosed on reaching state 4 before they
        // get connectionClosedOnError.
        shutdown();
        monitorBreak(e);
        if (!TextUtils.isEmpty(mCurrentAddress)) {
            HeartBeatStatics.getInstance().recordFail(mCurrentAddress);
        }
        for (IConnectionListener connectionListener : mConnectionListeners) {
            // Each listener call is wrapped separately so that one throwing listener does not skip
            // the rest.
            try {
                connectionListener.connectionClosedOnError(e);
            } catch (Exception e1) {
                LogUtils.e(TAG, e1.getMessage());
            }
        }
    }

    /**
     * Only states 2 and 4 produce callbacks; moving to 1 or 5 notifies no one.
     */
    public void notifyStatusChanged() {
        Collection<IConnectionListener> waitingListener = getConnectionListeners();
        switch (mState) {
            case 2:
                if (null != waitingListener) {
                    for (IConnectionListener connectionListener : waitingListener) {
                        connectionListener.connectionSuccessful();
                    }
                }
                break;
            case 4:
                if (null != waitingListener) {
                    for (IConnectionListener connectionListener : waitingListener) {
                        connectionListener.connectionClosed();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionClose(int code) {
        LogUtils.e(TAG, "Quic Connection closed = "
                + isConnectionClosed() + ", state = " + getState());
        shutdown();
    }

    @Override
    public void onMessageReceive(BaseMessage message) {
        // Collectors see the message before the unfiltered packet listeners and the MTA point.
        Collection<PacketCollector> collectors = getPacketCollectors();
        for (PacketCollector collector : collectors) {
            collector.processPacket(message);
        }

        firePacketReceivedListenersNoFilter(message);
        MtaService.receiveMsgPoint(message);
    }

    @Override
    public void onMessageSend(BaseMessage message) {
        firePacketSendListeners(message);
    }

    @Override
    public void onReadError(Exception e) {
        LogUtils.e(TAG, "Message read Error:" + e + ", state = " + getState());
        notifyConnectionError(e);
    }

    @Override
    public void onWriteError(Exception e) {
        LogUtils.e(TAG, "Message send Error:" + e + ", state = " + getState());
        notifyConnectionError(e);
    }

    @Override
    public boolean sendPacket(BaseMessage message) {
        // The field is read once into a local, so a shutdown that clears it on another thread
        // cannot cause a null dereference between the check and the call.
        DataWriter writer = mDataWriter;
        if (null == writer) {
            LogUtils.e(TAG, "Data writer is null! lost packet:" + message.id);
            return false;
        }
        return writer.appendPacket(message);
    }

    @Override
    public void sendSyncPacket(BaseMessage message) {
        DataWriter writer = mDataWriter;
        if (null == writer) {
            LogUtils.e(TAG, "Data writer is null! lost packet:" + message);
            return;
        }

        // Serialises here and hands the text straight to writeData instead of queueing through
        // appendPacket; an empty serialisation sends nothing.
        String socketMsg = MessageUtil.castToSocketStream(message);
        if (TextUtils.isEmpty(socketMsg)) {
            return;
        }
        writer.writeData(socketMsg);
    }

    private synchronized void shutdown() {
        // Returning on 4 or 5 makes repeated or nested calls end at once, including calls coming
        // back from a component being destroyed below.
        if (5 == mState
                || 4 == mState) {
            LogUtils.i(TAG, "Shutdown() returns.");
            return;
        }
        // Entering state 5 first makes that guard hold while teardown runs.
        setConnectionState(5);
        if (mCollectors != null) {
            for (PacketCollector packetCollector : mCollectors) {
                packetCollector.cancel();
            }
        }

        if (null != mDataWriter) {
            mDataWriter.destroy();
            mDataWriter = null;
        }

        if (null != mDataReader) {
            mDataReader.destroy();
            mDataReader = null;
        }
        if (null != mKeepAliveHandler) {
            mKeepAliveHandler.destroy();
            mKeepAliveHandler = null;
        }
        // The executor is released last, after the reader and writer built on it are destroyed.
        if (null != mExecutor) {
            mExecutor.destroy();
            mExecutor = null;
        }
        setConnectionState(4);
        LogUtils.i(TAG, "Shutdown() finish");
    }

}
