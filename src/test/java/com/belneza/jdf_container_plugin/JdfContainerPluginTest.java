package com.belneza.jdf_container_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.belneza.jdf_router_plugin.JDFRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The container's engine registers the container plug-in, whose channel handlers answer Dart's
 * calls: a value Dart puts into the container's store is read back, and the plug-in's own channel
 * answers the platform's facts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JdfContainerPluginTest {

    private static Object call(FlutterEngine engine, String channel, String method, Map<String, Object> args) {
        final Object[] answer = {"unanswered"};
        assertTrue(engine.getDartExecutor().deliverMethodCall(channel, new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = "error " + errorCode;
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        }));
        return answer[0];
    }

    @Test
    public void dartCallsReachTheContainerHandlers() {
        Application app = RuntimeEnvironment.getApplication();
        JDFRouter.init(app);
        JDFRouter.getInstance().ensureEngine();
        FlutterEngine engine = JDFRouter.getInstance().getFlutterEngine();

        Map<String, Object> put = new HashMap<>();
        put.put("key", "shop");
        put.put("value", "shop_a");
        assertEquals(true, ((Map<?, ?>) call(engine, "jdfsp", "put", put)).get("result"));
        Map<String, Object> get = new HashMap<>();
        get.put("key", "shop");
        assertEquals("shop_a", ((Map<?, ?>) call(engine, "jdfsp", "get", get)).get("result"));
        assertEquals("notImplemented", call(engine, "jdfsp", "sync", get));

        assertEquals("android", ((Map<?, ?>) call(engine, "jdf_container_plugin", "getPlatformInfoMap", null)).get("platform"));
    }

    @Test
    public void aDecimalDartPutsIsReadBackAsTheSameDecimal() {
        Application app = RuntimeEnvironment.getApplication();
        JDFRouter.init(app);
        JDFRouter.getInstance().ensureEngine();
        FlutterEngine engine = JDFRouter.getInstance().getFlutterEngine();

        Map<String, Object> put = new HashMap<>();
        put.put("key", "price");
        put.put("value", 19.9);
        assertEquals(true, ((Map<?, ?>) call(engine, "jdfsp", "put", put)).get("result"));
        Map<String, Object> get = new HashMap<>();
        get.put("key", "price");
        // Flutter reads any decimal as a double.
        assertEquals(19.9, ((Number) ((Map<?, ?>) call(engine, "jdfsp", "get", get)).get("result")).doubleValue(), 0);
    }
}
