package jalbetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The risk page's sample bridge: when the page's script finishes a sample, the bridge sends it
 * (end type 1, the token, the business as source) through the SDK's network to the risk service
 * (stubs/server/jm_server.py) and hands the page's message to the dialog's callback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RiskSampleBridgeTest {

    private Process server;
    private File data;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
    }

    @After
    public void tearDown() {
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void finishedSampleReachesTheRiskServiceAndTheDialog() throws Exception {
        final String[] closed = new String[1];
        RiskSampleBridge bridge = new RiskSampleBridge(RuntimeEnvironment.getApplication(),
                params -> closed[0] = params);
        String message = "{\"token\":\"tk-42\",\"source\":\"login\"}";

        bridge.nativeSampleFinish(message);

        assertEquals(message, closed[0]);
        File state = new File(data, "state.json");
        JSONArray samples = null;
        for (long deadline = System.currentTimeMillis() + 10_000; samples == null; Thread.sleep(100)) {
            if (state.exists()) {
                JSONObject risk = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                        .optJSONObject("risk_handle");
                samples = risk == null ? null : risk.optJSONArray("checkSample");
            }
            assertTrue("no sample reached the risk service", System.currentTimeMillis() < deadline);
        }
        JSONObject sample = samples.getJSONObject(0);
        assertEquals("1", sample.getString("endType"));
        assertEquals("tk-42", sample.getString("token"));
        assertEquals("login", sample.getString("source"));
    }
}
