// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
