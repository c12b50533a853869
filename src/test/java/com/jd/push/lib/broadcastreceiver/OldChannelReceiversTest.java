package com.jd.push.lib.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.huawei.android.pushagent.PushReceiver;
import com.jd.push.JDPushCallbackAdapter;
import com.jd.push.JDPushManager;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import register.PushConfig;

/**
 * The older SDK's channel receivers, sent what their vendor (or the JD channel) sends: each hands
 * the message, click or token on as the SDK's push broadcast, which reaches the callback that the
 * app gave JDPushManager.init; tokens go under the SDK's channel ids.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChannelReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> got = Collections.synchronizedList(new ArrayList<>());

    private void deliver(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An explicit intent to the receiver (its manifest entry takes no action); Robolectric would also
     * hand an explicit broadcast to the built receivers of the same action, so it goes to the
     * receiver itself.
     */
    private void deliverTo(BroadcastReceiver receiver, Intent intent) {
        receiver.onReceive(app, intent.setComponent(new ComponentName(app, receiver.getClass())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startSdk() {
        JDPushManager.initializedSdk = false;
        PushConfig config = new PushConfig(app);
        config.appId = 1001;
        config.appSecret = "secret";
        config.enableConnect = false;
        JDPushManager.init(config, new JDPushCallbackAdapter() {
            @Override
            public void onPushMessage(Context context, String message) {
                got.add("push " + message);
            }

            @Override
            public void onClickMessage(Context context, String message, int notificationId) {
                got.add("click " + notificationId + " " + message);
            }
        });
    }

    @After
    public void tearDown() {
        // The SDK keeps its state in statics: let the next test start it afresh.
        JDPushManager.initializedSdk = false;
    }

    @Test
    public void huaweiAgentMessageAndClickReachTheApp() {
        startSdk();
        deliver(new Intent(PushReceiver.ACTION_RECEIVE)
                .putExtra(PushReceiver.EXTRA_MSG, "{\"msgId\":\"h1\"}".getBytes(StandardCharsets.UTF_8)));
        deliver(new Intent(PushReceiver.ACTION_CLICK)
                .putExtra(PushReceiver.EXTRA_EVENT, PushReceiver.Event.NOTIFICATION_OPENED.name())
                .putExtra("pushNotifyId", 7).putExtra("pushMsg", "{\"msgId\":\"h2\"}"));
        assertEquals(Arrays.asList("push {\"msgId\":\"h1\"}", "click 7 {\"msgId\":\"h2\"}"), got);
    }

    @Test
    public void xiaomiClickReachesTheApp() {
        startSdk();
        MiPushMessage clicked = new MiPushMessage();
        clicked.setNotifyId(42);
        clicked.setContent("{\"msgId\":\"x1\"}");
        deliverTo(new MiuiReceiver(), new Intent(com.xiaomi.mipush.sdk.PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(com.xiaomi.mipush.sdk.PushMessageReceiver.EXTRA_MESSAGE, clicked)
                .putExtra(com.xiaomi.mipush.sdk.PushMessageReceiver.EXTRA_MESSAGE_TYPE,
                        com.xiaomi.mipush.sdk.PushMessageReceiver.TYPE_CLICKED));
        assertEquals(Collections.singletonList("click 42 {\"msgId\":\"x1\"}"), got);
    }

    @Test
    public void meizuTokenGoesUnderTheFlymeChannel() {
        RegisterStatus status = new RegisterStatus();
        status.setPushId("mz-old");
        deliverTo(new FlymeReceiver(), new Intent(MzPushMessageReceiver.ACTION_REGISTER_STATUS)
                .putExtra(MzPushMessageReceiver.EXTRA_STATUS, status));
        Intent token = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.push.msg.receiver.action".equals(i.getAction())) {
                token = i;
            }
        }
        assertEquals(5, token.getIntExtra("bc_push_app_action_type", -1));
        assertEquals(4, token.getIntExtra("bc_push_app_action_modle", -1));
        assertEquals("mz-old", token.getStringExtra("bc_push_app_action_msg"));
        assertEquals("mz-old", PreferenceManager.getDefaultSharedPreferences(app).getString("rom_deviceToken4", ""));
    }

    @Test
    public void jdChannelMessageReachesTheApp() {
        startSdk();
        deliverTo(new JdReceiver(), new Intent("com.push.msg.receiver.action")
                .putExtra("bc_push_app_action_type", 2)
                .putExtra("bc_push_app_action_modle", 7)
                .putExtra("bc_push_app_action_msg", "{\"msgId\":\"j1\"}"));
        assertEquals(Collections.singletonList("push {\"msgId\":\"j1\"}"), got);
    }
}
