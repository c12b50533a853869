package com.meltatix.net.tcp;

import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.config.PacketHelper;
import com.meltatix.net.tcp.core.SessionConfig;
import com.meltatix.net.tcp.core.TcpEndpointProvider;
import com.meltatix.protocol.tcp.MessageBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.security.AesUtils;
import com.meltatix.security.RsaCipher;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;

import app.lifecycle.NetworkStateMonitor;
import env.EnvSwitchHelper;

import io.netty.util.AttributeKey;

import logging.Logger2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * TCP创建，发送或接收服务器命令的管理类
 */
public class TcpManager implements TcpStateListener,TcpResponseCallback {
    /**
     * Tcp Client Session
     * Tcp连接服务器的连接管理，维护Socket状态等
     */
    private TcpClientSession session;
    /**
     * Lazily created in getInstance with double-checked locking.
     */
    private static volatile TcpManager instance;
    /**
     * TcpServer Address Related
     */
    private String host;
    private int port;
    /**
     * Tcp Session相关
     */
    private final int timeoutSeconds = 30;
    private final int retryCount = 3;
    /**
     * These fields are unused by the constructor, which passes the literals 2 and 3 directly.
     */
    private final int maxAttempts = 2;
    private boolean autoConnect = true;
    /**
     * true when the Tcp connection needs to be re-established
     */
    private boolean needReconnect;
    /**
     * Keyed by toString(), so two listeners with the same string replace each other.
     */
    private Map<String, TcpStateListener> stateListeners;
    /**
     * Pending Packets<br>
     * resend when Tcp Session restored.<br>
     */
    private ConcurrentLinkedQueue<TcpPacket> pendingPackets = new ConcurrentLinkedQueue<>();
    private TcpManager() {
        loadConfig();
        SessionConfig config = SessionConfig.builder(host, port).
                maxAttempts(2).
                retryCount(3).
                timeoutSeconds(timeoutSeconds).attributeKey(AttributeKey.valueOf("JMClient")).build();

        session = new TcpClientSession(config,new TcpChannelInitializer(config),this);
        session.setStateListener(this);
    }
    private void connect(){
        session.connectAsync();
    }
    /**
     * Singleton
     */
    public static TcpManager getInstance() {
        if (instance == null) {
            synchronized (TcpManager.class) {
                if (instance == null) {
                    instance = new TcpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载Tcp服务器配置
     */
    private void loadConfig() {
        // Construction fails with a RuntimeException if no endpoint provider is registered.
        TcpEndpointProvider customeTcpConfig = Router.getServiceByUri(TcpEndpointProvider.class,"/jmLibjm/getCustomeTcpConfig");
        if(customeTcpConfig==null)
            throw new RuntimeException("you must implements NetRequestHostService!");
        host = customeTcpConfig.getCurrentTcpHost(ApplicationHolder.currentApplication());
        port = customeTcpConfig.getCurrentTcpPort(ApplicationHolder.currentApplication());
    }
    /**
     * String Describe for TcpPacket
     */
    public static String describePacket(TcpPacket packet){
        StringBuilder sb = new StringBuilder();
        sb.append("packet is ");
        sb.append(packet.getCmd());
        sb.append(" and ");
        sb.append("Name is ");
        sb.append(packet.getName());
        return sb.toString();
    }
    /**
     * RSA处理
     *
     * @throws Exception Exception
     */
    public static byte[] encryptRsa(byte[] orignal) throws Exception {
        RsaCipher cipher = new RsaCipher();
        // 获取本地缓存的RSA公钥
        String publicKey = "";
        // Key lookup order: in-memory key, then the stored preference, then the built-in key.
        if (TextUtils.isEmpty(CommonUtils.publicKey)) {
            publicKey = PreferenceUtils.getDataString(ApplicationHolder.currentApplication(), "RSK_PUBLIC_KEY", null);
            if (TextUtils.isEmpty(publicKey)) {
                publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChDzcjw/rWgFwnxunbKp7/4e8w\n/UmXx2jk6qEEn69t6N2R1i/LmcyDT1xr/T2AHGOiXNQ5V8W4iCaaeNawi7aJaRht\nVx1uOH/2U378fscEESEG8XDqll0GCfB1/TjKI2aitVSzXOtRs8kYgGU78f7VmDNg\nXIlk3gdhnzh+uoEQywIDAQAB\n";
            }
        } else {
            publicKey = CommonUtils.publicKey;
        }
        cipher.loadPublicKey(publicKey);
        return cipher.crypt(cipher.getPublicKey(), orignal);
    }
    /**
     * 处理服务器返回，内容解密
     */
    @Override
    public void onResponse(TcpPacketTimeoutTask packetTimeoutTask,MessageBuf.JMTransfer data) {
        TcpIdleMonitor.recordTcpActivity();
        /**
         * 同步服务的时间
         */
        if (data.getCmd() == 9001) {
            CommonUtils.syncServerTime(data.getTimeStamp());
            if(packetTimeoutTask!=null){
                if(packetTimeoutTask.packet!=null) {
                    sendPacketAsync(packetTimeoutTask.packet);
                }
            }
            return;
        }
        //数据请求返回
        if (data.getFormat() == 2) {
            if(packetTimeoutTask==null){
                return;
            }
            if(packetTimeoutTask.packet!=null) {
                try {
                    Logger2.logError("DIAGNOSE_TCP","TcpCore->onReceiveTcpData:"+describePacket(packetTimeoutTask.packet));
                    // Exceptions from the packet's handler are caught so one faulty handler does
                    // not break dispatch.
                    packetTimeoutTask.packet.OnTcpDataResponse(packetTimeoutTask.packet,data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            byte[] pkgData = null;
            //解密
            try {
                // Flag 1 goes through the RSA helper, flag 2 AES keyed by the secure device id,
                // anything else is taken raw.
                switch (data.getFlag()) {
                    case 1:
                        pkgData = encryptRsa(data.getBody().toByteArray());
                        break;
                    case 2:
                        pkgData = AesUtils.decrypt(CommonUtils.getSecureDeviceId().getBytes(),
                                data.getBody().toByteArray());
                        break;
                    default:
                        pkgData = data.getBody().toByteArray();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 分发服务器推送的包
            NetworkStateMonitor.getInstance().notifyReceiveNotice(data.getCmd(), data.getSeq(), pkgData);
        }
    }

    public void cachePacket(TcpPacket packet) {
        // Only packets that ask to be resent are cached.
        if (packet != null && packet.isNeedResend()) {
            Logger2.logError("DIAGNOSE_TCP","TcpCore->addCache:"+describePacket(packet));
            if (!pendingPackets.contains(packet)) {
                pendingPackets.add(packet);
            }
        }
    }
    /**
     * add state listener
     */
    public synchronized void addStateListener(TcpStateListener socketStateListener) {
        if (socketStateListener == null) {
            return;
        }
        if (null == stateListeners) {
            // Lazily created under the lock, so only one map is ever made.
            stateListeners = new ConcurrentHashMap<>(2);
        }
        stateListeners.put(socketStateListener.toString(), socketStateListener);
    }
    /**
     * get socket address
     */
    public String getChannelId() {
        if (session != null) {
            return session.getChannelId();
        }
        return "";
    }
    /**
     * onReceiveEvent
     */
    @Override
    public void onReceiveEvent(Object event) {
        if(stateListeners==null || stateListeners.isEmpty()){
            return;
        }
        for (Iterator<Map.Entry<String, TcpStateListener>> it = stateListeners.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, TcpStateListener> item = it.next();
            if (item.getValue() != null) {
                item.getValue().onReceiveEvent(event);
            } else {
                it.remove();
            }
        }
    }
    /**
     * reconnect
     */
    public void reconnect() {
        // Reloads the endpoint and flags a reconnect; the socket is not touched until the next
        // send sees the flag.
        loadConfig();
        needReconnect = true;
        session.setAddress(host, port);
    }
    /**
     * is the tcp connected
     */
    public boolean isActive() {
        return session.isActive();
    }

    public void resendCachedPackets(boolean executeReconnectPacketTimeout){
        if (this.pendingPackets != null) {
            // Clears the cache and fires timeouts for every registered packet instead of resending
            // them.
            this.pendingPackets.clear();
            session.timeoutAllPackets(true,executeReconnectPacketTimeout);
        }
    }
    /**
     * removeStateListener
     */
    public void removeStateListener(TcpStateListener socketStateListener) {
        if (socketStateListener == null) {
            return;
        }
        if (stateListeners != null && !stateListeners.isEmpty()) {
            if (stateListeners.containsKey(socketStateListener.toString())) {
                stateListeners.remove(socketStateListener.toString());
            }
        }
    }
    /**
     * get packet from pendingPackets and send
     */
    public void sendCachedPackets() {
        Logger2.logError("DIAGNOSE_TCP","TcpCore->sendCache");
        if (pendingPackets != null) {
            // Sends the packets cached so far; each gets a new sequence and timeout when sent, and
            // one that cannot go out yet is cached again for the next call.
            for (int n = pendingPackets.size(); n > 0; n--) {
                TcpPacket packet = pendingPackets.poll();
                if (null != packet) {
                    sendPacketAsync(packet);
                }
            }
        }
    }

    public void sendPacketSync(final TcpPacket packet) {
        Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:entry "+describePacket(packet));
        // Rate-limited commands fail at once through their timeout callback and are never
        // registered.
        if(JMTcpOptimizeHelper.INSTANCE.isTcpLimited(packet.getCmd())){
            //already timeout
            packet.onTcpTimeout((packet));
            Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:rejected by OptimizeHelper");
            return;
        }
        if(TcpIdleMonitor.isTcpIdle()){
            Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacket: needReConnectTcp");
            needReconnect = true;
        }
        //register Packet的发送
        session.registerPacket(packet);
        if (session.isActive() && !needReconnect) {
            if(!PacketHelper.interceptPacket(packet)) {
                Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:channel Active and now send data");
                session.sendPacket(packet);
            } else {
                Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:Interceptered");
            }
            if(EnvSwitchHelper.isDebug()){
                if (packet.getFormat() != 4) {
                    //for Debugging
                    Logger2.logError("DIAGNOSE_TCP","TcpCore-->sendDataPacket\n " + packet + " \nto "
                            + session.getHost() + ":" + session.getPort() + ", waiting for response...");
                } else {
                    Logger2.logError("DIAGNOSE_TCP","TcpCore-->sendReplyPacket\n" + packet + "\nto " + session.getHost());
                }
            }
        } else {
            Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:channel inActive need connect, NeedResend = " + packet.isNeedResend());
            // Connects on the calling thread, unlike sendPacketAsync.
            session.connect();//trig a connecting queue
            cachePacket(packet);
        }
    }
    @Override
    public void onConnectFailed() {
        if(stateListeners!=null && !stateListeners.isEmpty()){
            for (Iterator<Map.Entry<String, TcpStateListener>> it = stateListeners.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, TcpStateListener> item = it.next();
                if (item.getValue() != null) {
                    item.getValue().onConnectFailed();
                } else {
                    it.remove();
                }
            }
        }
        // After a failed connect, cached packets are dropped and all registered packets get
        // timeout callbacks.
        if(pendingPackets!=null&&pendingPackets.size()>0){
            resendCachedPackets(true);
        }
    }

    /**
     * send Packet asynchronously
     */
    public void sendPacketAsync(final TcpPacket packet) {
        Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:entry "+describePacket(packet));
        if(JMTcpOptimizeHelper.INSTANCE.isTcpLimited(packet.getCmd())){
            //already timeout
            packet.onTcpTimeout((packet));
            Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:rejected by OptimizeHelper");
            return;
        }
        if(TcpIdleMonitor.isTcpIdle()){
            Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacket: needReConnectTcp");
            needReconnect = true;
        }
        //register Packet的发送
        session.registerPacket(packet);
        // A pending reconnect flag makes even an active channel route the packet to the cache.
        if (session.isActive() && !needReconnect) {
            if(!PacketHelper.interceptPacket(packet)) {
                Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:channel Active and now send data");
                session.sendPacketAsync(packet);
            } else {
                Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:Interceptered");
            }
            if(EnvSwitchHelper.isDebug()){
                if (packet.getFormat() != 4) {
                    //for Debugging
                    Logger2.logError("DIAGNOSE_TCP","TcpCore-->sendDataPacket\n " + packet + " \nto "
                            + session.getHost() + ":" + session.getPort() + ", waiting for response...");
                } else {
                    Logger2.logError("DIAGNOSE_TCP","TcpCore-->sendReplyPacket\n" + packet + "\nto " + session.getHost());
                }
            }
        } else {
            Logger2.logError("DIAGNOSE_TCP","TcpCore->sendPacketAsync:channel inActive need connect, NeedResend = " + packet.isNeedResend());
            connect();
            cachePacket(packet);
        }
    }
    public void setAutoConnect(boolean autoConnect){
        this.autoConnect = autoConnect;
        Logger2.logError("DIAGNOSE_TCP","TcpCore->setAutoConnect:autoConnect is " + autoConnect);
    }
    public void setNeedReConnect(boolean needReConnectTcp){
        this.needReconnect = needReConnectTcp;
        Logger2.logError("DIAGNOSE_TCP","TcpCore->setNeedReConnectTcp:needReConnectTcp = "+needReConnectTcp);
    }
    /**
     * start tcp connection
     */
    public void start(){
        Logger2.logError("DIAGNOSE_TCP","TcpCore->start");
        autoConnect = true;
        connect();
    }
    public void stop(){
        Logger2.logError("DIAGNOSE_TCP","TcpCore->stop");
        autoConnect = false;
        // Timeouts are cleared without callbacks before the cache is emptied.
        session.stop();
        pendingPackets.clear();
    }

    @Override
    public synchronized void onActiveStateChanged(boolean isActive) {
        if (isActive) {
            Logger2.logError("DIAGNOSE_TCP","TcpCore->onActiveStateChanged:channel come to be Active");
            TcpIdleMonitor.recordTcpActivity();
            // A new active channel clears the reconnect flag so sends go straight out again.
            needReconnect = false;
            if(stateListeners==null || stateListeners.isEmpty()){
                return;
            }
            for(Iterator<Map.Entry<String, TcpStateListener>> it = stateListeners.entrySet().iterator();it.hasNext();){
                Map.Entry<String, TcpStateListener> item = it.next();
                if(item.getValue()!= null) {
                    item.getValue().onActiveStateChanged(true);
                } else {
                    it.remove();
                }
            }
        } else {
            Logger2.logError("DIAGNOSE_TCP","TcpCore->onActiveStateChanged:channel come to be inActive");
            Logger2.logError("DIAGNOSE_TCP","TcpCore->onActiveStateChanged:autoConnect = "+autoConnect);
            // When autoConnect is off, listeners are not told about the disconnect and no
            // reconnect is tried.
            if(autoConnect) {
                // With no listeners, reconnect here before returning.
                if(stateListeners==null || stateListeners.isEmpty()){
                    connect();
                    return;
                }

                for(Iterator<Map.Entry<String, TcpStateListener>> it = stateListeners.entrySet().iterator();it.hasNext();){
                    Map.Entry<String, TcpStateListener> item = it.next();
                    if(item.getValue()!= null) {
                        item.getValue().onActiveStateChanged(false);
                    } else {
                        it.remove();
                    }
                }
                connect();
            }
        }
    }
}
