package jd.dd.jdbimtaronativeadapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;
import com.jd.taronative.api.interfaces.network.RequestParams;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import jd.dd.jdbimtaronativeadapter.impl.NetWorkRequestImpl;

/**
 * The chat's Taro start as DDUniversalUI calls it (JdimTNModule.onCreate): the download folder and queue, the
 * engine's configuration built when the engine first asks for it; the adapter's network then downloads a template
 * package from the stand-in server (stubs/server/jm_server.py, /files/) into that folder.
 */
@RunWith(RobolectricTestRunner.class)
public class JdimTNModuleTest {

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

    private static INetWorkRequest.DownloadCallBack into(AtomicReference<Object> result) {
        return new INetWorkRequest.DownloadCallBack() {
            @Override
            public void onError(INetWorkRequest.ErrorResponse errorResponse, HashMap<String, String> headers) {
                result.set(errorResponse);
            }

            @Override
            public void onSuccess(File file, HashMap<String, String> responseHeaders) {
                result.set(file);
            }
        };
    }

    @Test
    public void startConfiguresTheEngineAndItsNetworkDownloadsIntoTheTaroFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // no native libraries under Robolectric (the app has no native library folder): SoLoader's test mode
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(app, false);

        File base = new File(JdimTNModule.getTnDownloadBasePath());
        assertEquals("taronativedir", base.getName());
        assertTrue(base.isDirectory());
        // the engine runs the host's initializer when it is first asked for its controller
        TaroNative.TNController controller = TaroNative.INSTANCE.getController();
        assertNotNull(controller);
        assertEquals("jdapp", controller.getAppType());

        byte[] zip = "PK template".getBytes(StandardCharsets.UTF_8);
        assertTrue(files.isDirectory() || files.mkdirs());
        Files.write(new File(files, "tn_order_card.zip").toPath(), zip);
        String url = "http://127.0.0.1:" + http + "/files/tn_order_card.zip";

        // a relative folder is taken under the Taro download folder
        AtomicReference<Object> result = new AtomicReference<>();
        new NetWorkRequestImpl().download(url, "order", "tn_order_card.zip", into(result));
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof File);
        File got = (File) result.get();
        assertEquals(new File(new File(base, "order"), "tn_order_card.zip").getCanonicalPath(), got.getCanonicalPath());
        assertArrayEquals(zip, Files.readAllBytes(got.toPath()));

        // a package the server does not have is an error, and no file is left
        AtomicReference<Object> missing = new AtomicReference<>();
        new NetWorkRequestImpl().download(url.replace("tn_order_card", "tn_none"), "order", "tn_none.zip",
                into(missing));
        waitFor(() -> missing.get() != null);
        assertTrue(missing.get() instanceof INetWorkRequest.ErrorResponse);
        assertFalse(new File(new File(base, "order"), "tn_none.zip").exists());
    }

    @Test
    public void aTemplateRequestAnsweredWithoutJsonIsAnError() throws Exception {
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(RuntimeEnvironment.getApplication(), false);
        assertTrue(files.isDirectory() || files.mkdirs());
        Files.write(new File(files, "note.txt").toPath(), "plain text".getBytes(StandardCharsets.UTF_8));
        RequestParams params = new Gson().fromJson("{\"url\":\"http://127.0.0.1:" + http + "/files/note.txt\","
                + "\"method\":\"GET\"}", RequestParams.class);

        AtomicReference<Object> result = new AtomicReference<>();
        new NetWorkRequestImpl().request(params, new INetWorkRequest.ResponseCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                result.set(json);
            }

            @Override
            public void onError(INetWorkRequest.ErrorResponse errorResponse) {
                result.set(errorResponse);
            }

            @Override
            public void onSuccessWithStr(String str) {
                result.set(str);
            }
        });
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof INetWorkRequest.ErrorResponse);
    }
}
