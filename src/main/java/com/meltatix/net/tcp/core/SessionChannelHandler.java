package com.meltatix.net.tcp.core;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.AttributeKey;

/**
 * Forwards every channel event to the TcpSession stored on the channel under sessionKey (the
 * session's bootstrap sets it when the channel is created). Events on a channel that has none are
 * silently dropped.
 */
public abstract class SessionChannelHandler<I> extends SimpleChannelInboundHandler<I> {

  private AttributeKey<TcpSession> sessionKey;

  public SessionChannelHandler(AttributeKey<TcpSession> sessionKey) {
    this.sessionKey = sessionKey;
  }

  @Override
  public void channelActive(ChannelHandlerContext ctx) throws Exception {
    TcpSession session = ctx.channel().attr(sessionKey).get();
    if (session != null) {
      session.setActiveChannel(ctx.channel());
      session.onActive();
    }
  }

  @Override
  public void channelInactive(ChannelHandlerContext ctx) throws Exception {
    TcpSession session = ctx.channel().attr(sessionKey).get();
    if (session != null) {
      session.onInactive();
    }
  }

  @Override
  protected void channelRead0(ChannelHandlerContext ctx, I msg) throws Exception {
    TcpSession session = ctx.channel().attr(sessionKey).get();
    if (session != null) {
      session.onMessage(msg);
    }
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
    TcpSession session = ctx.channel().attr(sessionKey).get();
    if (session != null) {
      session.onError(cause);
    }
  }

  @Override
  public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
    TcpSession session = ctx.channel().attr(sessionKey).get();
    if (session != null) {
      session.onUserEvent(evt);
    }
  }
}
