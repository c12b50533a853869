/*
 * Glue between the TCP layer and the app: it runs packets and errors through the interceptors
 * registered in TcpInterceptor, and it builds the HTTP and TCP configuration objects the network
 * code asks for. It also creates failure responses that carry the original packet and its cmd.
 * Every method is static, and the class holds no state of its own.
 */
package com.meltatix.config;

import com.meltatix.interceptor.Interceptor;
import com.meltatix.interceptor.TcpInterceptor;
import com.meltatix.net.tcp.TcpClientInfo;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.protocol.http.HttpParamProvider;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.JsonUtils2;
import com.meltatix.utils.ResourceUtils;

import java.util.List;

import okhttp3.CookieJar;

public class PacketHelper {

    /**
     * Interceptors are asked in registration order, and the first one returning true claims the
     * packet and stops the walk. A null list or null packet returns false without asking any of
     * them.
     */
    public static boolean interceptPacket(TcpPacket packet) {
        List<Interceptor> interceptors = TcpInterceptor.getInstance().getInterceptors();
        if (interceptors == null || packet == null) {
            return false;
        }

        for (int i = 0; i < interceptors.size(); i++) {
            Interceptor interceptor = interceptors.get(i);
            if (interceptor != null && interceptor.onPacket(packet)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the interceptors in reverse, so the last registered one sees the error first. The list
     * is used without a null check, unlike in interceptPacket.
     */
    public static boolean interceptError(int cmd, int code, String msg, TcpPacket packet) {
        List<Interceptor> interceptors = TcpInterceptor.getInstance().getInterceptors();

        for (int i = interceptors.size() - 1; i > -1; i--) {
            Interceptor interceptor = interceptors.get(i);
            if (interceptor != null && interceptor.onError(cmd, code, msg, packet)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The URL for a command is its name from JsonUtils2. No cookie jar is supplied.
     */
    public static HttpParamProvider createHttpConfig() {
        return new HttpParamProvider() {
            @Override
            public String buildUrl(int cmd) {
                return JsonUtils2.getCmdName(cmd);
            }

            @Override
            public String getTimestamp() {
                return CommonUtils.getServerTimeString();
            }

            @Override
            public CookieJar getCookieJar() {
                return null;
            }
        };
    }

    public static TcpClientInfo createTcpConfig() {
        return new DefaultTcpConfig();
    }

    /**
     * Same as the default config, except that A2 is the captured argument rather than the login
     * service's current value.
     */
    public static TcpClientInfo createTcpConfigForA2(final String a2) {
        return new DefaultTcpConfig() {

            @Override
            public String getA2() {
                return a2;
            }
        };
    }

    /**
     * Code 1002 marks failure and code 1000 marks error, and both use the same string resource for
     * the message.
     */
    public static TcpMessageHolder createFailResponse(TcpPacket packet) {
        TcpMessageHolder res = new TcpMessageHolder<>();
        res.packet = packet;
        res.cmd = packet.cmd;
        res.code = 1002;
        res.msg = ResourceUtils.getString(2131823062);
        return res;
    }

    public static TcpMessageHolder createErrorResponse(TcpPacket packet) {
        TcpMessageHolder res = new TcpMessageHolder<>();
        res.packet = packet;
        res.cmd = packet.cmd;
        res.code = 1000;
        res.msg = ResourceUtils.getString(2131823062);
        return res;
    }
}
