package jd.dd.network;

import android.content.Context;

import jd.dd.waiter.util.LogUtils;

/**
 * The network the connection runs on, read when it connects and written to the log: its type,
 * kind, the device's IP and the Wi-Fi signal level.
 */
public class NetworkInfo {

    private static final String TAG = "NetworkInfo";

    private final Context mContext;
    public String mNetType;
    public String mNetworkClass;
    public String mIp;
    public int mWifiLevel;

    public NetworkInfo(Context context) {
        mContext = context;
    }

    public void obtainNetworkInfo() {
        mNetworkClass = NetUtils.getNetworkClass(mContext);
        mIp = NetUtils.getIPAddress();
        mWifiLevel = NetUtils.getWifiSignalLevel(mContext);
        LogUtils.d(TAG, "net=" + mNetType + " class=" + mNetworkClass + " ip=" + mIp + " wifiLevel=" + mWifiLevel);
    }
}
