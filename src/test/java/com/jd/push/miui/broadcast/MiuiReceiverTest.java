package com.jd.push.miui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Xiaomi channel's receiver, reached through its manifest entry as the vendor's push service
 * sends: pass-through messages and a successful registration go to the app's push broadcast
 * (model 5); a failed registration sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MiuiReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Intent> pushBroadcasts() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.push.msg.receiver.action".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    private static MiPushCommandMessage register(long code, String id) {
        MiPushCommandMessage m = new MiPushCommandMessage();
        m.setCommand("register");
        m.setResultCode(code);
        m.setCommandArguments(Arrays.asList(id));
        return m;
    }

    @Test
    public void messagesAndRegistrationReachTheApp() {
        MiPushMessage msg = new MiPushMessage();
        msg.setContent("{\"msgId\":\"m1\"}");
        deliver(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, msg));
        deliver(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(PushMessageReceiver.EXTRA_COMMAND, register(0, "mi-token")));
        deliver(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(PushMessageReceiver.EXTRA_COMMAND, register(70000001, "bad")));

        List<Intent> sent = pushBroadcasts();
        assertEquals(2, sent.size());
        assertEquals(2, sent.get(0).getIntExtra("bc_push_app_action_type", -1));
        assertEquals(5, sent.get(0).getIntExtra("bc_push_app_action_modle", -1));
        assertEquals(msg.getContent(), sent.get(0).getStringExtra("bc_push_app_action_msg"));
        assertEquals(5, sent.get(1).getIntExtra("bc_push_app_action_type", -1));
        assertEquals("mi-token", sent.get(1).getStringExtra("bc_push_app_action_msg"));
    }
}
