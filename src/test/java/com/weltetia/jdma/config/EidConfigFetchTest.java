package com.weltetia.jdma.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.weltetia.jdma.JDMA;
import com.weltetia.jdma.JDMAConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The tracking SDK's start fetches its site's event-id config from the app's server. */
@RunWith(RobolectricTestRunner.class)
public class EidConfigFetchTest {

    @Test
    public void startFetchesTheSiteConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host JVM is not the app's process; the SDK fetches only in the main process.
        OsUtil.processName = app.getPackageName();
        BlockingQueue<String> paths = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            JDMA.startWithConfig(app, new JDMAConfig.JDMAConfigBuilder().siteId("site7")
                    .appVersionName("2.5").build());
            assertEquals("GET /download/policy_eids/site7_2.5.json", paths.poll(10, TimeUnit.SECONDS));
        } finally {
            System.clearProperty("jm.api.host");
            OsUtil.processName = "";
            server.stop(0);
        }
    }
}
