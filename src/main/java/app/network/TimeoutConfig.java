/*
 * Keeps process-wide connect, read, write and call timeouts in mutable static fields and retunes
 * them from the current network. applyNetworkTimeout asks NetUtils2 for the access type and routes
 * to adjustTimeout, which writes one value into all four fields. For wifi, applyWifiTimeout first
 * scales that value by signal level.
 */
package app.network;

import android.content.Context;

import com.jd.sdk.libbase.log.LogUtils2;

public class TimeoutConfig {

    private static final String tag = "a";

    /**
     * 基本超时时长，单位ms
     */
    public static final int baseTimeout = 5000;

    /**
     * 2G网络连接超时时长，单位ms
     */
    public static final int timeout2G = 15000;

    /**
     * 3G网络连接超时时长，单位ms
     */
    public static final int timeout3G = 10000;

    /**
     * 4G网络连接超时时长，单位ms
     */
    public static final int timeout4G = 7000;

    /**
     * 连接超时的时长
     */
    public static int connectTimeout = 7000;

    /**
     * 读取数据超时的时长
     */
    public static int readTimeout = 7000;

    /**
     * 写入数据超时的时长
     */
    public static int writeTimeout = 7000;

    /**
     * 调用超时的时长
     */
    public static int callTimeout = 7000;

    /**
     * 调整超时的时长，该方法会把连接、读取、写入等超时时长设置到一个超时时间
     * @param timeout
     */
    private static void adjustTimeout(int timeout) {
        LogUtils2.debug(tag, "adjust.timeout=" + timeout);

        // All four fields change together, so once this returns they hold the same value.
        writeTimeout = timeout;

        callTimeout=timeout;
        connectTimeout = timeout;
        readTimeout = timeout;
    }

    /**
     * 根据网络的不同环境,分别设置网络块的超时参数
     * @param context
     */
    public static void applyNetworkTimeout(Context context){
        // getAccessType always returns one of the NetUtils2 constants, so equals runs on a
        // non-null string, and accessTypeOther lands in the final else.
        String accessType = NetUtils2.getAccessType(context);
        if (accessType.equals(NetUtils2.accessTypeWifi)) {
            int level = NetUtils2.getWifiSignalLevel(context);
            applyWifiTimeout(level);
        } else if (accessType.equals(NetUtils2.accessType2G)) {
            adjustTimeout(TimeoutConfig.timeout2G);
        } else if (accessType.equals(NetUtils2.accessType3G)) {
            adjustTimeout(TimeoutConfig.timeout3G);
        } else if (accessType.equals(NetUtils2.accessType4G)) {
            adjustTimeout(TimeoutConfig.timeout4G);
        } else {
            // 无法识别的网络，默认使用3G超时时间
            adjustTimeout(TimeoutConfig.timeout3G);
        }
    }
    public static void applyWifiTimeout(int level){

        LogUtils2.debug(tag, "resetWifiEvn.level=" + level);

        // 信号等级0-4，信号越弱超时越长
        int delta = 3 * 1000;
        // Each level below 4 adds 3000 ms to the 5000 ms base, so level 4 gives 5000, level 2
        // gives 11000 and level 0 gives 17000.
        adjustTimeout(TimeoutConfig.baseTimeout + (4 - level) * delta);
    }
}
