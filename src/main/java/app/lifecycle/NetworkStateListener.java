/*
 * Fed by NetworkStateMonitor.notifyNetworkStateChanged, which passes its arguments through
 * unchanged.
 */
package app.lifecycle;

/**
 * 网络变化监听，包括网络断开/重连
 */
public interface NetworkStateListener {

    default void onNetworkStateChanged(boolean isOnline, int crtState) {
    }

}
