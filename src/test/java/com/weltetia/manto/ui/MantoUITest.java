package com.weltetia.manto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.Manto;
import com.weltetia.manto.MantoAppRuntime;
import com.weltetia.manto.launch.LaunchParam;
import com.weltetia.manto.launching.MantoLaunchProxyUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mini program launched as the app launches one opens in MantoUI, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MantoUITest {

    @Test
    public void launchedMiniProgramShowsItsSplashAndBackClosesIt() {
        final Application app = RuntimeEnvironment.getApplication();
        Manto.r(new Manto.b_2() {
            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public String getValue(String key) {
                return null;
            }
        }, "host", false, true);
        LaunchParam param = new LaunchParam();
        param.appId = "demoApp";
        param.launchPath = "pages/home";
        Manto.A(param);

        MantoLaunchProxyUI proxy = Robolectric.buildActivity(MantoLaunchProxyUI.class,
                shadowOf(app).getNextStartedActivity()).create().get();
        assertTrue(proxy.isFinishing());
        Intent uiIntent = shadowOf(proxy).getNextStartedActivity();
        MantoUI ui = Robolectric.buildActivity(MantoUI.class, uiIntent).setup().get();

        assertTrue(showsText(ui.getWindow().getDecorView(), "demoApp"));
        MantoAppRuntime runtime = ui.runtimeManager.getCurrentRuntime();
        assertEquals("demoApp", runtime.appId);
        assertEquals("pages/home", runtime.pageContainer.getFirstPage().getPage().getUrl());

        ui.onBackPressed();
        assertTrue(ui.isFinishing());
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
