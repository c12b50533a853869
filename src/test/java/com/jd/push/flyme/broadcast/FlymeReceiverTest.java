package com.jd.push.flyme.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Meizu channel's receiver, reached through its manifest entry as the vendor's push service
 * sends: a message and a successful registration (code 200) go to the app's push broadcast
 * (model 4), a refused one does not; a clicked notification goes on as a click whose msgType,
 * given as a string, is made a number.
 */
@RunWith(RobolectricTestRunner.class)
public class FlymeReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RegisterStatus status(String code, String pushId) {
        RegisterStatus s = new RegisterStatus();
        s.setCode(code);
        s.setPushId(pushId);
        return s;
    }

    @Test
    public void eventsReachTheApp() throws Exception {
        deliver(new Intent(MzPushMessageReceiver.ACTION_MESSAGE).putExtra(MzPushMessageReceiver.EXTRA_MESSAGE, "hello"));
        deliver(new Intent(MzPushMessageReceiver.ACTION_REGISTER_STATUS).putExtra(MzPushMessageReceiver.EXTRA_STATUS, status("200", "mz-id")));
        deliver(new Intent(MzPushMessageReceiver.ACTION_REGISTER_STATUS).putExtra(MzPushMessageReceiver.EXTRA_STATUS, status("110002", "x")));
        MzPushMessage click = new MzPushMessage();
        click.setNotifyId(42);
        click.setSelfDefineContentString("{\"msgId\":\"m2\",\"msgType\":\"3\"}");
        deliver(new Intent(MzPushMessageReceiver.ACTION_NOTIFICATION_CLICKED).putExtra(MzPushMessageReceiver.EXTRA_NOTIFICATION, click));

        List<Intent> sent = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.push.msg.receiver.action".equals(i.getAction())) {
                sent.add(i);
            }
        }
        assertEquals(3, sent.size());
        assertEquals(2, sent.get(0).getIntExtra("bc_push_app_action_type", -1));
        assertEquals(4, sent.get(0).getIntExtra("bc_push_app_action_modle", -1));
        assertEquals("hello", sent.get(0).getStringExtra("bc_push_app_action_msg"));
        assertEquals(5, sent.get(1).getIntExtra("bc_push_app_action_type", -1));
        assertEquals("mz-id", sent.get(1).getStringExtra("bc_push_app_action_msg"));
        assertEquals(6, sent.get(2).getIntExtra("bc_push_app_action_type", -1));
        assertEquals(42, sent.get(2).getIntExtra("bc_app_action_notification_click", -1));
        assertEquals(3, new JSONObject(sent.get(2).getStringExtra("bc_push_app_action_msg")).get("msgType"));
    }
}
