package com.obdanor.process.cookie.newCookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;

import com.obdanor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cookie debug screen, opened by the intent that the debug menu's "auth cookie" item builds
 * (package and class by name): the manifest resolves it and it shows its debug button.
 */
@RunWith(RobolectricTestRunner.class)
public class CookieDebugActivityTest {

    @Test
    public void debugMenuIntentOpensTheScreenWithItsButton() {
        Intent intent = new Intent();
        intent.setClassName("com.jd.jmworkstation", "com.obdanor.process.cookie.newCookie.CookieDebugActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        assertNotNull("registered in the manifest", info);

        CookieDebugActivity screen = Robolectric.buildActivity(CookieDebugActivity.class, intent).setup().get();
        Button button = screen.findViewById(R.id.btn_debug_1);
        assertEquals(screen.getString(R.string.obdanor_cookie_debug), button.getText().toString());
    }
}
