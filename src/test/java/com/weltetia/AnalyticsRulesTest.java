package com.weltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weltetia.lib.operation.strategy.StrategyHandler;
import com.weltetia.sdk.uuid.UUID;
import com.weltetia.sdk.uuid.UuidStore;
import com.weltetia.wireless.libs.jdperformancesdk.strategy.StrategyManager;
import com.weltetia.wireless.libs.jdperformancesdk2.context.NetworkStrategyConfig;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.NetworkStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import performance.jd.jdreportperformance.JDReportInterface;
import performance.jd.jdreportperformance.minterface.InitInformation;

/** Rules and fallbacks that the tracking and reporting jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cachedImeiMacUuidWinsOverInstallationId() {
        UUID.readInstallationId(app);
        UuidStore.getInstance().values.put("imei", "A1");
        UuidStore.getInstance().values.put("mac", "B2");
        UuidStore.getInstance().values.remove("uuid");
        assertEquals("A1-B2", UUID.readDeviceUUIDBySync(app));
    }

    @Test
    public void operationStrategyFallsBackToDefaultsOnBadInput() {
        StrategyHandler handler = new StrategyHandler(app);
        handler.handleStrategy("not json");
        assertEquals(300, handler.getStrategyEntity().cycle);
        assertEquals(0, handler.getStrategyEntity().enable);
        handler.handleStrategy("{\"data\":{\"enable\":1}}");
        assertEquals(1, handler.getStrategyEntity().enable);
        assertEquals(30, handler.getStrategyEntity().gap);
    }

    @Test
    public void networkStrategyFiltersByWhiteAndBlackLists() {
        JDReportInterface.init(app, new InitInformation());
        StrategyManager.getInstance().update("{\"data\":[{\"typeId\":\"25\",\"chId\":\"2\",\"ret\":\"1\","
                + "\"param\":\"{\\\"al_wl\\\":\\\"1\\\",\\\"blackList\\\":\\\"ads.example\\\",\\\"apiWhiteList\\\":\\\"getUser\\\"}\"}]}");
        NetworkStrategyConfig config = new NetworkStrategy(app).getConfig();
        assertFalse(config.isAllowed("https://api.example/client?functionId=getUser"));
        assertTrue(config.isAllowed("https://api.example/client?functionId=other"));
        assertTrue(config.isAllowed("https://ads.example/client?functionId=getUser"));

        StrategyManager.getInstance().update("{\"data\":[]}");
        NetworkStrategyConfig fallback = new NetworkStrategy(app).getConfig();
        assertFalse(fallback.isAllowed("https://api.example/client?functionId=other"));
    }
}
