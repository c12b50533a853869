package com.meltatix.protocol.tcp;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltatix.config.PacketHelper;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.security.AesUtils;
import com.meltatix.utils.CommonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import logging.Logger2;

/**
 * A TCP request over the long-lived connection, built fluently and sent by {@link #request()}.
 * Callers subclass it anonymously ({@code new RxTcpRequest<Resp>() {}}) so that the answer type
 * R can be read from the subclass and parsed with R.parseFrom(byte[]).
 * A request (format 1) is sent on subscription and emits the parsed answer, or fails with a
 * {@link TcpFailException} (no network 1002, timeout 1000, unreadable answer 1002). A reply
 * ({@link #isReply()}, format 2) answers a server push under its seq: it is sent at once and
 * expects nothing back.
 *
 * @param <R> the answer's protobuf message type
 */
public abstract class RxTcpRequest<R extends GeneratedMessageLite> {

    private final Packet packet = new Packet();
    private ByteString transData;
    private boolean reply;
    private Type type;

    public RxTcpRequest() {
        packet.format = 1;
        packet.flag = 0;
    }

    /** The answer type, for a subclass that cannot name it (a cache's type parameter). */
    public RxTcpRequest<R> type(Type type) {
        this.type = type;
        return this;
    }

    public RxTcpRequest<R> cmd(int cmd) {
        packet.cmd = cmd;
        return this;
    }

    public RxTcpRequest<R> format(int format) {
        packet.format = format;
        return this;
    }

    public RxTcpRequest<R> flag(int flag) {
        packet.flag = flag;
        return this;
    }

    public RxTcpRequest<R> cmdVersion(String cmdVersion) {
        packet.setCmdVersion(cmdVersion);
        return this;
    }

    public RxTcpRequest<R> seq(long seq) {
        packet.setSeq(seq);
        return this;
    }

    public RxTcpRequest<R> name(String name) {
        packet.setName(name);
        return this;
    }

    /** Marks this packet as the client's answer to a server push: format 2, nothing awaited. */
    public RxTcpRequest<R> isReply() {
        reply = true;
        packet.format = 2;
        return this;
    }

    public RxTcpRequest<R> transData(GeneratedMessageLite data) {
        transData = data == null ? null : data.toByteString();
        return this;
    }

    public RxTcpRequest<R> transDataBuilder(GeneratedMessageLite.Builder builder) {
        return transData(builder == null ? null : (GeneratedMessageLite) builder.build());
    }

    public Observable<R> request() {
        if (reply) {
            send(null);
            return Observable.empty();
        }
        return Observable.create(emitter -> send(new TcpRequestListener<R>() {
            @Override
            public void onNoNet(TcpPacket<R> p) {
                emitter.tryOnError(fail(p, PacketHelper.createFailResponse(p)));
            }

            @Override
            public void onTcpDataResponse(TcpPacket<R> p, MessageBuf.JMTransfer data) {
                TcpMessageHolder holder = PacketHelper.createFailResponse(p);
                try {
                    byte[] body = data.getBody().toByteArray();
                    if (data.getFlag() == 2) {
                        body = AesUtils.decrypt(CommonUtils.getSecureDeviceId().getBytes(), body);
                    }
                    R answer = p.parseResponse(body, holder);
                    if (answer != null) {
                        emitter.onNext(answer);
                        emitter.onComplete();
                        return;
                    }
                } catch (Exception e) {
                    Logger2.logInfo("RxTcpRequest", e);
                }
                emitter.tryOnError(fail(p, holder));
            }

            @Override
            public void onTcpTimeout(TcpPacket<R> p) {
                emitter.tryOnError(fail(p, PacketHelper.createErrorResponse(p)));
            }
        }));
    }

    private void send(TcpRequestListener<R> listener) {
        packet.paramProvider = PacketHelper.createTcpConfig();
        packet.setRequstCallback(listener);
        Logger2.logDebug("RxTcpReq-->request packet = " + packet);
        if (PacketHelper.interceptPacket(packet)) {
            return;
        }
        TcpManager.getInstance().sendPacketAsync(packet);
    }

    private static TcpFailException fail(TcpPacket<?> p, TcpMessageHolder holder) {
        holder.status = holder.code;
        holder.message = holder.msg;
        return new TcpFailException(holder, p.cmd);
    }

    /** R as the anonymous subclass names it. */
    private Class<?> answerType() {
        if (this.type instanceof Class) {
            return (Class<?>) this.type;
        }
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        throw new IllegalStateException("RxTcpRequest needs its answer type: new RxTcpRequest<Resp>() {}");
    }

    private final class Packet extends TcpPacket<R> {
        @Override
        @SuppressWarnings("unchecked")
        public R parseResponse(byte[] data, TcpMessageHolder holder) throws InvalidProtocolBufferException {
            try {
                return (R) answerType().getMethod("parseFrom", byte[].class).invoke(null, (Object) data);
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw (InvalidProtocolBufferException) e.getCause();
                }
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected ByteString getRequestTransData() {
            return transData;
        }
    }
}
