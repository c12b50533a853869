package com.jd.sentry.performance.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jd.sentry.performance.network.instrumentation.img.LargeImageManager;
import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;
import com.sun.net.httpserver.HttpServer;
import com.weltetia.wireless.libs.jdperformancesdk2.connection.MonitoredHttpConnection;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * The APM's URLConnection instrumentation, as the chat's emoji download opens its connections: an HTTP
 * connection comes back wrapped and monitored, passes the body through unchanged, rethrows a failed read after
 * recording it, and any other connection is left as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlConnectionInstrumentationTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/emoji/e01.gif");
            byte[] body = (found ? "GIF89a-emoji" : "no such emoji").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void httpConnectionIsMonitoredAndPassesItsBody() throws Exception {
        URLConnection wrapped = ShooterUrlConnectionInstrumentation.openConnection(new URL(base + "/emoji/e01.gif").openConnection());
        assertTrue(wrapped instanceof MonitoredHttpConnection);
        HttpURLConnection conn = (HttpURLConnection) wrapped;
        assertEquals(200, conn.getResponseCode());
        assertEquals("GIF89a-emoji", read(conn.getInputStream()));
        conn.disconnect();
    }

    @Test
    public void missingFileIsRethrownAndItsErrorBodyRead() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(new URL(base + "/emoji/none.gif").openConnection());
        assertEquals(404, conn.getResponseCode());
        try {
            conn.getInputStream();
            fail("a missing file throws");
        } catch (FileNotFoundException expected) {
            // recorded against the transaction and rethrown
        }
        assertEquals("no such emoji", read(conn.getErrorStream()));
        conn.disconnect();
    }

    @Test
    public void openStreamRethrowsAFailedOpen() throws Exception {
        try {
            InputStream in = ShooterUrlConnectionInstrumentation.openStream(new URL(base + "/emoji/none.gif"));
            fail("a missing file throws, not " + in);
        } catch (FileNotFoundException expected) {
            // the caller sees the I/O error as URL.openStream would give it
        }
        assertEquals("GIF89a-emoji", read(ShooterUrlConnectionInstrumentation.openStream(new URL(base + "/emoji/e01.gif"))));
    }

    @Test
    public void partialContentReportsTheBytesActuallyRead() throws Exception {
        server.createContext("/emoji/part.gif", exchange -> {
            byte[] body = "GIF89a-emoji".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "image/gif");
            exchange.sendResponseHeaders(206, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        String url = base + "/emoji/part.gif";
        URLConnection raw = new URL(url).openConnection();
        raw.setRequestProperty("Referer", "http://chat.example/room");
        raw.setRequestProperty("Range", "bytes=0-");
        HttpURLConnection conn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(raw);
        assertEquals(206, conn.getResponseCode());
        InputStream in = conn.getInputStream();
        assertEquals(6, in.read(new byte[6]));
        in.close();
        // the 6 bytes read are reported, not the declared Content-Length of 12
        TransactionData reported = LargeImageManager.IMAGE_REQUEST_INFO_MAP.remove(url);
        assertEquals("6", reported.getData().get("bytesReceived"));
        conn.disconnect();
    }

    @Test
    public void otherConnectionsAreLeftAsTheyAre() throws Exception {
        File file = File.createTempFile("emoji", ".txt");
        file.deleteOnExit();
        URLConnection plain = file.toURI().toURL().openConnection();
        assertSame(plain, ShooterUrlConnectionInstrumentation.openConnection(plain));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
