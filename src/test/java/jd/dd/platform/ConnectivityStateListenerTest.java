package jd.dd.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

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

    private static void broadcast(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
