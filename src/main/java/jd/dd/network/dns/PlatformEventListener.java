/*
 * Turns platform network-state callbacks into change notifications without duplicates.
 * onNetworkStateChanged reads the active NetworkInfo and passes it to checkConnInfo. checkConnInfo
 * notifies the listener when the network is lost, when a connected state first drops to
 * non-connected, or when isNetworkChange reports a different Wi-Fi or mobile network. The
 * last-seen network, the Wi-Fi info and the connected flag are static, so every instance shares
 * them and they persist between callbacks; isNetworkChange both compares against them and updates
 * them.
 */
package jd.dd.network.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import jd.dd.platform.NetworkListener;
import jd.dd.waiter.util.LogUtils;

public class PlatformEventListener implements NetworkListener {
    public static String TAG = PlatformEventListener.class.getSimpleName();

    public static NetworkInfo lastActiveNetworkInfo = null; //上一次的可用网络
    public static boolean lastConnected = true; //上一次的网络是否连通
    public static WifiInfo lastWifiInfo; //上一次的Wifi的网络环境

    public Context context;
    public INetworkChangeListener listener;

    public PlatformEventListener(Context context, INetworkChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null network always notifies and clears the remembered state. A non-CONNECTED state
     * notifies only on the transition away from connected, and CONNECTED notifies only when
     * isNetworkChange returns true.
     */
    public void checkConnInfo(Context context, NetworkInfo networkInfo) {
        if (networkInfo == null) {
            //无网络
            lastActiveNetworkInfo = null;
            // Clearing the remembered network makes the next connected network count as a change.
            lastWifiInfo = null;
            if (this.listener != null) {
                this.listener.onNetworkChange();
            }
        } else {
            if (networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTED) {
                //网络不稳定
                if (lastConnected) {
                    lastActiveNetworkInfo = null;
                    lastWifiInfo = null;
                    if (this.listener != null) {
                        this.listener.onNetworkChange();
                    }
                }
                // Example: two CONNECTING callbacks in a row notify once, because the second one
                // sees lastConnected already false.
                lastConnected = false;
            } else {
                //网络稳定
                if (isNetworkChange(context, networkInfo) && this.listener != null) {
                    this.listener.onNetworkChange();
                }
                lastConnected = true;
            }
        }
    }

    /**
     * 判断网络是否改变，包括网络无效->有效、wifi改变，移动网络改变
     *
     * @return 网络是否改变
     */
    public boolean isNetworkChange(Context context, NetworkInfo networkInfo) {
        // Wi-Fi is judged the same only if BSSID, SSID and network id all match the remembered
        // WifiInfo; with nothing remembered it is always a change.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo curWifiInfo = wifiManager.getConnectionInfo();//得到当前连接的wifi
            //get Wifi info
            if (curWifiInfo != null && lastWifiInfo != null &&
                    lastWifiInfo.getBSSID() != null && lastWifiInfo.getSSID() != null &&
                    lastWifiInfo.getBSSID().equals(curWifiInfo.getBSSID()) &&
                    lastWifiInfo.getSSID().equals(curWifiInfo.getSSID()) &&
                    lastWifiInfo.getNetworkId() == curWifiInfo.getNetworkId()) {
                LogUtils.d(TAG, "Same Wifi, do not NetworkChanged");
                return false;
            }
            // Stores the current Wi-Fi for the next comparison.
            lastWifiInfo = curWifiInfo;
        } else {
            // Non-Wi-Fi networks match when type and subtype are equal and the extra info is
            // either equal or null on both sides; any other mix counts as a change.
            if (lastActiveNetworkInfo != null && lastActiveNetworkInfo.getExtraInfo() != null &&
                    networkInfo.getExtraInfo() != null &&
                    lastActiveNetworkInfo.getExtraInfo().equals(networkInfo.getExtraInfo()) &&
                    lastActiveNetworkInfo.getSubtype() == networkInfo.getSubtype() &&
                    lastActiveNetworkInfo.getType() == networkInfo.getType()) {
                return false;
            } else if (lastActiveNetworkInfo != null && lastActiveNetworkInfo.getExtraInfo() == null &&
                    networkInfo.getExtraInfo() == null &&
                    lastActiveNetworkInfo.getSubtype() == networkInfo.getSubtype() &&
                    lastActiveNetworkInfo.getType() == networkInfo.getType()) {
                LogUtils.d(TAG, "Same Network, do not NetworkChanged");
                // 同一基站不重复切换
                return false;
            }
            // Forgets the Wi-Fi, so returning to the same access point after mobile data is
            // reported as a change.
            lastWifiInfo = null;
        }
        // Updated only when a change is reported; a repeated same-network callback leaves the
        // stored info as it was.
        lastActiveNetworkInfo = networkInfo;
        return true;
    }

    @Override
    public void onNetworkStateChanged(boolean available) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = null;
        try {
            // State is read from ConnectivityManager. If the call throws, net stays null and
            // checkConnInfo handles it as no network.
            net =connectivityManager.getActiveNetworkInfo();
        }catch (Exception e){
            LogUtils.d(TAG, "getActiveNetworkInfo failed.");
        }
        checkConnInfo(context, net);
    }

    /**
     * Invoked once per detected change and carries no details about the new network.
     */
    public interface INetworkChangeListener {
        void onNetworkChange();
    }
}
