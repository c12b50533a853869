package com.jd.jmworkstation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jd.jm.router.Router;
import core.ServiceManager;
import com.jd.jmworkstation.push.huaweipush.HuaweiReceiver;
import com.jd.jmworkstation.push.jdpush.JDPushReceiver;
import com.jd.jmworkstation.push.meizupush.MeizuReceiver;
import com.jd.jmworkstation.push.mipush.MiPushReceiver;
import com.jm.message.push.JdPushService;
import com.jm.message.utils.PushEntityCodec;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.obdanor.router.service.push.IPushService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The older app's vendor push receivers (registered for explicit intents only: the built channel
 * receivers take the vendors' actions), sent what their vendor sends: each hands its token, click
 * or message to PushLogicManager, which passes tokens to the app's push service, opens clicks
 * through PushHandleActivity and shows JD messages as notices.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAppPushReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliverTo(BroadcastReceiver receiver, Intent intent) {
        receiver.onReceive(app, intent.setComponent(new ComponentName(app, receiver.getClass())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String clickedPush() {
        Intent handle = shadowOf(app).getNextStartedActivity();
        assertEquals(PushHandleActivity.class.getName(), handle.getComponent().getClassName());
        return handle.getStringExtra("PUSU_ENTITY");
    }

    @Test
    public void huaweiTokenGoesToTheAppsPushService() throws Exception {
        Router.init(app, "", "");
        ServiceManager.singletons().remove(JdPushService.class);
        // the push manager is one per process: the token goes to a manager of this test's own, and
        // the earlier one comes back after, so later tests' devices have no vendor token
        java.lang.reflect.Field manager = PushLogicManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        Object earlier = manager.get(null);
        manager.set(null, null);
        try {
            deliverTo(new HuaweiReceiver(), new Intent(HuaweiReceiver.ACTION_REGISTRATION)
                    .putExtra(HuaweiReceiver.EXTRA_TOKEN, "hw-old-token"));
            assertEquals("hw-old-token", Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService").getToken());
        } finally {
            manager.set(null, earlier);
            ServiceManager.singletons().remove(JdPushService.class);
        }
    }

    @Test
    public void xiaomiClickOpensThePushWithItsModule() {
        MiPushMessage clicked = new MiPushMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("module", "order");
        extra.put("categoryCode", "c1");
        clicked.setExtra(extra);
        deliverTo(new MiPushReceiver(), new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, clicked)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE_TYPE, PushMessageReceiver.TYPE_CLICKED));
        String push = clickedPush();
        assertEquals("order", JSON.parseObject(push).getString("module"));
        assertEquals("c1", JSON.parseObject(push).getString("categoryCode"));
    }

    @Test
    public void meizuClickOpensThePlatformExtra() {
        MzPushMessage clicked = new MzPushMessage();
        clicked.setTitle("t");
        clicked.setSelfDefineContentString("{\"title\":\"Meizu notice\"}");
        deliverTo(new MeizuReceiver(), new Intent(MzPushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(MzPushMessageReceiver.EXTRA_NOTIFICATION, clicked));
        assertEquals("Meizu notice", PushEntityCodec.decode(clickedPush()).title);
    }

    @Test
    public void jdMessageBecomesANotice() {
        String message = "{\"msgBody\":\"{\\\"TITLE\\\":\\\"Old title\\\",\\\"ALERT\\\":\\\"Order paid\\\",\\\"EXTRAS\\\":\\\"p7\\\"}\","
                + "\"msgSeq\":\"s1\",\"echo\":\"e1\"}";
        deliverTo(new JDPushReceiver(), new Intent("com.push.msg.receiver.action")
                .putExtra("bc_push_app_action_type", 2)
                .putExtra("bc_push_app_action_modle", 7)
                .putExtra("bc_push_app_action_msg", message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Old title", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order paid", notice.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(PushHandleActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(PushEntityCodec.decode(open.getStringExtra("PUSU_ENTITY")).extras.contains("p7"));
    }
}
