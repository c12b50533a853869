// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The Dart executor is the engine's messenger: it keeps the handlers the host sets on its channels
// and the method calls the host sends to Dart (no Dart receives them). deliverMethodCall hands a
// call to a channel's handler as Dart would send it.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    private final Map<String, Object> handlers = new HashMap<>();
    private final List<MethodCall> sent = new ArrayList<>();
    private boolean executingDart;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        executingDart = true;
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    public void keepSent(String channel, MethodCall call) {
        sent.add(call);
    }

    /** The method calls sent to Dart, in order. */
    public List<MethodCall> getSentCalls() {
        return sent;
    }

    /** Hands a call to the channel's handler as Dart would; false when no handler is set. */
    public boolean deliverMethodCall(String channel, MethodCall call, MethodChannel.Result result) {
        Object handler = handlers.get(channel);
        if (!(handler instanceof MethodChannel.MethodCallHandler)) return false;
        ((MethodChannel.MethodCallHandler) handler).onMethodCall(call, result);
        return true;
    }
}
