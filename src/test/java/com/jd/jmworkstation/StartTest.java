package com.jd.jmworkstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jd.jm.app.JmApplication;
import com.jd.jmworkstation.activity.SplashActivity;
import com.obdanor.app.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start as Android runs it: the manifest's Application, then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** One process, as the app runs it: its consent is cached for the process's life. */
    @Test
    public void firstStartAsksForPrivacyConsentRefusalPromptsAgainConsentGoesOn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JmApplication);
        Activity shown = Start.launch(Start.intent("", ""));
        assertTrue(shown instanceof SplashActivity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("感谢使用商家工作台", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        Start.idle();
        Dialog decline = ShadowDialog.getLatestDialog();
        assertTrue(decline != dialog && decline.isShowing());
        assertFalse(PrivacyDialog.Companion.isPrivacyAccepted(shown));

        shown = Start.launch(Start.intent("", ""));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        Start.idle();
        assertTrue(PrivacyDialog.Companion.isPrivacyAccepted(shown));
        assertTrue(shown.isFinishing());
    }
}
