package com.soltevio.nvsellershowsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.edit.ThemePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller-show main screen (extra "userName") with storage granted: it shows the user's name,
 * the square tile opens the theme preview in mode 0, and a ratio that the host's template list
 * lacks (none was loaded) stays with the "no theme" toast.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SellerShowMainActivityTest {

    private ActivityController<SellerShowMainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void tilesOpenThePreviewOfTheirRatio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerShowMainActivity.class).putExtra("userName", "shop_a");
        controller = Robolectric.buildActivity(SellerShowMainActivity.class, intent).setup();
        SellerShowMainActivity page = controller.get();
        assertEquals("shop_a", ((TextView) page.findViewById(R.id.user_name)).getText().toString());

        page.findViewById(R.id.layout_16x9).performClick();
        assertEquals(page.getString(R.string.alert_no_theme), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.layout_1x1).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("editMode", -1));
    }
}
