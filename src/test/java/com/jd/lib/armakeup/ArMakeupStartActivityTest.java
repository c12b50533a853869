package com.jd.lib.armakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jd.jm.router.Router;
import com.jd.lib.armakeup.jack.AmApp;
import com.meltatix.application.AppDelegate;
import com.meltatix.route.UrlRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The workbench's third-party path /thirdPart/ar opens the AR make-up home: on a first use its
 * agreement covers it; the link shows the agreement's text, confirming keeps the consent, and an
 * entry then opens the make-up screen with its type.
 */
@RunWith(RobolectricTestRunner.class)
public class ArMakeupStartActivityTest {

    @After
    public void tearDown() {
        AmApp.setApp(null);
    }

    @Test
    public void agreementThenAnEntryOpensTheMakeupScreenOfItsType() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, "", "");
        new AppDelegate().onCreate(app);

        assertTrue(UrlRouter.openUrl(app, "/thirdPart/ar"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(ArMakeupStartActivity.class.getName(), home.getComponent().getClassName());

        ArMakeupStartActivity page = Robolectric.buildActivity(ArMakeupStartActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the agreement covers a first use", page.findViewById(R.id.confirmView));

        page.findViewById(R.id.legalLinkView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("LegalAgreementDialog"));

        page.findViewById(R.id.confirmView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.findViewById(R.id.confirmView));
        assertTrue(!AmApp.getApp().getSharedPreferences().getBoolean("arMakeupLegalAgreement", true));

        page.findViewById(R.id.ll_makeup_type_cheek).performClick();
        Intent makeup = shadowOf(page).getNextStartedActivity();
        assertEquals(ArMakeupActivity.class.getName(), makeup.getComponent().getClassName());
        assertEquals(4, makeup.getIntExtra(ArMakeupActivity.PARAM_MAKEUP_TYPE, 0));
    }
}
