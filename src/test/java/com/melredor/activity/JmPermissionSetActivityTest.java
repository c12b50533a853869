package com.melredor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.Router;
import com.melredor.R;
import com.meltatix.application.ApplicationHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The permission list: one row a permission with its grant state, read again when the screen comes
 * back from the system settings that a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class JmPermissionSetActivityTest {
    private ActivityController<JmPermissionSetActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String status(RecyclerView rows, int position) {
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.getChildAt(position).findViewById(R.id.text2)).getText().toString();
    }

    @Test
    public void showsEachPermissionAndOpensTheSettingsToChangeIt() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        controller = Robolectric.buildActivity(JmPermissionSetActivity.class).setup();
        JmPermissionSetActivity screen = controller.get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);

        // SDK 35: camera, audio, location, and pictures and videos apart
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("允许京麦使用相机", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("去设置", status(rows, 0));

        rows.getChildAt(0).findViewById(R.id.parent).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), String.valueOf(settings.getData()));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已开启", status(rows, 0));
        assertEquals("去设置", status(rows, 1));
    }
}
