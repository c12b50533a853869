package com.jd.taronative.basic.sourcemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.templatefetcher.ITemplateCacheManager;
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo;
import com.jd.taronative.api.interfaces.templatefetcher.TemplateCheckStrategy;
import com.jd.taronative.api.interfaces.templatefetcher.TemplateInfo;
import com.jd.taronative.api.interfaces.templatefetcher.TemplateSyncStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jd.dd.jdbimtaronativeadapter.JdimTNModule;

/**
 * The engine's template cache manager as the chat's Taro start hands it to the engine: a template asked for by id
 * is not there at first, the local-cache-first strategy downloads its package from the stand-in server
 * (stubs/server/jm_server.py, /files/) in the background, checks its md5 and unzips it, and the next ask finds it;
 * a package whose md5 does not match is never taken.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TemplateCacheManagerTest {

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

    private String servePackage(String name) throws Exception {
        assertTrue(files.isDirectory() || files.mkdirs());
        File zip = new File(files, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.json"));
            out.write("{\"type\":\"view\"}".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath()));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private TemplateInfo fetchWithin(ITemplateCacheManager manager, TNLoadInfo load, long millis) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        TemplateInfo info = null;
        while (info == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            info = manager.fetch(load, TemplateSyncStrategy.LocalCacheFirstSyncStrategy, true);
        }
        return info;
    }

    @Test
    public void aTemplateIsDownloadedOnceAskedAndFoundTheNextTime() throws Exception {
        SoLoader.setInTestMode();
        JdimTNModule.onCreate(RuntimeEnvironment.getApplication(), false);
        ITemplateCacheManager manager = TaroNative.INSTANCE.getController().getBasicConfig().getTemplateCacheManager();
        assertNotNull(manager);

        String md5 = servePackage("order.zip");
        TNLoadInfo load = TNLoadInfo.Companion.create().module("DDOrder").templateId("chat@dd@order@1.0.0")
                .fileUrl("http://127.0.0.1:" + http + "/files/order.zip").fileMd5(md5);
        assertFalse(manager.check(load, TemplateCheckStrategy.LocalAndInnerCheckStrategy));
        assertNull(manager.fetch(load, TemplateSyncStrategy.LocalCacheFirstSyncStrategy, true));

        TemplateInfo info = fetchWithin(manager, load, 15_000);
        assertNotNull(info);
        assertEquals("1.0.0", info.getVersion());
        assertEquals(TemplateInfo.Source.CACHE, info.getSource());
        assertEquals("{\"type\":\"view\"}", new String(Files.readAllBytes(new File(info.getPath(), "index.json").toPath()),
                StandardCharsets.UTF_8));
        assertTrue(manager.check(load, TemplateCheckStrategy.LocalAndInnerCheckStrategy));

        // a package that is not the one the load names (another md5) is dropped, and the template stays missing
        servePackage("notice.zip");
        TNLoadInfo wrong = TNLoadInfo.Companion.create().module("DDNotice").templateId("chat@dd@notice@1.0.0")
                .fileUrl("http://127.0.0.1:" + http + "/files/notice.zip").fileMd5("0123456789abcdef0123456789abcdef");
        assertNull(manager.fetch(wrong, TemplateSyncStrategy.LocalCacheFirstSyncStrategy, true));
        assertNull(fetchWithin(manager, wrong, 3_000));
    }
}
