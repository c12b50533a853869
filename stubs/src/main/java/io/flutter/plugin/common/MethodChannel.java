// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// A method channel: the host sets its handler on the messenger (a test may deliver a call to it
// as Dart would, with DartExecutor.deliverMethodCall); a call to Dart is kept by the messenger
// and answered notImplemented, as when no Dart handler listens.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.dart.DartExecutor;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        if (messenger instanceof DartExecutor) {
            ((DartExecutor) messenger).keepSent(name, new MethodCall(method, arguments));
        }
        if (callback != null) {
            callback.notImplemented();
        }
    }
}
