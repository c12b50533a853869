package jd.dd.platform;

/**
 * Told by {@link ConnectivityStateListener} whether the network is available after each change.
 */
public interface NetworkListener {
    void onNetworkStateChanged(boolean available);
}
