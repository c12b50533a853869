package com.talrinor.payment.quanotor.counter.ui.check.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.keyboard.KeyboardContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The password check without the secure keyboard: a six-digit password opens the page on the
 * cashier's own keyboard, and the sixth digit sends the password to the check's callback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PasswordCheckTest {
    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(KeyboardContainer keyboard, String key) {
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            if (!(keyboard.getChildAt(r) instanceof ViewGroup)) continue;
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                TextView keyView = (TextView) row.getChildAt(k);
                if (key.equals(keyView.getText().toString())) {
                    keyView.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no key " + key);
    }

    @Test
    public void sixthDigitSendsThePasswordToTheCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "https://protocol.invalid/bt.html");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> received = new ArrayList<>();
        new PasswordCheck(-1, new PasswordCallInfo(false, false, null, null), new PasswordCheckCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onReceive(@NonNull String data, @NonNull IServiceCheckCallback callback) {
                received.add(data);
            }
        }).check(activity);
        shadowOf(Looper.getMainLooper()).idle();

        KeyboardContainer keyboard = activity.findViewById(R.id.jdpay_self_password_keyboard);
        assertTrue(keyboard.isShow());
        for (String digit : new String[]{"1", "3", "5", "2", "4"}) {
            tap(keyboard, digit);
        }
        assertTrue(received.isEmpty());
        tap(keyboard, "6");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("135246", received.get(0));
        CPMobilePwdInput input = activity.findViewById(R.id.jdpay_self_password_input);
        assertEquals("", input.getText());
    }
}
