// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The messenger keeps the handlers the host sets by channel name; nothing comes from Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, Object handler);
}
