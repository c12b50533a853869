/*
 * Wraps one underlying TCP or QUIC connection, chosen from remote config, behind IConnection and
 * reference-counts it by attach id. The first attach takes a wake lock, builds the instance in
 * createConnection and connects in startConnection, which may switch to QUIC once after a failure.
 * The last detach disconnects the instance and releases the lock. Caller listeners and filters are
 * kept in fields so setConnInstance can re-register them on each new instance. The instance sits
 * in a static field, so every object of this class shares it.
 */
package jd.dd.network.tcp;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.network.NetUtils;
import jd.dd.network.NetworkInfo;
import jd.dd.network.quic.QuicConnection;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.login.LoginCommand;
import jd.dd.utils.TelephoneUtils;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 自适应连接:
 * <p/>
 * 1. 支持多连接
 * 2. 支持自适应选择
 * 3. 支持自适应降级连接
 */
public class SelfAdaptingConnection implements IConnection {
    /**
     * These are the values of the ddConnectionTypeV2 config item. Values 0 and 2 start on TCP, and
     * any other value starts on QUIC. mConnectionType itself only ever holds 0 or 1.
     */
    public static final int CONN_TYPE_TCP = 0;
    public static final int CONN_TYPE_QUIC = 1;
    public static final int CONN_TYPE_TCP_TO_QUIC = 2;
    public static final int CONN_TYPE_QUIC_TO_TCP = 3;
    private static final String TAG = "SelfAdaptingConnection";
    /**
     * Static, so it is shared by all objects of this class. setConnInstance on any of them
     * disconnects and replaces it.
     */
    private static AbstractConnection mConnectionInstance;
    /**
     * Log tag that joins LoginCommand's simple name with this object's hash code, so log lines
     * from different objects can be told apart.
     */
    private final String TAG2 = LoginCommand.class.getSimpleName() + " " + hashCode();
    /**
     * Ids of the current attachers. When this set is empty, attach builds the connection, and when
     * it becomes empty again, detach tears it down.
     */
    private final Collection<String> mAttaches = new ConcurrentLinkedQueue<>();
    /**
     * Internal listener: on any close it empties the attach set and releases the wake lock, so the
     * next attach starts again through initialize.
     */
    private final IConnectionListener mConnectionListener = new IConnectionListener() {
        @Override
        public void connectionClosed() {
            LogUtils.e(TAG, "A connection is closed.");
            clearAttaches();
        }

        @Override
        public void connectionClosedOnError(final Exception e) {
            LogUtils.e(TAG, "A connection is closed with an error: " + e);
            clearAttaches();
        }

        @Override
        public void connectionFailed() {
            LogUtils.e(TAG, "A connection is failed.");
        }

        @Override
        public void connectionSuccessful() {
            LogUtils.d(TAG, "A connection is created successfully ");
        }

        @Override
        public void reconnectingIn(final int seconds) {
        }
    };
    /**
     * Kept because setConnInstance re-adds them to each new instance. Each stays null until its
     * matching add method is called.
     */
    private IConnectionListener connectionOuterListener;
    private IPacketListener packetSendListener;
    private IPacketFilter packetSendFilter;
    private IPacketListener packetRecvListener;
    private IPacketFilter packetRecvFilter;
    private Context context;
    /**
     * Type of the last instance created, either CONN_TYPE_TCP or CONN_TYPE_QUIC. It is 0 (TCP)
     * before any instance exists.
     */
    private int mConnectionType;

    /**
     * Only prepares both transports and sets the send timeout on a background thread. No
     * connection is made until the first attach.
     */
    public SelfAdaptingConnection(Context context) {
        this.context = context;
        initConnection();
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                resetNetworkProp();
            }
        });
    }

    /**
     * Returns early on an empty set, so the wake lock is released only when attaches existed.
     */
    private void clearAttaches() {
        if (mAttaches.size() == 0) {
            return;
        }
        LogUtils.i(TAG, "Clear all " + mAttaches.size() + " attaches.");
        mAttaches.clear();
        TelephoneUtils.releaseWakeLock();
    }

    /**
     * Picks the first transport. Config 0 or 2 gives TCP using the protobuf switch; any other
     * value gives QUIC without protobuf. The force-TCP-JSON switch overrides both unless the
     * chat-spider downgrade is on. For example, config 1 with the switch on yields TCP with
     * isUseProtobuf false.
     */
    private synchronized void createConnection() {
        int connType = getConnConfigProvider();
        boolean isUseProtobuf = SwitchCenter.getInstance().getUseProtobufSwitch("");
        if (!FallbackConfig.INSTANCE.downgradeChatSpiderProxy() && ChatSpiderConfig.isForceTcpJsonEnabled()) {
            LogUtils.i(TAG, "chatSpider force TCP JSON switch enabled");
            connType = CONN_TYPE_TCP;
            isUseProtobuf = false;
        }
        LogUtils.i(TAG, "CreateConnection connType = " + connType);
        LogUtils.i(TAG2, "ConnSubTask createConnection connType: " + connType + ",isUseProtobuf: " + isUseProtobuf);
        if (connType == SelfAdaptingConnection.CONN_TYPE_TCP || connType == SelfAdaptingConnection.CONN_TYPE_TCP_TO_QUIC) {
            setConnInstance(CONN_TYPE_TCP, isUseProtobuf);
        } else {
            setConnInstance(CONN_TYPE_QUIC, false);
        }
    }

    /**
     * Disconnects without clearing the static reference. The next initialize replaces it through
     * setConnInstance.
     */
    private void destroy() {
        if (mConnectionInstance != null) {
            mConnectionInstance.disconnect();
        }
        LogUtils.i(TAG, "---> destroyed");
        TelephoneUtils.releaseWakeLock();
    }

    /**
     * Reads ddConnectionTypeV2 from the tcpconnection group, passing 0 as the default. Without a
     * provider it returns 0, which means TCP.
     */
    private int getConnConfigProvider() {
        IJMConfigProvider ijmConfigProvider = AppConfig.getInst().mJMConfigProvider;
        if (ijmConfigProvider != null) {
            int value = ijmConfigProvider.getValueAsInt("tcpconnection", "ddConnectionTypeV2", 0);
            return value;
        }
        return 0;
    }

    /**
     * 初始化连接
     */
    private void initConnection() {
        LonglinkConnection.initConnection();
        QuicConnection.initConnection();
    }

    /**
     * Order matters: the wake lock comes first, and createConnection must set mConnectionInstance
     * before startConnection dereferences it. Runs synchronously on the caller's thread.
     */
    private void initialize() {
        LogUtils.i(TAG, "---> initialize");
        TelephoneUtils.acquireWakeLock(DDApp.getApplication());
        createConnection();
        startConnection();
    }

    /**
     * Reports the result, the milliseconds elapsed on the elapsedRealtime clock, the server IP and
     * the transport name. The failReason tag is added only for a failure with a non-empty reason.
     * Any exception is logged and swallowed, so reporting cannot break connecting.
     */
    private void monitor(boolean res, long startTime, String failReason) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long elapseTime = elapsedRealtime - startTime;
            String result = res ? "success" : "failure";
            String type = "";
            if (getConnectionType() == CONN_TYPE_TCP) {
                type = "tcp";
            } else if (getConnectionType() == CONN_TYPE_QUIC) {
                type = "quic";
            }
            String ip = AppConfig.getInst().mConnectIp;

            Map<String, String> tags = null;

            if (!res && !TextUtils.isEmpty(failReason)) {
                tags = new HashMap<String, String>();
                tags.put("failReason", failReason);
            }

            KfBizMonitor.connectEvent("dd_net_connect", result, ip, type, elapseTime, tags);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Stores the network class in AppConfig.networkType, the value resetNetworkProp compares, then
     * has NetworkInfo collect details for the current net type.
     */
    private void obtainNetworkInfo() {
        AppConfig.getInst().networkType = NetUtils.getNetworkClass(DDApp.getApplication());
        NetworkInfo networkInfo = new NetworkInfo(DDApp.getApplication());
        networkInfo.mNetType = NetUtils.getNetType(DDApp.getApplication());
        networkInfo.obtainNetworkInfo();
    }

    /**
     * 重建连接
     */
    private void reCreateConnection() {
        // While force TCP JSON is active, the retry stays on the same TCP instance. Otherwise only
        // config 1 or 2 switches to a fresh QUIC instance. For example, config 2 tries TCP and
        // then QUIC, while 0 and 3 retry the instance already in place.
        if (!FallbackConfig.INSTANCE.downgradeChatSpiderProxy() && ChatSpiderConfig.isForceTcpJsonEnabled()) {
            LogUtils.i(TAG, "chatSpider force TCP JSON switch enabled, skip QUIC fallback");
            return;
        }
        int connType = getConnConfigProvider();
        if (connType == CONN_TYPE_QUIC || connType == CONN_TYPE_TCP_TO_QUIC) {
            setConnInstance(CONN_TYPE_QUIC, false);
        }
    }

    /**
     * 根据不同的网络设置不同的超时时间
     */
    private void resetNetworkProp() {
        // On Wi-Fi the timeout follows the signal level through TcpConstant. 2G, 3G and 4G use
        // fixed constants, and any other value gets the default.
        if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_WIFI")) {
            int level = NetUtils.getWifiSignalLevel(context);
            int timeout = TcpConstant.getWifiPacketTimeoutTime(level);
            TcpConstant.resetSendPacketTimeoutTime(timeout);
        } else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_2G")) {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_2G);
        } else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_3G")) {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_3G);
        } else if (AppConfig.getInst().networkType.equals("ACCESS_TYPE_4G")) {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_VAL_4G);
        } else {
            TcpConstant.resetSendPacketTimeoutTime(TcpConstant.SEND_PACKET_TIMEOUT_DEFAULT);
        }
    }

    /**
     * @param connType 连接方式
     */
    private void setConnInstance(int connType, boolean isUseProtobuf) {
        // The old instance is disconnected and dropped first, so at most one transport is live.
        if (mConnectionInstance != null) {
            mConnectionInstance.disconnect();
            mConnectionInstance = null;
        }

        // isUseProtobuf is applied only to TCP. The QUIC branch never reads it.
        if (connType == CONN_TYPE_TCP) {
            mConnectionInstance = LonglinkConnection.createInstance();
            ((LonglinkConnection) mConnectionInstance).setUseProtobuf(isUseProtobuf);
            mConnectionType = CONN_TYPE_TCP;
        } else {
            mConnectionInstance = QuicConnection.createInstance();
            mConnectionType = CONN_TYPE_QUIC;
        }

        // Re-registers the internal listener and every cached caller listener and filter, so
        // callers stay wired after the transport changes on a retry.
        mConnectionInstance.addConnectionListener(mConnectionListener);
        mConnectionInstance.addConnectionListener(connectionOuterListener);
        mConnectionInstance.addPacketSendListener(packetSendListener, packetSendFilter);
        mConnectionInstance.addPacketRecvListener(packetRecvListener, packetRecvFilter);
    }

    /**
     * Calls connect at most twice: after a first failure, reCreateConnection may swap the
     * instance, and the second result is final either way. TimeTracker and obtainNetworkInfo run
     * once, after a success or after the second failure.
     */
    private boolean startConnection() {
        final long start = SystemClock.elapsedRealtime();
        int triedTimes = 0;
        boolean isConnected = false;
        String err;

        try {
            while (true) {
                isConnected = mConnectionInstance.connect();
                if (isConnected || triedTimes >= 1) {
                    TimeTracker.end(TimeTracker.TrackEvent.TS_CONNECT);
                    obtainNetworkInfo();
                    err = "";
                    break;
                }

                // 首次失败后重建一次连接再重试
                reCreateConnection();
                triedTimes++;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Connection error: " + e.getMessage());
            err = e.getMessage();
        }
        monitor(isConnected, start, err);
        return isConnected;
    }

    @Override
    public void addConnectionListener(final IConnectionListener connectionOuterListener) {
        this.connectionOuterListener = connectionOuterListener;
        if (mConnectionInstance != null) {
            mConnectionInstance.addConnectionListener(connectionOuterListener);
        }
    }

    @Override
    public void addPacketRecvListener(final IPacketListener packetListener, final IPacketFilter packetFilter) {
        this.packetRecvListener = packetListener;
        this.packetRecvFilter = packetFilter;
        if (mConnectionInstance != null) {
            mConnectionInstance.addPacketRecvListener(packetListener, packetFilter);
        }
    }

    @Override
    public void addPacketSendListener(final IPacketListener packetListener, final IPacketFilter packetFilter) {
        this.packetSendListener = packetListener;
        this.packetSendFilter = packetFilter;
        if (mConnectionInstance != null) {
            mConnectionInstance.addPacketSendListener(packetListener, packetFilter);
        }
    }

    /**
     * The first attach on an empty set runs initialize synchronously, so this call can block for
     * up to two connect attempts. Null and duplicate ids are ignored, and the id is added even
     * when connecting failed.
     */
    @Override
    public void attach(final String xid) {
        if (xid == null) {
            return;
        }

        if (mAttaches.size() == 0) {
            initialize();
        }

        if (mAttaches.contains(xid)) {
            LogUtils.i(TAG, "Exists " + xid + " in " + mAttaches.size());
            return;
        }

        mAttaches.add(xid);
        LogUtils.i(TAG, "Attach " + xid + " in " + mAttaches.size());
    }

    @Override
    public void active(String attachId) {
    }

    public void cancelConnect() {
        if (mConnectionInstance != null) {
            mConnectionInstance.cancelConnect();
        }
    }

    /**
     * Delegates with no null check, so it needs an instance, which exists only after the first
     * attach.
     */
    @Override
    public PacketCollector createPacketCollector(final IPacketFilter packetFilter) {
        return mConnectionInstance.createPacketCollector(packetFilter);
    }

    /**
     * Null or unknown ids are ignored. Removing the last id disconnects through destroy.
     */
    @Override
    public void detach(final String xid) {
        if (xid == null) {
            return;
        }

        if (!mAttaches.contains(xid)) {
            return;
        }

        mAttaches.remove(xid);
        LogUtils.i(TAG, "Detach " + xid + " in " + mAttaches.size());
        if (mAttaches.size() == 0) {
            destroy();
        }
    }

    public int getConnectionType() {
        return mConnectionType;
    }

    @Override
    public boolean isConnected() {
        if (mConnectionInstance != null) {
            return mConnectionInstance.isConnected();
        }
        return false;
    }

    public void notifyAuthFailed() {
        if (mConnectionInstance != null) {
            mConnectionInstance.notifyAuthFailed();
        }
    }

    @Override
    public void removePacketCollector(final PacketCollector packetCollector) {
        mConnectionInstance.removePacketCollector(packetCollector);
    }

    @Override
    public boolean sendPacket(BaseMessage message) {
        if (mConnectionInstance != null) {
            return mConnectionInstance.sendPacket(message);
        }
        return false;
    }
}
