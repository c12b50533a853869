/*
 * Keeps the app's TCP session alive after login. On each all-idle event it either sends a
 * heartbeat or, when the connected flag marks a pending reconnect, sends a reconnect packet.
 * Results come back through onSuccess and onFailure and are keyed on status 1002 for heartbeats
 * and 30001 for reconnects. They update shared flags that the next idle event reads. Network,
 * background, channel-active and login events update the same flags and call reconnect, which lets
 * only one reconnect run at a time.
 */
package com.obdanor.login.model;

import android.content.IntentFilter;

import com.obdanor.MonitorReporter;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.ReportFBGroundPacket;
import com.obdanor.login.entity.packet.HeartBeatPacket;
import com.obdanor.login.entity.packet.ReConnectPacket;
import com.obdanor.process.ProcessHelper;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.BaseModel;
import com.meltatix.helper.TcpEventReporter;
import com.meltatix.net.tcp.JMTcpOptimizeHelper;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.receiver.JMInternetStateObserver;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.NetworkUtils;

import monitor.AppStateListener;
import monitor.NetworkStateListener;
import monitor.NetworkStateMonitor;

import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.HashMap;

import logging.Logger2;

/**
 * State lives in plain fields written from the listener callbacks. Only reconnecting is volatile,
 * and only reconnect takes a lock.
 */
public class HeartBeatModel extends BaseModel implements TcpStateListener, AppStateListener, NetworkStateListener {
    //tcp连接
    public boolean connected;
    //心跳是否启动
    private boolean heartEnabled;
    //失败次数
    private int sendFailTimes = 0;
    //最大发送失败次数
    private final int maxFailTimes = 3;
    /**
     * While true, one failed heartbeat stops the heart at once instead of counting toward
     * maxFailTimes.
     */
    private boolean inBackground;
    /**
     * It is cleared on every reconnect response, on logout, in stopHeart, when the channel turns
     * active and on the doReconnect paths that send nothing, so that a later reconnect can start.
     */
    private volatile boolean reconnecting; //标注tcp是否正在重连中

    //重连次数
    private int reconnectTryCount;

    /**
     * The observer is created on first registration and reused if registerListeners runs again.
     */
    private JMInternetStateObserver internetStateObserver;

    /**
     * Constructing the instance is enough to start receiving TCP, network and app events, because
     * registration runs first.
     */
    public HeartBeatModel() {
        registerListeners();
        //加入不需要过滤的code
        JMTcpOptimizeHelper.INSTANCE.addAllowedCode(30001);
        JMTcpOptimizeHelper.INSTANCE.addAllowedCode(1002);
    }

    /**
     * Any status other than 1002 or 30001 is ignored. Setting connected to true here marks a
     * reconnect as pending, so the next all-idle event reconnects instead of sending a heartbeat.
     */
    private void dealWithTcpFailure(TcpPacket packet, TcpMessageHolder holder) {
        int code = holder.status;
        if (code == 1002) {     // 心跳包
            Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->dealWithTcpFialure: heartbeat isBackground = " + inBackground + " sendFailTimes = " + sendFailTimes);
            if (inBackground) {
                setHeartEnabled(false);
                setConnected(true);
                TcpManager.getInstance().setNeedReConnect(true);
                stopHeart();
                sendFailTimes = 0;
            } else if (++sendFailTimes >= maxFailTimes) {

                // In the foreground, failures count up to maxFailTimes. With 3, the first and
                // second failures only increment, and the third marks a reconnect pending and
                // resets the count. A successful heartbeat in between resets the count to 0.
                setHeartEnabled(false);
                setConnected(true);
                sendFailTimes = 0;
            }
            TcpEventReporter.INSTANCE.reportTcpError("heartbeat", holder.status, holder.subCode, holder.message, "");

        } else if (code == 30001) { //重连包
            // A failed reconnect response marks another reconnect as pending and clears
            // reconnecting, so a retry is allowed through the guard.
            setConnected(true);
            //重置
            reconnecting = false;
            Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->dealWithTcpFialure: reconnect resp.code = " + holder.subCode + " reconnectTry = " + reconnectTryCount);
            // Sub-code 1000 is retried while a network is up. reconnectTryCount goes 0 to 1 to 2
            // to 3 over three retries, and the fourth failure sees 3 and takes the else branch.
            if (holder.subCode == 1000) {
                TcpManager.getInstance().setNeedReConnect(true);
                if (NetworkUtils.isAnyNetworkConnected(JmAppProxy.mInstance.getApplication()) && reconnectTryCount < 3) {
                    reconnectTryCount++;
                    reconnect();
                } else {
                    reconnectTryCount = 0;
                    setHeartEnabled(false);
                    // connected set to false with the heart disabled means idle events send
                    // nothing until something calls reconnect or startHeart.
                    setConnected(false);
                    TcpManager.getInstance().resendCachedPackets(false);
                    try {
                        Logger2.logDebug("reconnectBeyondMaxLimit", " timeout,networkenable:" + NetworkUtils.isAnyNetworkConnected(JmAppProxy.mInstance.getApplication()));
                    } catch (Exception e) {

                    }
                }
            } else {

                // Any other sub-code ends the session: the heart stops, nothing stays pending, and
                // the login helper logs the account out.
                setHeartEnabled(false);
                setConnected(false);
                stopHeart();
                Logger2.logDebug("prelogin-TAG", "registDealWithAccountException  重连接口失败 resp.code = " + holder.subCode + " reconnectTry = " + reconnectTryCount);
                AccountHelper.getLoginHelper().doLoginModelLoginout();
            }
            TcpEventReporter.INSTANCE.reportTcpError("reconnect", 30001, holder.subCode, holder.message, "");
        }
    }

    /**
     * A heartbeat reply only resets the failure count. A reconnect reply clears the retry state
     * and the pending flag, re-enables heartbeats and sends the packets cached by TcpManager.
     */
    private void dealWithTcpSuccess(TcpMessageHolder packet) {
        int code = packet.status;
        if (code == 1002) {     // 心跳包
            Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->dealWithTcpSuccess heartbeat");
            //收到心跳
            sendFailTimes = 0;
        } else if (code == 30001) { //重连包
            Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->dealWithTcpSuccess reconnect");
            reconnecting = false;
            reconnectTryCount = 0;
            setConnected(false);
            setHeartEnabled(true);
            TcpManager.getInstance().sendCachedPackets();
        }
    }

    //发送重连指令
    private void doReconnect(io.reactivex.c e) throws Exception {
        // Without a successful login it gives up and resets the retry count.
        if (!AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            reconnecting = false;
            Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->reconnect:not login success");
            reconnectTryCount = 0;
            return;
        }

        // On this path reconnecting stays true until the reply to this packet reaches
        // dealWithTcpSuccess or dealWithTcpFailure, which clear it.
        if (TcpManager.getInstance().isActive() && connected) {
            reconnecting = true;
            Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->reconnect:send reconnect packet");
            tcpSendSync(new ReConnectPacket());

        } else if (!TcpManager.getInstance().isActive()) {
            // A down channel is only started here. If TcpManager then reports it active,
            // onActiveStateChanged calls reconnect again, and that call sends the packet.
            reconnecting = false;
            Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->reconnect:to start tcp");
            TcpManager.getInstance().start();
        } else {
            reconnecting = false;
        }
        // Completes on every path, including the one where the channel is active but connected is false.
        e.onComplete();
    }


    /**
     * Runs on login success. It enables heartbeats and clears any pending reconnect and the
     * failure count, so the next all-idle event sends a heartbeat.
     */
    private void startHeart() {
        Logger2.logError("heartbeatbeat", "HeartBeatModel->startHeart");
        setHeartEnabled(true);
        setConnected(false);
        sendFailTimes = 0;
    }

    /**
     * Only clears reconnecting; callers turn heartEnabled off themselves.
     */
    private void stopHeart() {
        Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->stopHeart");
        reconnecting = false;
    }

    private void setHeartEnabled(boolean enable) {
        this.heartEnabled = enable;
    }

    @Override
    public void onSuccess(TcpPacket packet, TcpMessageHolder holder) {
        dealWithTcpSuccess(holder);
    }

    /**
     * Returns the raw flag. The code sets it true when a reconnect is pending and false after a
     * successful reconnect, login, logout or a final reconnect failure.
     */
    public boolean isConnected() {
        return connected;
    }

    public void reconnect() {
        Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->reconnect:isReconnecting is " + reconnecting);
        // The check and the set happen under one lock, so concurrent callers return early while a
        // reconnect is in flight.
        synchronized (this) {
            if (reconnecting) { //如果正在重连中，不再进行重连
                return;
            }
            reconnecting = true;
        }
        // The flag is already set, so doReconnect, run inside this chain, has to clear it on every
        // path that sends nothing.
        io.reactivex.a_2.z((io.reactivex.c emitter) -> doReconnect(emitter)).J0(io.reactivex.schedulers.b_2.d()).F0();
    }

    /**
     * Each call registers the connectivity receiver and all listeners, while the observer object
     * itself is created only once.
     */
    public void registerListeners() {
        if (internetStateObserver == null) {
            internetStateObserver = new JMInternetStateObserver(JmAppProxy.mInstance.getApplication());
        }
        IntentFilter mFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        JmAppProxy.mInstance.getApplication().registerReceiver(internetStateObserver, new IntentFilter(mFilter));
        NetworkStateMonitor.getInstance().addAppStateListener(this);
        NetworkStateMonitor.getInstance().addNetworkStateListener(this);
        TcpManager.getInstance().addStateListener(this);
        // The event marks a reconnect pending before it calls reconnect, so doReconnect takes its
        // send-packet branch when the channel is active.
        RxBus2.getInstance().register(this, "RXBUS_TCP_RESQUEST_NEED_RECONNECT", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String action) {
                Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->RXBUS_TCP_RESQUEST_NEED_RECONNECT");
                setConnected(true);
                reconnect();
            }
        });
    }

    /**
     * Its reply or failure comes back under status 1002.
     */
    public void sendHeartBeat() {
        Logger2.logError("heartbeatbeat", "HeartBeatModel->sendeHeartBeat time:" + System.currentTimeMillis());
        tcpSend(new HeartBeatPacket());
    }

    public void setConnected(boolean connect) {
        this.connected = connect;
    }

    @Override
    public void destroy() {
        super.destroy();
        // After the base cleanup, only the two NetworkStateMonitor listeners are removed here.
        NetworkStateMonitor.getInstance().removeAppStateListener(this);
        NetworkStateMonitor.getInstance().removeNetworkStateListener(this);
    }

    @Override
    public void onReceiveEvent(Object event) {
        // Only all-idle events act, and a pending reconnect wins over a heartbeat. For example,
        // after three foreground heartbeat failures connected is true, so the next idle event
        // reconnects.
        if (event instanceof IdleStateEvent) {
            IdleStateEvent idleStateEvent = (IdleStateEvent) event;
            if (idleStateEvent.state() == IdleState.ALL_IDLE) {
                if (connected) {
                    reconnect();
                } else if (heartEnabled) {
                    sendHeartBeat();
                }
            }
        }
    }

    @Override
    public void onEnterBackground() {
        Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->onEnterBackground");
        // inBackground is set even when no user is logged in, and the report is sent only after
        // login.
        inBackground = true;
        if (AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            HashMap<String, String> attachs = new HashMap<>();
            attachs.put("cmd", String.valueOf(1010));
            MonitorReporter.reportPageEvent("HeartBeatAndReconnectModel", attachs);
            tcpSendSync(new ReportFBGroundPacket(false));
        }
    }

    @Override
    public void onEnterForeground() {
        Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->onEnterForground");
        // Clearing inBackground makes heartbeat failures count toward maxFailTimes again.
        inBackground = false;
        if (AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            HashMap<String, String> attachs = new HashMap<>();
            attachs.put("cmd", String.valueOf(1011));
            MonitorReporter.reportPageEvent("HeartBeatAndReconnectModel", attachs);
            tcpSendSync(new ReportFBGroundPacket(true));
        }
    }

    @Override
    public void onLoginSuccess() {
        startHeart();
    }

    @Override
    public void onLogout() {
        // The same state a final reconnect failure leaves: no heartbeats and nothing pending.
        reconnecting = false;
        setHeartEnabled(false);
        setConnected(false);
        stopHeart();
    }

    @Override
    public void onNetworkStateChanged(boolean isAvailable, int networkType) {
        Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->onNetworkStateChanged:isAvailable is " + isAvailable);
        // Acts only when logged in and in the main process. A restored network reconnects at once,
        // and a lost one only marks a reconnect pending.
        if (!AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            return;
        }
        if (!ProcessHelper.isMainProcess(JmAppProxy.mInstance.getApplication())) {
            return;
        }
        if (isAvailable) {
            reconnect();
        } else {
            setConnected(true);
        }
    }

    @Override
    public void onFailure(TcpPacket packet, TcpMessageHolder holder) {
        dealWithTcpFailure(packet, holder);
    }

    @Override
    public void onActiveStateChanged(boolean isActive) {
        Logger2.logError("DIAGNOSE_TCP", "HeartBeatModel->onActiveStateChanged:isActive is " + isActive);
        // On active, reconnecting is cleared first so the guard in reconnect cannot block this
        // call. On inactive, heartbeats stop and a reconnect is marked pending, and the next
        // active event sends it.
        if (isActive) {
            reconnecting = false;
            reconnect();
        } else {
            setHeartEnabled(false);
            setConnected(true);
        }
    }
}
