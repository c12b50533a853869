package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constants.login.ExtraKeys;
import com.meltatix.login.LoginModelManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The older app's login screens, opened directly with the extras their caller (LoginActivity) passes;
 * their sign-in goes through the login part (LoginHelper, LoginModelManager).
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginScreensTest {
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        LoginModelManager.getInstance().setLoginState(0);
    }

    @Test
    public void securitySmsAsksTheCodeThroughTheLoginPartAndChecksAnEmptyOne() throws InterruptedException {
        ActivityController<LoginSecuritySmsActivity> c = Robolectric.buildActivity(LoginSecuritySmsActivity.class,
                new Intent().putExtra(ExtraKeys.PHONE_NUMBER, "13800001234").putExtra(ExtraKeys.SESSION_ID, "s-1")
                        .putExtra(ExtraKeys.SERVER_PIN, "jd_shop").putExtra(ExtraKeys.USER_NAME, "shop"));
        controller = c;
        LoginSecuritySmsActivity activity = c.setup().get();
        assertEquals("安全登录", ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        assertEquals("你的手机号码：13800001234", ((TextView) activity.findViewById(R.id.text_1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_2).getVisibility());

        activity.findViewById(R.id.sendbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_2).getVisibility());
        assertEquals("重新获取59", ((TextView) activity.findViewById(R.id.resendbtn)).getText().toString());
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50); // the SDK answers from its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the login part's sign-in SDK has no server here: its refusal is the screen's toast
        assertEquals("no sign-in server set (jm.api.host)", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.loginbtn).performClick();
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.sms_input)).setText("123456");
        assertTrue(activity.findViewById(R.id.loginbtn).isEnabled());
        activity.findViewById(R.id.loginbtn).performClick();
        for (int i = 0; i < 100 && "请输入短信验证码".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50); // the SDK answers from its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("no sign-in server set (jm.api.host)", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginModelManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.backBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_1).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
