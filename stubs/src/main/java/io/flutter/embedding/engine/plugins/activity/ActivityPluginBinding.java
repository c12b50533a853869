// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
