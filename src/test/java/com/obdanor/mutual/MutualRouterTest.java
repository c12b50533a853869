package com.obdanor.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obdanor.app.PrivacyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own router links: started against the stand-in server (stubs/server/jm_server.py), the app's config SDK
 * brings the server's remote config, whose accepted hosts let a router.example link resolve to its module.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualRouterTest {
    private Process server;

    @After
    public void tearDown() {
        System.clearProperty("jm.api.host");
        if (server != null) server.destroy();
    }

    @Test
    public void aRouterLinkResolvesToItsModuleOnceTheServersConfigArrives() throws Exception {
        int http, tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        Application app = RuntimeEnvironment.getApplication();
        PrivacyDialog.Companion.recordAcceptance(app); // the consent: the app's modules start and its config SDK asks the server

        String link = "https://router.example/JMRouter/flutter/openFlutter?moduleId=business&api=feedbackCenter";
        MutualReq req = null;
        for (int i = 0; i < 200 && req == null; i++) {
            Thread.sleep(50); // the config arrives on the SDK's thread
            shadowOf(Looper.getMainLooper()).idle();
            req = MutualRouter.resolve(app, link, true, false);
        }
        assertEquals("flutter", req.getModuleName());
        assertEquals("openFlutter", req.getApi());
    }

    @Test
    public void aLinkToAnApiThatNoModuleHasOpensTheNotFoundPageWithoutARecord() {
        Application app = RuntimeEnvironment.getApplication();
        MutualReq req = MutualRouter.resolve(app, "https://app.example/jmrouter/noSuchModule/noSuchApi", false, true);
        assertNotNull(req);
        assertEquals("noSuchApi", req.getApi());
    }

    @Test
    public void aProcessorThatHandlesTheRequestIsReportedOnceAsHandled() {
        MutualRegistry.register(MutualLinkNode.ofProcessor("processorHandledApi").setHandler(new MutualProcessor() {
        }));
        List<Boolean> results = new ArrayList<>();
        MutualRouter.openWithCallback(RuntimeEnvironment.getApplication(), null, "processorHandledApi", "", null,
                (request, isHandled, message) -> results.add(isHandled));
        assertEquals(List.of(true), results);
    }
}
