// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The old embedding's registry: a plug-in's registrar hands it the messenger and the activity.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
    interface Registrar {
        Activity activity();

        Context activeContext();

        BinaryMessenger messenger();
    }
}
