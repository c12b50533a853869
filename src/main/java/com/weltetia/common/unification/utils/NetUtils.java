/*
 * Reports the device's connectivity: whether a network is up, whether it is Wi-Fi or mobile, the
 * mobile generation as a label from "2g" to "5g", and the SIM operator. getNetType is the hub. It
 * checks for an active network through isNetworkAvailable, classifies it with getSummaryType,
 * records that class in the static currentNetType, and builds a NetType whose first full
 * construction caches a SimInfo snapshot shared by all NetType objects. NetworkUtilFactory wraps
 * the system-service calls so that failures come back as null or -1 instead of exceptions. The
 * static labels current_type and currentNetType are cached, so readers of them see the last
 * computed value, not a fresh query.
 */
package com.weltetia.common.unification.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.weltetia.common.UnLog;

import java.util.Locale;

public class NetUtils {
    private static final String TAG = "NetUtils";

    private static final int NO_NET = Integer.MAX_VALUE;
    private static final int UNKNOWN = Integer.MAX_VALUE - 1;
    private static final int WIFI = Integer.MAX_VALUE - 2;
    private static final int ROAMING = Integer.MAX_VALUE - 3;

    /**
     * Cached label from getNetworkType. isWifi fills it only while it is empty, so after that it
     * changes only through setCurrentType; a cached "UNKNOWN" counts as filled too.
     */
    private static String current_type = "";
    public static boolean isProxy = true;
    private static boolean isOffNetwork = false;//是否强制离线

    public static final String NETWORK_TYPE_WIFI = "wifi";
    public static final String NETWORK_TYPE_5G = "5g";
    public static final String NETWORK_TYPE_4G = "4g";
    public static final String NETWORK_TYPE_3G = "3g";
    public static final String NETWORK_TYPE_2G = "2g";
    public static final String NETWORK_TYPE_UNKNOWN = "UNKNOWN";

    /**
     * Last summary type seen: 1 Wi-Fi, 2 mobile, 0 other, starting at 0. getNetType writes it only
     * when a network is available, so with no network it keeps the previous value, while
     * updateNetType then sets it to 0.
     */
    public static int currentNetType = 0;

    /**
     * Snapshot of TelephonyManager values. networkType is the numeric type written as a decimal
     * string, and any field may be null when a telephony call failed.
     */
    public static class SimInfo {
        public Integer simState;
        public String networkOperatorName;
        public String networkOperator;
        public String networkType;
        public String networkTypeName;
    }

    /**
     * The no-argument constructor, which getNetType uses when there is no network, leaves
     * summaryType at 0 (SUMMARY_TYPE_OTHER) and does not load SIM info.
     */
    public static class NetType {
        //宽带、机场wifi以及其它类型wifi
        public static final int SUMMARY_TYPE_WIFI = 1;
        //所有运营商通道
        public static final int SUMMARY_TYPE_MOBILE = 2;
        //未知
        public static final int SUMMARY_TYPE_OTHER = 0;

        //运营商
        public static final int NSP_CHINA_MOBILE = 1;//中国移动
        public static final int NSP_CHINA_UNICOM = 2;//中国联通
        public static final int NSP_CHINA_TELECOM = 3;//中国电信
        public static final int NSP_OTHER = 0;//其它运营商
        public static final int NSP_NO = -1;//无运营商

        private int summaryType = 0;
        private String extraInfo;
        private Context context;
        String proxyHost;
        Integer proxyPort;
        /**
         * Static, so every NetType shares it. getSimAndOperatorInfo fills it only while it is null
         * and nothing clears it, so later NetType objects reuse the first snapshot even if the SIM
         * or network changes.
         */
        private static volatile SimInfo simInfo;

        public NetType() {

        }

        public NetType(int summaryType, String extraInfo, Context context) {
            this.summaryType = summaryType;
            this.extraInfo = extraInfo;
            this.context = context;
            // Loads the shared SIM snapshot if no earlier instance has done so.
            getSimAndOperatorInfo(context);
        }

        /**
         * Branches are tried in order, and each one matches on either the operator name
         * (case-insensitive) or the operator code. For example, name "CMCC" with code "46001"
         * satisfies the first branch and returns NSP_CHINA_MOBILE before the code is ever compared
         * in the third branch.
         */
        public synchronized int getNSP() {
            if (simInfo == null || simInfo.simState == null || simInfo.simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                return NSP_NO;
            } else {
                // A snapshot with a known SIM state still needs at least one of name or code to be
                // classified; with both empty the result is NSP_NO, not NSP_OTHER.
                if (TextUtils.isEmpty(simInfo.networkOperatorName) && TextUtils.isEmpty(simInfo.networkOperator)) {
                    return NSP_NO;
                }
            }

            if ("中国移动".equalsIgnoreCase(simInfo.networkOperatorName)
                    || "CMCC".equalsIgnoreCase(simInfo.networkOperatorName)
                    || "46000".equalsIgnoreCase(simInfo.networkOperator)
                    || "China Mobile".equalsIgnoreCase(simInfo.networkOperatorName)) {
                return NSP_CHINA_MOBILE;
            } else if ("中国电信".equalsIgnoreCase(simInfo.networkOperatorName)
                    || "China Telecom".equalsIgnoreCase(simInfo.networkOperatorName)
                    || "46003".equalsIgnoreCase(simInfo.networkOperator)) {
                return NSP_CHINA_TELECOM;
            } else if ("中国联通".equalsIgnoreCase(simInfo.networkOperatorName)
                    || "China Unicom".equalsIgnoreCase(simInfo.networkOperatorName)
                    || "46001".equalsIgnoreCase(simInfo.networkOperator)
                    || "CU-GSM".equalsIgnoreCase(simInfo.networkOperatorName)) {
                return NSP_CHINA_UNICOM;
            } else {
                return NSP_OTHER;
            }
        }

        /**
         * The fallback applies only when there is no snapshot. A snapshot whose call failed
         * returns a null field here.
         */
        public synchronized String getNetworkOperator() {
            return simInfo != null ? simInfo.networkOperator : "";
        }

        /**
         * Without a snapshot this falls back to "UNKNOWN", unlike getNetworkOperator, which falls
         * back to "".
         */
        public synchronized String getNetworkOperatorName() {
            return simInfo != null ? simInfo.networkOperatorName : NETWORK_TYPE_UNKNOWN;
        }

        public String getDetailType() {
            return "";
        }

        @SuppressLint("NewApi")
        public String getNetworkTypeName(int type) {
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return "GPRS";
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "EDGE";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "UMTS";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "CDMA";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "CDMA - EvDo rev. 0";
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "CDMA - EvDo rev. A";
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "CDMA - 1xRTT";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "HSDPA";
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return "HSUPA";
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return "HSPA";
                default:
                    return NETWORK_TYPE_UNKNOWN;
            }
        }

        /**
         * On Wi-Fi this returns null and leaves the stored fields untouched. Otherwise it stores
         * the system default proxy host and port, which is why getProxyPort gives a value only
         * after a non-Wi-Fi call here.
         */
        public String getProxyHost() {
            String proxyHost = Proxy.getDefaultHost();
            if (UnLog.D) {
                UnLog.d(TAG, "getProxyHost() proxyHost -->> " + proxyHost);
            }
            if (SUMMARY_TYPE_WIFI == summaryType) {
                if (UnLog.D) {
                    UnLog.d(TAG, "getProxyHost() WIFI -->> ");
                }
                return null;
            } else {
                if (UnLog.D) {
                    UnLog.d(TAG, "getProxyHost() else -->> ");
                }
                this.proxyHost = proxyHost;
                this.proxyPort = Proxy.getDefaultPort();
            }
            if (UnLog.D) {
                UnLog.d(TAG, "getProxyHost() proxyHost -->> " + proxyHost);
            }
            return this.proxyHost;
        }

        /**
         * Null until getProxyHost has run on a NetType that is not Wi-Fi.
         */
        public Integer getProxyPort() {
            return this.proxyPort;
        }

        /**
         * Returns the decimal string of the type captured at snapshot time, not the current type.
         */
        public synchronized String getUploadType() {
            return simInfo != null ? simInfo.networkType : "";
        }

        /**
         * 获取SIM卡信息
         */
        private synchronized void getSimAndOperatorInfo(Context context) {
            // Makes the snapshot one-time: once set, later constructors skip every telephony call.
            if (simInfo != null) {
                return;
            }

            TelephonyManager telephonyManager = NetUtils.NetworkUtilFactory.getTelephonyManager(context);
            // With no TelephonyManager an empty snapshot is cached, so getNSP returns NSP_NO from
            // then on and the lookup is never retried.
            if (telephonyManager == null) {
                simInfo = new SimInfo();
                return;
            }

            // The info is filled first and published after, so if a TelephonyManager call throws,
            // the fields set before the failure stay and the rest remain null; getNSP then
            // returns NSP_NO when simState is null.
            SimInfo info = new SimInfo();
            try {
                info.simState = telephonyManager.getSimState();
                info.networkOperatorName = telephonyManager.getNetworkOperatorName();
                info.networkOperator = telephonyManager.getNetworkOperator();
                int type = telephonyManager.getNetworkType();
                info.networkType = "" + type;
                info.networkTypeName = getNetworkTypeName(type);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            simInfo = info;
        }
    }

    /**
     * Each wrapper catches Exception, prints the stack trace and returns null (managers and infos)
     * or -1 (network type), so callers test for those values rather than catching.
     */
    public static class NetworkUtilFactory {
        public static TelephonyManager getTelephonyManager(Context context) {
            TelephonyManager telephonyManager = null;
            try {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return telephonyManager;
        }

        public static ConnectivityManager getConnectivityManager(Context context) {
            ConnectivityManager connectivityManager = null;
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return connectivityManager;
        }

        public static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
            if (connectivityManager == null) {
                return null;
            }
            NetworkInfo connectivityInfo = null;
            try {
                connectivityInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return connectivityInfo;
        }

        public static int getNetworkType(TelephonyManager telephonyManager) {
            if (telephonyManager == null) {
                // The -1 sentinel matches no TelephonyManager constant in the outer getNetworkType
                // switch, so it ends up as "UNKNOWN".
                return -1;
            }
            int connectivityType = -1;
            try {
                connectivityType = telephonyManager.getNetworkType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return connectivityType;
        }

        public static NetworkInfo getNetworkInfo(ConnectivityManager connectivityManager, int type) {
            if (connectivityManager == null) {
                return null;
            }
            NetworkInfo connectivityInfo = null;
            try {
                connectivityInfo = connectivityManager.getNetworkInfo(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return connectivityInfo;
        }
    }

    /**
     * Only the first call, or a call after the cache is emptied, queries the system. If the first
     * call finds 4G, "4g" stays cached and later calls return false even after Wi-Fi connects,
     * until setCurrentType changes the label.
     */
    public static boolean isWifi(Context context) {
        if (TextUtils.isEmpty(current_type)) {
            current_type = getNetworkType(context);
        }
        return TextUtils.equals(current_type, NETWORK_TYPE_WIFI);
    }

    /**
     * 是否是 WIFI 网络
     *
     * @return true：wifi false：非wifi
     */
    public static boolean isWifiForLoadImage() {
        // Reads the cached currentNetType without any query, so it is false until getNetType or
        // updateNetType has run while on Wi-Fi.
        return currentNetType == NetType.SUMMARY_TYPE_WIFI;
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return true:网络可用 false:网络不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // True only when an active NetworkInfo exists and is connected or connecting. A missing
        // manager, a missing info or any Throwable yields false.
        try {
            ConnectivityManager connectivityManager = NetworkUtilFactory.getConnectivityManager(context);
            if (UnLog.D) {
                UnLog.d(TAG, " isNetworkAvailable -->> connectivityManager " + connectivityManager);
            }
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo connectivityInfo = NetworkUtilFactory.getActiveNetworkInfo(connectivityManager);
            boolean result = connectivityInfo != null && connectivityInfo.isConnectedOrConnecting();
            if (UnLog.D) {
                UnLog.d(TAG, " isNetworkAvailable -->> result " + result);
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getCurrentMicrosecond() {
        // Milliseconds divided by 1000 as a double, formatted with six decimals. The US locale
        // keeps the separator a dot: 1234 ms gives "1.234000". The digits past milliseconds add no
        // real precision.
        double ts = (System.currentTimeMillis() + 0.00) / (1000);
        return "" + String.format(Locale.US, "%.6f", ts) + "";
    }

    /**
     * 判断是否是2G网络
     */
    public static boolean is2GNetwork(Context context) {
        // getNetType also refreshes currentNetType as a side effect. With no network its summary
        // type is 0, so the method goes on to the telephony check.
        if (getNetType(context).summaryType == NetType.SUMMARY_TYPE_WIFI) {
            return false;
        } else {

            int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
            if (UnLog.D) {
                UnLog.d(TAG, "Net work type:" + networkType);
            }
            // 判断网络是否属于2G网络
            if (TelephonyManager.NETWORK_TYPE_EDGE == networkType
                    || TelephonyManager.NETWORK_TYPE_GPRS == networkType
                    || TelephonyManager.NETWORK_TYPE_CDMA == networkType) {
                return true;
            }

            return false;
        }
    }

    /**
     * 是否是 2G 或 3G 网络
     *
     * @param context 上下文
     * @return true:2g 或 3g false:非2g 或 3g
     */
    public static boolean is3GOr2GNetwork(Context context) {
        int summaryType = getNetType(context).summaryType;
        // True for any mobile connection, including 4G or 5G, because only the summary type is
        // compared.
        return summaryType == NetType.SUMMARY_TYPE_MOBILE;
    }

    /**
     * Builds a fresh NetType on every call, so every caller pays for a connectivity query.
     */
    public static NetType getNetType(Context context) {
        NetType mNetType = new NetType();
        //网络不可用，返回默认NetType对象
        if (!isNetworkAvailable(context)) {
            // Returns before currentNetType is written, so the previous value stays.
            return mNetType;
        }
        //以下为返回真实的网络信息
        ConnectivityManager connMgr = NetworkUtilFactory.getConnectivityManager(context);
        // A single call to getSummaryType produces both the cached currentNetType and the returned
        // NetType's summaryType, keeping the two consistent.
        int summaryType = getSummaryType(connMgr);
        //将summaryType信息赋值给currentNetType
        currentNetType = summaryType;
        NetworkInfo networkInfo = NetworkUtilFactory.getActiveNetworkInfo(connMgr);
        String extraInfo = getExtraInfo(networkInfo);
        return new NetType(summaryType, extraInfo, context);
    }

    public static void setCurrentType(String current_type) {
        NetUtils.current_type = current_type;
    }

    public static String getCurrentType() {
        return NetUtils.current_type;
    }

    public static boolean isOffNetwork() {
        return isOffNetwork;
    }

    public static void setOffNetwork(boolean mIsOffNetwork) {
        isOffNetwork = mIsOffNetwork;
    }

    /**
     * Wi-Fi is checked first, so when Wi-Fi and mobile are both connected or connecting the result
     * is 1. A null manager makes both infos null, which gives 0.
     */
    public static int getSummaryType(ConnectivityManager connMgr) {
        NetworkInfo mobileInfo = NetworkUtilFactory.getNetworkInfo(connMgr, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo wifiInfo = NetworkUtilFactory.getNetworkInfo(connMgr, ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            return NetType.SUMMARY_TYPE_WIFI;
        } else if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
            return NetType.SUMMARY_TYPE_MOBILE;
        }
        return NetType.SUMMARY_TYPE_OTHER;
    }

    public static String getExtraInfo(NetworkInfo networkInfo) {
        //networkInfo为null时，返回默认值""
        if (networkInfo == null) {
            return "";
        }
        return networkInfo.getExtraInfo();
    }

    public static String getNetworkType(Context context) {
        NetType mNetType = NetUtils.getNetType(context);
        // On Wi-Fi the telephony type is never read, so a phone that also has mobile data still
        // reports "wifi".
        if (mNetType.summaryType == NetType.SUMMARY_TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        } else if (mNetType.summaryType == NetType.SUMMARY_TYPE_MOBILE) {
            TelephonyManager telephonyManager = NetworkUtilFactory.getTelephonyManager(context);
            if (telephonyManager == null) {
                return NETWORK_TYPE_UNKNOWN;
            }
            int networkTypeInt = NetworkUtilFactory.getNetworkType(telephonyManager);
            // Example: LTE or IWLAN gives "4g", NR gives "5g", and the -1 that the factory returns
            // on failure falls to default and gives "UNKNOWN".
            switch (networkTypeInt) {
                case TelephonyManager.NETWORK_TYPE_GPRS: //联通2G
                case TelephonyManager.NETWORK_TYPE_CDMA: //电信2G
                case TelephonyManager.NETWORK_TYPE_EDGE: //移动2G
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NETWORK_TYPE_2G;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0: //电信3G
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA: //联通3G
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NETWORK_TYPE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NETWORK_TYPE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETWORK_TYPE_5G;
                default:
                    return NETWORK_TYPE_UNKNOWN;
            }
        } else {
            return NETWORK_TYPE_UNKNOWN;
        }
    }

    public static String getNetworkOperator(Context context) {
        // Even with no network, the no-argument NetType still reads the shared snapshot if an
        // earlier call loaded it. Otherwise the result is "".
        return NetUtils.getNetType(context).getNetworkOperator();
    }

    public static String getNetworkOperatorName(Context context) {
        // Like getNetworkOperator, but with "UNKNOWN" as the fallback when no snapshot has been
        // loaded.
        return NetUtils.getNetType(context).getNetworkOperatorName();
    }

    public static void updateNetType(Context mContext) {
        // Unlike getNetType's own update, this assigns even when no network is available,
        // resetting currentNetType to 0 (SUMMARY_TYPE_OTHER).
        currentNetType = getNetType(mContext).summaryType;
    }
}
