/*
 * Wraps a TcpClientHandler and tracks each outgoing packet until its response or its timeout.
 * registerPacket gives a packet a sequence number, stores a TcpPacketTimeoutTask in pendingPackets
 * and posts that task to a private HandlerThread for 20 seconds. A response carrying that sequence
 * removes and cancels the task, and a task that fires calls timeoutPacket instead. Responses reach
 * onResponse through receiveListener and then go to the TcpResponseCallback. Connect and send
 * calls made on the Android main thread are moved onto the Netty event loop.
 */
package com.meltatix.net.tcp;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.meltatix.net.tcp.core.SessionConfig;
import com.meltatix.protocol.tcp.MessageBuf;
import com.meltatix.protocol.tcp.TcpPacket;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

import logging.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tcp Session Delegate<br/>
 * 维护TcpSession的功能<br/>
 * 1. 管理Tcp相关的状态变更监听<br/>
 * 2. Tcp连接地址的变更<br/>
 * 3. 超时Tcp包的超时回调<br/>
 */
public final class TcpClientSession{
    public final static int threadPriority = 3;
    /**
     * Sequence number to pending timeout task; a response, a timeout or stop removes entries, from
     * the handler thread or the thread delivering responses.
     */
    private final ConcurrentHashMap<Long, TcpPacketTimeoutTask> pendingPackets = new ConcurrentHashMap<>();
    /**
     * 接收事件监听器，分发Tcp返回的数据
     */
    private TcpDataListener receiveListener =new TcpDataListener() {
        @Override
        public void onReceiveData(MessageBuf.JMTransfer data) {
            onResponse(data);
        }
    };
    /**
     * Tcp包序列号<br>
     */
    private AtomicLong sequence = new AtomicLong(10000);
    // 包超时时间
    private static final int packetTimeoutMs = 20000;
    private TcpClientHandler clientHandler;
    private TcpResponseCallback responseCallback;
    //将addTask/Remove 线程转移到该线程中操作
    private final Handler handler;
    private final Looper looper;

    public TcpClientSession(SessionConfig config, ChannelInitializer<SocketChannel> initializer,@NonNull TcpResponseCallback onReceiveTcpDataListener) {
        // The looper of this started thread runs every posted timeout task.
        HandlerThread thread = new HandlerThread("JMClientSessionDelegate",threadPriority);
        thread.start();
        looper =thread.getLooper();
        handler =new Handler(looper);
        // Passing receiveListener routes each decoded message into onResponse.
        this.clientHandler = new TcpClientHandler(config, initializer,this.receiveListener);
        this.responseCallback = onReceiveTcpDataListener;
    }

    /**
     * Removing the entry first lets each sequence time out at most once; an unknown or already
     * answered seq does nothing. With executeAllPacketTimeout false the packet is dropped
     * silently, and with only executeReconnectPacketTimeout false, cmd 30001 is also dropped
     * without a callback.
     */
    public void timeoutPacket(long seq,boolean executeAllPacketTimeout,boolean executeReconnectPacketTimeout){
        TcpPacketTimeoutTask task = pendingPackets.remove(seq);
        if(task!=null) {
            handler.removeCallbacks(task);
            if (executeAllPacketTimeout) {
                if(!executeReconnectPacketTimeout) {
                    // cmd 30001 gets no timeout callback unless requested
                    if (task.packet.getCmd() == 30001) {
                        return;
                    }
                }
                task.packet.onTcpTimeout((task.packet));
                Logger2.logError("DIAGNOSE_TCP", "JmTcpTask->onTcpTimeout:" + TcpManager.describePacket(task.packet));
            }
        }
    }

    /**
     * The ConcurrentHashMap iterator allows timeoutPacket to remove entries during the loop.
     */
    public void timeoutAllPackets(boolean executeAllPacketTimeout,boolean executeReconnectPacketTimeout){
        for(Map.Entry<Long,TcpPacketTimeoutTask> entry:pendingPackets.entrySet()){
           timeoutPacket(entry.getKey(),executeAllPacketTimeout,executeReconnectPacketTimeout);
        }
        pendingPackets.clear();
    }

    public void stop(){
        //关闭TCPHandler并且重置所有的超时
        clientHandler.closeChannel();
        // Passing false for executeAllPacketTimeout drops every pending packet with no
        // onTcpTimeout callback.
        timeoutAllPackets(false,true);
    }
    public void connect(){
       // Skips the call while a connection attempt is already running.
       if(!clientHandler.isConnecting()){
           clientHandler.connect();
       }
    }
    public void connectAsync(){
        //若主线程则转移到EventLoop线程
        if(isMainThread()) {
            clientHandler.getEventLoopGroup().submit(new Runnable() {
                @Override
                public void run() {
                    if(!clientHandler.isConnecting()){
                        clientHandler.connect();
                    }
                }
            });
        }else{
            if(!clientHandler.isConnecting()){
                clientHandler.connect();
            }
        }
    }
    /**
     * The task is null when the seq is unknown or has already timed out, and the callback still
     * runs with that null task.
     */
    public void onResponse(MessageBuf.JMTransfer data) {
        if (null == data) {
            return;
        }
        TcpPacketTimeoutTask task = pendingPackets.remove(data.getSeq());
        if (task != null) {
            handler.removeCallbacks(task);
        }
        if (responseCallback != null) {
            responseCallback.onResponse(task,data);
        }
    }

    public String getHost() {
        return clientHandler.getDeviceId();
    }

    public int getPort() {
        return clientHandler.getAppVersionCode();
    }

    public String getChannelId() {
        return clientHandler.getRemoteAddress();
    }

    /**
     * 是否Active
     */
    public boolean isActive() {
        return clientHandler.isConnected();
    }

    /**
     * API 23 and later ask the main looper directly; older versions compare the current thread
     * with the looper's thread.
     */
    public boolean isMainThread() {
        boolean isMainThread = false;
        if (Build.VERSION.SDK_INT >= 23) {
            isMainThread = Looper.getMainLooper().isCurrentThread();
        } else {
            Thread mainThread = Looper.getMainLooper().getThread();
            isMainThread = (Thread.currentThread() == mainThread);
        }
        return isMainThread;
    }

    /**
     * Packets of format 4 get no new sequence and are not stored, yet their timeout task is still
     * posted and later looks up whatever seq they already carry.
     */
    public void registerPacket(TcpPacket packet) {
        TcpPacketTimeoutTask task = new TcpPacketTimeoutTask(packet,this);
        if (packet.getFormat() != 4) {
            //sequence Id
            long seq = sequence.incrementAndGet();
            //set packet Seq
            packet.setSeq(seq);
            //add pending packet
            pendingPackets.put(seq, task);
        }
        //TCP超时时间
        handler.postDelayed(task, packetTimeoutMs);
    }

    /**
     * Sends on the calling thread.
     */
    public void sendPacket(TcpPacket packet){
        clientHandler.sendPacket(packet);
    }
    public void sendPacketAsync(final TcpPacket packet){
        if(isMainThread()) {
            clientHandler.getEventLoopGroup().submit(new Runnable() {
                @Override
                public void run() {
                    clientHandler.sendPacket(packet);
                }
            });
        }else{
            clientHandler.sendPacket(packet);
        }
    }

    public void setStateListener(TcpStateListener listener) {
        this.clientHandler.setStateListener(listener);
    }

    /**
     * Only updates the handler's config; the current channel is left as it is.
     */
    public void setAddress(String host, int port) {
        clientHandler.updateAddress(host,port);
    }
}
