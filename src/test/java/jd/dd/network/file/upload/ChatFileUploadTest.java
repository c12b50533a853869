package jd.dd.network.file.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The chat's file upload (UploadManager, StreamUploadTask on the chat HTTP client's multipart UploadRequest). */
@RunWith(RobolectricTestRunner.class)
public class ChatFileUploadTest {

    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>("");

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            byte[] answer = "{\"code\":\"0\",\"path\":\"http://127.0.0.1/files/note.txt\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private UploadTaskInfo task(String tag, String path) {
        UploadTaskInfo info = new UploadTaskInfo();
        info.tag = tag;
        info.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
        info.uploadFiles = new HashMap<>();
        info.uploadFiles.put("upload", path);
        info.httpParams = new androidx.collection.ArrayMap<>();
        info.httpParams.put("pin", "shop_a");
        return info;
    }

    private static class Listener extends SimpleUploadListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        public void onComplete(Object tag, String url, Bundle attachmentBundle) {
            result.set("complete " + url);
            done.countDown();
        }

        @Override
        public void onFailure(Object tag, String err, boolean exceptionFile, int errCode, Bundle attachmentBundle) {
            result.set("failure " + err);
            done.countDown();
        }

        @Override
        public void onException(Object tag, Exception e, Bundle attachmentBundle) {
            result.set("exception");
            done.countDown();
        }
    }

    @Test
    public void aFileGoesUpAndItsPathComesBack() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(file.toPath(), "hello chat".getBytes(StandardCharsets.UTF_8));
        Listener listener = new Listener();
        UploadManager.getInstance().addTask(UploadManager.TYPE_FILE, task("t1", file.getPath()), "t1", listener);
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("complete http://127.0.0.1/files/note.txt", listener.result.get());
        assertTrue(received.get().contains("filename=\"note.txt\""));
        assertTrue(received.get().contains("hello chat"));
        assertTrue(received.get().contains("shop_a"));
    }

    @Test
    public void aMissingFileIsNotSent() throws Exception {
        Listener listener = new Listener();
        UploadManager.getInstance().addTask(UploadManager.TYPE_FILE, task("t2", "/no/such/file.txt"), "t2", listener);
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("exception", listener.result.get());
        assertEquals("", received.get());
    }
}
