/*
 * Reads the device's connectivity state from the Android connectivity, wifi and telephony services
 * and reduces it to simple labels. getNetworkStatus is the central path. It checks for any
 * connected network, picks wifi or mobile through getNetworkKind, and builds a NetworkStatus that
 * loads SIM, operator and radio-type details. getAccessType, isWifi, isSlowNetwork and
 * isFastNetwork all start from that status. Many service calls sit in try blocks, so a failing
 * lookup yields a default (no network, empty string, null) instead of an exception.
 * NetworkInfoCollector and logNetworkInfo reuse the status to gather IP, BSSID and SSID for debug
 * logging.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.sdk.libbase.log.LogUtils2;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetUtils2 {
    public static final String accessTypeWifi = "ACCESS_TYPE_WIFI";
    public static final String accessType2G = "ACCESS_TYPE_2G";
    public static final String accessType3G = "ACCESS_TYPE_3G";
    public static final String accessType4G = "ACCESS_TYPE_4G";
    public static final String accessTypeOther = "ACCESS_TYPE_OTHER";

    private static final String tag = "NetUtils";

    /**
     * Collapses a TelephonyManager NETWORK_TYPE_ value into one of the access-type strings. For
     * example, NETWORK_TYPE_HSPAP gives accessType3G and NETWORK_TYPE_EDGE gives accessType2G.
     * Only LTE maps to 4G, and any value not listed falls to accessTypeOther, so the result is
     * never null.
     */
    private static String mapSubtypeToAccessType(int networkType) {
        String accessType = accessTypeOther;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                accessType = accessTypeOther;
                break;
            // 2.75G, 中等速率
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            // 中等速率的网络
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                accessType = accessType3G;
                break;
            // 2G
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                accessType = accessType2G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                accessType = accessType4G;
                break;
            default:
                accessType = accessTypeOther;
                break;
        }

        return accessType;
}

    /**
     * Returns NetworkStatus.TYPE_WIFI, TYPE_MOBILE or 0 from the states of the wifi and mobile
     * NetworkInfo entries. Only those two types are inspected, so a connection of any other type
     * still yields 0.
     */
    public static int getNetworkKind(ConnectivityManager cManager) {

        int kind = 0;

        NetworkInfo.State gprs = null;
        NetworkInfo.State wifi = null;
        try {
            // getNetworkInfo returns null when the device has no network of that type. The
            // resulting NullPointerException is swallowed and leaves gprs null, which the checks
            // below treat as not connected.
            gprs = cManager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE).getState();
        } catch (Throwable e) {
        }

        try {
            wifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        } catch (Throwable e) {
        }

        // Wifi is checked before mobile, so when both are connected or connecting the kind is
        // TYPE_WIFI. The result is 0 (TYPE_NONE) when neither is, or when both lookups throw.
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            kind = NetworkStatus.TYPE_WIFI;
        } else if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
            kind = NetworkStatus.TYPE_MOBILE;
        }

        return kind;

    }

    /**
     * 获取当前连接的wifi信号等级（0-4），未连接wifi时为0
     */
    public static int getWifiSignalLevel(Context context) {
        WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int level;
        // A null BSSID is taken as not associated with an access point. Otherwise the RSSI is
        // bucketed into 5 levels, so the result runs from 0 (weakest) to 4 (strongest), the range
        // that TimeoutConfig.applyWifiTimeout expects.
        if (wifiInfo.getBSSID() != null) {
            level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            wifiInfo.getLinkSpeed();
            wifiInfo.getSSID();
        } else {
            level = 0;
        }
        return level;
    }


    /**
     * Reports true when any network the ConnectivityManager knows of is connected, not only wifi
     * or mobile. A null context, a missing service or an exception during the lookup all give
     * false, and the exception is logged.
     */
    public static final boolean isNetworkAvailable(Context context) {

        if (context == null) {
            return false;
        }

        boolean hasNetwork = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                hasNetwork = hasConnectedNetwork(connMgr);
            }
        } catch (Exception e) {
            LogUtils2.error(tag, e.toString());
        }



        return hasNetwork;
    }

    /**
     * Scans every NetworkInfo and stops at the first connected one. If getAllNetworkInfo returns
     * null or holds a null entry, the loop throws, and the Throwable catch logs it and leaves the
     * result false. getNetworkStatus uses this as its gate, so with no connected network the
     * status stays TYPE_NONE.
     */
    private static boolean hasConnectedNetwork(
            ConnectivityManager connectivityManager) {
        boolean connect = false;
        try {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo info : networkInfo) {
                if (info.isConnected()) {
                    connect = true;
                    break;
                }
            }
        } catch (Throwable e) {
            LogUtils2.error(tag, e.toString());
        }

        return connect;
    }

    /**
     * 是否wifi网络.
     *
     * @param context the context
     * @return true, if is wifi
     */
    public static boolean isWifi(Context context) {
        // Builds a full NetworkStatus, including all telephony lookups, only to read its type.
        return NetUtils2.getNetworkStatus(context).type == NetworkStatus.TYPE_WIFI;
    }

    /**
     * 判断当前网络是否为慢速移动网络（GPRS、EDGE、CDMA）。wifi网络不算慢速网络。
     *
     * @param context the context
     * @return true, if is slow network
     */
    public static boolean isSlowNetwork(Context context) {
        TelephonyManager tManager = null;
        NetworkStatus netStatus = NetUtils2.getNetworkStatus(context);
        if (netStatus.type == NetworkStatus.TYPE_WIFI) {
            return false;
        }
        // Also reached when the status is TYPE_NONE, so the radio type is checked even with no
        // connection. The slow set here is narrower than the 2G group in mapSubtypeToAccessType,
        // which also covers IDEN and 1xRTT.
        tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type = tManager.getNetworkType();
        if (TelephonyManager.NETWORK_TYPE_GPRS == type || TelephonyManager.NETWORK_TYPE_EDGE == type
                || TelephonyManager.NETWORK_TYPE_CDMA == type) {

            return true;
        }
        return false;
    }

    /**
     * 是否快速网络.
     *
     * @param context the context
     * @return true, if is fast network
     */
    public static boolean isFastNetwork(Context context) {
        // When the first test fails, getAccessType runs again, so a second status with its own
        // service lookups is built for the 4G check.
        return accessTypeWifi.equals(getAccessType(context)) || accessType4G.equals(getAccessType(context));
    }

    /**
     * Wifi wins outright. Otherwise the radio type stored in the status is mapped through
     * mapSubtypeToAccessType. For a default status, networkType is 0, which is
     * NETWORK_TYPE_UNKNOWN, so the result is accessTypeOther; the method never returns null.
     */
    public static String getAccessType(Context context){
        NetworkStatus networkStatus = NetUtils2.getNetworkStatus(context);
        if (networkStatus.type == NetworkStatus.TYPE_WIFI) {
            return accessTypeWifi;
        }

        String accessType = mapSubtypeToAccessType(networkStatus.getNetworkType2());
        return accessType;
    }

    /**
     * Each early return hands back a default NetworkStatus with type TYPE_NONE, simState null and
     * networkType 0; a null context ends up here through the first catch. Only when some network
     * is connected do getNetworkKind and the telephony-loading constructor run. A status of type 0
     * can therefore still carry operator data when the connected network is neither wifi nor
     * mobile.
     */
    public static NetworkStatus getNetworkStatus(Context context) {

        NetworkStatus networkStatus = new NetworkStatus();
        ConnectivityManager cManager = null;
        try {
            cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {

        }

        if (cManager == null) {
            // 获取联网的manager 失败，默认提示为无网络链接
            return networkStatus;
        }

        // 无网络链接
        if (!hasConnectedNetwork(cManager)) {
            return networkStatus;
        }

        int kind = getNetworkKind(cManager);

        String extraInfo = null;
        NetworkInfo netWorkInfo = null;
        try {
            netWorkInfo = cManager.getActiveNetworkInfo();
        } catch (Throwable e) {
            LogUtils2.error(tag, e.toString());
        }

        // The extra info comes from the active network, which is looked up separately from the
        // kind chosen above, and is passed as the constructor's apn argument.
        extraInfo = safeExtraInfo(netWorkInfo);
        networkStatus = new NetworkStatus(context, kind, extraInfo);

        return networkStatus;
    }

    /**
     * A null NetworkInfo makes the call throw; the stack trace is printed and an empty string
     * returned. A non-null info can still yield null when getExtraInfo itself returns null.
     */
    public static String safeExtraInfo(NetworkInfo netWorkInfo) {
        String extraInfo = "";
        try {
            extraInfo = netWorkInfo.getExtraInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            extraInfo = "";
        }

        return extraInfo;
    }

    public static String intToIp(int i) {
        if (i == 0) {
            return null;
        }
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     * Walks every interface and each of its addresses in enumeration order. It returns the first
     * address that is site-local and neither loopback nor link-local. It returns null when none
     * qualifies or when listing the interfaces throws SocketException, which is logged at debug
     * level.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && inetAddress.isSiteLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils2.debug(tag, "getIPAddress: ", ex);
        }
        return null;
    }

    /**
     * 网络状态信息。
     */
    public static class NetworkStatus {
        /**
         * 没有任何网络.
         */
        public static final int TYPE_NONE = 0;
        /**
         * wifi网络.
         */
        public static final int TYPE_WIFI = 1;
        /**
         * 移动网络
         */
        public static final int TYPE_MOBILE = 2;

        /**
         * 未知运营商
         */
        public static final int OPERATOR_NONE = -1;
        /**
         * 移动
         */
        public static final int OPERATOR_CMCC = 1;
        /**
         * 联通
         */
        public static final int OPERATOR_UNICOM = 2;
        /**
         * 电信
         */
        public static final int OPERATOR_TELECOM = 3;
        /**
         * 其他运营商
         */
        public static final int OPERATOR_OTHER = 0;


        /**
         * Set from the constructor's netKind; the no-argument constructor leaves TYPE_NONE.
         */
        public int type = TYPE_NONE;
        public String label;
        /**
         * Filled only by getProxyHost, and only for non-wifi types; null until then.
         */
        public String proxyHost;
        /**
         * 网络的标识
         */
        public String extraInfo;
        /**
         * Written together with proxyHost in getProxyHost, so getProxyPort returns null before
         * that call or for a wifi status.
         */
        public Integer proxyPort;
        /**
         * simState
         */
        public Integer simState;
        /**
         * 运营商
         */
        public String operatorName;

        /**
         * 运营商编码
         */
        public String operatorCode;
        /**
         * 网络类型，对应 TelephonyManager.NETWORK_TYPE_
         */
        public int networkType;
        /**
         * 网络名称：GPRS、EDGE、HSDPA等等
         */
        public String networkTypeName;


        /**
         * netKind and apn are stored before the telephony fields are read. The context must be
         * non-null, because loadTelephonyInfo calls getSystemService outside any try block.
         */
        public NetworkStatus(Context context, int netKind, String apn) {

            this.type = netKind;
            this.extraInfo = apn;
            this.loadTelephonyInfo(context);
        }

        /**
         * Each field is read in its own try block, so one failing call leaves only that field at
         * its default. If telManager is null, every read throws and all stay unset (simState null,
         * networkType 0). networkTypeName is set only when getNetworkType succeeds.
         */
        private void loadTelephonyInfo(Context context) {

            // 获取sim卡对应的网络信息
            TelephonyManager telManager = null;
            telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            //SIM卡状态
            try { this.simState = telManager.getSimState(); } catch (Throwable e) { }

            try { this.operatorName = telManager.getNetworkOperatorName(); } catch (Throwable e) { }

            try { this.operatorCode = telManager.getNetworkOperator(); } catch (Throwable e) { }

            //网络类型
            try { this.networkType = telManager.getNetworkType();
                this.networkTypeName = getNetworkTypeName(this.networkType); } catch (Throwable e) { }
        }

        /**
         * @method 获取SIM运营商
         * @return OPERATOR_CMCC、OPERATOR_UNICOM、OPERATOR_TELECOM、OPERATOR_OTHER、OPERATOR_NONE未检测到SIM运营商
         */
        public int getOperatorType() {

            int operatorType = OPERATOR_NONE;
            // A null simState (default status, or a failed read) or SIM_STATE_UNKNOWN gives
            // OPERATOR_NONE. So does having both name and code empty.
            if (null == this.simState ||  TelephonyManager.SIM_STATE_UNKNOWN == this.simState) {
                return operatorType;
            }

            if (TextUtils.isEmpty(this.operatorName) && TextUtils.isEmpty(this.operatorCode)) {
                return operatorType;
            }

            // The name is compared case-insensitively against fixed strings, and the code against
            // one fixed value per carrier constant. The tests run in the order CMCC, TELECOM,
            // UNICOM, the first match wins, and anything else is OPERATOR_OTHER.
            if ("中国移动".equalsIgnoreCase(this.operatorName) || "CMCC".equalsIgnoreCase(this.operatorName)
                    || "46000".equalsIgnoreCase(this.operatorCode)
                    || "China Mobile".equalsIgnoreCase(this.operatorName)) {
                operatorType = OPERATOR_CMCC;
            } else if ("中国电信".equalsIgnoreCase(this.operatorName)
                    || "China Telecom".equalsIgnoreCase(this.operatorName)
                    || "46003".equalsIgnoreCase(this.operatorCode)) {
                operatorType = OPERATOR_TELECOM;
            } else if ("中国联通".equalsIgnoreCase(this.operatorName)
                    || "China Unicom".equalsIgnoreCase(this.operatorName)
                    || "46001".equalsIgnoreCase(this.operatorCode)
                    || "CU-GSM".equalsIgnoreCase(this.operatorName)) {
                operatorType = OPERATOR_UNICOM;
            } else {
                operatorType = OPERATOR_OTHER;
            }

            return operatorType;
        }

        /**
         * 获取网络类型
         */
        public int getNetworkType2() {

            // Raw TelephonyManager type as read by loadTelephonyInfo; 0 for a default status.
            return this.networkType;
        }

        /**
         * 移动网络代理,获取当前手机连接的APN Gateway
         *
         * @return null为wifi网络
         */
        public String getProxyHost() {

            // The default host is read before the wifi check, but for wifi it is discarded, the
            // fields stay untouched and null is returned. For any other type, including TYPE_NONE,
            // the platform default proxy host and port are cached in proxyHost and proxyPort.
            String proxyString = Proxy.getDefaultHost();

            if (NetworkStatus.TYPE_WIFI == this.type) {
                return null;
            }

            this.proxyHost = proxyString;
            this.proxyPort = Proxy.getDefaultPort();

            return this.proxyHost;
        }

        public Integer getProxyPort() {

            return this.proxyPort;
        }



        /**
         * Names only ten older radio types. LTE, EHRPD, HSPAP and any other value give "UNKNOWN".
         */
        public String getNetworkTypeName(int networkType) {

            String networkTypeName;

            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkTypeName = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkTypeName = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkTypeName = "CDMA - EvDo rev. 0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkTypeName = "CDMA - EvDo rev. A";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkTypeName = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkTypeName = "HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkTypeName = "HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkTypeName = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkTypeName = "UMTS";
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkTypeName = "CDMA - 1xRTT";
                    break;
                default:
                    networkTypeName = "UNKNOWN";
            }

            return networkTypeName;
        }

        /**
         * Instantiates a new network status.
         */
        public NetworkStatus() {
        }

    }

    public static void readWifiSleepPolicy(Context context) {
        int default_value = 0;
        Settings.System.getInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY,
                default_value);
    }


    /**
     * Holds the last gathered network details. The caller assigns status first, then calls
     * collect, which fills ipAddress (and, for wifi, bssid and ssid) and logs them. clear also
     * drops status, after which collect does nothing.
     */
    public static class NetworkInfoCollector
    {
        private Context context = null;
        public NetworkStatus status = null;
        public String ipAddress = null;
        public String bssid = null;
        public String ssid = null;

        public NetworkInfoCollector(Context context)
        {
            this.context = context;
        }

        public void clear()
        {
            this.status = null;
            this.ipAddress = null;
            this.bssid = null;
            this.ssid = null;
        }

        public void collect()
        {
            // Earlier results are reset on every call, so a switch from wifi to mobile leaves
            // bssid and ssid null rather than stale.
            this.ipAddress = null;
            this.bssid = null;
            this.ssid = null;

            if (this.status != null)
            {
                StringBuffer buffer = new StringBuffer();

                int type = this.status.type;
                if (NetworkStatus.TYPE_MOBILE == type)
                {
                    this.ipAddress = NetUtils2.getLocalIpAddress();
                    buffer.append("\n获取移动网络信息");
                    buffer.append("\n获取移动网络IP地址：" + ipAddress);
                }
                else if (NetworkStatus.TYPE_WIFI == type)
                {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // If getConnectionInfo returns null, the wifi fields stay null and only an
                    // empty buffer is logged.
                    if (wifiInfo != null) {
                        int ip =  wifiInfo.getIpAddress();
                        // intToIp gives null when the reported wifi IP is 0.
                        this.ipAddress = NetUtils2.intToIp(ip);
                        this.bssid = wifiInfo.getBSSID();
                        this.ssid = wifiInfo.getSSID();

                        buffer.append("\n获取wifi网络信息");
                        buffer.append("\n获取BSSID属性（所连接的WIFI设备的MAC地址）：" + bssid);
                        buffer.append("\n获取IP 字符串地址：" + ipAddress);
                        buffer.append("\n获取SSID（所连接的WIFI的网络名称）：" + ssid);
                    }
                }

                LogUtils2.debug(tag, "JIMCore->当前连接上的网络信息如下：" + buffer.toString());
            }
        }

    }

    /**
     * Builds a status the same way the other checks do and logs one formatted line for mobile or
     * wifi; for TYPE_NONE the logged text is empty. Any Exception raised along the way is caught
     * and logged instead of thrown.
     */
    public static void logNetworkInfo(Context context) {
        try {
            NetworkStatus status = NetUtils2.getNetworkStatus(context);

            if (null != status) {
                StringBuffer buffer = new StringBuffer();
                int type = status.type;
                if (NetworkStatus.TYPE_MOBILE == type) {
                    String ipAddress = NetUtils2.getLocalIpAddress();
                        buffer.append(String.format("移动网络 # IP=%s", ipAddress));
                } else if (NetworkStatus.TYPE_WIFI == type) {
                    // Here the wifi service comes from the application context rather than the
                    // given one.
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        int ip = wifiInfo.getIpAddress();
                        String ipAddress = NetUtils2.intToIp(ip);
                            buffer.append(String.format("WIFI # MAC=%s , IP=%s , AP(access point)=%s",
                                    wifiInfo.getBSSID(), ipAddress,
                                    wifiInfo.getSSID()));
                    }
                }
                LogUtils2.debug(tag, "当前连接上的网络信息：" + buffer.toString());
            }
            else {
                LogUtils2.debug(tag, "NetworkUtils.NetType 获取失败");
            }
        } catch (Exception e) {
            LogUtils2.debug(tag, "NetworkUtils.printNetworkInfo.exception=" + e.toString());
        }
    }
}
