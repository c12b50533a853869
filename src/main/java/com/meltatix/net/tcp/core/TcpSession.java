/*
 * Keeps one Netty client connection to the configured host and port, and retries it on failure.
 * connect() tries up to getConnectTryTimes() times, waiting getReconnectInterval() seconds between
 * tries on the channel's event loop. After that it resets its count and calls the subclass's
 * scheduleReconnect. The connecting flag, the attempt count and the channel are shared by
 * connect(), its listener and SessionChannelHandler, which also forwards channel events to the
 * abstract callbacks.
 */
package com.meltatix.net.tcp.core;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

public abstract class TcpSession<I> {

  private volatile Channel channel = null;
  private Bootstrap bootstrap = new Bootstrap();
  private EventLoopGroup eventLoopGroup = new NioEventLoopGroup();
  private volatile boolean connecting;

  private volatile int connectAttempts;

  private volatile String remoteAddress;

  protected SessionConfig config;

  public TcpSession(SessionConfig config, ChannelInitializer<SocketChannel> channelInitializer) {
    bootstrap = new Bootstrap();
    bootstrap.group(eventLoopGroup);
    bootstrap.channel(NioSocketChannel.class);
    bootstrap.option(ChannelOption.SO_KEEPALIVE, false) //让底层Socket是否使用keepalive的机制
        .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15000) //客户端连接超时
        .option(ChannelOption.TCP_NODELAY, true); //禁用Nagle算法，允许小包发送


    bootstrap.handler(channelInitializer);

    this.config = config;
    // Every channel carries this session from its creation, so SessionChannelHandler routes its
    // activation even when the connect completes before the listener in connect() is added.
    bootstrap.attr(config.getAttributeKey(), this);
    // Replaces Netty's process-wide logger factory, so every Netty logger created afterwards, in
    // any session, is a NettyLogger named NettyLogger whatever name was asked for.
    InternalLoggerFactory.setDefaultFactory(new InternalLoggerFactory() {
      @Override
      protected InternalLogger newInstance(String name) {
        return new NettyLogger("NettyLogger");
      }
    });
  }

  public void closeChannel() {
    try {
      Logger2.tcpLogger("DIAGNOSE_TCP", "Session->close:close channel");
      if (channel != null) {
        channel.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public synchronized void connect() {
    Logger2.tcpLogger("DIAGNOSE_TCP", "Session->connect:channel isConnecting = " + connecting);
    // A connect already in flight wins, which also keeps a scheduled retry from overlapping a
    // caller's connect.
    if (connecting) {
      return;
    }

    // Closes the previous channel so a reconnect does not leave it open beside the new one.
    closeChannel();

    connecting = true;

    // Post-increment counts this try: with 3 allowed, counts 0, 1 and 2 pass, while the fourth
    // call sees 3, fails the test and goes to the else branch.
    if (connectAttempts++ < config.getConnectTryTimes()) {

      try {
        Logger2.tcpLogger("DIAGNOSE_TCP", "Session->connect:connect to server......");
        ChannelFuture future = bootstrap.connect(new InetSocketAddress(config.getHost(), config.getPort()));
        future.addListener(new ChannelFutureListener() {
          @Override
          public void operationComplete(ChannelFuture future) throws Exception {
            // Cleared before scheduling so the delayed connect() is not turned away by the early
            // return.
            connecting = false;

            if (future.isSuccess()) {
              Logger2.tcpLogger("DIAGNOSE_TCP", "Session->connect:connect success");

              // A success restores the full number of tries for later reconnects.
              connectAttempts = 0;

              channel = future.channel();

              // Kept after a disconnect, so getRemoteAddress reports the last server reached.
              remoteAddress = channel.remoteAddress().toString();
            } else {
              Logger2.tcpLogger("DIAGNOSE_TCP", "Session->connect:connect fail and try again....");
              final EventLoop loop = future.channel().eventLoop();
              loop.schedule(new Runnable() {
                @Override
                public void run() {
                  TcpSession.this.connect();
                }
              }, config.getReconnectInterval(), TimeUnit.SECONDS);
            }

          }
        });
      } catch (Exception ex) {
        // Reached when connect throws at once, for example when InetSocketAddress rejects a port
        // outside 0 to 65535; the state is reset and no retry is scheduled.
        Logger2.tcpLogger("DIAGNOSE_TCP", "Session->connect:connect exception");
        connecting = false;
        connectAttempts = 0;
        ex.printStackTrace();
      }

    } else {
      Logger2.tcpLogger("DIAGNOSE_TCP", "Session->connect:connect fail, wait next trigger");
      // Reset before scheduleReconnect so the next connect() starts a fresh round of tries.
      connectAttempts = 0;
      connecting = false;
      scheduleReconnect();
    }
  }


  /** The channel that has just come up, told before onActive: the connect's listener may run later. */
  void setActiveChannel(Channel active) {
    channel = active;
  }

  public EventLoopGroup getEventLoopGroup() {
    return eventLoopGroup;
  }

  public String getRemoteAddress() {
    return remoteAddress == null ? "" : remoteAddress;
  }


  public boolean isConnected() {
    return channel != null && channel.isActive();
  }

  public boolean isConnecting() {
    return connecting;
  }

  /**
   * send a message using netty tcp protocol
   *
   * @param msg content of message
   */
  public void send(final I msg) {
    // Messages are dropped while no channel exists; writeAndFlush returns at once and reports
    // write failures through its future, not through this catch.
    try {
      if (channel != null) {
        channel.writeAndFlush(msg);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public abstract void onActive() throws Exception;

  public abstract void onInactive() throws Exception;

  public abstract void onMessage(I msg) throws Exception;

  public abstract void onError(Throwable cause) throws Exception;

  public abstract void onUserEvent(Object evt) throws Exception;

  public abstract void scheduleReconnect();
}
