// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
package io.flutter.plugin.common;

import android.util.Log;

public class ErrorLogResult implements MethodChannel.Result {
    private final String tag;

    public ErrorLogResult(String tag) {
        this.tag = tag;
    }

    @Override
    public void success(Object result) {}

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        Log.e(tag, errorCode + " " + errorMessage);
    }

    @Override
    public void notImplemented() {
        Log.e(tag, "method not implemented");
    }
}
