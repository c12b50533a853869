package com.meltatix.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account login screen as the pre-login page opens it (fromType 6): the password form, its
 * login button enabled only with both fields filled, the agreement asked for before a login, and
 * the switch to the SMS form.
 */
@RunWith(RobolectricTestRunner.class)
public class JMLoginActivityTest {

    @Test
    public void passwordFormAsksForAgreementAndSwitchesToSms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMLoginActivity.class).putExtra("fromType", 6);
        JMLoginActivity page = Robolectric.buildActivity(JMLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = page.findViewById(R.id.login_mode_title);
        View login = page.findViewById(R.id.btn_login);
        assertEquals("账号密码登录", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_account_password).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_phonelogin).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_back).getVisibility());
        assertFalse(login.isEnabled());

        ((TextView) page.findViewById(R.id.cet_username)).setText("shop_a");
        assertFalse(login.isEnabled());
        ((TextView) page.findViewById(R.id.et_password)).setText("secret1");
        assertTrue(login.isEnabled());

        login.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_cancel).performClick();
        assertFalse(agreement.isShowing());

        page.findViewById(R.id.tv_login_mode).performClick();
        assertEquals("短信验证码登录", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_phonelogin).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.cl_account_password).getVisibility());
        assertFalse(login.isEnabled());
    }
}
