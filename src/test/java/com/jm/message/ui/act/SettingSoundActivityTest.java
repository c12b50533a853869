package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jm.dd.ui.fragment.JmPluginSelectDialogTest;
import com.jm.message.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The reminder settings' ring row opens the ring page; a chosen ring is saved for the source and ticked. */
@RunWith(RobolectricTestRunner.class)
public class SettingSoundActivityTest {
    private final JmPluginSelectDialogTest.Server server = new JmPluginSelectDialogTest.Server();
    private ActivityController<SettingSoundActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aChosenRingIsSavedAndTicked() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSoundActivity.class).putExtra("source", 1);
        controller = Robolectric.buildActivity(SettingSoundActivity.class, intent).setup();
        SettingSoundActivity page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.img0).getVisibility());
        page.findViewById(R.id.rl1).performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        while (page.findViewById(R.id.img1).getVisibility() != View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, page.findViewById(R.id.img0).getVisibility());
        String kept = new String(Files.readAllBytes(server.state.toPath()), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("\"type\": 1, \"rington\": \"Ding.wav\""));
    }
}
