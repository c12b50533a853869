package com.meltatix.interceptor;

import com.meltatix.config.PacketHelper;
import com.meltatix.protocol.tcp.TcpPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptors that PacketHelper asks about each TCP packet and error, in the order added.
 */
public class TcpInterceptor {
    private static final TcpInterceptor INSTANCE = new TcpInterceptor();

    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    private TcpInterceptor() {
    }

    public static TcpInterceptor getInstance() {
        return INSTANCE;
    }

    public void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !interceptors.contains(interceptor)) interceptors.add(interceptor);
    }

    public void removeInterceptor(Interceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static boolean interceptError(int cmd, int code, String msg, TcpPacket packet) {
        return PacketHelper.interceptError(cmd, code, msg, packet);
    }
}
