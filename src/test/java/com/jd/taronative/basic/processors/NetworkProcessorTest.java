package com.jd.taronative.basic.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.jd.taronative.api.TNValue;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.utils.TaroParseUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import jd.dd.jdbimtaronativeadapter.JdimTNModule;

/**
 * A template's network bridge: the chat's Taro start (JdimTNModule.onCreate) hands the engine its configuration,
 * whose onInit registers the "network" processor; a template's "network.request", sent by its script through the
 * engine's bridge dispatcher, goes through the host's network implementation to the stand-in server
 * (stubs/server/jm_server.py, /files/) and answers the script's success or error function.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkProcessorTest {

    private Process server;
    private File files;
    private int http;

    @Before
    public void setUp() throws Exception {
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        files = new File(data, "files");
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static JSONObject request(String url) throws Exception {
        return new JSONObject().put("url", url).put("method", "GET").put("functionId", "goodsList");
    }

    @Test
    public void aTemplatesRequestAnswersItsCallbacks() throws Exception {
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(RuntimeEnvironment.getApplication(), false);

        assertTrue(files.isDirectory() || files.mkdirs());
        Files.write(new File(files, "tn_goods.json").toPath(),
                "{\"goods\":[{\"sku\":\"100\",\"name\":\"tea\"}]}".getBytes(StandardCharsets.UTF_8));
        String base = "http://127.0.0.1:" + http + "/files/";

        // the template's script: its functions 1 (success) and 2 (error) keep what the engine answers them
        Map<Integer, Object> answers = new ConcurrentHashMap<>();
        TNContext card = new TNContext(RuntimeEnvironment.getApplication(), new TNBridge() {
            @Override
            public Object call(int id, TNValue... args) {
                answers.put(id, TaroParseUtils.toJavaObject(null, args[0]));
                return null;
            }
        });
        assertNull(TaroParseUtils.toJavaObject(card, request(card, base + "tn_goods.json")));
        waitFor(() -> !answers.isEmpty());
        assertNull(answers.get(2));
        JSONObject answer = (JSONObject) answers.get(1);
        assertEquals("tea", answer.getJSONArray("goods").getJSONObject(0).getString("name"));

        // a file the server does not have reaches the template's error function
        answers.clear();
        request(card, base + "tn_none.json");
        waitFor(() -> !answers.isEmpty());
        assertNull(answers.get(1));
        assertEquals(-1, ((JSONObject) answers.get(2)).getInt("code"));
    }

    private static TNValue request(TNContext card, String url) throws Exception {
        return TaroNative.INSTANCE.getController().getDispatcher().execute3(null, new WeakReference<>(null),
                "network.request", card, TaroParseUtils.toTNValue(request(url), card), function(1), function(2));
    }

    private static TNValue function(int id) {
        TNValue value = new TNValue();
        value.type = 7;
        value.intValue = id;
        return value;
    }
}
