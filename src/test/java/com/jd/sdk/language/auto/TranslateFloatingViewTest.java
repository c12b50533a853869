package com.jd.sdk.language.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.sdk.language.MultiLanguageManager;
import com.jd.sdk.language.core.CardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * The auto-translation's floating button on a page against the stand-in server (jm_server.py's
 * multilingual_translation_pro): a tap translates the page's Chinese texts, a second tap puts the
 * originals back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TranslateFloatingViewTest {

    private Process server;
    private String keptHost;
    private ActivityController<Activity> controller;

    @Before
    public void setUp() throws Exception {
        int http;
        File data = Files.createTempDirectory("jmdata").toFile();
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                    "--tcp-port", String.valueOf(b.getLocalPort()), "--data", data.getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(new File(data, "server.log")).start();
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(100);
            }
        }
        keptHost = System.getProperty("jm.api.host");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (keptHost == null) System.clearProperty("jm.api.host"); else System.setProperty("jm.api.host", keptHost);
        MultiLanguageManager.setsTranslateStatus(1);
        if (server != null) server.destroy();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        }
    }

    @Test
    public void tapTranslatesThePageAndTapAgainRestoresIt() throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        LinearLayout root = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText("店铺今日数据");
        TextView plain = new TextView(activity);
        plain.setText("OK");
        root.addView(title);
        root.addView(plain);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        CardFragment page = new CardFragment(activity);
        TranslateFloatingView.getInstance().show(page);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView button = page.getFloatingView();
        assertNotNull(button);

        button.performClick();
        idleUntil(() -> "shop today data".contentEquals(title.getText()));
        assertEquals("OK", plain.getText().toString());
        idleUntil(() -> page.transState == 3);

        button.performClick();
        idleUntil(() -> "店铺今日数据".contentEquals(title.getText()));
    }
}
