package com.jd.sdk.h5.offline.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebResourceResponse;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.BentleyConfig;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.provider.InstallDownloadPackageProvider;
import com.jd.sdk.h5.offline.lib.util.FileUtils;
import com.jd.sdk.h5.offline.lib.webview.OfflineWebViewClient;
import com.jd.sdk.libbase.config.AppConfigInfo;
import com.jd.sdk.libbase.config.IMBaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The h5 offline-package engine from its start against the stand-in server (jm_server.py's
 * h5BusinessLatest): the update check names a package, which is downloaded, its signature checked
 * with the manifest's key, installed, and its pages served to the web view from the package.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OfflineEngineTest {

    private Process server;
    private Object keptConfig;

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
        keptConfig = IMBaseConfig.getInstance().getConfig();
        final String host = "http://127.0.0.1:" + http + "/client.action";
        IMBaseConfig.getInstance().setAppConfig(new AppConfigInfo() {
            @Override public String appId() { return "im.waiter"; }
            @Override public String secretKey() { return "secret"; }
            @Override public String host() { return host; }
        });
        Application app = RuntimeEnvironment.getApplication();
        Bentley.initialize(BentleyConfig.newBuilder(app).setAppId("jm").setAccountId("shop_a").build());
    }

    @After
    public void tearDown() throws Exception {
        java.lang.reflect.Field config = IMBaseConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(IMBaseConfig.getInstance(), keptConfig);
        if (server != null) server.destroy();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
    }

    @Test
    public void publishedPackageIsInstalledAndServesItsPages() throws Exception {
        ResourceManager resources = Bentley.getInstance().getResourceManager();
        waitFor(() -> "1.0.0".equals(resources.getVersion("h5shop")));

        OfflineWebViewClient client = new OfflineWebViewClient();
        WebResourceResponse page = client.shouldInterceptRequest(null, "https://h5.jm.local/h5shop/index.html");
        assertNotNull(page);
        assertEquals("text/html", page.getMimeType());
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = page.getData()) {
            in.transferTo(text);
        }
        assertTrue(text.toString("UTF-8").contains("h5shop 1.0.0"));
        assertNull(client.shouldInterceptRequest(null, "https://h5.jm.local/h5shop/other.html"));
        assertEquals("1.0.0", resources.getIndex().packages.get(0).version);
    }

    @Test
    public void packageWithoutItsSignatureIsNotInstalled() throws Exception {
        ResourceManager resources = Bentley.getInstance().getResourceManager();
        waitFor(() -> "1.0.0".equals(resources.getVersion("h5shop")));
        PackageEntry forged = new PackageEntry();
        forged.appId = "h5shop";
        forged.version = "2.0.0";
        forged.sign = resources.getIndex().packages.get(0).sign;
        File download = new File(FileUtils.getDownloadedFilePath("h5shop"));
        download.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(download))) {
            zip.putNextEntry(new ZipEntry("h5.jm.local/h5shop/index.html"));
            zip.write("<html>forged</html>".getBytes(StandardCharsets.UTF_8));
        }

        ((InstallDownloadPackageProvider) Bentley.getInstance().getProviderManager()
                .getProvider("InstallDownloadPackageProvider")).loadDownloadPackage(forged);

        waitFor(() -> !download.exists());
        assertFalse(new File(FileUtils.getInstalledPackagePath("h5shop", "2.0.0")).exists());
        assertEquals("1.0.0", resources.getVersion("h5shop"));
    }
}
