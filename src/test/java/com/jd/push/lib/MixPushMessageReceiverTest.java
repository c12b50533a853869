package com.jd.push.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jd.push.JDPushCallbackAdapter;
import com.jd.push.JDPushManager;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import register.PushConfig;

/**
 * A vendor channel's message and notification click, sent by the Xiaomi receiver as the push
 * broadcast, reach the callback that the app gave JDPushManager.init.
 */
@RunWith(RobolectricTestRunner.class)
public class MixPushMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelMessagesReachTheAppCallback() {
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        JDPushManager.initializedSdk = false;
        PushConfig config = new PushConfig(app);
        config.appId = 1001;
        config.appSecret = "secret";
        config.enableConnect = false;
        try {
            start(config, got);
            MiPushMessage passThrough = new MiPushMessage();
            passThrough.setContent("{\"msgId\":\"m1\"}");
            deliver(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE, passThrough));
            MiPushMessage clicked = new MiPushMessage();
            clicked.setNotifyId(42);
            clicked.setContent("{\"msgId\":\"m2\"}");
            deliver(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE, clicked)
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE_TYPE, PushMessageReceiver.TYPE_CLICKED));

            assertEquals(Arrays.asList("push " + passThrough.getContent(), "click 42 {\"msgId\":\"m2\"}"), got);
        } finally {
            // The SDK keeps its state in statics: let the next test start it afresh.
            JDPushManager.initializedSdk = false;
        }
    }

    private static void start(PushConfig config, List<String> got) {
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
}
