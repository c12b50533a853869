package com.melredor.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.melredor.activity.JmAccountSecurityActivity;
import com.meltatix.application.ApplicationHolder;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The logout sheet as the account screen's 退出登录 row opens it (an account that signs in through the
 * sheet, routing 1): its three rows; 取消 closes it, 退出登录 closes it and starts the logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutDialogFragmentTest {
    /** The account screen's 退出登录 row (its binding names it by number). */
    private static final int LOGOUT_ROW = 2131301248;
    private ActivityController<JmAccountSecurityActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SignedInAccount.Companion.signOut();
        // the account cache outlives the test: leave no one signed in for the tests after it
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("logout_user");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void theLogoutRowShowsTheSheetWhoseRowsCancelOrLogOut() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        SignedInAccount.Companion.signIn("logout_user");
        PinUserInfo user = new PinUserInfo();
        user.setPin("logout_user");
        user.setUserName("logout_user");
        user.setBelongType("1");
        user.setBelongBizId("10010");
        user.setRouting(1);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("logout_user", "10010", "1", "logout_user");
        PinUserCache.getInstance5().reloadDefaultUser();

        controller = Robolectric.buildActivity(JmAccountSecurityActivity.class).setup();
        JmAccountSecurityActivity page = controller.get();
        page.findViewById(LOGOUT_ROW).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("LogoutDialogFragment");
        assertNotNull(sheet);
        List<String> rows = texts(sheet.requireView());
        assertTrue(rows.toString(), rows.containsAll(List.of("使用其他账号登录", "退出登录", "取消")));
        viewWithText(sheet.requireView(), "取消").performClick();
        idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("LogoutDialogFragment"));

        page.findViewById(LOGOUT_ROW).performClick();
        idle();
        DialogFragment again = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("LogoutDialogFragment");
        viewWithText(again.requireView(), "退出登录").performClick();
        idle();
        assertFalse(again.isAdded());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
