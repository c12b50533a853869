package com.jd.taronative.basic.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A template's registered event: an in-app broadcast reaches the template's callback with the
 * extras it asked for, and nothing reaches it after release.
 */
@RunWith(RobolectricTestRunner.class)
public class TNBroadcastReceiverTest {

    @Test
    public void passesAskedExtrasUntilReleased() throws Exception {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        List<Object> got = new ArrayList<>();
        TNBroadcastReceiver receiver = new TNBroadcastReceiver(manager, new JSONArray("[\"orderId\",\"state\"]"), args -> got.add(args[0]));
        manager.registerReceiver(receiver, new IntentFilter("order.changed"));

        // One asked key is missing, one extra is not asked for: only orderId arrives.
        manager.sendBroadcastSync(new Intent("order.changed").putExtra("orderId", "A100").putExtra("shop", "s1"));
        assertEquals(1, got.size());
        JSONObject first = (JSONObject) got.get(0);
        assertEquals("A100", first.getString("orderId"));
        assertFalse(first.has("state"));
        assertFalse(first.has("shop"));

        receiver.release();
        assertFalse(manager.sendBroadcast(new Intent("order.changed").putExtra("orderId", "A101")));
        assertEquals(1, got.size());

        // With no keys asked for, the callback gets an empty string.
        TNBroadcastReceiver bare = new TNBroadcastReceiver(manager, null, args -> got.add(args[0]));
        manager.registerReceiver(bare, new IntentFilter("order.changed"));
        manager.sendBroadcastSync(new Intent("order.changed"));
        assertEquals("", got.get(got.size() - 1));
        bare.release();
    }
}
