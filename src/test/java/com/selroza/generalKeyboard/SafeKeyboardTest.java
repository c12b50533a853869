package com.selroza.generalKeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotor.keyboard.AbsSafeKeyboardAdapter;
import com.quanotor.keyboard.SafeKeyboardAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment's secure keyboard: a key tap on the shown number pad reaches the adapter's listener,
 * the host's field shows a mask, the input comes out encrypted, and back hides the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SafeKeyboardTest {

    private ActivityController<Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static View findKey(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findKey(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void keyTapReachesTheAdaptersListener() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        List<String> appended = new ArrayList<>();
        SafeKeyboardAdapter adapter = AbsSafeKeyboardAdapter.createAdapter();
        adapter.initMobilePwd(activity, field, new AbsSafeKeyboardAdapter.KeyboardCallback() {
            @Override
            public void onSure(String modeType) {
            }

            @Override
            public void onDeleteAll() {
            }

            @Override
            public void onInputAppend(String modeType) {
                appended.add(modeType);
            }

            @Override
            public void onInputDelete() {
            }
        });
        adapter.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isShown());

        findKey(activity.findViewById(android.R.id.content), "7").performClick();

        assertEquals(1, appended.size());
        assertEquals("*", appended.get(0));
        assertEquals("*", field.getText().toString());
        assertEquals(1, adapter.getInputLength());
        assertTrue(adapter.checkRegexMatch("\\d"));
        String cipher = adapter.getEncryptContent();
        assertFalse(cipher.isEmpty());
        assertNotEquals("7", cipher);

        assertTrue(adapter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(adapter.isShown());
        adapter.release();
    }
}
