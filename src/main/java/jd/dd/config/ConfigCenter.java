package jd.dd.config;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbTracker;

/**
 * The chat SDK's settings: its client app names, the server's pin, its HTTP hosts and the trackers
 * (the chat server's TCP addresses). The hosts come from the settings `jm.api.host` (HTTP) and
 * `jm.dd.tcp.host` (host:port of the chat socket), which point the app at a server on this machine.
 */
public class ConfigCenter {

    public static final String CLIENT_APP = "im.waiter";

    public static final String SERVER_PIN = "@im.jd.com";

    private static final String CLIENT_TYPE = "android";

    private static final String DEFAULT_API_HOST = "http://127.0.0.1:8780";

    private static final String DEFAULT_TCP_HOST = "127.0.0.1:8783";

    public static String getClientApp() {
        return CLIENT_APP;
    }

    public static String getClientApp(String pin) {
        return CLIENT_APP;
    }

    /** The app of the accounts that the waiter of the pin talks to in its groups: other waiters. */
    public static String getTargetApp(String pin) {
        return CLIENT_APP;
    }

    public static String getServer() {
        return SERVER_PIN;
    }

    public static String getClientType() {
        return CLIENT_TYPE;
    }

    public static String getHttpType() {
        return "http://";
    }

    public static String getHttpsType() {
        return "https://";
    }

    public static String getTrackerLocateHost() {
        return apiHost() + "/tracker/locate";
    }

    public static List<TbTracker> getDefaultTrackers() {
        return trackers("tcp");
    }

    public static List<TbTracker> getDefaultProtoBufTrackers() {
        return trackers("pb");
    }

    private static List<TbTracker> trackers(String protocol) {
        String setting = System.getProperty("jm.dd.tcp.host");
        String hostPort = setting == null || setting.isEmpty() ? DEFAULT_TCP_HOST : setting;
        int colon = hostPort.lastIndexOf(':');
        TbTracker tracker = new TbTracker();
        tracker.ip = colon > 0 ? hostPort.substring(0, colon) : hostPort;
        tracker.domain = tracker.ip;
        tracker.port = colon > 0 ? Integer.parseInt(hostPort.substring(colon + 1)) : 8783;
        tracker.protocol = protocol;
        List<TbTracker> list = new ArrayList<>();
        list.add(tracker);
        return list;
    }

    private static EnvConfig sEnvConfig = new EnvImpl(0);

    public static EnvConfig getEnvConfig() {
        return sEnvConfig;
    }

    public static void swapEnvConfig(EnvConfig config) {
        if (config != null) {
            sEnvConfig = config;
        }
    }

    public static void setServerEnv(int serverEnv) {
        sEnvConfig.setServerEnv(serverEnv);
    }

    static String apiHost() {
        String host = System.getProperty("jm.api.host");
        if (host == null || host.isEmpty()) {
            host = DEFAULT_API_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The HTTP hosts of the chat services. */
    public static class Domain {
        public static String DOMAIN_FILE() { return apiHost() + "/dd/file"; }
        public static String DOMAIN_SOA() { return apiHost() + "/dd/soa"; }
        public static String HOST_APP_DD() { return apiHost() + "/dd/app"; }
        public static String HOST_OPEN() { return apiHost() + "/dd/open"; }
        public static String HOST_PLUG() { return apiHost() + "/dd/plug"; }
        public static String HOST_SHORTCUT() { return apiHost() + "/dd/shortcut"; }
        public static String HOST_TAB() { return apiHost() + "/dd/tab"; }
        public static String IMAGE_ADDRESS() { return apiHost() + "/dd/image"; }
    }

    /** The color gateway of the chat's HTTP calls. */
    public static class ColorGateway {
        public static String APP_ID() { return "dd_waiter"; }
        public static String HOST_COLOR() { return apiHost() + "/api"; }
        public static String SECRET_KEY() { return ""; }
    }

    public static class HttpGateway {
        public static String HOST_HTTP() { return apiHost() + "/dd/http"; }
    }

    public static class QuicConfig {
        public static String HOST() { return "127.0.0.1"; }
        public static int PORT() { return 8783; }
    }
}
