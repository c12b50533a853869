package com.weltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig;
import com.weltetia.jdma.JDMA;
import com.weltetia.jdma.JDMAConfig;
import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.lib.operation.JdOMConfig;
import com.weltetia.lib.operation.JdOMSdk;
import com.weltetia.lib.operation.c.ConfigManager;
import com.weltetia.sdk.perfmonitor.PerfMonitor;
import com.weltetia.sdk.perfmonitor.monitor.BatteryMonitor;
import com.weltetia.sdk.uuid.UUID;
import com.weltetia.wireless.libs.jdperformancesdk.strategy.StrategyManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import performance.jd.jdreportperformance.JDReportInterface;

/** One test per job of the analytics part, each through the SDK entry that the app calls. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clickEventReachesTheReportAddress() throws Exception {
        final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            bodies.add(exchange.getRequestURI() + " " + out.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api?api=jdma.log.report";
            JDMA.startWithConfig(app, new JDMAConfig.JDMAConfigBuilder().siteId("site1").reportDomain(url)
                    .appVersionName("1.0").build());
            ClickInterfaceParam click = new ClickInterfaceParam();
            click.event_id = "Home_Tab";
            click.page_id = "Home";
            JDMA.sendClickData(app, click);

            String received = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull(received);
            assertTrue(received.startsWith("/api?api=jdma.log.report "));
            JSONObject event = new JSONArray(received.substring(received.indexOf(' ') + 1)).getJSONObject(0);
            assertEquals("click", event.getString("type"));
            assertEquals("Home_Tab", event.getString("event_id"));
            assertEquals("site1", event.getString("site_id"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void installationIdIsCreatedOnceAndKept() {
        String first = UUID.readInstallationId(app);
        assertFalse(first.isEmpty());
        assertEquals(first, UUID.readInstallationId(app));
        UUID.clearRandomUuidInFile(app);
        assertFalse(first.equals(UUID.readInstallationId(app)));
    }

    @Test
    public void deliveredOperationStrategyIsParsedAndSaved() {
        JdOMSdk.init(new JdOMConfig.Builder(app).setAppKey("key").build());
        ConfigManager.getInstance().onConfigUpdated("{\"data\":{\"enable\":1,\"cycle\":60,\"gap\":5}}");
        assertEquals(60, JdOMSdk.getConfig().getStrategyHandler().getStrategyEntity().cycle);
        assertTrue(app.getSharedPreferences("bee_strategyInfo", 0).getString("strategy", "").contains("\"cycle\":60"));
    }

    @Test
    public void reportRulesDecideWhatIsReported() {
        JDReportInterface.init(app, new performance.jd.jdreportperformance.minterface.InitInformation());
        assertFalse(JDReportInterface.getIsNeedReport(app, "24", "biz1"));
        StrategyManager.getInstance().update("{\"data\":[{\"typeId\":\"24\",\"chId\":\"biz1\",\"ret\":\"1\",\"param\":\"p\"},"
                + "{\"typeId\":\"24\",\"chId\":\"biz2\",\"ret\":\"0\"}]}");
        assertTrue(JDReportInterface.getIsNeedReport(app, "24", "biz1"));
        assertFalse(JDReportInterface.getIsNeedReport(app, "24", "biz2"));
        assertEquals("p", JDReportInterface.getEntity(app, "24", "biz1").param);
    }

    @Test
    public void mobileConfigAnswersFromReceivedConfigAndDefaults() {
        JDMobileConfig config = JDMobileConfig.getInstance();
        config.init(new JDMobileConfig.Builder(app).setAppId("app"));
        final int[] updates = {0};
        config.registerListener(() -> updates[0]++);
        assertFalse(config.onConfigReceived("not json"));
        assertTrue(config.onConfigReceived("{\"Jm-Config\":{\"network\":{\"dns\":\"1\"}}}"));
        assertEquals("1", config.getConfig("Jm-Config", "network", "dns", "0"));
        assertEquals("0", config.getConfig("Jm-Config", "network", "other", "0"));
        assertNull(config.getConfigs("Jm-Config", "missing"));
        assertEquals(1, updates[0]);
    }

    @Test
    public void batteryReadingsReachTheMonitorThatPerfMonitorRegisters() throws Exception {
        // the monitors are one per process: ones that an earlier app start installed are set aside for this app
        Object earlierApp = swap(PerfMonitor.class, PerfMonitor.getInstance(), "application", null);
        Object earlierMonitor = swap(BatteryMonitor.class, null, "instance", null);
        try {
            PerfMonitor.getInstance().install(app, true);
            final JSONObject[] reading = {null};
            BatteryMonitor.getInstance().setListener(data -> reading[0] = data);
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(reading[0]);
            assertEquals("42", reading[0].optString("level"));
            assertEquals("0", reading[0].optString("status"));
        } finally {
            swap(PerfMonitor.class, PerfMonitor.getInstance(), "application", earlierApp);
            swap(BatteryMonitor.class, null, "instance", earlierMonitor);
        }
    }

    @Test
    public void batteryMonitorStartedFromAScreenLeavesNoReceiverOnThatScreen() throws Exception {
        Object earlierMonitor = swap(BatteryMonitor.class, null, "instance", null);
        // each screen gets a context of its own, as on a device
        System.setProperty("robolectric.createActivityContexts", "true");
        try {
            ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
            BatteryMonitor.getInstance().register(screen.get());
            final JSONObject[] reading = {null};
            BatteryMonitor.getInstance().setListener(data -> reading[0] = data);
            screen.pause().stop().destroy();
            shadowOf(app).assertNoBroadcastListenersOfActionRegistered(screen.get(), Intent.ACTION_BATTERY_CHANGED);
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 17));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("17", reading[0].optString("level"));
        } finally {
            System.clearProperty("robolectric.createActivityContexts");
            swap(BatteryMonitor.class, null, "instance", earlierMonitor);
        }
    }

    private static Object swap(Class<?> type, Object owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object before = field.get(owner);
        field.set(owner, value);
        return before;
    }
}
