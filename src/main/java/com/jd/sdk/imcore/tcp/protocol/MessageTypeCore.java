/*
 * Keeps static registries that map protocol type strings to message classes and to their nested
 * body classes, one pair for downstream and one for upstream. Downstream types are registered in
 * the static block and through addTcpDownProtocolClass; upstream types only through
 * addTcpUpProtocolClass. BaseMessage.parse reads tcpDownProtocolTypeBodyClasses to convert an
 * incoming body. The maps are plain HashMaps, so registering a type again overwrites its entry.
 */
package com.jd.sdk.imcore.tcp.protocol;

import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAuthResult;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownServerMsg;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.HashMap;

public class MessageTypeCore {

    public static final String TAG = "MessageTypeCore";

    /**
     * 心跳
     */
    public static final String MESSAGE_HEARTBEAT = "client_heartbeat";

    public static final String MESSAGE_UP_AUTH = "auth";
    public static final String MESSAGE_OUT = "out";
    public static final String MESSAGE_DOWN_AUTH = "auth_result";
    public static final String MESSAGE_DOWN_FAILURE = "failure";
    public static final String MESSAGE_DOWN_ACK = "ack";
    public static final String MESSAGE_DOWN_SERVER_MSG = "server_msg";

    /**
     * Declared before the static block because static initializers run in textual order. Declared
     * after it, the block's puts would hit null maps.
     */
    public static HashMap<String, Class<? extends BaseMessage>> tcpDownProtocolTypeClasses = new HashMap<>();
    public static HashMap<String, Class<? extends BaseMessage.BaseBody>> tcpDownProtocolTypeBodyClasses = new HashMap<>();

    static {
        addTcpDownProtocolClass(MESSAGE_DOWN_FAILURE, TcpDownFailure.class);
        addTcpDownProtocolClass(MESSAGE_DOWN_AUTH, TcpDownAuthResult.class);
        addTcpDownProtocolClass(MESSAGE_DOWN_ACK, TcpDownAck.class);
        addTcpDownProtocolClass(MESSAGE_DOWN_SERVER_MSG, TcpDownServerMsg.class);
    }

    /**
     * Filled only by callers of addTcpUpProtocolClass; nothing in this class registers upstream
     * types.
     */
    public static HashMap<String, Class<? extends BaseMessage>> tcpUpProtocolTypeClasses = new HashMap<>();
    public static HashMap<String, Class<? extends BaseMessage.BaseBody>> tcpUpProtocolTypeBodyClasses = new HashMap<>();

    private static void addTcpDownProtocolBodyClass(String type, Class<? extends BaseMessage.BaseBody> clazz) {
        tcpDownProtocolTypeBodyClasses.put(type, clazz);
    }

    /**
     * Registers the message class, then the first nested BaseBody subclass that reflection
     * returns. A class with no such nested class gets no body entry, and parse then keeps its body
     * untyped.
     */
    public static void addTcpDownProtocolClass(String type, Class<? extends BaseMessage> clazz) {
        tcpDownProtocolTypeClasses.put(type, clazz);
        Class body = findBaseBodyClass(clazz);
        if (body != null) {
            addTcpDownProtocolBodyClass(type, body);
        }
    }

    private static void addTcpUpProtocolBodyClass(String type, Class<? extends BaseMessage.BaseBody> clazz) {
        tcpUpProtocolTypeBodyClasses.put(type, clazz);
    }

    public static void addTcpUpProtocolClass(String type, Class<? extends BaseMessage> clazz) {
        tcpUpProtocolTypeClasses.put(type, clazz);
        // Unlike the downstream path, every nested BaseBody subclass is registered, so with
        // several such nested classes the last one returned wins.
        Class[] classes = clazz.getDeclaredClasses();
        for (Class c : classes) {
            Class superClass = c.getSuperclass();
            if (superClass != null && BaseMessage.BaseBody.class.isAssignableFrom(c)) {
                try {
                    addTcpUpProtocolBodyClass(type, (Class<? extends BaseMessage.BaseBody>) c);
                } catch (Exception e) {
                    LogUtils2.error(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Returns the first declared nested class assignable to BaseBody. Returns null when there is
     * none or when reflection throws.
     */
    private static Class<? extends BaseMessage.BaseBody> findBaseBodyClass(Class<?> clazz) {
        try {
            Class[] classes = clazz.getDeclaredClasses();
            for (Class c : classes) {
                if (BaseMessage.BaseBody.class.isAssignableFrom(c)) {
                    return c;
                }
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
        return null;
    }
}
