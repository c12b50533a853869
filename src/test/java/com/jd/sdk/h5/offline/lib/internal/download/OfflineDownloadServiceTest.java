package com.jd.sdk.h5.offline.lib.internal.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.BentleyConfig;
import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.libbase.config.AppConfigInfo;
import com.jd.sdk.libbase.config.IMBaseConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The h5 offline-package engine's download services against the stand-in server (jm_server.py):
 * the downloader fetches a package into its folder and hands it back to the main process; the
 * main process's service reports the finished package (color gateway h5StatisticReport).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadServiceTest {

    private static final String DOWNLOAD = "com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_PACKAGE";
    private Process server;
    private File data;
    private int http;
    private Object keptConfig;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            data = Files.createTempDirectory("jmdata").toFile();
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

    private static PackageEntry entry() {
        PackageEntry entry = new PackageEntry();
        entry.appId = "h5shop";
        entry.version = "3";
        entry.publishType = 1;
        return entry;
    }

    @Test
    public void downloadFetchesThePackageAndHandsItBack() throws Exception {
        byte[] zip = "PK\u0003\u0004package".getBytes(StandardCharsets.ISO_8859_1);
        File files = new File(data, "files");
        files.mkdirs();
        Files.write(new File(files, "h5shop-3.zip").toPath(), zip);
        File saved = new File(data, "offline/h5shop");
        Intent intent = new Intent("com.jd.sdk.h5.offline.lib.action.DOWNLOAD_PACKAGE")
                .putExtra("com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_URL",
                        "http://127.0.0.1:" + http + "/files/h5shop-3.zip")
                .putExtra(DOWNLOAD, entry())
                .putExtra("com.jd.sdk.h5.offline.lib.download.param.DOWNLOAD_FILE_SAVED_PATH", saved.getPath());
        Robolectric.buildService(DownloadService.class).create().get().onHandleWork(intent);

        assertArrayEquals(zip, Files.readAllBytes(new File(saved, "download.zip").toPath()));
        Context app = RuntimeEnvironment.getApplication();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(-84148994);
        assertEquals(SyncDownloadResultService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void finishedDownloadIsReported() throws Exception {
        Intent intent = new Intent("com.jd.sdk.h5.offline.lib.action.DOWNLOAD_PACKAGE_FINISHED").putExtra(DOWNLOAD, entry());
        Robolectric.buildService(SyncDownloadResultService.class).create().get().onHandleWork(intent);

        File state = new File(data, "state.json");
        long deadline = System.currentTimeMillis() + 10_000;
        JSONObject report = null;
        while (report == null) {
            assertTrue("no report", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
            if (state.exists()) {
                JSONObject all = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                        .optJSONObject("h5_offline_reports");
                JSONArray reports = all == null ? null : all.optJSONArray("h5shop");
                // an earlier case's engine may report its own install (version 1.0.0) here too
                for (int i = 0; reports != null && i < reports.length(); i++) {
                    if ("3".equals(reports.getJSONObject(i).getString("package_version"))) report = reports.getJSONObject(i);
                }
            }
        }
        assertEquals(1, report.getInt("publish_type"));
        assertEquals(1, report.getInt("report_type"));
        assertEquals("shop_a", report.getString("pin"));
    }
}
