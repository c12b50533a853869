/*
 * Forwards system connectivity-change broadcasts to registered listeners, telling each one whether
 * the network is available. Call registerReceiver first, because it stores the context used for
 * the availability check and registers this receiver for the connectivity action. Listeners can be
 * added or removed at any time, even while a broadcast is being delivered.
 */
package jd.dd.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.network.NetUtils;

/**
 * 监听网络状态监听器，外面操作时受保护，方式各种奇怪的异常
 */
public class ConnectivityStateListener extends BroadcastReceiver {
    private static final IntentFilter CONNECTIVITY_FILTER = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * A copy-on-write list lets onReceive iterate while other threads add or remove listeners. The
     * contains check in addNetworkListener keeps each listener in the list at most once.
     */
    private final List<NetworkListener> mNetworkListeners = new CopyOnWriteArrayList<>();
    public Context mContext;

    /**
     * 加入网络监听
     * @param l param
     */
    public void addNetworkListener(NetworkListener l) {
        try {
            if (l != null && !mNetworkListeners.contains(l)) {
                mNetworkListeners.add(l);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            for (NetworkListener listener : mNetworkListeners) {
                listener.onNetworkStateChanged(NetUtils.isNetworkAvailable(mContext));
            }
        } catch (Exception e) {

        }
    }

    /**
     * 注册监听
     * @param context param
     */
    public void registerReceiver(final Context context) {
        mContext = context;
        context.registerReceiver(this, CONNECTIVITY_FILTER);
    }

    /**
     * 移除监听
     * @param l param
     */
    public void removeNetworkListener(NetworkListener l) {
        try {
            mNetworkListeners.remove(l);
        } catch (Exception e) {

        }
    }
}
