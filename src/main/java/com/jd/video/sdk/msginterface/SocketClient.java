/*
 * Keeps one WebSocket connection alive for the chat client and passes its events to a
 * MessageListener. start stores the credentials and posts a message to reconnectHandler; that
 * handler calls connect, which builds either a token URL or a wsKey or pin URL and hands it with
 * socketHandler to the socket. socketHandler's callbacks parse incoming text into JSON, turn close
 * notifications into numeric codes, and schedule retries 3 s apart, up to 10 in a row. The
 * connecting flag keeps connect from starting a second attempt while one is running, and
 * canReconnect allows only one retry to be scheduled at a time.
 */
package com.jd.video.sdk.msginterface;

import android.os.Handler;
import android.os.Message;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.g_2;
import de.tavendo.autobahn.h_2;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Socket通信类
 *
 */
public class SocketClient {
    protected static final String TAG = "d";
    /**
     * WS域名提供服务地址
     */
    private static final String LOCATE_URL = "https://chat.example/locate?clientType=WS_LIVE&pin=";
    /**
     * WebSocket相关配置
     */
    private String port = "443";
    /**
     * Private and never reassigned in this class, so every token-less URL uses this host together
     * with port 443.
     */
    private String host = "live-host.example";
    /**
     * Empty, so indexOf("ssl") is -1 and connect takes its else branch.
     */
    private String sslMode = "";
    /**
     * Set by start, which LiveChatClient calls with its internalListener; disconnect(true) sets it
     * to null so no further events are forwarded.
     */
    private MessageListener listener = null;
    // WebSocket
    private final WebSocket socket = new g_2();
    /**
     * Empty, so the token-less URL goes straight from host:port to the query string.
     */
    private String wsPath = "";
    /**
     * 重连Handler
     */
    Handler reconnectHandler;
    /**
     * Code of the only message reconnectHandler acts on; each scheduling removes it first, so at
     * most one attempt waits at any time.
     */
    private final int reconnectWhat = 254;
    /**
     * Socket是否可以重连
     */
    private boolean canReconnect = true;

    /**
     * 重连次数
     */
    private int reconnectCount = 0;

    /**
     *  授权
     */
    private String wsKey;
    /**
     *  用户名
     */
    private String pin;
    /**
     *  连接令牌
     */
    private String token = "";
    /**
     *  请求地址前缀
     */
    private String urlPrefix = "";
    /**
     *  应用
     */
    private String loginAppId;
    /**
     *  默认地址
     */
    private String defaultHost = "live-host.example";
    /**
     *  默认远程端口
     */
    private String defaultPort = "80";
    /**
     *  版本
     */
    private String version;

    /**
     *  连接状态
     */
    private boolean connecting = false;

    /**
     * Callbacks handed to the socket in connect. Each one clears connecting, so a new connect can
     * start once any event has arrived.
     */
    private h_2 socketHandler = new h_2() {

        // Drops null, empty or "null" payloads, then parses the rest as JSON and forwards it.
        // Malformed text throws inside the try, is printed and discarded, and the flag reset
        // further down is then skipped.
        @Override
        public void b(String data) {
            try {
                if (SocketClient.this != null) {
                    // 不可用消息则过滤
                    if (!isUsable(data)) {
                        return;
                    }
                    if (listener != null) {
                        // 解析为对象
                        JSONObject msg = new JSONObject(data);
                        msg.toString();
                        // 发送消息
                        listener.onMessage(msg);
                    }

                    // 不可为true
                    connecting = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Turns the close notification into a number from 1 to 6 for the listener, with 0 for any
        // kind not listed. Codes 0 and 6 cancel retries; every other code schedules one.
        @Override
        public void c(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code, String reason) {
            try {
                if (SocketClient.this != null) {
                    int errCode = 0;
                    switch (code) {
                        case CANNOT_CONNECT:
                            errCode = 1;
                            break;
                        case CONNECTION_LOST:
                            errCode = 2;
                            break;
                        case PROTOCOL_ERROR:
                            errCode = 3;
                            break;
                        case INTERNAL_ERROR:
                            errCode = 4;
                            break;
                        case SERVER_ERROR:
                            errCode = 5;
                            break;
                        case RECONNECT:
                            errCode = 6;
                            break;
                    }
                    switch (errCode) {
                        case 0:
                        case 6:
                            if (reconnectHandler != null) {
                                // 移除重连消息
                                reconnectHandler.removeMessages(reconnectWhat);
                            }
                            break;
                        default:
                            // Example: CONNECTION_LOST gives 2; canReconnect is true, so it
                            // becomes false and a retry is posted for 3000 ms later. A second
                            // close before that retry runs schedules nothing.
                            if (true == canReconnect) {
                                canReconnect = false;
                                if (reconnectHandler != null) {
                                    // 移除重连消息,3秒后断线重连
                                    reconnectHandler.removeMessages(reconnectWhat);
                                    reconnectHandler.sendEmptyMessageDelayed(reconnectWhat, 3000);
                                }
                            }
                            break;
                    }

                    // 不可为true
                    connecting = false;

                    // The listener gets the numeric code, not the enum, together with the reason
                    // text.
                    if (listener != null) {
                        listener.onClosed(errCode, reason);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A successful open cancels any waiting retry, hands the socket to the listener and sets
        // the retry count back to 0.
        @Override
        public void onOpen() {
            String tag = TAG;
            try {
                if (SocketClient.this != null) {
                    if (reconnectHandler != null) {
                        // 移除重连消息
                        reconnectHandler.removeMessages(reconnectWhat);
                    }
                    if (listener != null) {
                        listener.onConnected(socket);
                    }
                    // 重置重连计数器
                    reconnectCount = 0;

                    // 不可为true
                    connecting = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * 初始化重连handler
     */
    private void initReconnectHandler() {
        // Bound to the Looper of the thread that calls start, so every connect attempt runs on
        // that thread.
        reconnectHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case reconnectWhat:
                        // Tries only while disconnected and under 10 attempts. Example: after 10
                        // failures the next message resets the count to 0 and sets canReconnect to
                        // false, so close events schedule nothing more until reconnect posts
                        // again.
                        if (!socket.isConnected() && reconnectCount < 10) {
                            SocketClient.this.connect();
                            reconnectCount++;
                            // Lets the close or exception path of the attempt just started
                            // schedule the next retry.
                            canReconnect = true;
                        } else {
                            reconnectHandler.removeMessages(reconnectWhat);
                            reconnectCount = 0;
                            canReconnect = false;
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 字符串是否可用
     */
    private boolean isUsable(String data) {
        // 不可用消息则过滤
        if (data == null || "".equals(data) || "null".equalsIgnoreCase(data)) {
            // The "null" check ignores case, so "NULL" is rejected too.
            return false;
        }
        return true;
    }

    /**
     * Form-encodes in UTF-8, so "a b&c" becomes "a+b%26c". A null value stays null.
     */
    private String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on the Java platform, so this fallback to the raw value
            // should not run.
            return value;
        }
    }

    /**
     * 连接Socket
     */
    private void connect() {
        // Builds the URL and starts an attempt. The attempt goes ahead only if the URI parses,
        // version and loginAppId are usable and no attempt is already running; otherwise it
        // returns without scheduling a retry.
        String url = null;
        URI uri = null;
        // Only a null token selects the built URL. Any other token, even an empty one, gives
        // urlPrefix followed by ?token= and the token, which is not encoded.
        if (token == null) {
            if (sslMode.toLowerCase().indexOf("ssl") != -1) {
                url = "wss://" + host + ":" + port + wsPath + "?client=android&clientVersion=" + encodeParam(version) + "&loginappid=" + encodeParam(loginAppId);
            } else {
                url = "wss://" + host + ":" + port + wsPath + "?client=android&clientVersion=" + encodeParam(version) + "&loginappid=" + encodeParam(loginAppId);
            }

            // A usable wsKey is sent, and the pin only when there is none.
            if (isUsable(wsKey)) {
                url += "&wskey=" + encodeParam(wsKey);
            } else {
                // pin was already URL-encoded, or replaced by a UUID, in start, so it is not
                // encoded again here.
                url += "&pin=" + pin;
            }
        } else {
            // 使用令牌直接连接
            url = urlPrefix + "?token=" + token;
        }

        try {
            // When parsing fails, uri stays null and the check below skips the attempt without
            // scheduling a retry.
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (null != uri && isUsable(version) && isUsable(loginAppId) && !connecting) {
            try {
                socket.b(uri, socketHandler);

                // Stays true until one of socketHandler's callbacks clears it, which blocks
                // overlapping attempts.
                connecting = true;
            } catch (WebSocketException e) {
                // 非true
                connecting = false;

                // A failed start schedules a retry for 3 s later only when canReconnect is set, so
                // the same attempt cannot queue two retries.
                if (true == canReconnect) {
                    canReconnect = false;
                    if (reconnectHandler != null) {
                        // 移除重连消息,3秒后断线重连
                        reconnectHandler.removeMessages(reconnectWhat);
                        reconnectHandler.sendEmptyMessageDelayed(reconnectWhat, 3000);
                    }
                }
            }
        }
    }

    /**
     * 开始Socket相关操作
     *
     * @param wsKey  授权认证wskey
     * @param pin         用户Pin，可空
     * @param loginAppId  业务标识
     * @param version     客户端版本号，eg.1.0
     * @param listener    消息监听
     * @param token       连接令牌
     * @param urlPrefix   令牌连接地址
     */
    public void start(String wsKey, String pin, String loginAppId, String version, MessageListener listener, String token, String urlPrefix) {
        // 赋值
        this.urlPrefix = urlPrefix;
        // Stored as given; only a null token makes connect build the wsKey or pin URL.
        this.token = token;
        try {
            this.wsKey = wsKey;
            // A usable pin is URL-encoded once here. Otherwise a random UUID is used as the pin,
            // so the pin query parameter always has a value.
            if (isUsable(pin)) {
                try {
                    this.pin = URLEncoder.encode(pin, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                this.pin = UUID.randomUUID().toString();
            }
            // connect refuses to run while this is null, empty or "null".
            this.version = version;

            // 初始化重连handler
            initReconnectHandler();

            // 直接连接
            reconnectHandler.sendEmptyMessage(reconnectWhat);

            // These are assigned after the first reconnect message is posted. The Handler runs
            // that message later on its Looper, so connect sees them when it runs after start
            // returns on the same thread.
            this.listener = listener;
            this.loginAppId = loginAppId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接
     *
     * @param clear 清理消息回调接口
     */
    public void disconnect(boolean clear) {
        // Dropping the listener first means the close event this disconnect causes is not
        // forwarded.
        if (clear) {
            listener = null;
        }

        // Only an open socket is closed. Pending retries are removed and the count reset either
        // way, so a later reconnect starts from 0.
        if (socket != null && socket.isConnected()) {
            socket.disconnect();
        }
        if (reconnectHandler != null) {
            reconnectHandler.removeMessages(reconnectWhat);
        }

        // 重置重连计数器
        reconnectCount = 0;

        // 不可为true
        connecting = false;
    }

    /**
     * 发送Byte消息
     *
     * @param data 消息
     */
    public void sendBytes(byte[] data) {
        // Bytes sent while disconnected are dropped without notice.
        if (socket != null && socket.isConnected()) {
            socket.a(data);
        }
    }

    /**
     * 发送Text消息
     *
     * @param data 消息
     */
    public void sendText(String data) {
        // LiveChatClient's messages pass through here; text sent while disconnected is dropped
        // without notice.
        if (socket != null && socket.isConnected()) {
            socket.c(data);
        }
    }

    /**
     * Socket是否连接
     *
     * @return 可用：true；不可用：false
     */
    public boolean isConnected() {
        return socket.isConnected();
    }

    /**
     * Replaces any waiting retry with one that runs at once, bypassing the 3 s delay; it uses the
     * same count and connected check as the retries.
     */
    public void reconnect() {
        if (reconnectHandler != null) {
            reconnectHandler.removeMessages(reconnectWhat);
            reconnectHandler.sendEmptyMessage(reconnectWhat);
        }
    }

}
