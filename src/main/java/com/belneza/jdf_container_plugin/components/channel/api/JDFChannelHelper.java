package com.belneza.jdf_container_plugin.components.channel.api;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The container's channels to Dart, one method channel a module on the container's engine: a native
 * module's handler answers Flutter's calls on its module's channel, and a call to a Flutter module goes
 * out on that module's channel. Without a running engine nothing is registered and a call answers
 * notImplemented.
 */
public class JDFChannelHelper {

    private static FlutterEngine engine() {
        return d.i.a.f_2.q().m();
    }

    public static void registerMethodChannel(final IJDFChannelHandler handler) {
        FlutterEngine engine = engine();
        if (engine == null || handler == null) {
            return;
        }
        final String module = handler.getModuleName();
        new MethodChannel(engine.getDartExecutor(), module).setMethodCallHandler((call, result) ->
                handler.onChannel(module, call.method, asMap(call.arguments), wrap(result)));
    }

    public static void callFlutterMethod(String module, String method, Map<String, Object> arguments, final IJDFMessageResult result) {
        FlutterEngine engine = engine();
        if (engine == null) {
            if (result != null) {
                result.notImplemented();
            }
            return;
        }
        new MethodChannel(engine.getDartExecutor(), module).invokeMethod(method, arguments, result == null ? null : new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                result.success(value);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                result.error(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void notImplemented() {
                result.notImplemented();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object arguments) {
        return arguments instanceof Map ? (Map<String, Object>) arguments : null;
    }

    private static IJDFMessageResult<Map> wrap(final MethodChannel.Result result) {
        return new IJDFMessageResult<Map>() {
            @Override
            public void success(Map value) {
                result.success(value);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                result.error(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void notImplemented() {
                result.notImplemented();
            }
        };
    }
}
