/*
 * Holds the shared constants of the TCP chat client: protocol version strings, account-level and
 * presence names, packet framing bytes and timeouts, broadcast and service-command keys, and the
 * integer codes for service commands and notifications. Most members are literal constants, but a
 * group of public static fields is filled at class load from ConfigCenter and Build, and several
 * stay writable at runtime. The send timeout is the live piece of state:
 * resetSendPacketTimeoutTime writes SEND_PACKET_TIMEOUT_DEFAULT and TimeoutHandle.trigger reads it
 * each time it schedules a packet timeout.
 */
package jd.dd.network.tcp;

import android.os.Build;

import jd.dd.config.ConfigCenter;

public class TcpConstant {
    public static final int NOTIFY_STATUS_LOGOUT_FAILED = 1226;
    public static final int NOTIFY_STATUS_LOGOUT_SUCCESS = 1225;
    /**
     * Evaluated during class initialization, so the first read of this or any other non-literal
     * member runs every ConfigCenter lookup in this class; reading a final field with a literal
     * value does not initialize the class.
     */
    public static final String CLIENT_TYPE = ConfigCenter.getClientType();
    public static boolean IS_SELLER_VERSION = true;
    public static final String CLINET_ART = "customerGroupMsg";
    public static final String TCP_PROTOCOL_VERSION_43 = "4.3";
    public static final String TCP_PROTOCOL_VERSION_40 = "4.0";
    public static final String TCP_PROTOCOL_VERSION = "4.1";
    public static final String CLIENT_TYPE_FROM = "android";
    public static final String CLIENT_APP_EE = "ee";
    /**
     * Blank final, so Java requires it to be assigned exactly once during class initialization,
     * which the static block below does.
     */
    public static final String OS;
    public static final String LEVEL_POP_MAIN_ACCOUNT = "non_jd_primary_pin";
    public static final String LEVEL_POP_LEADER = "non_jd_leader";
    public static final String LEVEL_MAIN_ACCOUNT = "jd_admin";
    public static final String LEVEL_LEADER = "jd_leader";
    public static final String LEVEL_WAITER = "other";
    public static final String LEVEL_POP_WAITER = "jd_other";
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_BUSY = 2;
    public static final int STATUS_DND = 3;
    public static final int STATUS_AWAY = 6;
    public static final String OLSfree = "free";
    public static final String OLSbusy = "busy";
    public static final String OLSdnd = "dnd";
    public static final String OLSaway = "away";
    public static final String OLSchat = "chat";
    public static final String OLSoff = "off";
    public static final String OLShide = "hide";
    public static final byte PACKET_BEGIN = 35;
    public static final byte PACKET_END = 10;
    public static final String CLIENT_KIND = "waiter";
    public static final String CHARSET = "utf-8";
    public static final String DATA_END = "\n";
    public static final int BUFFER_SIZE = 524288;
    public static final int RECEIVED_PACKET_TIMEOUT = 90000;
    public static final int SEND_PACKET_TIMEOUT = 20000;
    public static final int SOCKET_SO_TIMEOUT = 60000;
    public static final String SAon = "on";
    public static final String SAoff = "off";
    public static final String SAchg = "chg";
    public static final String SAhb = "client_heartbeat";
    public static final int HEARTBEAT_INTERVAL = 30000;
    public static final int LOCAL_CREATE_MSG_ID = 2000000000;
    public static final String PK_jssHostName = "jssHostName";
    public static final String PK_jssImgBucketName = "jssImgBucketName";
    public static final String PK_jssFileBucketName = "jssFileBucketName";
    public static final String PK_jssAccessKey = "jssAccessKey";
    public static final String PK_jssSercretkey = "jssSercretkey";
    public static final String PK_jssTimeout = "jssTimeout";
    public static final String PK_dateTime = "jssdateTime";
    public static final String NETWORK_ERROR_TIPS_MSG = "当前网络不可用,请检查网络!";
    public static final String ACTION_MARKET = "market://details?id=%s";
    /**
     * Template with two %s slots; String.format throws MissingFormatArgumentException if either
     * argument is missing, and the two values are joined with no separator, so the pairs "a","bc"
     * and "ab","c" give the same key.
     */
    public static final String KEY_EVENT_PRESS_DELIVER_RECOMMEND_DATA = "key_event_recommend_data%s%s";
    /**
     * Read from ConfigCenter once at class load and not final, so later assignments replace them
     * for every reader and they do not follow later ConfigCenter changes by themselves.
     */
    public static String HTTPS_TYPE = ConfigCenter.getHttpsType();
    public static String HTTP_TYPE = ConfigCenter.getHttpType();
    public static final String TYPE_JD = "jd";
    public static final String TYPE_POP = "pop";
    public static final String TYPE_BRAND = "brand";
    public static final String TYPE_VIRTUAL = "virtual";
    public static final String BROADCAST_SERVICE_COMMAND = "service.notify";
    public static final String SERVICE_BROADCAST_OBJECT1 = "obj1";
    public static final String SERVICE_BROADCAST_OBJECT2 = "obj2";
    public static final String BROADCAST_SERVICE_COMMAND_WHAT = "what";
    public static final String BROADCAST_PACKET_SENT = "packet.send";
    public static final String BROADCAST_PACKET_RECEIVED = "packet.received";
    public static final String BROADCAST_LOGINBYAID = "login.aid";
    public static final int CHAT_UN_TRANSFER = 0;
    public static final int CHAT_TRANSFER_IN = 1;
    public static final int CHAT_TRANSFER_OUT = 2;
    public static String VERSION_FOR_JM = "5.3.170515";
    /**
     * SERVICE_COMMAND and NOTIFY codes are unique only within their own group: 1025 is both
     * SERVICE_COMMAND_ALEARM_CHECK_ALIVE and NOTIFY_STATUS_LOGIN_FAILED, and 1028 is both
     * SERVICE_COMMAND_SYS_ACTION_USER_PRESENT and NOTIFY_STATUS_CONNECTED_CLOSED, so a receiver
     * must know which group a value comes from before comparing.
     */
    public static final int SERVICE_COMMAND_INVALID = -1;
    public static final int SERVICE_COMMAND_ALEARM_CHECK_ALIVE = 1025;
    public static final int SERVICE_COMMAND_SYS_ACTION_USER_PRESENT = 1028;
    public static final int SERVICE_COMMAND_START_SELF = 70;
    public static final int SERVICE_COMMAND_STOPSELF = 64;
    public static final int SERVICE_COMMAND_LOGIN = 8;
    public static final int SERVICE_COMMAND_LOGOUT = 4;
    public static final int SERVICE_COMMAND_RELOGIN = 128;
    public static final int SERVICE_COMMAND_LOGOUT_WITHOUT_ACK = 5;
    public static final int SERVICE_COMMAND_CANCEL_LOGIN = 16;
    public static final int SERVICE_COMMAND_SEND_PACKET = 32;
    public static final int SERVICE_COMMAND_DELETE = 33;
    public static final int SERVICE_COMMAND_UI_INIT_FINISHED = 288;
    public static final int SERVICE_COMMAND_CHECK_USER_STATE = 280;
    public static final int SERVICE_COMMAND_CURRENT_STATE = 268;
    public static final int SERVICE_COMMAND_HEART_CHECK = 1280;
    public static final int SERVICE_COMMAND_HEART_BEAT_RECEIVED = 1281;
    public static final String SERVICE_COMMAND_KEY = "command.key";
    public static final String SERVICE_COMMAND_PARAM_KEY = "command.param";
    public static final int NOTIFY_AUTO_SWITCH_STATUS = 1180;
    public static final int NOTIFY_STATUS_LOGIN_SUCCESS = 1024;
    public static final int NOTIFY_STATUS_LOGIN_FAILED = 1025;
    public static final int NOTIFY_AUTO_RELOGIN = 1026;
    public static final int NOTIFY_STATUS_CONNECTED_CLOSED = 1028;
    public static final int NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY = 1029;
    public static final int NOTIFY_STATUS_CONNECTED_SUCCESSFUL = 1027;
    public static final int NOTIFY_STATUS_CONNECTED_ERROR = 1032;
    public static final int NOTIFY_STATUS_USER_IN_THE_LOGIN = 1123;
    public static final int NOTIFY_STATUS_USER_IS_AUTHENTICATED = 1124;
    public static final int NOTIFY_STATUS_USER_INFO_INVALID = 1125;
    public static final int NOTIFY_STATUS_DELETE_USER = 1127;
    public static final int NOTIFY_STATUS_STATE_REFRESH = 1126;
    public static final int NOTIFY_STATUS_LOGIN_FAILED_NO_PREMISSION = 103;
    public static final int NOTIFY_MESSAGE_READED_NOTIFY = 1174;
    public static final int NOTIFY_MSG_5S_INFORM_ONCE = 1090;
    public static final int NOTIFY_MESSAGE_TCP_DISCONNECT = 1175;
    public static final int NOTIFY_LOGIN_BY_AID = 1176;
    public static final int NOTIFY_PC_ONLINE_REMIND_PUSH = 1179;
    public static final int NOTIFY_PRE_AUTH_BY_PIN = 1177;
    public static final int NOTIFY_STATUS_AID_INVALID = 1095;
    public static final int NOTIFY_STATUS_TOKEN_ERROE = 1178;
    public static final int NOTIFY_SYNC_OFFLINE = 1041;
    public static final int NOTIFY_STATUS_HEARTBEAT_CHECK_FAIL = 1097;
    public static final int NOTIFY_STATUS_LOGIN_TOKEN_END = 1096;
    public static final int NOTIFY_STATUS_NETWORK_CHANGED = 1091;
    public static final int NOTIFY_LOCATION_TRACKER_ERROR = 1150;
    public static final int NOTIFY_LOCATION_TRACKER_FINISHED = 1151;
    public static final int NOTIFY_INIT_RECENT_CONTACT_ERROR = 1152;
    public static final int NOTIFY_INIT_RECENT_CONTACT_FINISHED = 1153;
    public static final int NOTIFY_FAILURE_88_QUIT = 1169;
    public static final int NOTIFY_FAILURE_88_RE_LOGIN = 1170;
    public static final int NOTIFY_FAILURE_88 = 1040;
    public static final int NOTIFY_RELOAD_RECENT_CONTACT = 1172;
    public static final int NOTIFY_UPDATE_PRESENCE_STATE = 1166;
    public static final int NOTIFY_CHAT_MSG_RECV_NOTIFY_UI = 1165;
    public static final int NOTIFY_UPDATE_USER_INFO = 1167;
    public static final String RESULT_VALUE_KEY = "r.value";
    public static final int RESULT_CODE_OK = 2048;
    public static final int NOTIFY_SEND_MSG_TIMEOUT_BASEVALUE = 10240;
    public static final int SENDMESSAGE_SENSITIVE_WORD_FAILURE_CODE = -4;
    public static final boolean TEST_VERSION = false;
    public static final String POINT_RECEIVE_MSG_SHOW_TYPE = "clientRecShowChatMsg";
    public static final String POINT_RECEIVE_MSG_SHOW_VOICE_TYPE = "clientRecChatMsgOnVoice";
    public static final String POINT_RECEIVE_MSG_SHOW_LIST_TYPE = "clientRecShowChatMsgOnList";
    /**
     * Still assigned in the static block, so these deprecated fields keep holding values built
     * from ConfigCenter hosts.
     */
    @Deprecated
    public static String DOMAIN_PLUGIN;
    @Deprecated
    public static String DOMAIN_QUICK_REPLAY;
    @Deprecated
    public static String DOMAIN_VERIFY_JUMP_URL;
    @Deprecated
    public static String DOMAIN_VERIFY_URL;
    public static String TRACKER_LOCATE_HOST;
    public static String GET_PRODUCTINFO_BY_PID;
    @Deprecated
    public static String HTTP_URL_INFO;
    public static String HISTORY_CHAT_MESSAGE;
    /**
     * Current send timeout in milliseconds, starting at 10000; TimeoutHandle.trigger reads it on
     * each call, so a change affects only packets scheduled afterwards.
     */
    public static int SEND_PACKET_TIMEOUT_DEFAULT;
    /**
     * Per-network values set in the static block, all inside the 7..20 range that
     * resetSendPacketTimeoutTime clamps its argument to.
     */
    public static int SEND_PACKET_TIMEOUT_VAL_2G;
    public static int SEND_PACKET_TIMEOUT_VAL_3G;
    public static int SEND_PACKET_TIMEOUT_VAL_4G;
    public static int SEND_PACKET_TIMEOUT_VAL_WIFI;
    public static int MSG_SOURCE_FLAG_ROBOT;
    public static int MSG_SOURCE_FLAG_STYLE_LIGHT;
    public static int MSG_SOURCE_FLAG_STYLE_GRAY;

    public TcpConstant() {
    }

    /**
     * Adds three per step below level 4 to the Wi-Fi base of 7: level 4 gives 7, level 2 gives 7 +
     * 2 * 3 = 13, level 0 gives 7 + 4 * 3 = 19; level is not range-checked, so a level above 4
     * gives less than 7.
     */
    public static int getWifiPacketTimeoutTime(int level) {
        return SEND_PACKET_TIMEOUT_VAL_WIFI + (4 - level) * 3;
    }

    // Clamps the given seconds to 7..20 and stores the timeout in milliseconds
    public static void resetSendPacketTimeoutTime(int time) {
        // Any value below 7, zero and negatives included, e.g. 3, becomes 7000.
        if (time < 7) {
            SEND_PACKET_TIMEOUT_DEFAULT = 7000;
        } else if (time > 20) {
            SEND_PACKET_TIMEOUT_DEFAULT = 20000;
        } else {
            // Covers 7..20 inclusive, e.g. 12 becomes 12000; the bounds 7 and 20 give the same
            // results as the clamps.
            SEND_PACKET_TIMEOUT_DEFAULT = time * 1000;
        }

    }

    static {
        // The Object[] fills both %s slots in order, giving android-<release>-<model>.
        OS = String.format("android-%s-%s", new Object[]{Build.VERSION.RELEASE, Build.MODEL});
        DOMAIN_PLUGIN = ConfigCenter.Domain.HOST_PLUG();
        DOMAIN_QUICK_REPLAY = ConfigCenter.Domain.HOST_SHORTCUT();
        // Ends with ? so callers append query parameters directly.
        DOMAIN_VERIFY_JUMP_URL = ConfigCenter.Domain.HOST_OPEN() + "/auth/jump?";
        DOMAIN_VERIFY_URL = ConfigCenter.Domain.HOST_PLUG() + "/app/identify/set?plugId=10";
        TRACKER_LOCATE_HOST = ConfigCenter.getTrackerLocateHost();
        GET_PRODUCTINFO_BY_PID = ConfigCenter.Domain.DOMAIN_SOA();
        HTTP_URL_INFO = ConfigCenter.Domain.HOST_APP_DD() + "/url/get.action";
        // Initial value until resetSendPacketTimeoutTime replaces it; it lies inside the
        // 7000..20000 range that method produces.
        SEND_PACKET_TIMEOUT_DEFAULT = 10000;
        SEND_PACKET_TIMEOUT_VAL_2G = 20;
        SEND_PACKET_TIMEOUT_VAL_3G = 15;
        SEND_PACKET_TIMEOUT_VAL_4G = 10;
        SEND_PACKET_TIMEOUT_VAL_WIFI = 7;
        // MSG_SOURCE_FLAG_ROBOT and MSG_SOURCE_FLAG_STYLE_GRAY share the value 1, so a flag value
        // alone cannot tell them apart.
        MSG_SOURCE_FLAG_ROBOT = 1;
        MSG_SOURCE_FLAG_STYLE_LIGHT = 0;
        MSG_SOURCE_FLAG_STYLE_GRAY = 1;
    }
}
