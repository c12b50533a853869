package com.obdanor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import album.logging.AppRuntime;
import music2.MusicApi;
import music2.MusicApiCallback;
import permission.PermissionHelper2;

/**
 * The media screens' way into the app (AppRuntime's host, JmHostAdapter): their requests go to the
 * app's API gateway and come back as the answer's data; a permission they ask for reports
 * onGranted once the user grants it (the album picker loads its media only then).
 */
@RunWith(RobolectricTestRunner.class)
public class JmHostAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    private volatile int answerCode = 200;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getQuery() + " " + read(exchange.getRequestBody()));
            byte[] answer = ("{\"code\":" + answerCode + ",\"msg\":\"m\",\"data\":{\"rc\":200,\"rv\":[]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApplicationHolder.installApplication(app);
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        AppRuntime.setCallbacks(new JmHostAdapter(app));
    }

    @After
    public void tearDown() {
        System.clearProperty("jm.api.host");
        server.stop(0);
        AppRuntime.setCallbacks(null);
    }

    @Test
    public void mediaRequestGoesToTheGatewayAndAnswersItsData() throws Exception {
        String[] result = getMusicList();
        assertEquals("{\"rc\":200,\"rv\":[]}", result[0]);
        // the gateway also gets the app's own calls (the performance SDK's rules go to the same host)
        List<String> music = new ArrayList<>();
        for (String call : new ArrayList<>(seen)) {
            if (call.contains("api=musicList")) {
                music.add(call);
            }
        }
        assertEquals(seen.toString(), 1, music.size());
        assertTrue(music.get(0), music.get(0).contains("\"v\":\"9.4.0\""));

        answerCode = 500;
        result = getMusicList();
        assertEquals(null, result[0]);
        assertNotNull(result[1]);
    }

    @Test
    public void grantedPermissionReportsOnGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> outcomes = new ArrayList<>();
        PermissionHelper2.PermissionCallback callback = new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted() {
                outcomes.add("granted");
            }

            @Override
            public void onDenied() {
                outcomes.add("denied");
            }

            @Override
            public void onCancelled() {
                outcomes.add("cancelled");
            }
        };
        String[] camera = {Manifest.permission.CAMERA};
        assertFalse(PermissionHelper2.hasGrantedPermissions2(activity, new Bundle(), camera, true, callback));
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("granted"), outcomes);
    }

    /** MusicApi.getMusicList as the music panel calls it: {answer, error}. */
    private String[] getMusicList() throws InterruptedException {
        final String[] result = new String[2];
        final boolean[] done = new boolean[1];
        MusicApi.getInstance().getMusicList(new MusicApiCallback() {
            @Override
            public void onError(String error) {
                result[1] = String.valueOf(error);
                done[0] = true;
            }

            @Override
            public void onSuccess(String answer) {
                result[0] = answer;
                done[0] = true;
            }
        });
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done[0]);
        return result;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
