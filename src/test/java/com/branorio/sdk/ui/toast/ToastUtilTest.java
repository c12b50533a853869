package com.branorio.sdk.ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.quanotor.widget.input.BankCardEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SingletonPopup;

/** The payment part's toast: shown over the top activity for its time, then gone; and its card field's grouping. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    /** The manager is one per process and registers with the application of the test that used it first. */
    @Before
    @After
    public void resetStatics() {
        PopupManager manager = PopupManager.getInstance();
        manager.pending.clear();
        manager.current = null;
        manager.topActivityRef = null;
        manager.registered = false;
        ToastUtil.appContextRef = null;
        SingletonPopup.sInstanceRef = null;
    }

    @Test
    public void textToastShowsOverTheActivityThenGoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.showText(activity, "请求异常");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TextView shown = activity.getWindow().getDecorView().findViewById(R.id.popup_toast_tv);
        assertNotNull(shown);
        assertEquals("请求异常", shown.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ToastUtil.SHORT_DURATION + 500));
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.popup_toast_tv));
    }

    @Test
    public void bankCardFieldGroupsTypedDigitsByFour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BankCardEditText field = new BankCardEditText(activity);
        for (char c : "62220202x00112233".toCharArray()) {
            field.getText().append(c);
        }
        assertEquals("6222 0202 0011 2233", field.getText().toString());
    }
}
