package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.jd.jm.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The badge debug screen, opened by its route: a typed number reaches the Huawei launcher's badge
 * provider; an empty field sets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class JMBadgeNumDebugActivityTest {

    /** A Huawei launcher's badge provider: keeps the last change_badge call. */
    public static class HuaweiLauncher extends ContentProvider {
        static Bundle lastBadge;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if ("change_badge".equals(method)) lastBadge = extras;
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "vnd.android.cursor.item/badge"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aTypedNumberGoesToTheLauncherBadge() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(HuaweiLauncher.class, "com.huawei.android.launcher.settings");
        HuaweiLauncher.lastBadge = null;
        Router.init(app, "", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Router.buildPostcard(from, "/JmMessageModule/JMBadgeNumDebugActivity").navigate();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens the debug screen", next);
        assertEquals(JMBadgeNumDebugActivity.class.getName(), next.getComponent().getClassName());
        JMBadgeNumDebugActivity page = Robolectric.buildActivity(JMBadgeNumDebugActivity.class, next).setup().get();

        page.findViewById(com.jm.message.R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("an empty field sets no badge", HuaweiLauncher.lastBadge);

        ((EditText) page.findViewById(com.jm.message.R.id.badge_num)).setText("7");
        page.findViewById(com.jm.message.R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the launcher is asked to change the badge", HuaweiLauncher.lastBadge);
        assertEquals(7, HuaweiLauncher.lastBadge.getInt("badgenumber"));
        assertEquals(app.getPackageName(), HuaweiLauncher.lastBadge.getString("package"));
    }

    @Test
    public void aTypedWordOrTooLargeNumberSetsNoBadge() {
        Robolectric.setupContentProvider(HuaweiLauncher.class, "com.huawei.android.launcher.settings");
        HuaweiLauncher.lastBadge = null;
        JMBadgeNumDebugActivity page = Robolectric.buildActivity(JMBadgeNumDebugActivity.class).setup().get();

        ((EditText) page.findViewById(com.jm.message.R.id.badge_num)).setText("abc");
        page.findViewById(com.jm.message.R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(com.jm.message.R.id.badge_num)).setText("99999999999");
        page.findViewById(com.jm.message.R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no badge is set from text that is no int", HuaweiLauncher.lastBadge);
        assertFalse(page.isFinishing());
    }
}
