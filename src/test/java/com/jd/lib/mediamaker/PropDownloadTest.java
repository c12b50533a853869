package com.jd.lib.mediamaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jd.lib.arvrlib.download.VAErrorException;
import com.jd.lib.mediamaker.maker.prop.PropDownloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A prop (filter, sticker) download lands in its file and reports success; a missing one reports an error. */
@RunWith(RobolectricTestRunner.class)
public class PropDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private final byte[] body = "lookup-table".getBytes(StandardCharsets.UTF_8);

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/filter.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String download(String path, File target) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final String[] result = new String[1];
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        PropDownloader.getInstance().download(url, target.getPath(), new PropDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String u) {
                result[0] = "ok";
                done.countDown();
            }

            @Override
            public void onStart(String u) {
            }

            @Override
            public void onProgress(String u, long loadedSize, long totalSize) {
            }

            @Override
            public void onError(String u, VAErrorException error) {
                result[0] = "error";
                done.countDown();
            }

            @Override
            public void onStop(String u) {
                result[0] = "stop";
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void downloadedFileLandsInItsPlace() throws Exception {
        File target = new File(tmp.getRoot(), "filter/filter.png");
        assertEquals("ok", download("/filter.png", target));
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void missingFileReportsErrorAndLeavesNoFile() throws Exception {
        File target = new File(tmp.getRoot(), "filter/gone.png");
        assertEquals("error", download("/gone.png", target));
        assertFalse(target.exists());
        assertFalse(new File(target.getPath() + ".part").exists());
    }
}
