package com.belneza.jdf_router_plugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * The router's method channel to the Flutter side on the container's engine. Calls made while no
 * engine runs are dropped.
 */
public class RouterChannel {
    public static final String CHANNEL_NAME = "jdf_router_plugin";

    private static FlutterEngine channelEngine;
    private static MethodChannel channel;

    public static synchronized void invokeMethod(String method, Map<String, Object> arguments) {
        if (!JDFRouter.isInitialized()) {
            return;
        }
        FlutterEngine engine = JDFRouter.getInstance().getFlutterEngine();
        if (engine == null) {
            return;
        }
        if (engine != channelEngine) {
            channelEngine = engine;
            channel = new MethodChannel(engine.getDartExecutor(), CHANNEL_NAME);
        }
        channel.invokeMethod(method, arguments);
    }
}
