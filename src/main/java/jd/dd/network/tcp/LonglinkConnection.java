/*
 * Keeps one long-lived TCP or SSL socket open to a server and turns reader and writer callbacks
 * into listener and collector events. connect() may try a configured proxy address first, then
 * walks a DNS address cursor and calls realConnect for each address until one succeeds or
 * connecting is cancelled. A successful realConnect opens the socket, starts a handler thread,
 * builds a packet writer and reader that share one JSON or protobuf converter, and starts a
 * keep-alive thread. Reader and writer errors are posted to the handler thread, which stops them,
 * shuts the connection down and tells listeners. The volatile mState (1 connecting, 2 connected, 4
 * disconnected, 5 closing) is shared by all these paths, and connect, disconnect and message
 * metrics are reported along the way.
 */
package jd.dd.network.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLSocketFactory;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.monitor.NetMetrics;
import jd.dd.mta.MtaService;
import com.jd.sdk.imcore.tcp.core.ssl.DefaultSSLSocketFactory;
import jd.dd.network.NetUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.dns.InetAddressUtils;
import jd.dd.network.tcp.heartbeat.KeepAliveTask;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.alarm.MyAlarmManager;
import jd.dd.service.login.LoginCommand;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.v3.convert.NetDataConverter;
import jd.dd.v3.convert.TcpJsonDataConverter;
import jd.dd.v3.convert.TcpProtoBufDataConverter;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * Class Tcp Connection
 */
public class LonglinkConnection extends AbstractConnection implements PacketReader.IListener, PacketWriter.IListener {
    public final static String TAG = LonglinkConnection.class.getSimpleName();
    /**
     * Joins LoginCommand's simple name with this instance's hash code, so connection sub-task log
     * lines from different instances can be told apart.
     */
    private final String TAG2 = LoginCommand.class.getSimpleName() + " " + hashCode();

    /**
     * Both command codes are posted with sendEmptyMessage and dispatched in
     * KeepAliveHandler.handleMessage on the handler thread.
     */
    private final static int SERVICE_COMMAND_ACTIVE_KEEP_ALIVE = 1001;
    private final static int SERVICE_COMMAND_CONNECTION_ERROR = 2001;
    /**
     * Read timeout in milliseconds (60 s) applied with setSoTimeout; a blocking read waiting
     * longer than this throws on the reading thread.
     */
    private final static int CONN_SOCKET_TIMEOUT = 60000;
    /**
     * Connect timeout in milliseconds (10 s) passed to Socket.connect for each address attempt.
     */
    private final static int CONN_SOCKET_CONNECT_TIMEOUT = 10000;

    // States: 1 connecting, 2 connected, 4 disconnected, 5 closing
    private volatile int mState = 4;
    /**
     * Set false after a socket connects and true in realShutdown just before the socket is closed;
     * isConnectionClosed reports this flag rather than mState.
     */
    private volatile boolean mSocketClosed = false;
    /**
     * Thread whose looper runs KeepAliveHandler; created lazily in initHandler and quit in
     * stopHandlerThread.
     */
    private volatile HandlerThread mHandlerThread;
    /**
     * Written by cancelConnect, possibly from another thread, and read by connect() only between
     * address attempts, so an attempt already in progress still runs to its own end.
     */
    private volatile boolean mIsCancelConnect = false;

    private KeepAliveHandler mHandler = null;
    private PacketReader mPacketReader;
    private PacketWriter mPacketWriter;
    private Socket mSocket;
    private KeepAliveTask mKeepLiveTask;
    private Thread mKeepAliveThread;
    /**
     * Exception saved by notifyConnectionError and handed to listeners by onConnectionError on the
     * handler thread, which then clears it.
     */
    private Exception mException = null;
    /**
     * Address of the latest attempt, kept even when that attempt failed; metrics and failure
     * statistics read it.
     */
    private InetSocketAddress inetSocketAddress;
    /**
     * Once notifyAuthFailed sets this, connect() uses the online address cursor instead of the
     * cached one; no shown code sets it back.
     */
    private boolean mIsLastLoginFailed = false;
    /**
     * Chooses the converter in initReaderAndWriter, so it must be set through setUseProtobuf
     * before connect() is called.
     */
    private boolean useProtobuf;
    /**
     * Number of failed attempts within the current connect() call; 0 makes monitor report the
     * phase "initial", anything else "reconnect".
     */
    private int retryCount;
    /**
     * 32-character UUID with dashes removed, made fresh by each connect() call so every attempt
     * report from that call carries the same id.
     */
    private String batchId;

    /**
     * Private; instances come only from createInstance.
     */
    private LonglinkConnection() {
    }

    public static LonglinkConnection createInstance() {
        return new LonglinkConnection();
    }

    /**
     * When the TLS 1.3 switch is on, uses the platform default SSL factory, otherwise the
     * library's DefaultSSLSocketFactory; either way the socket is unconnected, and realConnect
     * sets its options and connects it.
     */
    private Socket getSSLSocket() throws IOException {
        // 判断是否开启TLS 1.3
        if (SwitchCenter.getInstance().getTls13Switch(DDApp.getApplication())) {
            return SSLSocketFactory.getDefault().createSocket();
        }
        return DefaultSSLSocketFactory.getSocketFactory().createSocket();
    }

    /**
     * Static hook that only installs the tracker on the DnsResolver singleton.
     */
    public static void initConnection() {
        DnsResolver.getInstance().setTracker();
    }

    /**
     * Creates the thread and handler only when absent, so later connects reuse them; the thread is
     * started before getLooper() because the handler must be bound to that thread's looper.
     */
    private void initHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("Keep alive thread");
            mHandlerThread.start();
        }

        if (mHandler == null) {
            mHandler = new KeepAliveHandler(mHandlerThread.getLooper());
        }
    }

    /**
     * Builds the task with this connection and 30 * 1000 as arguments, then a daemon thread at
     * priority NORM_PRIORITY + 2 (7) named with the connection counter. Start is skipped while the
     * thread is alive; an exception from start(), such as for a thread that has already ended, is
     * only logged.
     */
    private void initKeepAlive() {
        LogUtils.d(TAG, "Going to start keep alive for " + this);
        if (mKeepLiveTask == null) {
            mKeepLiveTask = new KeepAliveTask(this, 30 * 1000);
            LogUtils.d(TAG, "Create a keep alive task of: " + mKeepLiveTask);
        }
        if (mKeepAliveThread == null) {
            LogUtils.d(TAG, "Create a keep alive thread in: " + this);
            mKeepAliveThread = DDThreadFactory.newThreadInstance(mKeepLiveTask);
            mKeepAliveThread.setPriority(Thread.NORM_PRIORITY + 2);
            mKeepAliveThread.setDaemon(true);
            mKeepAliveThread.setName("Keep Alive (" + mConnectionCounterValue + ")");
        }
        if (!mKeepAliveThread.isAlive()) {
            try {
                mKeepAliveThread.start();
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        LogUtils.d(TAG, "The keep alive action is started");
    }

    /**
     * The writer and reader share one converter, and the writer is built first. On any failure
     * both are destroyed, the socket is closed, the state goes to 4 and the exception is rethrown
     * so realConnect maps it to an error code.
     */
    private void initReaderAndWriter() throws Exception {
        try {
            LogUtils.d(TAG, "Will initialize the reader and the writer ...");

            NetDataConverter dataConverter;
            if (useProtobuf)
                dataConverter = new TcpProtoBufDataConverter();
            else dataConverter = new TcpJsonDataConverter();

            mPacketWriter = PacketWriter.create(mSocket, dataConverter, this);
            if (mPacketWriter == null) {
                throw new IOException("Failed to create a packet writer.");
            }
            mPacketReader = PacketReader.create(mSocket, dataConverter, this);
            if (mPacketReader == null) {
                throw new IOException("Failed to create a packet reader.");
            }

            LogUtils.d(TAG, "The reader and the writer are initialized .");
        } catch (Exception e) {
            LogUtils.e(TAG, "An exception occurs when initializing reader and writer : " + e.toString());
            PacketWriter.destory(mPacketWriter);
            mPacketWriter = null;

            PacketReader.destory(mPacketReader);
            mPacketReader = null;

            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (Exception ee) {
                }
            }

            // This notifies listeners of a close right away; afterwards realConnect sees the state
            // is no longer 1 and does not set it again.
            setConnectionState(4);
            throw e;
        }
    }

    /**
     * Only interrupts the thread; the task and thread fields stay set, unlike stopKeepAliveThread.
     * onActiveKeepAlive uses this to signal the running keep-alive thread.
     */
    private void interruptKeepAliveThread() {
        try {
            if (mKeepAliveThread != null) {
                LogUtils.d(TAG, "Going to interrupt the keep alive thread ...");
                mKeepAliveThread.interrupt();
                LogUtils.d(TAG, "The keep alive thread is interrupted.");
            }
        } catch (Throwable e) {
            LogUtils.e("Interrupting the keep alive thread, e:" + e.toString());
        }
    }

    /**
     * Case-sensitive match on five type strings; a null type counts as non-business, so
     * reportMsgMetric skips it.
     */
    private boolean isBusinessMessage(BaseMessage msg) {
        String msgType = msg.type;
        if (msgType == null) return false;
        return msgType.equals("chat_message")
                || msgType.equals("staff_message")
                || msgType.equals("leave_msg")
                || msgType.equals("chat_leave_msg")
                || msgType.equals("send_sts_msg");
    }

    /**
     * Cost is elapsed realtime since beginTime. Phase is "initial" when retryCount is 0, so a
     * proxy failure followed by a first cursor address reports that address as "reconnect". A
     * non-ok result adds a failReason label holding the exception text.
     */
    private void monitor(String resultCode, long beginTime, String voipProList) {
        try {
            String ipInfo = NetUtils.getAddressIndo(inetSocketAddress);
            long costTime = SystemClock.elapsedRealtime() - beginTime;

            Map<String, Object> serviceData = new HashMap<>();
            serviceData.put("phase", retryCount == 0 ? "initial" : "reconnect");
            Map<String, String> labelData = null;
            if (!KfBizMonitorUtils.isResultOk(resultCode)) {
                labelData = new HashMap<>();
                labelData.put("failReason", voipProList);
            }
            NetMetrics.report(
                    "dd_real_connect",
                    resultCode,
                    costTime,
                    "v1",
                    "tcp",
                    ipInfo,
                    serviceData,
                    labelData
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends two reports, each in its own try so a failure in the first does not stop the second: a
     * connect event with the raw message, then a dd_disconnect metric with the classified reason
     * and recovered set to 0.
     */
    private void monitorBreak(Exception e) {
        try {
            String ipInfo = NetUtils.getAddressIndo(inetSocketAddress);

            Map<String, Object> serviceData = new HashMap<>();
            serviceData.put("failReason", e.getMessage());

            KfBizMonitor.connectEvent("dd_net_break", "failure",
                    ipInfo, "tcp", null, serviceData);
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }

        try {
            String ipInfo = NetUtils.getAddressIndo(inetSocketAddress);

            Map<String, Object> serviceData = new HashMap<>();
            serviceData.put("disconnectReason", classifyDisconnectReason(e));
            serviceData.put("recovered", 0);

            Map<String, String> labelData = new HashMap<>();
            labelData.put("failReason", e == null ? "" : e.getMessage());

            NetMetrics.report(
                    "dd_disconnect",
                    "failure",
                    null,
                    "v1",
                    "tcp",
                    ipInfo,
                    serviceData,
                    labelData
            );
        } catch (Exception ex) {
            LogUtils.e(TAG, "report disconnect error: " + ex.getMessage());
        }
    }

    /**
     * Lower-cases the message and tests substrings in order, first match wins. Example:
     * notifyConnectionError wraps the cause, so a read timeout arrives as
     * "java.net.SocketTimeoutException: Read timed out", which contains "timeout" and gives
     * "timeout"; "java.io.EOFException" contains "eof" and gives "eof"; "Connection reset by peer"
     * gives "socket_error".
     */
    private String classifyDisconnectReason(Exception e) {
        if (e == null) {
            return "unknown";
        }
        String msg = e.getMessage();
        if (msg == null) {
            return "socket_error";
        }
        String lower = msg.toLowerCase();
        if (lower.contains("connection is not available")) {
            return "heartbeat_timeout";
        }
        if (lower.contains("eof") || lower.contains("end of stream")) {
            return "eof";
        }
        if (lower.contains("reset") || lower.contains("broken pipe")) {
            return "socket_error";
        }
        if (lower.contains("timeout") || lower.contains("timed out")) {
            return "timeout";
        }
        return "io_error";
    }

    /**
     * A listener that throws is logged so the remaining listeners still get the error.
     */
    private void notifyOuterError(Exception e) {
        for (IConnectionListener listener : mConnectionListeners) {
            try {
                listener.connectionClosedOnError(e);
            } catch (Exception ex) {
                LogUtils.e(TAG, ex.getMessage());
            }
        }
    }

    /**
     * Runs on the handler thread in response to activeKeepAlive or sendKeepAlive.
     */
    private void onActiveKeepAlive() {
        LogUtils.i(TAG, "activeKeepAlive()");
        interruptKeepAliveThread();
    }

    /**
     * Runs on the handler thread after SERVICE_COMMAND_CONNECTION_ERROR. Reader and writer are
     * told to quit before the failure is recorded against the host name and the connection shut
     * down; shutdown does nothing if the state is already 4 or 5. Listeners then get the saved
     * exception, which is cleared afterwards.
     */
    private synchronized void onConnectionError() {
        LogUtils.e(TAG, "on connection error");

        if (mPacketReader != null) {
            try {
                mPacketReader.quit();
            } catch (Throwable e) {
            }
        }

        if (mPacketWriter != null) {
            try {
                mPacketWriter.quit();
            } catch (Throwable e) {
            }
        }

        if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
            HeartBeatStatics.getInstance().recordFail(inetSocketAddress.getAddress().getHostName());
        }
        shutdown();

        notifyOuterError(mException);
        mException = null;
    }

    /**
     * One attempt against one address, synchronized so it cannot overlap realShutdown. Every
     * outcome is reported to monitor and MtaService; failures are mapped to an error value that
     * connect(address) uses for blacklisting. UnknownHostException is caught before IOException
     * because it is a subclass; failures thrown by initReaderAndWriter land in these catches too.
     */
    private synchronized DnsResolver.Address.Error realConnect(DnsResolver.Address address) {
        DnsResolver.Address.Error error = DnsResolver.Address.Error.NO_ERROR;
        String resultCode;
        String voipProList;
        String errorCode;
        boolean ret = false;

        long beginTime = SystemClock.elapsedRealtime();
        long startTime = System.currentTimeMillis();
        LogUtils.d(TAG, "Starting a connection to " + address.toString());
        StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Start", "", "");

        try {
            // State 1 sends no listener event, but the isConnecting check at the end uses it to
            // put a failed attempt back to 4.
            setConnectionState(1);
            if (TextUtils.equals("SSL", address.protocol)) {
                mSocket = getSSLSocket();
            } else {
                mSocket = new Socket();
            }

            // Options are set before connect so they apply to the new connection.
            mSocket.setKeepAlive(true);
            mSocket.setSoTimeout(CONN_SOCKET_TIMEOUT);

            LogUtils.d(TAG, "Configuration of connection is ready for " + address.toString());
            // Literal IPv4 or IPv6 strings become an InetAddress without a lookup; any other
            // string is resolved by InetSocketAddress, and if that fails connect throws
            // UnknownHostException, mapped to UNKNOWN_HOST_ERROR.
            if (InetAddressUtils.isIPv6Address(address.ip) || InetAddressUtils.isIPv4Address(address.ip)) {
                inetSocketAddress = new InetSocketAddress(address.toInetAddress(), address.port);
            } else {
                inetSocketAddress = new InetSocketAddress(address.ip, address.port);
            }

            mSocket.connect(inetSocketAddress, CONN_SOCKET_CONNECT_TIMEOUT);
            LogUtils.d(TAG, "Connected to " + inetSocketAddress.getAddress().getHostAddress() + " and " + " " + inetSocketAddress.getAddress());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Success",
                    Long.toString(SystemClock.elapsedRealtime() - beginTime),
                    "");
            // The handler is created before the reader and writer because their error callbacks
            // post to it through sendHandlerMessage, which drops messages while mHandler is null.
            mSocketClosed = false;
            initHandler();
            initReaderAndWriter();
            initKeepAlive();

            // Connected state is set only after reader, writer and keep-alive are running; this
            // notifies connectionSuccessful.
            setConnectionState(2);
            AppConfig.getInst().setConnectIp(inetSocketAddress.getAddress().toString());
            ret = true;
            resultCode = "success";
            voipProList = "";
            errorCode = "1";

            LogUtils.i(TAG, "Connected to " + address.toString() + " of " + address.ip + ":" + address.port);
        } catch (UnknownHostException e) {
            errorCode = "2";
            error = DnsResolver.Address.Error.UNKNOWN_HOST_ERROR;
            resultCode = "hostError";
            voipProList = e.toString();
        } catch (IllegalArgumentException e) {
            error = DnsResolver.Address.Error.ILLEGAL_ARGUMENT_ERROR;
            resultCode = "argumentError";
            errorCode = "1";
            voipProList = e.toString();
        } catch (TimeoutException e) {
            error = DnsResolver.Address.Error.TIMEOUT_ERROR;
            resultCode = "timeoutError";
            errorCode = "2";
            voipProList = e.toString();
        } catch (IOException e) {
            error = DnsResolver.Address.Error.IO_ERROR;
            resultCode = "ioError";
            errorCode = "1";
            voipProList = e.toString();
        } catch (Exception e) {
            error = DnsResolver.Address.Error.UNKNOWN_ERROR;
            resultCode = "unknownError";
            errorCode = "3";
            voipProList = e.toString();
        }

        // Called for success and failure alike; resultCode and voipProList are assigned on every
        // path above.
        monitor(resultCode, beginTime, voipProList);

        if (!ret) {
            LogUtils.e(TAG, "An exception occurred in connection: " + voipProList);
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", voipProList, "");
            // Failures here are recorded by host address, while onConnectionError records by host
            // name.
            if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
                HeartBeatStatics.getInstance().recordLoginFail(inetSocketAddress.getAddress().getHostAddress());
            }
        }

        MtaService.sendTcpConnectPoint(address,
                ret ? 1 : 0,
                startTime,
                System.currentTimeMillis(),
                errorCode,
                voipProList,
                batchId,
                retryCount
        );

        // A failed attempt leaves the state at 1 unless initReaderAndWriter already set 4;
        // resetting to 4 notifies listeners of a close. After success the state is 2 and this is
        // skipped.
        if (isConnecting()) {
            setConnectionState(4);
        }
        return error;
    }

    /**
     * Returns at once in states 4 and 5. Setting 5 first makes concurrent shutdown calls return
     * early. Keep-alive stops before the socket closes, then collectors are cancelled, the socket
     * closed, reader and writer destroyed and the handler thread quit. Throwable is caught so the
     * state still ends at 4 with a closed notification.
     */
    private synchronized void realShutdown() {
        try {
            LogUtils.i(TAG, "realShutdown() starts");
            if (mState == 5 || mState == 4) {
                LogUtils.i(TAG, "realShutdown() returns.");
                return;
            }

            setConnectionState(5);
            MyAlarmManager.getInstance().releaseResource();
            stopKeepAliveThread();

            if (mCollectors != null) {
                for (PacketCollector collector : mCollectors) {
                    collector.cancel();
                }
            }

            mSocketClosed = true;
            try {
                mSocket.close();
                LogUtils.d(TAG, "Socket is closed.");
            } catch (Exception e) {
                LogUtils.e(TAG, "Failed to close a socket (" + mSocket + ") with " + e.toString());
                e.printStackTrace();
            }

            PacketReader.destory(mPacketReader);
            mPacketReader = null;

            PacketWriter.destory(mPacketWriter);
            mPacketWriter = null;

            stopHandlerThread();
        } catch (Throwable e) {
            LogUtils.e(TAG, "An exception occurred : " + e);
        }

        setConnectionState(4);
        LogUtils.i(TAG, "realShutdown() finish");
    }

    /**
     * Reports only business messages, with direction, type and resendTime; errors are logged and
     * never reach the reader or writer callback that called it.
     */
    private void reportMsgMetric(String dir, String result, BaseMessage msg) {
        try {
            if (msg == null || !isBusinessMessage(msg))
                return;
            Map<String, Object> serviceData = new HashMap<>();
            serviceData.put("dir", dir);
            serviceData.put("msgType", msg.type);
            serviceData.put("resendTime", msg.resendTime);

            NetMetrics.report(
                    "dd_msg_send",
                    result,
                    null,
                    "v1",
                    "tcp",
                    null,
                    serviceData
            );
        } catch (Exception e) {
            LogUtils.e(TAG, "report msg metric error: " + e.getMessage());
        }
    }

    /**
     * Does nothing while mHandler is null, as before the first connect or after stopHandlerThread.
     */
    private void sendHandlerMessage(int action) {
        try {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(action);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Pending messages are removed before the looper is quit. When called from onConnectionError
     * it runs on the handler thread itself, so the current message finishes first.
     */
    private void stopHandlerThread() {
        try {
            if (mHandler != null) {
                LogUtils.d(TAG, "Going to stop the handler ...");
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
                LogUtils.d(TAG, "The handler is stopped.");
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "Stop the handler, e:" + e.toString());
        }

        try {
            if (mHandlerThread != null) {
                LogUtils.d(TAG, "Going to stop the handler thread ...");
                mHandlerThread.quit();
                mHandlerThread = null;
                LogUtils.d(TAG, "The handler thread is stopped.");
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "Stop the handler thread, e:" + e.toString());
        }
    }

    /**
     * Stops the task, then interrupts and joins the thread with no timeout, so the caller waits
     * until the keep-alive thread ends; both fields are cleared so the next connect builds new
     * ones.
     */
    private void stopKeepAliveThread() {
        try {
            if (mKeepLiveTask != null) {
                LogUtils.d(TAG, "Going to stop the keep alive task ...");
                mKeepLiveTask.stop();
                mKeepLiveTask = null;
                LogUtils.d(TAG, "The keep alive task is stopped.");
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "Stop the keep alive task, e:" + e.toString());
        }

        try {
            if (mKeepAliveThread != null) {
                LogUtils.d(TAG, "Going to stop the keep alive thread ...");
                mKeepAliveThread.interrupt();
                mKeepAliveThread.join();
                mKeepAliveThread = null;
                LogUtils.d(TAG, "The keep alive thread is stopped.");
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "Stop the keep alive thread, e:" + e.toString());
        }
    }

    /**
     * Posts to the handler thread, which interrupts the keep-alive thread; ignored when no handler
     * exists.
     */
    public void activeKeepAlive() {
        LogUtils.d(TAG, "Going to active keep alive with state: " + getState());
        sendHandlerMessage(SERVICE_COMMAND_ACTIVE_KEEP_ALIVE);
    }

    /**
     * Only raises the flag; connect() checks it after the current attempt ends, which may take up
     * to the 10 s connect timeout.
     */
    @Override
    public void cancelConnect() {
        mIsCancelConnect = true;
        LogUtils.e(TAG, "Connect is going to be canceled ...");
    }

    /**
     * Example: the proxy fails (retryCount 1); cursor address A is blacklisted and skipped without
     * counting; B fails (retryCount 2); C succeeds and the loop breaks, returning true. If the
     * cursor runs out, isConnected() gives false. Any exception is logged and returns false.
     */
    @Override
    public boolean connect() {
        mIsCancelConnect = false;
        try {
            LogUtils.d(TAG, "Starting connection with state: " + getState());
            batchId = UUID.randomUUID().toString().replace("-", "");
            retryCount = 0;

            // The proxy is tried only when the fallback config does not downgrade it and
            // ChatSpiderConfig returns an address.
            if (!FallbackConfig.INSTANCE.downgradeChatSpiderProxy()) {
                DnsResolver.Address proxyAddress = ChatSpiderConfig.createAddress();
                if (proxyAddress != null) {
                    LogUtils.i(TAG, "Trying chatSpider proxy " + proxyAddress);
                    if (connect(proxyAddress)) {
                        return true;
                    }
                    retryCount++;
                    LogUtils.w(TAG, "chatSpider proxy unavailable, continue with original TCP addresses");
                    if (mIsCancelConnect) {
                        return false;
                    }
                }
            }

            DnsResolver.AddressCursor cursor;
            // After an auth failure, online addresses are used instead of cached ones.
            if (mIsLastLoginFailed) {
                cursor = DnsResolver.getInstance().createOnlineAddressCursor();
            } else {
                cursor = DnsResolver.getInstance().createCachedAddressCursor();
            }
            while (cursor.moveToNext()) {
                DnsResolver.Address address = cursor.getAddress();
                if (DnsResolver.getInstance().isBlacklistAddress(address)) {
                    continue;
                }
                // Success means realConnect returned NO_ERROR and the state is 2.
                if (connect(address)) {
                    break;
                }
                if (mIsCancelConnect) {
                    LogUtils.e(TAG, "The connection is canceled now.");
                    return false;
                }
                retryCount++;
            }

            LogUtils.d(TAG, "Connection state: " + getState());
            return isConnected();
        } catch (Exception e) {
            LogUtils.e(TAG, "Connection error: " + e.getMessage() + " with a state:" + getState());
            return false;
        }
    }

    /**
     * Blacklists the address after UNKNOWN, IO or TIMEOUT errors; UNKNOWN_HOST and
     * ILLEGAL_ARGUMENT errors leave it usable, and any other value just returns false.
     */
    private boolean connect(DnsResolver.Address address) {
        LogUtils.d(TAG, "Will start a connection to " + address.toString());
        LogUtils.d(TAG2, "ConnSubTask Will Connect To: " + address);

        DnsResolver.Address.Error error = realConnect(address);

        LogUtils.d(TAG2, "ConnSubTask Connect Task Result:  " + error);
        boolean connected = false;
        switch (error) {
            case NO_ERROR: {
                connected = true;
                LogUtils.d(TAG, "Succeeded to connect to:" + address);
                break;
            }
            case UNKNOWN_ERROR:
            case IO_ERROR:
            case TIMEOUT_ERROR: {
                DnsResolver.getInstance().addBlacklistAddress(address, error);
                break;
            }
        }
        return connected;
    }

    /**
     * Same as shutdown; does nothing when already closing or disconnected.
     */
    @Override
    public void disconnect() {
        LogUtils.i(TAG, "disconnect() with state: " + getState());
        shutdown();
    }

    @Override
    public String getState() {
        return getStatus(mState);
    }

    /**
     * Raw state number, as listed at mState.
     */
    final public int getTcpState() {
        return mState;
    }

    @Override
    final public boolean isConnected() {
        return (mState == 2);
    }

    /**
     * Reflects the socket flag rather than mState, so it can differ during a connect attempt.
     */
    @Override
    public boolean isConnectionClosed() {
        return isSocketClosed();
    }

    final public boolean isConnecting() {
        return (mState == 1);
    }

    public boolean isSocketClosed() {
        return mSocketClosed;
    }

    /**
     * Only affects the cursor choice in the next connect().
     */
    @Override
    public void notifyAuthFailed() {
        mIsLastLoginFailed = true;
    }

    /**
     * Called from reader or writer callbacks on their threads. The exception is saved and the
     * error posted to the handler thread; the break report wraps it, so its message becomes the
     * cause's toString.
     */
    @Override
    public void notifyConnectionError(Exception e) {
        LogUtils.e(TAG,
                "Connection Error:" + e +
                        ", socket closed = " + isSocketClosed() +
                        ", state = " + getState());
        mException = e;
        sendHandlerMessage(SERVICE_COMMAND_CONNECTION_ERROR);
        monitorBreak(new Exception(e));
    }

    /**
     * Only states 2 and 4 notify; 1 and 5 are silent. Runs on whichever thread changed the state,
     * and unlike notifyOuterError a listener exception propagates to that caller.
     */
    public void notifyStatusChanged() {
        Collection<IConnectionListener> listeners = getConnectionListeners();
        switch (mState) {
            case 2: {
                if (listeners != null) {
                    for (IConnectionListener listener : listeners) {
                        listener.connectionSuccessful();
                    }
                }
                break;
            }
            case 4: {
                if (listeners != null) {
                    for (IConnectionListener listener : listeners) {
                        listener.connectionClosed();
                    }
                }
                break;
            }
        }
    }

    /**
     * Reader and writer errors follow the same path as an outer notifyConnectionError.
     */
    @Override
    public void onError(Exception e) {
        notifyConnectionError(e);
    }

    /**
     * Collectors see each message before unfiltered listeners, and the metric is sent last.
     */
    @Override
    public void onMessageReady(BaseMessage msg) {
        MtaService.receiveMsgPoint(msg);
        // do buffer cache and deliver
        Collection<PacketCollector> collectors = getPacketCollectors();
        for (PacketCollector collector : collectors) {
            collector.processPacket(msg);
        }

        firePacketReceivedListenersNoFilter(msg);
        reportMsgMetric("recv", "success", msg);
    }

    /**
     * Listeners run once the writer reports the message sent, followed by the metric.
     */
    @Override
    public void onMessageSent(BaseMessage msg) {
        firePacketSendListeners(msg);
        reportMsgMetric("send", "success", msg);
    }

    /**
     * Same command as activeKeepAlive, without the state log.
     */
    public void sendKeepAlive() {
        sendHandlerMessage(SERVICE_COMMAND_ACTIVE_KEEP_ALIVE);
    }

    /**
     * Returns false when there is no writer, otherwise what appendPacket returns; the send point
     * is recorded either way.
     */
    @Override
    public boolean sendPacket(BaseMessage msg) {
        MtaService.sendMsgPoint(msg);
        return mPacketWriter != null && mPacketWriter.appendPacket(msg);
    }

    /**
     * Silently drops the packet when no writer exists.
     */
    @Override
    public void sendSyncPacket(BaseMessage packet) {
        if (mPacketWriter == null) return;
        mPacketWriter.sendPacket(packet);
    }

    /**
     * A repeated state is ignored, so listeners are not told of the same state twice.
     */
    protected void setConnectionState(int state) {
        if (mState == state) {
            return;
        }
        LogUtils.i(TAG, "Change state " + mState + " to " + state);
        mState = state;
        notifyStatusChanged();
    }

    /**
     * Protobuf sets DNS delegate type 1, JSON sets 0; both the converter and the DNS setting must
     * match before connect().
     */
    public void setUseProtobuf(boolean useProtobuf) {
        this.useProtobuf = useProtobuf;

        if (useProtobuf) {
            DnsResolver.getInstance().setDelegateType(1);
        } else {
            DnsResolver.getInstance().setDelegateType(0);
        }
    }

    /**
     * Unsynchronized early check; realShutdown checks again while holding the lock.
     */
    public void shutdown() {
        LogUtils.i(TAG, "Shutdown() starts with state:" + mState);
        if (mState == 5 || mState == 4) {
            LogUtils.i(TAG, "Shutdown() returns.");
            return;
        }

        realShutdown();
    }

    /**
     * Runs on mHandlerThread's looper, so connection errors and keep-alive signals are handled one
     * at a time on that thread; other message codes are ignored.
     */
    private class KeepAliveHandler extends Handler {
        public KeepAliveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Message message = Message.obtain(msg);
            switch (message.what) {
                case SERVICE_COMMAND_ACTIVE_KEEP_ALIVE: {
                    LogUtils.d(TAG, "Active keep alive");
                    onActiveKeepAlive();
                    break;
                }
                case SERVICE_COMMAND_CONNECTION_ERROR: {
                    LogUtils.d(TAG, "connection error was found");
                    onConnectionError();
                    break;
                }
            }
        }
    }

}
