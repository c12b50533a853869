package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.prefs.SettingsPrefs;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.jd.jmworkstation.view.LockPatternView;
import com.jd.jmworkstation.view.SlipButton;
import com.jd.jmworkstation.view.SmoothImageView;
import com.jd.jmworkstation.view.SwitchView;
import com.meltatix.login.LoginModelManager;
import com.meltatix.login.view.AccountListActivity;
import com.meltatix.security.Md5Utils2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import settings.store.SettingsStore;

/**
 * The older app's settings, security and lock screens, each opened directly (nothing in the app's
 * navigation opens them), as a signed-in account "shop_a" where they need one.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSettingScreensTest {

    @After
    public void forgetAccount() {
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void signIn() {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_a", "", "1", "shop_a");
    }

    /** Draws the cells (row-major indexes 0..8) across the pattern view with one finger. */
    private static void draw(LockPatternView view, int... cells) {
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * (cells[i] % 3 + 0.5f);
            float y = size * (cells[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void messageSettingsShowTheirTitleAndGoBack() {
        SettingMessageActivity page = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        assertEquals("消息设置", text(page, R.id.toptext));
        page.findViewById(R.id.backBtn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherSettingsKeepTheTestMode() {
        SettingOtherActivity page = Robolectric.buildActivity(SettingOtherActivity.class).setup().get();
        SlipButton button = page.findViewById(R.id.isTestSlipBtn);
        assertFalse(button.isChecked());
        button.performClick();
        assertTrue(SettingsPrefs.isTestMode(page));
        assertTrue(Robolectric.buildActivity(SettingOtherActivity.class).setup().get()
                .<SlipButton>findViewById(R.id.isTestSlipBtn).isChecked());
    }

    @Test
    public void themeSettingsStoreTheChoice() {
        int earlier = SettingsStore.getInt("theme");
        try {
            SettingThemeActivity page = Robolectric.buildActivity(SettingThemeActivity.class).setup().get();
            assertEquals(View.VISIBLE, page.findViewById(R.id.blue_check).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.jd_red_check).getVisibility());
            page.findViewById(R.id.jd_red_layout).performClick();
            assertEquals(View.VISIBLE, page.findViewById(R.id.jd_red_check).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.blue_check).getVisibility());
            assertEquals(2, SettingsStore.getInt("theme"));
        } finally {
            // the store lives as long as the process: the next test's screens open in the theme they found
            SettingsStore.putInt("theme", earlier);
        }
    }

    @Test
    public void securitySettingsOpenTheLockSetScreen() {
        signIn();
        SettingSecurityActivity page = Robolectric.buildActivity(SettingSecurityActivity.class).setup().get();
        page.findViewById(R.id.ll_set_lock).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LockSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
    }

    @Test
    public void lockSetKeepsAPatternDrawnTwiceAlike() {
        signIn();
        LockSetActivity page = Robolectric.buildActivity(LockSetActivity.class).setup().get();
        LockPatternView pattern = page.findViewById(R.id.lock_pattern);
        draw(pattern, 0, 1);
        assertEquals(page.getString(R.string.lock_too_short), text(page, R.id.textview_tip));
        draw(pattern, 0, 1, 2, 5);
        assertEquals(page.getString(R.string.set_lock_again), text(page, R.id.textview_tip));
        draw(pattern, 0, 1, 2, 4);
        assertEquals(page.getString(R.string.set_lock), text(page, R.id.textview_tip));
        assertFalse(page.isFinishing());
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 1, 2, 5);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(Md5Utils2.md5("0125"), GestureLockManager.getInstance().getGesturePassword("shop_a"));
    }

    @Test
    public void lockScreenCountsWrongPatternsAndOpensOnTheRightOne() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class)
                .putExtra(GestureLockManager.EXTRA_GESTURE_PASSWORD, Md5Utils2.md5("0125"));
        LockActivity page = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        LockPatternView pattern = page.findViewById(R.id.lock_pattern);
        draw(pattern, 0, 1, 2, 4);
        assertEquals(page.getString(R.string.lock_input_error_try, 4), text(page, R.id.textview_tip));
        assertFalse(page.isFinishing());
        draw(pattern, 0, 1, 2, 5);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void lockScreenKeepsTheWrongPatternsCountedWhenReopened() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class)
                .putExtra(GestureLockManager.EXTRA_GESTURE_PASSWORD, Md5Utils2.md5("0125"));
        ActivityController<LockActivity> first = Robolectric.buildActivity(LockActivity.class, intent).setup();
        draw(first.get().findViewById(R.id.lock_pattern), 0, 1, 2, 4);
        assertEquals(first.get().getString(R.string.lock_input_error_try, 4), text(first.get(), R.id.textview_tip));
        first.pause().stop().destroy();

        LockActivity again = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        draw(again.findViewById(R.id.lock_pattern), 0, 1, 2, 4);
        assertEquals(again.getString(R.string.lock_input_error_try, 3), text(again, R.id.textview_tip));
    }

    @Test
    public void securitySetTurnsTheGestureLockOff() {
        signIn();
        SettingsStore.putBoolean("shop_a", "JM_LOCK_FIRST_CLOSE", false);
        GestureLockManager.getInstance().saveGesturePassword("shop_a", Md5Utils2.md5("0125"));
        JMSecuritySetActivity page = Robolectric.buildActivity(JMSecuritySetActivity.class).setup().get();
        SwitchView lock = page.findViewById(R.id.sv_lock_set);
        assertTrue(lock.isOpened());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_set_lock).getVisibility());
        lock.performClick();
        assertFalse(lock.isOpened());
        assertEquals(View.GONE, page.findViewById(R.id.rel_set_lock).getVisibility());
        assertFalse(SettingsStore.getBoolean("shop_a", "JM_LOCK_OPEN", true));
        assertEquals(null, GestureLockManager.getInstance().getGesturePassword("shop_a"));
    }

    @Test
    public void settingsOpenTheirScreensAndLogOut() {
        signIn();
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(page, R.id.toptext));
        assertEquals(View.GONE, page.findViewById(R.id.iv_update).getVisibility());
        page.findViewById(R.id.securitylayout).performClick();
        assertEquals(SettingSecurityActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.change_theme).performClick();
        assertEquals(SettingThemeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.accountChangeLayout).performClick();
        assertEquals(AccountListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.logoutbtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(5, LoginModelManager.getInstance().getLoginState());
    }

    @Test
    public void imageGrowsFromWhereItStood() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceImageDetailActivity.class)
                .putExtra("locationX", 20).putExtra("locationY", 40)
                .putExtra("width", 60).putExtra("height", 60)
                .putExtra("url", "file:///no/such/picture.png");
        SpaceImageDetailActivity page = Robolectric.buildActivity(SpaceImageDetailActivity.class, intent).setup().get();
        SmoothImageView image = page.findViewById(R.id.image_1);
        ShadowLooper.idleMainLooper();
        assertEquals("pivot " + image.getWidth() + "x" + image.getHeight(), 0f, image.getPivotX(), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, image.getScaleX(), 0.001f);
        assertEquals(0f, image.getTranslationY(), 0.001f);
    }
}
