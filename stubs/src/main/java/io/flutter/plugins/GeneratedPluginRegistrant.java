// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The registrant that Flutter's tool writes for the Dart packages' plug-ins: none are in the build.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {}
}
