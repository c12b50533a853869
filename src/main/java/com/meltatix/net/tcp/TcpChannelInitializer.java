/*
 * Builds the Netty pipeline for each new socket channel from one shared SessionConfig. Inbound
 * bytes pass the varint32 frame decoder, the idle-state handler and the protobuf decoder, which
 * yields MessageBuf.JMTransfer messages, and then reach the session handler. Outbound messages are
 * protobuf-encoded first and length-prefixed second, because Netty runs outbound handlers from the
 * tail back toward the head.
 */
package com.meltatix.net.tcp;

import com.meltatix.net.tcp.core.SessionChannelHandler;
import com.meltatix.net.tcp.core.SessionConfig;
import com.meltatix.protocol.tcp.MessageBuf;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * Initializer for Tcp Session
 */
public class TcpChannelInitializer extends ChannelInitializer<SocketChannel> {
    private SessionConfig config;

    public TcpChannelInitializer(SessionConfig config){
        this.config = config;
    }
    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        // The single idle time from config serves as the reader, writer and all-idle timeout, and
        // each channel gets its own SessionChannelHandler keyed by config.getAttributeKey().
        ChannelPipeline pipeline = ch.pipeline();
        //1,out解帧码
        pipeline.addLast(new ProtobufVarint32FrameDecoder())
                //2,心跳
                .addLast(new IdleStateHandler(config.getIdleTimeSeconds(),config.getIdleTimeSeconds(),config.getIdleTimeSeconds()))
                //4,解码编码(入站解码)
                .addLast(new TcpProtobufDecoder(MessageBuf.JMTransfer.getDefaultInstance()))
                .addLast(new ProtobufVarint32LengthFieldPrepender())
                .addLast(new ProtobufEncoder())
                //5，逻辑处理
                .addLast(new SessionChannelHandler<MessageBuf.JMTransfer>(config.getAttributeKey()) {

                });
    }
}
