// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The registrant that Flutter's tool writes for the Dart packages' plug-ins: of those, the tree
// holds the Android side of the Flutter container's plug-in.
package io.flutter.plugins;

import com.belneza.jdf_container_plugin.JdfContainerPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new JdfContainerPlugin());
    }
}
