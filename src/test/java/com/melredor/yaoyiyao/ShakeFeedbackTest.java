package com.melredor.yaoyiyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.activity.JmNavHostActivity;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.db.MmkvStore;
import com.meltatix.login.LoginModelManager;
import com.meltatix.screencapture.GetScreenCaptureActivity;
import com.obdanor.arch.compose.ComposeDispatcherReset;
import com.obdanor.app.JmAppProxy;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The shake feedback: once the signed-in home is up, a sharp shake of the phone opens the shake
 * panel over it, whose last entry turns the feedback off.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeFeedbackTest {
    private HttpServer server;
    private ActivityController<JmNavHostActivity> controller;
    private ActivityController<GetScreenCaptureActivity> capture;

    @After
    public void tearDown() throws Exception {
        ShakeManager.getInstance().stopListening();
        if (capture != null) {
            capture.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.clearProperty("jm.api.host");
        PinUserCache cache = PinUserCache.getInstance5();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_shake");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        server.stop(0);
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
    }

    @Test
    public void aShakeOnTheHomeOpensThePanel() throws Exception {
        // the home's fetches get empty answers
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] answer = "{\"code\":200,\"msg\":\"success\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JmAppProxy.mInstance.initStep2();
        PinUserCache cache = PinUserCache.getInstance5();
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_shake");
        user.setUserName("shop_shake");
        user.setBelongType("1");
        user.setExtraCode("code-shop_shake");
        cache.saveUserInfo(user);
        cache.saveDefaultUser("shop_shake", "", "1", "shop_shake");
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        // frames at a display's pace, so that the looper settles between frames
        ComposeDispatcherReset.reset();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        controller = Robolectric.buildActivity(JmNavHostActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 60f}).setTimestamp(1L).build());

        // the shake opens the see-through capture screen over the home; the panel shows on it
        Intent started = null;
        for (int i = 0; i < 40 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(GetScreenCaptureActivity.class.getName(), started.getComponent().getClassName());
        capture = Robolectric.buildActivity(GetScreenCaptureActivity.class, started).setup();
        Dialog panel = null;
        for (int i = 0; i < 40 && panel == null; i++) {
            Thread.sleep(50); // the panel waits 200 ms on a timer thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && find(shown.getWindow().getDecorView()) != null) {
                panel = shown;
            }
        }
        assertNotNull(panel);
        ShakeActionPanel view = find(panel.getWindow().getDecorView());
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertTrue(hasText(view, "关闭摇一摇快捷反馈"));

        // closing the panel closes the capture screen, not the home
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(capture.get().isFinishing());
        assertFalse(controller.get().isFinishing());
    }

    private static ShakeActionPanel find(View v) {
        if (v instanceof ShakeActionPanel) return (ShakeActionPanel) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ShakeActionPanel found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
