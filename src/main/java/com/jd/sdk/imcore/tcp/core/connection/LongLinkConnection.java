/*
 * Keeps one long-lived socket link and the packet reader and writer that run on it. connect tries
 * the given addresses in order; for each, realConnect builds a plain or SSL socket, connects with
 * a timeout, wraps the socket streams and starts the writer and reader, which are created around
 * this connection and the current packet parser. The volatile flags mConnected, mSocketClosed and
 * mStopConnect are read and written from the connecting thread, stop() and the error path.
 * notifyConnectionError shuts the socket down and then reports connectionClosedOnError to every
 * listener; disconnect also drops the reader and writer, so the next connect builds new ones.
 */
package com.jd.sdk.imcore.tcp.core.connection;

import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.TcpConstants;
import com.jd.sdk.imcore.tcp.core.model.IPacketParser;
import com.jd.sdk.imcore.tcp.core.reader.PacketReader;
import com.jd.sdk.imcore.tcp.core.ssl.DefaultSSLSocketFactory;
import com.jd.sdk.imcore.tcp.core.writer.PacketWriter;
import com.jd.sdk.imcore.utils.InetAddressUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.CollectionUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 *
 * @describe: 长链接
 */

public class LongLinkConnection extends AbstractConnection {



    /**
     * Socket连接
     */
    protected Socket mSocket;
    /**
     * The reader and writer survive repeated initReaderAndWriter calls and are re-initialised in
     * place; only disconnect nulls them, which makes the next call construct new objects with the
     * parser current at that time.
     */
    private PacketWriter mPacketWriter;
    private PacketReader mPacketReader;
    private IPacketParser mPacketParser;

    /**
     * Socket是否已连接
     */
    protected volatile boolean mConnected = false;

    /**
     * Socket是否已关闭
     */
    protected volatile boolean mSocketClosed = false;

    /**
     * Set by stop() and checked by connect before each address, so a stop ends the address loop at
     * the next address rather than interrupting an attempt already running.
     */
    protected volatile boolean mStopConnect = false;

    /**
     * 心跳命令字
     */
    private static final int SERVICE_COMMAND_HEART_CHECK = 1;

    public LongLinkConnection() {
        // TAG comes from the base class; the hash code suffix tells instances apart in the log.
        TAG = LongLinkConnection.class.getSimpleName() + "-" + hashCode();
    }

    //初始化reader和writer
    private void initReaderAndWriter() throws Exception {
        LogUtils2.debug(TAG, "LongLinkConnection.initConnection ------> initReaderAndWriter ");
        // Computed before anything changes; if either object is missing, both are rebuilt rather
        // than re-initialised.
        boolean isNew = (mPacketReader == null) || (mPacketWriter == null);
        try {
            // The base class receives the new socket streams before the reader and writer are
            // built or re-initialised.
            setReaderStream(new DataInputStream(mSocket.getInputStream()));
            setWriterStream(new DataOutputStream(mSocket.getOutputStream()));
        } catch (IOException e) {
            LogUtils2.debug(TAG, "Exception:" + "LongLinkConnection" + "->" + "initReaderAndWriter"
                    + "() " + "IOException->" + e.toString());
            throw e;
        }
        try {
            if (isNew) {
                mPacketWriter = new PacketWriter(LongLinkConnection.this, mPacketParser);
                mPacketReader = new PacketReader(LongLinkConnection.this, mPacketParser);
            } else {
                if (mPacketWriter != null) {
                    mPacketWriter.init();
                }
                if (mPacketReader != null) {
                    mPacketReader.init();
                }
            }
            if (mPacketWriter != null) {
                mPacketWriter.startup();
            }
            if (mPacketReader != null) {
                mPacketReader.startup();
            }
        } catch (Exception e) {
            LogUtils2.debug(TAG, "Exception:" + "LongLinkConnection" + "->" + "initReaderAndWriter"
                    + "() " + "Exception->" + e.toString());
            // Any failure while creating or starting the threads tears down threads, streams and
            // socket, then rethrows so realConnect turns it into an error code.
            initReaderAndWriterError();
            throw e;
        }
    }

    /**
     * 当启动读写线程发现异常，需要捕获所有异常，清理数据
     */
    private void initReaderAndWriterError() {
        // Each close has its own try so that one failure does not leave the later resources open.
        if (mPacketWriter != null) {
            try {
                mPacketWriter.shutdown();
            } catch (Throwable e) {
            }
        }
        if (mPacketReader != null) {
            try {
                mPacketReader.shutdown();
            } catch (Throwable e) {
            }
        }
        if (getReaderStream() != null) {
            try {
                getReaderStream().close();
            } catch (Throwable e) {
            }
        }
        if (getWriterStream() != null) {
            try {
                getWriterStream().close();
            } catch (Throwable e) {
            }
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 通知外部异常
     */
    private void notifyOuterError(Exception e) {
        Collection<IConnectionListener> listeners = getConnectionListeners();
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (IConnectionListener listener : listeners) {
            // Listener exceptions are caught one by one so every listener still gets the error.
            try {
                listener.connectionClosedOnError(e);
            } catch (Exception listenerException) {
                listenerException.printStackTrace();
            }
        }
    }

    //真正建立连接
    private TcpHostAddress.Error realConnect(TcpHostAddress address) {
        try {
            LogUtils2.info(TAG, "realConnect.开始连接到->" + address.toString());
            // Exact, case-sensitive match; any other protocol value, including null, gives a plain
            // socket.
            if (TextUtils.equals("SSL", address.protocol)) {
                mSocket = DefaultSSLSocketFactory.getSocketFactory().createSocket();
            } else {
                mSocket = new Socket();
            }
            mSocket.setKeepAlive(true);
            // Blocking reads give up after 120000 ms, that is two minutes without incoming data.
            mSocket.setSoTimeout(120000);
            LogUtils2.info(TAG, "开始发起TCP连接：" + address.toString());
            InetSocketAddress inetSocketAddress;
            // Literal IP strings are turned into an address directly; any other string is treated
            // as a host name and resolved by InetSocketAddress.
            if (InetAddressUtils.isIPv6Address(address.ip) || InetAddressUtils.isIPv4Address(address.ip)) {
                inetSocketAddress = new InetSocketAddress(address.toInetAddress(), address.port);
            } else {
                inetSocketAddress = new InetSocketAddress(address.ip, address.port);
            }
            mSocket.connect(inetSocketAddress, TcpConstants.TCP_CONNECT_TIMEOUT);
            // Cleared on each successful connect so that a later shutdown is not skipped by its
            // guard.
            mSocketClosed = false;
            LogUtils2.info(TAG, "realConnect.连接成功->" + address.ip + ":" + address.port);
            // A failure here lands in the catch clauses below, for example an IOException from
            // getInputStream returns IO_ERROR even though the TCP connect succeeded.
            initReaderAndWriter();
            return TcpHostAddress.Error.NO_ERROR;
        } catch (UnknownHostException e) {
            return TcpHostAddress.Error.UNKNOWN_HOST_ERROR;
        } catch (IllegalArgumentException e) {
            return TcpHostAddress.Error.ILLEGAL_ARGUMENT_ERROR;
        } catch (TimeoutException e) {
            return TcpHostAddress.Error.TIMEOUT_ERROR;
        } catch (IOException e) {
            return TcpHostAddress.Error.IO_ERROR;
        } catch (Exception e) {
            return TcpHostAddress.Error.UNKNOWN_ERROR;
        }
    }

    //关闭套接字
    private void shutdown() {
        // mSocketClosed makes repeated calls return early, for example when notifyConnectionError
        // is followed by disconnect.
        if (mSocketClosed) {
            LogUtils2.warn(TAG, "shutdown() called, mSocketClosed[" + mSocketClosed + "]," + "mConnected["
                    + mConnected + "], return");
            return;
        }
        LogUtils2.debug(TAG, "shutdown() called, mSocketClosed[" + mSocketClosed + "], mConnected[" + mConnected
                + "], shut down begin. ");
        // The reader and writer threads are stopped before the socket and its streams are closed.
        if (mPacketReader != null) {
            mPacketReader.shutdown();
        }
        if (mPacketWriter != null) {
            mPacketWriter.shutdown();
        }
        // The flag is set before closing so a call arriving after this point stops at the guard.
        mSocketClosed = true;
        try {
            mSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mConnected = false;
        if (getReaderStream() != null) {
            try {
                getReaderStream().close();
            } catch (Throwable e) {
            }
            // The base class is left holding no closed streams; realConnect sets fresh ones.
            setReaderStream(null);
        }
        if (getWriterStream() != null) {
            try {
                getWriterStream().close();
            } catch (Throwable e) {
            }
            setWriterStream(null);
        }
        try {
            mSocket.close();
        } catch (Exception e) {
        }
        LogUtils2.debug(TAG, "shutdown() called, mSocketClosed[" + mSocketClosed + "], mConnected[" + mConnected
                + "], shut down finish. ");
    }

    @Override
    public TcpHostAddress.Error connect(List<TcpHostAddress> addressList) {
        // With addresses A and B, A failing and B succeeding returns NO_ERROR; if both fail the
        // result stays UNKNOWN_ERROR, not A's or B's specific code; a null or empty list returns
        // UNKNOWN_HOST_ERROR.
        TcpHostAddress.Error error = TcpHostAddress.Error.UNKNOWN_ERROR;
        if (CollectionUtils.isEmpty(addressList)) {
            return TcpHostAddress.Error.UNKNOWN_HOST_ERROR;
        }
        for (TcpHostAddress address : addressList) {
            if (mStopConnect) {
                error = TcpHostAddress.Error.MANUALLY_STOP_ERROR;
                break;
            }
            try {
                TcpHostAddress.Error result = realConnect(address);
                // Rewritten after each attempt, so it reflects only the last address tried.
                mConnected = TcpHostAddress.isSucceed(result);
                if (!mConnected) {
                    LogUtils2.error(TAG, "connect: failed ap=" + address.toString());
                    continue;
                }
                LogUtils2.info(TAG, "connect: success ap=" + address.toString());
                error = result;
                break;
            } catch (Exception e) {
                LogUtils2.exception(TAG, "connect: ", e);
            }
        }
        return error;
    }

    @Override
    public synchronized void disconnect() {
        LogUtils2.debug(TAG, "disconnect() called");
        PacketReader reader = mPacketReader;
        PacketWriter writer = mPacketWriter;
        if (reader == null || writer == null) {
            return;
        }
        // shutdown runs before cleanup; nulling the fields makes the next initReaderAndWriter
        // create new objects.
        shutdown();
        writer.cleanup();
        mPacketWriter = null;
        reader.cleanup();
        mPacketReader = null;
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public boolean isConnectionClosed() {
        return mSocketClosed;
    }

    /**
     * 连接出现异常情况回调
     *
     * @param e 异常
     */
    @Override
    public void notifyConnectionError(Exception e) {
        // A null exception is logged as an empty string and passed on to listeners as null.
        String ex = e != null ? e.toString() : "";
        LogUtils2.error(TAG, "LongLinkConnection->notifyConnectionError->" + "Exception->" + ex + " isConnected->"
                + isConnected() + " " + getConnectionState());
        // Socket teardown happens before listeners are told, so a listener sees
        // isConnectionClosed() as true.
        shutdown();
        notifyOuterError(e);
    }

    /**
     * 连接状态通知，目前仅在连接断开时通知监听者
     */
    public void notifyStatusChanged() {
        Collection<IConnectionListener> listeners = getConnectionListeners();
        if (listeners == null || listeners.size() == 0) {
            return;
        }

        if (getConnectionState() == ConnectionState.CONNECTING) {

        } else if (getConnectionState() == ConnectionState.DISCONNECTING) {

        } else if (getConnectionState() == ConnectionState.CONNECTED) {

        } else if (getConnectionState() == ConnectionState.DISCONNECTED) {

            // No catch here: an exception from one listener skips the rest and propagates to the
            // caller.
            for (IConnectionListener listener : listeners) {
                listener.connectionClosed();
            }
        }
    }

    @Override
    public boolean sendPacket(Packet packet) {
        // Returns false when no writer exists, that is before the first connect or after
        // disconnect.
        if (mPacketWriter != null) {
            return mPacketWriter.sendPacket(packet);
        }
        return false;
    }

    /**
     * 同步发送消息
     * @param chatId 消息ID
     */
    public void sendPacketSync(String chatId){

        // Without a writer the request is dropped with no signal to the caller.
        if(mPacketWriter == null){
            return;
        }
        mPacketWriter.sendPacketSync(chatId);
    }

    public void setPacketParser(IPacketParser packetParser) {
        // Takes effect when the reader and writer are next constructed, not on ones already
        // running.
        this.mPacketParser = packetParser;
    }

    public void stop() {
        mStopConnect = true;
    }
}
