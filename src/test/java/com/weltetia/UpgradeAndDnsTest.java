package com.weltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.weltetia.sdk.jdhttpdns.b_2;
import com.weltetia.sdk.jdhttpdns.pojo.IpModel;
import com.weltetia.sdk.jdupgrade.BaseInfoProvider;
import com.weltetia.sdk.jdupgrade.JDUpgrade;
import com.weltetia.sdk.jdupgrade.UpgradeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The upgrade check against the server named by the app's jm.api.host setting, and host pre-resolution. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAndDnsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newVersionFromServerIsReported() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = ("{\"code\":200,\"data\":{\"state\":302,\"versionName\":\"9.9.0\",\"url\":\"http://x/a.apk\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            JDUpgrade.init(app, new UpgradeConfig.Builder("appId", "secret", 0).build(), new Provider());
            final Object[] result = new Object[2];
            JDUpgrade.hasNewVersion((hasNew, message, version) -> {
                result[0] = hasNew;
                result[1] = version;
            });
            for (int i = 0; i < 100 && result[0] == null; i++) {
                Thread.sleep(50);
                ShadowLooper.shadowMainLooper().idle();
            }
            assertEquals(Boolean.TRUE, result[0]);
            assertEquals("9.9.0", result[1]);
        } finally {
            System.clearProperty("jm.api.host");
            server.stop(0);
        }
    }

    @Test
    public void preResolvedHostIsAnsweredFromCache() throws Exception {
        b_2 dns = b_2.g();
        assertNull(dns.i(""));
        IpModel model = null;
        for (int i = 0; i < 100 && model == null; i++) {
            model = dns.i("localhost");
            Thread.sleep(50);
        }
        assertNotNull(model);
        assertEquals("localhost", model.host);
        assertTrue(model.ips.length > 0);
        assertEquals(model.ips[0], model.master);
    }

    private static class Provider extends BaseInfoProvider {
        public String getAppPackageName() { return "com.jd.jmworkstation"; }
        public String getAppPartnerName() { return "test"; }
        public String getAppUUID() { return "uuid"; }
        public String getAppUserID() { return "pin"; }
        public String getAppVersionCode() { return "1"; }
        public String getAppVersionName() { return "1.0"; }
        public String getDeviceBrandName() { return "brand"; }
        public String getDeviceModelName() { return "model"; }
        public String getDeviceSupportedABIs() { return "arm64-v8a"; }
        public String getNetWorkType() { return "wifi"; }
        public int getOsVersionCode() { return 35; }
        public String getOsVersionName() { return "15"; }
    }
}
