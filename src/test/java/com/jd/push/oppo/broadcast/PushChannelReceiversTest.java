package com.jd.push.oppo.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jd.push.vivo.broadcast.VivoClearReceiver;
import com.jd.push.vivo.broadcast.VivoInitReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The OPPO and vivo channel receivers, called as Android calls a registered receiver. On this host
 * neither vendor's push service is present, so no token reaches the app; a token that the vendor
 * SDK hands back is passed on to the app's push broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChannelReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oppoInitForwardsTheRegistrationIdToTheApp() {
        OppoInitReceiver receiver = new OppoInitReceiver();
        receiver.onReceive(app, new Intent(app, OppoInitReceiver.class));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        receiver.service.onRegister(0, "oppo-reg-1");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        assertEquals("com.push.msg.receiver.action", intent.getAction());
        assertEquals(app.getPackageName(), intent.getPackage());
        assertEquals(5, intent.getIntExtra("bc_push_app_action_type", -1));
        assertEquals(9, intent.getIntExtra("bc_push_app_action_modle", -1));
        assertEquals("oppo-reg-1", intent.getStringExtra("bc_push_app_action_msg"));

        receiver.service.onRegister(1, "refused");
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void vivoAndClearReceiversSendNothingWithoutAVendorService() {
        new VivoInitReceiver().openPush(app);
        new VivoClearReceiver().onReceive(app, new Intent(app, VivoClearReceiver.class));
        new OppoClearReceiver().onReceive(app, new Intent(app, OppoClearReceiver.class));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
