package com.meltatix.net.tcp;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;
import java.util.Objects;

/**
 * Decodes a received {@link ByteBuf} into a {@link MessageLite}.
 */
public class TcpProtobufDecoder extends MessageToMessageDecoder<ByteBuf> {
    /**
     * True when MessageLite declares getParserForType; otherwise decoding falls back to the
     * builder API.
     */
    private static final boolean parserAvailable;
    static {
        boolean tmpParserAvailable = true;
        try {
            MessageLite.class.getDeclaredMethod("getParserForType");
        } catch (Throwable t) {
            tmpParserAvailable = false;
        }
        parserAvailable = tmpParserAvailable;
    }
    private final MessageLite prototype;
    private final ExtensionRegistryLite extensionRegistry;

    /**
     * Constructor with message lite instance.
     *
     * @param prototype   The prototype to use to parse the protobufs
     */
    public TcpProtobufDecoder(MessageLite prototype) {
        this(prototype, null);
    }

    /**
     * Constructor with message lite instance and {@link ExtensionRegistryLite}.
     *
     * @param prototype   The prototype to use to parse the protobufs
     * @param extensionRegistry - The {@link ExtensionRegistryLite} to use (may be null)
     */
    public TcpProtobufDecoder(MessageLite prototype, ExtensionRegistryLite extensionRegistry) {
        Objects.requireNonNull(prototype, "prototype");
        // Stores the default instance so parsing never depends on the state of the passed message.
        this.prototype = prototype.getDefaultInstanceForType();
        this.extensionRegistry = extensionRegistry;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        final int length = msg.readableBytes();
        final byte[] array;
        final int offset;
        // Heap buffers are read in place; direct buffers are copied into a new array first.
        if (msg.hasArray()) {
            array = msg.array();
            // The array offset must be added because the buffer may be a slice of a larger array.
            offset = msg.arrayOffset() + msg.readerIndex();
        } else {
            array = new byte[length];
            msg.getBytes(msg.readerIndex(), array, 0, length);
            offset = 0;
        }

        if (extensionRegistry == null) {
            if (parserAvailable) {
                out.add(prototype.getParserForType().parseFrom(array, offset, length));
            } else {
                out.add(prototype.newBuilderForType().mergeFrom(array, offset, length).build());
            }
        } else {
            if (parserAvailable) {
                out.add(prototype.getParserForType().parseFrom(array, offset, length, extensionRegistry));
            } else {
                out.add(prototype.newBuilderForType().mergeFrom(array, offset, length, extensionRegistry).build());
            }
        }
    }
}
