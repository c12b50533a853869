package com.jd.taronative.basic.processors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.utils.TaroParseUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.lang.ref.WeakReference;

import jd.dd.jdbimtaronativeadapter.JdimTNModule;

/**
 * The templates' utils bridge as the chat's Taro start registers it (the basic configuration's start): a template's
 * script, through the engine's bridge dispatcher: "utils.copy" puts its text on the clipboard, and "utils.isLoggedIn"
 * answers the host's sign-in state.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TNBridgeProcessorTest {

    private ActivityController<Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void aTemplateCopiesTextAndAsksTheSignIn() {
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(RuntimeEnvironment.getApplication(), false);
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();

        call(activity, "utils.copy", "order 1001");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("order 1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(Boolean.TRUE, call(activity, "utils.isLoggedIn"));
    }

    private static Object call(Activity activity, String type, Object... args) {
        TNContext card = new TNContext(activity, new TNBridge());
        return TaroParseUtils.toJavaObject(card, TaroNative.INSTANCE.getController().getDispatcher()
                .execute3(null, new WeakReference<>(activity), type, card, TaroParseUtils.toTNValues(card, args)));
    }
}
