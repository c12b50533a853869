/*
 * Adapts the generic TcpSession to JMTransfer messages and forwards its lifecycle callbacks.
 * Activation, deactivation, connect failure and user events go to an optional TcpStateListener set
 * after construction, while each decoded message goes to the TcpDataListener given to the
 * constructor. Errors go to VmpReporter with the exception message instead of to a listener.
 */
package com.meltatix.net.tcp;

import androidx.annotation.NonNull;

import com.jm.performance.buried.VmpReporter;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.core.SessionConfig;
import com.meltatix.net.tcp.core.TcpSession;
import com.meltatix.protocol.tcp.MessageBuf;
import com.meltatix.protocol.tcp.TcpPacket;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

/**
 * Tcp Client Handler<br/>
 */
public class TcpClientHandler extends TcpSession<MessageBuf.JMTransfer> {
    /**
     * Null until setStateListener is called, so every state callback checks it first.
     */
    private TcpStateListener stateListener;
    private TcpDataListener dataListener;

    public TcpClientHandler(SessionConfig config,ChannelInitializer<SocketChannel> initializer,@NonNull TcpDataListener onReceiveTcpDataListener) {
        super(config, initializer);
        this.dataListener = onReceiveTcpDataListener;
    }

    @Override
    public void onActive() throws Exception {
        if(stateListener!=null){
            stateListener.onActiveStateChanged(true);
        }
    }

    /**
     * Only notifies onConnectFailed; no reconnection is started here.
     */
    @Override
    public void scheduleReconnect() {
        if(stateListener!=null){
            stateListener.onConnectFailed();
        }
    }

    @Override
    public void onError(Throwable cause) throws Exception {
        // A null cause is reported with an empty message.
        VmpReporter.reportSysExceptionFiltered(ApplicationHolder.currentApplication(), 4, "", cause != null ? cause.getMessage() : "");
    }

    @Override
    public void onInactive() throws Exception {
        if(stateListener!=null){
            stateListener.onActiveStateChanged(false);
        }
    }

    @Override
    public void onUserEvent(Object evt) throws Exception {
        if(stateListener!=null){
            stateListener.onReceiveEvent(evt);
        }
    }

    /**
     * Returns the host of the current config.
     */
    public String getDeviceId() {
        return config.getHost();
    }

    /**
     * Returns the port of the current config.
     */
    public int getAppVersionCode() {
        return config.getPort();
    }

    @Override
    public void onMessage(MessageBuf.JMTransfer data) throws Exception {
        if(dataListener !=null) {
            dataListener.onReceiveData(data);
        }
    }

    /**
     * Sends the request object produced by the packet's getReqCompat().
     */
    public void sendPacket(TcpPacket packet){
        send(packet.getReqCompat());
    }

    public void setStateListener(TcpStateListener activeStateListener) {
        this.stateListener = activeStateListener;
    }

    /**
     * Replaces config with a copy that has the new host and port, and does nothing while config is
     * null; later reads such as getDeviceId see the new values.
     */
    public void updateAddress(String host, int port) {
        if(this.config!=null) {
            this.config = SessionConfig.copyOf(config).address(host, port).build();
        }
    }
}
