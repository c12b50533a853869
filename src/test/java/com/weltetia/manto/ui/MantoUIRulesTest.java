package com.weltetia.manto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.manto.MantoLaunchState;
import com.weltetia.manto.config.MantoInitConfig;
import com.weltetia.manto.launching.MantoLaunchProxyUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How MantoUI treats intents without a config, bring-to-front requests and the screens it starts. */
@RunWith(RobolectricTestRunner.class)
public class MantoUIRulesTest {

    private static MantoUI open(String appId) {
        MantoInitConfig config = new MantoInitConfig();
        config.appId = appId;
        config.loadingTitle = appId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MantoUI.class).putExtra("key_manto_init_config", config);
        return Robolectric.buildActivity(MantoUI.class, intent).setup().get();
    }

    @Test
    public void screenWithoutExtrasOrAppsToBringBackFinishes() {
        MantoUI empty = Robolectric.buildActivity(MantoUI.class).setup().get();
        assertTrue(empty.isFinishing());

        MantoUI ui = open("app1");
        ui.onNewIntent(new Intent().putExtra("key_manto_bring_ui_to_front", true));
        assertFalse(ui.isFinishing());
        assertFalse(ui.newIntentPending);
        ui.onNewIntent(new Intent());
        assertTrue(ui.newIntentPending);
        ui.runtimeManager.runtimes.clear();
        ui.onNewIntent(new Intent().putExtra("key_manto_bring_ui_to_front", true));
        assertTrue(ui.isFinishing());
    }

    @Test
    public void startingScreensMarksTheAppsLaunchState() {
        MantoUI ui = open("app2");
        MantoLaunchState.setStatus("app2", MantoLaunchState.LaunchStatus.CLOSE);
        ui.startActivityForResult(new Intent(ui, Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 1, null);
        assertEquals(MantoLaunchState.LaunchStatus.CLOSE, MantoLaunchState.getStatus("app2"));
        ui.startActivityForResult(new Intent(ui, Activity.class), 1, null);
        assertEquals(MantoLaunchState.LaunchStatus.HANG, MantoLaunchState.getStatus("app2"));
        ui.startActivityForResult(new Intent(ui, MantoLaunchProxyUI.class), 2, null);
        assertEquals(MantoLaunchState.LaunchStatus.HOME_PRESSED, MantoLaunchState.getStatus("app2"));
    }
}
