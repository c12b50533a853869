/*
 * Shared constants for the TCP IM layer: charset, language and protocol versions, socket and
 * request timeouts, presence codes with their wire strings, packet framing, heartbeat and receive
 * timing, service command codes, and state codes for connect, track, auth and logout. The state
 * codes all start from a base of 1025 so their groups never overlap. Connection uses 1025–1028,
 * tracking 1029–1031, auth 1032–1033 and logout 1034–1035.
 */
package com.jd.sdk.imcore.tcp.core;

public class TcpConstants {
    private static final String TAG = "TcpConstants";
    public static final String CHARSET = "utf-8";
    public static final String DEFAULT_LANG = "zh_CN";
    public static final String OLSoff = "off";
    public static final String OLSchat = "chat";
    public static final String OLSfree = "free";
    public static final String OLSaway = "away";
    public static final String OLSbusy = "busy";
    public static final String OLSdnd = "dnd";
    public static final String OLShide = "hide";
    public static final String TCP_PROTOCOL_VERSION = "4.3";
    public static final String TCP_PROTOCOL_VERSION_41 = "4.1";

    /**
     * Not final, so other code can reassign it at runtime. The same holds for
     * TCP_PROTOCOL_REQUEST_TIMEOUT and SEARCH_INPUT_SPACE.
     */
    public static int TCP_CONNECT_TIMEOUT = 7000;

    public static final int TCP_SOCKET_SO_TIMEOUT = 2 * 60000;

    public static int TCP_PROTOCOL_REQUEST_TIMEOUT = 7000;


    public static int SEARCH_INPUT_SPACE = 500;


    // presence stanza type

    public final static int STATUS_OFFLINE = 0;
    public final static int STATUS_ONLINE = 1;
    public final static int STATUS_BUSY = 2;
    public final static int STATUS_DND = 3;
    public final static int STATUS_HIDE = 4;
    public final static int STATUS_AWAY = 6;


    /**
     * Maps a status code to its presence string. Only away, dnd and online have a case. Offline,
     * busy, hide and any unknown code keep the initial "off". For example, STATUS_BUSY (2) matches
     * no case and returns "off".
     */
    public static String getEnStatus(int status) {
        String en = "off";
        switch (status) {
            case STATUS_AWAY:
                en = TcpConstants.OLSaway;
                break;
            case STATUS_DND:
                en = TcpConstants.OLSdnd;
                break;
            case STATUS_ONLINE:
                en = TcpConstants.OLSchat;
                break;
        }
        return en;
    }



    /**
     * 包结束符
     */
    public final static byte PACKET_END = (byte) '\n';


    /**
     * buffer 的大小
     */
    public static final int BUFFER_SIZE = 3 * 1024;

    // 心跳发送间隔
    public static final int HEARTBEAT_INTERVAL_SEND = 60 * 1000;

    // 收包超时
    public static final int RECEIVED_PACKET_TIMEOUT = 180 * 1000;


    // 服务命令
    public final static int SERVICE_COMMAND_INVALID = -1;
    /**
     * Command codes 1 to 10 are all distinct, and SERVICE_COMMAND_INVALID (-1) lies outside that
     * range.
     */
    public final static int SERVICE_COMMAND_LOGIN = 1;
    public final static int SERVICE_COMMAND_LOGOUT = 2;
    public final static int SERVICE_COMMAND_SEND_PACKET = 3;
    public final static int SERVICE_COMMAND_SEND_PACKET_TIME_OUT = 4;
    public final static int SERVICE_COMMAND_PACKET_RECEIVED = 5;
    public final static int SERVICE_COMMAND_PACKET_SENT = 6;
    public final static int SERVICE_COMMAND_EVENT_NOTIFY = 7;

    public final static int SERVICE_COMMAND_FAILURE_88 = 8;
    public final static int SERVICE_COMMAND_AID_INVALID = 9;

    public final static int SERVICE_COMMAND_AUTO_LOGIN = 10;


    /**
     * AGAIN takes the base 1025 itself. SUCCESS, FAILED and ERROR follow at 1026, 1027 and 1028.
     */
    public interface ConnectionState {
        /**
         * 连接成功
         */
        int SUCCESS = 1025 + 1;
        /**
         * 连接状态变更 ago -> again
         */
        int AGAIN = 1025;
        /**
         * 连接失败 (已断开、登陆用户不存在但连接已建立）
         */
        int FAILED = 1025 + 2;
        /**
         * 已连接时调用 connect
         */
        int ERROR = 1025 + 3;
    }

    /**
     * Continues where ConnectionState stops: TRACKING is 1029, SUCCESS 1030 and FAILED 1031.
     */
    public interface TrackState {
        /**
         * 追踪成功
         */
        int SUCCESS = 1025 + 4 + 1;
        /**
         * 追踪中
         */
        int TRACKING = 1025 + 4;
        /**
         * 追踪失败
         */
        int FAILED = 1025 + 4 + 2;
    }

    public interface AuthState {
        /**
         * 认证成功
         */
        int SUCCESS = 1025 + 6 + 1;
        /**
         * 认证失败
         */
        int FAILED = 1025 + 6 + 2;
    }

    public interface OutState {
        /**
         * 退出成功
         */
        int SUCCEED = 1025 + 8 + 1;
        /**
         * 退出失败
         */
        int FAILED = 1025 + 8 + 2;
    }
}
