package com.meltatix.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.meltatix.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.NetworkStateListener;
import app.lifecycle.NetworkStateMonitor;

/** The connectivity receiver passes a change of network type on to the app's network observers, once. */
@RunWith(RobolectricTestRunner.class)
public class JMInternetStateObserverTest {

    @Test
    public void forwardsEachChangeOfNetworkTypeOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JMInternetStateObserver observer = new JMInternetStateObserver(context);
        List<Integer> heard = new ArrayList<>();
        NetworkStateListener listener = new NetworkStateListener() {
            @Override
            public void onNetworkStateChanged(boolean isOnline, int crtState) {
                heard.add(crtState);
            }
        };
        NetworkStateMonitor.getInstance().addNetworkObserver(listener);
        try {
            Intent change = new Intent(JMInternetStateObserver.CONNECTIVITY_ACTION);
            observer.onReceive(context, change);
            assertEquals("still on Wi-Fi: nothing to pass on", 0, heard.size());

            shadowOf(manager).setActiveNetworkInfo(null);
            observer.onReceive(context, change);
            observer.onReceive(context, change);
            assertEquals(1, heard.size());
            assertEquals(NetworkUtils.NETWORK_NONE, (int) heard.get(0));

            observer.onReceive(context, new Intent("android.intent.action.SCREEN_ON"));
            assertEquals("other broadcasts are ignored", 1, heard.size());
        } finally {
            NetworkStateMonitor.getInstance().removeNetworkObserver(listener);
        }
    }
}
