package com.meltatix.base;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.config.PacketHelper;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.tcp.MessageBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.protocol.tcp.TcpRequestListener;
import com.meltatix.security.AesUtils;
import com.meltatix.utils.CommonUtils;

import java.lang.reflect.Method;

/**
 * A model that talks over the long-lived connection on behalf of its callback (mCallBack).
 * tcpSend(packet) sends a packet (with the signed-in A2 and device of PacketHelper.createTcpConfig, as RxTcpRequest sends its own); the answer comes back on the main thread: onTcpSuccess when the
 * server accepted it (holder.code 1001, the parsed answer in holder.getMessage()), else
 * onTcpFailure with holder.code 1000 (timeout), 1002 (no network, or an answer that cannot be
 * read) or the answer's own code and desc. Server pushes reach onTcpPush.
 *
 * @param <C> the callback the model reports to
 */
public abstract class CardFragment<C> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected C mCallBack;

    public CardFragment(C callBack) {
        this.mCallBack = callBack;
    }

    @SuppressWarnings("unchecked")
    public void tcpSend(TcpPacket packet) {
        if (packet.paramProvider == null) {
            packet.paramProvider = PacketHelper.createTcpConfig();
        }
        packet.setRequstCallback(new TcpRequestListener() {
            @Override
            public void onNoNet(TcpPacket p) {
                deliver(p, failure(p, 1002, null), false);
            }

            @Override
            public void onTcpDataResponse(TcpPacket p, MessageBuf.JMTransfer data) {
                onAnswer(p, data);
            }

            @Override
            public void onTcpTimeout(TcpPacket p) {
                deliver(p, failure(p, 1000, null), false);
            }
        });
        TcpManager.getInstance().sendPacketAsync(packet);
    }

    @SuppressWarnings("unchecked")
    private void onAnswer(TcpPacket packet, MessageBuf.JMTransfer data) {
        TcpMessageHolder holder = failure(packet, 1002, data.getErrMsg());
        GeneratedMessageLite answer = null;
        try {
            byte[] body = data.getBody().toByteArray();
            if (data.getFlag() == 2) {
                body = AesUtils.decrypt(CommonUtils.getSecureDeviceId().getBytes(), body);
            }
            answer = packet.parseResponse(body, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (answer == null) {
            deliver(packet, holder, false);
            return;
        }
        holder.setMessage(answer);
        int code = 1;
        try {
            Method getCode = answer.getClass().getMethod("getCode");
            code = (Integer) getCode.invoke(answer);
            holder.msg = (String) answer.getClass().getMethod("getDesc").invoke(answer);
        } catch (Exception e) {
            // an answer without code/desc counts as accepted
        }
        holder.code = code == 1 ? 1001 : code;
        deliver(packet, holder, code == 1);
    }

    private static TcpMessageHolder failure(TcpPacket packet, int code, String msg) {
        TcpMessageHolder holder = new TcpMessageHolder();
        holder.packet = packet;
        holder.cmd = packet == null ? -1 : packet.cmd;
        holder.code = code;
        holder.msg = msg;
        return holder;
    }

    private void deliver(TcpPacket packet, TcpMessageHolder holder, boolean success) {
        MAIN.post(() -> {
            if (success) {
                onTcpSuccess(packet, holder);
            } else {
                onTcpFailure(packet, holder);
            }
        });
    }

    public void onTcpSuccess(TcpPacket packet, TcpMessageHolder holder) {
    }

    public void onTcpFailure(TcpPacket packet, TcpMessageHolder holder) {
    }

    /** An event pushed by the server. */
    public void onTcpPush(Object event) {
    }

    public void onReceiveEvent(Object event) {
        onTcpPush(event);
    }

    public void destroy() {
        mCallBack = null;
    }
}
