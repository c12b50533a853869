package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.activity.JMSettingActivity;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;
import com.jm.message.R;
import com.jm.message.utils.MsgPrefs;
import com.jm.message.widget.wheelview.LoopView;
import com.obdanor.router.service.push.IPushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The message warn settings open from the settings' 消息提醒设置 with their switches, the sound and
 * vibration ones as the server keeps them; the app notice row opens the phone's page of the app's
 * notice channel; the push period picked in the period row's picker is kept by the server and shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingMsgWarnActivityTest {
    private final JmPluginSelectDialogTest.Server server = new JmPluginSelectDialogTest.Server();
    private ActivityController<SettingMsgWarnActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService").setToken(null);
        server.stop();
    }

    @Test
    public void theSettingsRemindRowOpensThePageWithTheServersSwitches() throws Exception {
        server.start();
        JMSettingActivity settings = Robolectric.buildActivity(JMSettingActivity.class).setup().get();
        settings.onRelRemindSettingClicked();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingMsgWarnActivity.class.getName(), opened.getComponent().getClassName());
        controller = Robolectric.buildActivity(SettingMsgWarnActivity.class, opened).setup();
        SettingMsgWarnActivity page = controller.get();
        assertTrue(((SwitchView) page.findViewById(R.id.switchA)).isOpened());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlB).getVisibility());
        SwitchView vibrate = page.findViewById(R.id.switchD);
        waitFor(vibrate::isOpened);
        assertTrue(((SwitchView) page.findViewById(R.id.switchC)).isOpened());
        vibrate.performClick();
        waitFor(() -> server.state.exists() && new String(Files.readAllBytes(server.state.toPath()), StandardCharsets.UTF_8)
                .contains("{\"type\": 1, \"rington\": \"DongDong.wav\", \"ringtonSwitch\": 1, \"vibrateSwitch\": 0}"));
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theAppRowOpensItsChannelPage() {
        controller = Robolectric.buildActivity(SettingMsgWarnActivity.class).setup();
        SettingMsgWarnActivity page = controller.get();
        assertEquals(View.GONE, page.findViewById(R.id.dd_item_id).getVisibility());
        page.findViewById(R.id.jd_item_id).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(MsgPrefs.getInstance().getJmChannelId(), opened.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }

    @Test
    public void thePickedPushPeriodIsKeptByTheServer() throws Exception {
        server.start();
        // the push SDK hands the device token to the push service (JdPushCallback.onToken)
        Router.getServiceByUri(IPushService.class, "/JmPush/JdPushService").setToken("dt-1");
        MsgPrefs.getInstance4().setPushTime(true, "shop_a", "");
        controller = Robolectric.buildActivity(SettingMsgWarnActivity.class).setup();
        SettingMsgWarnActivity page = controller.get();
        // the page first fetches the kept period (it keeps it in the prefs when a pin is current): its answer must not land after the pick's
        long fetched = System.currentTimeMillis() + 10_000;
        while (MsgPrefs.getInstance4().getPushTime(true, "shop_a").isEmpty() && System.currentTimeMillis() < fetched) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.setting_sp_msg_notfi_sound_id).performClick();
        ((LoopView) page.findViewById(R.id.splr_year)).setCurrentItem(22);
        ((LoopView) page.findViewById(R.id.splr_month)).setCurrentItem(0);
        ((LoopView) page.findViewById(R.id.epir_year)).setCurrentItem(7);
        ((LoopView) page.findViewById(R.id.epir_mouth)).setCurrentItem(30);
        page.findViewById(R.id.btnSubmit).performClick();
        TextView value = page.findViewById(R.id.setting_sp_msg_notfi_sound_value_id);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!"22:00-次日07:30".contentEquals(value.getText())) {
            assertTrue("timed out: " + value.getText(), System.currentTimeMillis() < deadline);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String kept = new String(Files.readAllBytes(server.state.toPath()), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("\"startTime\": \"22:00\", \"endTime\": \"07:30\""));
    }
}
