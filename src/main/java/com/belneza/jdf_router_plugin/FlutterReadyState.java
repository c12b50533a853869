package com.belneza.jdf_router_plugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Whether the Flutter side can take routes: the router's engine is running its Dart entry point.
 */
public class FlutterReadyState {
    private static final FlutterReadyState instance = new FlutterReadyState();

    public static FlutterReadyState getInstance() {
        return instance;
    }

    public boolean isReady() {
        if (!JDFRouter.isInitialized()) {
            return false;
        }
        FlutterEngine engine = JDFRouter.getInstance().getFlutterEngine();
        return engine != null && engine.getDartExecutor().isExecutingDart();
    }
}
