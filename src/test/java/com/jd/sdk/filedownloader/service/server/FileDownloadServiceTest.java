package com.jd.sdk.filedownloader.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The file download service in the app's process: a start command fetches its url from the
 * stand-in server (jm_server.py's /files/) into its path.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FileDownloadServiceTest {

    private Process server;
    private File data;
    private int http;
    private ServiceController<FileDownloadService.FileDownloadLocalService> controller;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("jmdata").toFile();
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
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        if (server != null) server.destroy();
    }

    @Test
    public void startCommandDownloadsTheFile() throws Exception {
        File files = new File(data, "files");
        files.mkdirs();
        Files.write(new File(files, "report.txt").toPath(), "month report".getBytes(StandardCharsets.UTF_8));
        File target = new File(data, "out/report.txt");
        Intent intent = new Intent()
                .putExtra(ServiceEngine.EXTRA_URL, "http://127.0.0.1:" + http + "/files/report.txt")
                .putExtra(ServiceEngine.EXTRA_PATH, target.getPath());

        controller = Robolectric.buildService(FileDownloadService.FileDownloadLocalService.class, intent)
                .create().startCommand(0, 1);

        long deadline = System.currentTimeMillis() + 10_000;
        while (!target.exists()) {
            assertTrue("not downloaded", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
        assertEquals("month report", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
