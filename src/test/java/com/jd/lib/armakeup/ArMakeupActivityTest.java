package com.jd.lib.armakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jd.jdfacetracker.ResourceConfig;
import com.jd.jm.workbench.other.ArMakeupLauncher;
import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.makeup.InitHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The make-up screen, opened through the workbench's launcher with a product's link, asks the AR
 * service for its settings once the camera is allowed, then checks the device: without OpenGL ES 3
 * it closes with its notice; with it, a tracker whose resources are not on the device fails to start
 * and the screen closes with that notice. Coming back to the screen does not ask for the settings
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class ArMakeupActivityTest {
    private HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ar/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            asked.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            byte[] answer = "{\"rc\":200,\"rv\":{\"jdjm_sdk_switch\":\"1\",\"jd_url_android\":\"\",\"jd_md5_android\":\"\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("jm.api.host");
        server.stop(0);
        AmApp.setApp(null);
        ResourceConfig.resourceUrl = null;
        ResourceConfig.resourceMd5 = null;
        ResourceConfig.resourceSize = null;
        Field helper = InitHelper.class.getDeclaredField("INSTANCE");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    private ArMakeupActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ArMakeupLauncher.startArMakeup(app, "https://ar.example/lipstick");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ArMakeupActivity page = Robolectric.buildActivity(ArMakeupActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    /** The host's toast shows its text in its own layout. */
    private static String latestToast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.jd.jmworkstation.R.id.jm_common_toast_layout_text);
        return text.getText().toString();
    }

    @Test
    public void asksTheSettingsAndClosesWithoutOpenGlEs3() throws Exception {
        ArMakeupActivity page = open();
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).startsWith("/ar/arGetConfig "));
        JSONObject body = new JSONObject(asked.get(0).substring("/ar/arGetConfig ".length()));
        assertEquals("1.0.7", body.optString(com.jd.lib.armakeup.network.ArRequestKeys.KEY_JD_SDK_VERSION));
        assertTrue(page.isFinishing());
        assertEquals(page.getString(0x7f110e77), latestToast());
    }

    @Test
    public void closesWhenTheTrackerCannotStart() throws Exception {
        ConfigurationInfo gles3 = new ConfigurationInfo();
        gles3.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles3);
        ArMakeupActivity page = open();
        assertTrue(page.isFinishing());
        assertEquals(page.getString(0x7f111054), latestToast());
    }

    @Test
    public void comingBackToThePageDoesNotAskTheSettingsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ArMakeupLauncher.startArMakeup(app, "https://ar.example/lipstick");
        ActivityController<ArMakeupActivity> page =
                Robolectric.buildActivity(ArMakeupActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            Thread.sleep(50);
        }
        page.pause().stop().restart().start().resume();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, asked.size());
    }
}
