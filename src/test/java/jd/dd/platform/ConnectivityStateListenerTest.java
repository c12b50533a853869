package jd.dd.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.dns.PlatformEventListener;

/**
 * The chat's connectivity listener, registered as the chat SDK registers it: each connectivity
 * broadcast tells its listeners whether the network is up, and a removed listener hears no more.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityStateListenerTest {

    @Test
    public void listenersHearEachChange() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityStateListener receiver = new ConnectivityStateListener();
        receiver.registerReceiver(app);
        List<Boolean> heard = new ArrayList<>();
        NetworkListener listener = heard::add;
        receiver.addNetworkListener(listener);
        receiver.addNetworkListener(listener);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(app);
        shadowOf(cm).setActiveNetworkInfo(null);
        broadcast(app);
        receiver.removeNetworkListener(listener);
        broadcast(app);

        assertEquals(List.of(true, false), heard);
        app.unregisterReceiver(receiver);
    }

    @Test
    public void aReturnToTheSameWifiAfterMobileDataIsAChange() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo shopWifi = ShadowWifiInfo.newInstance();
        shadowOf(shopWifi).setBSSID("00:11:22:33:44:55");
        shadowOf(shopWifi).setSSID("shop");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(shopWifi);
        PlatformEventListener.lastActiveNetworkInfo = null;
        PlatformEventListener.lastWifiInfo = null;
        PlatformEventListener.lastConnected = true;
        ConnectivityStateListener receiver = new ConnectivityStateListener();
        receiver.registerReceiver(app);
        int[] changes = {0};
        receiver.addNetworkListener(new PlatformEventListener(app, () -> changes[0]++));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);

        for (NetworkInfo network : List.of(wifi, mobile, wifi)) {
            shadowOf(cm).setActiveNetworkInfo(network);
            broadcast(app);
        }

        assertEquals(3, changes[0]);
        app.unregisterReceiver(receiver);
    }

    private static void broadcast(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
