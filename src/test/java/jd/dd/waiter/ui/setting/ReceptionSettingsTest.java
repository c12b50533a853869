package jd.dd.waiter.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.autoreply.ActivityAutoReplyMessage;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.util.WiperSwitch;

/**
 * The account's reception settings, opened as DDUIHelper opens them: the settings' 消息设置 row opens the message
 * settings, whose sound switch turned off is kept for the account when the screen closes; the 自动回复 row's
 * editor hands its text back, and the row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceptionSettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        WaiterManager.getInstance().addWaiter("shop_a");
    }

    @After
    public void tearDown() throws Exception {
        WaiterManager.getInstance().deleteWaiter("shop_a");
        for (String[] field : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}}) {
            Field kept = Class.forName(field[0]).getDeclaredField(field[1]);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        Field init = DDApp.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(null, false);
    }

    private static TextView row(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messageSettingsKeepTheSoundSwitch() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DDUIHelper.StartActivityWaiterSetting(caller, "shop_a");
        Activity settings = Robolectric.buildActivity(ActivityWaiterSetting.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        row(settings.getWindow().getDecorView(), "消息设置").performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityMessageSetting.class.getName(), opened.getComponent().getClassName());

        ActivityController<ActivityMessageSetting> message = Robolectric.buildActivity(ActivityMessageSetting.class,
                opened).setup();
        WiperSwitch sound = message.get().findViewById(R.id.first_switch);
        assertTrue(sound.isChecked());
        long now = SystemClock.uptimeMillis();
        sound.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sound.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(sound.isChecked());
        message.pause().stop().destroy();

        long deadline = System.currentTimeMillis() + 10_000;
        while (SettingDbHelper.getMySetting("shop_a").msg_notify_sound) {
            assertTrue("the setting is not kept", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    @Test
    public void autoReplyTextComesBackToTheSettings() {
        Intent intent = new Intent(app, ActivityWaiterSetting.class).putExtra("key_mypin", "shop_a");
        Activity settings = Robolectric.buildActivity(ActivityWaiterSetting.class, intent).setup().get();
        row(settings.getWindow().getDecorView(), "自动回复").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();

        Activity editor = Robolectric.buildActivity(ActivityAutoReplyMessage.class, asked.intent).setup().get();
        ((EditText) editor.findViewById(R.id.registered_editext)).setText("稍等，马上回复您");
        clickable(editor.getWindow().getDecorView(), R.id.save).performClick();
        assertTrue(editor.isFinishing());
        ShadowActivity result = shadowOf(editor);
        shadowOf(settings).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("自动回复  稍等，马上回复您", row(settings.getWindow().getDecorView(), "自动回复").getText().toString());
    }
}
