package com.soltevio.nvsellershowsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.util.PackageUtils;
import com.soltevio.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileWriter;

/** The template dialog on a template the shop has downloaded: its start button goes to free shooting. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ModuleDialogActivityTest {
    private ActivityController<ModuleDialogActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Util.setPackageAsset(null);
        Util.setFreedom(false);
    }

    @Test
    public void downloadedTemplateStartsFreeShooting() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("nv_seller_show", 0).edit()
                .putString("SubscribeID", "shop_a").putString("userID", "u1").commit();
        File theme = new File(Environment.getExternalStorageDirectory(), "NvSellerShow/shop_a/theme/theme-2");
        theme.mkdirs();
        try (FileWriter out = new FileWriter(new File(theme, "info.json"))) {
            out.write("{\"uuid\":\"theme-2\",\"displayname\":\"Summer\",\"version\":1,\"cover\":\"cover.png\"}");
        }
        Util.setPackageAsset(new PackageUtils(RuntimeEnvironment.getApplication()).getPackageAsset("theme-2"));

        controller = Robolectric.buildActivity(ModuleDialogActivity.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.cen_btn).performClick();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ShotActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Util.isFreedom());
    }
}
