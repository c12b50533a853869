/*
 * Keeps one TCP or SSL socket to a server and hands its streams to a packet writer and a packet
 * reader that carry the traffic. connect goes through realConnect, which opens the socket, calls
 * initConnection to build or re-init the writer and reader and start them, and then reports the
 * timing and outcome to statistics. sendPacket passes each message through the core model's filter
 * before handing it to the writer. shutdown clears the manager's login state, stops the reader and
 * writer, and closes the socket and streams. The static instance field holds the most recently
 * constructed connection until shutdown clears it.
 */
package jd.dd.network.tcp;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import jd.dd.mta.MtaService;
import com.jd.sdk.imcore.tcp.core.ssl.DefaultSSLSocketFactory;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.dns.InetAddressUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.statistics.product.STPTimeTrackerDispatcher;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

public class NetCoreConnection extends AbstractConnection {

    /** 日志TAG */
    private final String TAG = NetCoreConnection.class.getSimpleName();

    /**
     * Set true only at the end of a successful initConnection, and back to false by shutdown or by
     * a failed initConnection.
     */
    private boolean mConnected = false;

    /**
     * Volatile so every thread sees the latest value. Once it is true, shutdown skips closing the
     * socket; realConnect resets it to false after each successful socket connect.
     */
    private volatile boolean mSocketClosed = false;
    Socket mSocket;
    public PacketReader mPacketReader;
    public PacketWriter mPacketWriter;
    /**
     * Overwritten by every new connection and nulled on each shutdown call, so it may be null
     * between connections.
     */
    public static NetCoreConnection instance = null;
    private NetCoreManager mNetCoreMgr;

    public NetCoreConnection(String host, int port, NetCoreManager manager) {
        super(host, port);
        mNetCoreMgr = manager;
        instance = this;
    }

    public NetCoreManager getNetCoreManager() {
        return mNetCoreMgr;
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    public boolean isSocketClosed() {
        return mSocketClosed;
    }

    /**
     * The manager's info and auth flag and the static instance are cleared on every call, repeats
     * included; the teardown below runs only while the socket is not yet marked closed.
     */
    public void shutdown() {
        LogUtils.d(TAG, "CoreNetConnection->shutdown() socketClosed value is->" + mSocketClosed);
        LogUtils.log("=DD=", "NetCoreConnect shutdown()方法socketClosed value is->" + mSocketClosed + ",当前TCP状态:" + CoreState.currentStateStr());

        mNetCoreMgr.clearMyInfo();
        mNetCoreMgr.setAuth(false);
        instance = null;

        if (mSocketClosed)
            return;
        if (mPacketReader != null) {
            mPacketReader.shutdown();
        }
        if (mPacketWriter != null) {
            mPacketWriter.shutdown();
        }
        // Pauses 150 ms after asking the reader and writer to stop, before the socket is closed;
        // any interruption is swallowed.
        try {
            Thread.sleep(150);
        } catch (Exception e) {
        }
        // The flag is set before closing, so a second shutdown returns early even if close throws.
        mSocketClosed = true;

        try {
            mSocket.close();
            LogUtils.log("=DD=", "NetCoreConnect mSocket.close(),当前TCP状态:" + CoreState.currentStateStr());
        } catch (Exception e) {
            LogUtils.log("=DD=", "NetCoreConnect mSocket.close() 异常 e:" + e.toString() + ",当前TCP状态:" + CoreState.currentStateStr());
            e.printStackTrace();
        }

        mConnected = false;
        if (mReader != null) {
            try {
                mReader.close();
            } catch (Throwable ignore) {/* ignore */}
            mReader = null;
        }

        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (Throwable ignore) {/* ignore */}
            mWriter = null;
        }
    }

    @Override
    public synchronized void disconnect() {
        LogUtils.d(TAG, "Connection->disconnect()");
        LogUtils.log("=DD=", "NetCoreConnect disconnect()方法,当前TCP状态:" + CoreState.currentStateStr());

        PacketReader mPacketReader = this.mPacketReader;
        PacketWriter writer = this.mPacketWriter;
        if (mPacketReader != null && writer != null) {
            shutdown();
            writer.cleanup();
            this.mPacketWriter = null;
            mPacketReader.cleanup();
            this.mPacketReader = null;
        }
    }

    @Override
    public boolean sendPacket(BaseMessage msg) {
        if (msg == null)
            return false;

        if (mNetCoreMgr.getCoreModel().filterSendPacket(msg)) {
            MtaService.sendMsgPoint(msg);
            return (mPacketWriter != null && mPacketWriter.sendPacket(msg));
        } else {
            return false;
        }
    }

    // Real Connect
    private boolean realConnect(DnsResolver.Address endPoint) {
        // Durations come from the elapsed-realtime clock; the wall-clock start and end times go
        // only to the connect report.
        long startTimel = SystemClock.elapsedRealtime();
        long startTime = System.currentTimeMillis();
        LogUtils.d(TAG, "realConnect.开始连接到->" + endPoint.toString());

        StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Start", "", "");

        boolean connectSuccess = false;
        // Outcome codes: "1" on success and also for IllegalArgumentException and IOException, "2"
        // for unknown host or timeout, "3" for any other exception. "-1" stays only if something
        // escapes every catch, which cannot happen here.
        String errorCode = "-1";
        String errorMsg = "";
        try
        {
            // Only the exact protocol "SSL" gets a socket from the SSL factory; any other value,
            // null included, gets a plain socket.
            if(TextUtils.equals("SSL",endPoint.protocol))
            {
                mSocket = DefaultSSLSocketFactory.getSocketFactory().createSocket();
            }
            else
            {
                mSocket = new Socket();
            }

            mSocket.setKeepAlive(true);
            // Reads time out after 60 s, while the connect call below waits at most 10 s.
            mSocket.setSoTimeout(60 * 1000);
            LogUtils.log("=DD=", "NetCoreConnection ,开始发起TCP连接：" + endPoint.toString() + ",当前TCP状态:" + CoreState.currentStateStr());
            // A literal IPv4 or IPv6 address is turned into an InetAddress by the endpoint itself;
            // any other string is treated as a host name and resolved by InetSocketAddress.
            if (InetAddressUtils.isIPv6Address(endPoint.ip)
                || InetAddressUtils.isIPv4Address(endPoint.ip)) {
                mSocket.connect(
                        new InetSocketAddress(endPoint.toInetAddress(), endPoint.port),
                        10000);
            } else {
                mSocket.connect(new InetSocketAddress(endPoint.ip, endPoint.port), 10000);
            }
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Success",
                    Long.toString(SystemClock.elapsedRealtime() - startTimel), "");
            // Cleared here so that a later shutdown really closes this new socket.
            mSocketClosed = false;

            // Runs before the host and port are stored, so a failure here leaves the earlier
            // values and the connect IP unchanged.
            initConnection();
            mHost = endPoint.ip;
            mPort = endPoint.port;
            AppConfig.getInst().setConnectIp(endPoint.ip);
            connectSuccess = true;
            LogUtils.log("=DD=", "NetCoreConnection ,TCP连接成功：" + endPoint.toString() + ",当前TCP状态:" + CoreState.currentStateStr());
            errorCode = "1";
            errorMsg = "";

            LogUtils.d(TAG, "realConnect.连接成功->" + ((endPoint.ip == null) ? "null" : endPoint.ip) + ":" + endPoint.port);
        } catch (UnknownHostException e) {
            LogUtils.d(TAG, "Exception:realConnect() UnknownHostException->" + e.toString());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", e.toString(), "");
            errorCode = "2";
            errorMsg = e.toString();
            LogUtils.log("=DD=", "NetCoreConnection ,TCP连接失败抛异常，UnknownHostException,当前TCP状态:" + CoreState.currentStateStr());
        } catch (IllegalArgumentException e) {
            LogUtils.d(TAG, "Exception:realConnect() IllegalArgumentException->" + e.toString());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", e.toString(), "");
            errorCode = "1";
            errorMsg = e.toString();
            LogUtils.log("=DD=", "NetCoreConnection ,TCP连接失败抛异常，IllegalArgumentException,当前TCP状态:" + CoreState.currentStateStr());
        } catch (TimeoutException e) {
            LogUtils.d(TAG, "Exception:realConnect() TimeoutException->" + e.toString());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", e.toString(), "");
            // Timeout, IOException and generic failures drop the DNS cache so the next attempt
            // resolves again; UnknownHost and IllegalArgument failures leave the cache alone.
            DnsResolver.getInstance().clearCachedAddress();
            errorCode = "2";
            errorMsg = e.toString();
            LogUtils.log("=DD=", "NetCoreConnection ,TCP连接失败抛异常，超时,当前TCP状态:" + CoreState.currentStateStr());
        } catch (IOException e) {
            LogUtils.d(TAG, "Exception:realConnect() IOException->" + e.toString());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", e.toString(), "");
            DnsResolver.getInstance().clearCachedAddress();
            errorCode = "1";
            errorMsg = e.toString();
            LogUtils.log("=DD=", "NetCoreConnection ,TCP连接失败抛异常，IOException,当前TCP状态:" + CoreState.currentStateStr());
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception:realConnect() Exception->" + e.toString());
            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Error", e.toString(), "");
            DnsResolver.getInstance().clearCachedAddress();
            errorCode = "3";
            errorMsg = e.toString();
            LogUtils.log("=DD=", "NetCoreConnection ,TCP连接失败抛异常，Exception" + e.toString() + ",当前TCP状态:" + CoreState.currentStateStr());
        }

        // Measured after the try block, so the time covers failed attempts as well; a 1234 ms
        // attempt is logged as (int) 1234 with success flag 0 or 1.
        long costTime = SystemClock.elapsedRealtime() - startTimel;
        STPTimeTrackerDispatcher.instance()
                .addTimeTracker("connect", endPoint.ip, (int)costTime, connectSuccess ? 1 : 0);


        MtaService.sendTcpConnectPoint(endPoint, connectSuccess ? 1 : 0, startTime,
                                        System.currentTimeMillis(), errorCode, errorMsg);
        return isConnected();
    }

    @Override
    public boolean connect(DnsResolver.Address endPoint) {
        return realConnect(endPoint);
    }

    /**
     * Streams must exist before the writer and reader are built or re-initialised, because both
     * are created with this connection.
     */
    private void initConnection() throws Exception {
        LogUtils.d(TAG, "CoreNetConnection.initConnection->");

        // If either of the two is missing, both are recreated; otherwise the existing pair is
        // re-initialised on the new streams.
        boolean firstInit = (mPacketReader == null || mPacketWriter == null);
        initReaderAndWriter();
        try {

            if (firstInit) {
                // Create packet writer
                mPacketWriter = new PacketWriter(this);
                // Create packet reader
                mPacketReader = new PacketReader(this);
            } else {
                if (mPacketWriter != null)
                    mPacketWriter.init();
                if (mPacketReader != null)
                    mPacketReader.init();
            }

            if (mPacketWriter != null) {
                mPacketWriter.startup();
            }
            if (mPacketReader != null) {
                mPacketReader.startup();
            }
            // Reached only after both have started, so isConnected never reports true for a
            // half-started pair.
            mConnected = true;
        } catch (Exception e) {
            // On any failure, writer, reader, streams and socket are each released and nulled so
            // the next connect starts fresh; the exception is then rethrown to realConnect's
            // generic catch, which records code "3".
            LogUtils.d(TAG, "Exception:CoreNetConnection->initConnection() Exception->" + e.toString());
            if (mPacketWriter != null) {
                try {
                    mPacketWriter.shutdown();
                } catch (Throwable ignore) {
                    /* ignore */
                }
                mPacketWriter = null;
            }
            if (mPacketReader != null) {
                try {
                    mPacketReader.shutdown();
                } catch (Throwable ignore) {
                    /* ignore */
                }
                mPacketReader = null;
            }

            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Throwable ignore) {/* ignore */}
                mReader = null;
            }

            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (Throwable ignore) {/* ignore */}
                mWriter = null;
            }

            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (Exception e2) {/* ignore */}
                mSocket = null;
            }
            mConnected = false;
            throw e;
        }
    }

    /**
     * Wraps the socket's raw streams in data streams stored in the inherited mReader and mWriter
     * fields; failures are logged and rethrown unchanged.
     */
    private void initReaderAndWriter() throws IOException {
        try {
            mReader = new DataInputStream(mSocket.getInputStream());
            mWriter = new DataOutputStream(mSocket.getOutputStream());
        } catch (IOException ioe) {
            LogUtils.d(TAG, "Exception:CoreNetConnection->initReaderAndWriter() IOException->" + ioe.toString());
            throw ioe;
        }
    }

    /**
     * Does nothing when no writer exists, for example after disconnect.
     */
    public void startKeepAlive() {
        if (mPacketWriter != null) {
            mPacketWriter.startKeepAliveProcess();
        }
    }

    /**
     * Reports false while there is no writer, otherwise the writer's own check result.
     */
    public boolean keepAliveCheck() {
        if (mPacketWriter != null) {
            return mPacketWriter.keepAliveCheck();
        }
        return false;
    }

    /**
     * The connection is shut down before any listener is told, and each listener gets the same
     * reason, which may be null; an exception from one listener is printed and the remaining
     * listeners are still called.
     */
    public void notifyConnectionError(Exception reason) {
        if (reason != null) {
            LogUtils.d(TAG, "CoreNetConnection->notifyConnectionError->Exception->" + reason.toString());
        } else {
            LogUtils.d(TAG, "CoreNetConnection->notifyConnectionError->Closes the connection temporary");
        }
        shutdown();
        for (IConnectionListener connectionListener : mConnectionListeners) {
            try {
                connectionListener.connectionClosedOnError(reason);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
